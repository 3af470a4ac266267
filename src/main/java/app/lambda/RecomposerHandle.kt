package app.lambda

/**
 * Releases the held reference when started or stopped; [reset] does nothing.
 */
class RecomposerHandle(@JvmField val recomposer: RecomposerRef) : LifecycleCallbacks {

    /**
     * Start and stop both release, so a start–stop pair releases twice.
     */
    override fun start() {
        recomposer.release()
    }

    override fun stop() {
        recomposer.release()
    }

    override fun reset() = Unit
}
