/*
 * Error consumer, used through one shared instance, that calls ErrorLogger.logError() for each
 * Throwable it receives.
 */
package app.catalog.pager

import ok.ErrorLogger

class ErrorReportingFunction : (Throwable) -> Unit {

    companion object {
        val instance = ErrorReportingFunction()
    }

    override fun invoke(e: Throwable) {
        ErrorLogger.logError()
    }
}
