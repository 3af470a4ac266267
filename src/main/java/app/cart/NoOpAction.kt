package app.cart

/**
 * Shared no-op `() -> Unit`.
 */
object NoOpAction : () -> Unit {
    /**
     * Intentionally empty, so a single shared instance can serve anywhere a callback is required.
     */
    override fun invoke() {}
}
