/*
 * Hands each throwable to ErrorLogger.e; the companion keeps one shared instance.
 */
package app.boutiques.map

internal class ThrowableLogFunction : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        val e = p1
        ok.ErrorLogger.e(e)
    }
    companion object {
        val instance: ThrowableLogFunction = ThrowableLogFunction()
    }
}
