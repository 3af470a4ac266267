/*
 * Provides one shared no-argument function object that does nothing and returns Unit.
 */
package app.checkout2

internal object UnitLambda : () -> Unit {
    override operator fun invoke() = Unit
}
