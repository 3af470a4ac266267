/*
 * Hands each received Throwable straight to ErrorLogger.report, returning Unit.
 */
package app.cart

import ok.ErrorLogger

internal object ExceptionReporter : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        ErrorLogger.report(it)
    }
}
