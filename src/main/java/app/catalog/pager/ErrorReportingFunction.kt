package app.catalog.pager

import app.logging.ErrorLogger

/**
 * A shared stateless instance used as an Rx error consumer. The throwable is not forwarded.
 */
class ErrorReportingFunction : (Throwable) -> Unit {

    companion object {
        val instance = ErrorReportingFunction()
    }

    override fun invoke(e: Throwable) {
        ErrorLogger.logError()
    }
}
