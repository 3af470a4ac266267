/*
 * Logs every throwable through ErrorLogger.e without passing the throwable along.
 */
package app.account

internal object ErrorReporter : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        ok.ErrorLogger.e()
    }
}
