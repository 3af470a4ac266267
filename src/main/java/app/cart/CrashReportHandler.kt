/*
 * Reacts to any Throwable passed in by calling ErrorLogger.report() once.
 */
package app.cart

import ok.ErrorLogger

internal object CrashReportHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        ErrorLogger.report()
    }

}
