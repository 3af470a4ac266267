package config

import ok.ErrorLogger

/**
 * Reports an error that no subscriber took.
 */
object ErrorReporter : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        ErrorLogger.report(error)
    }
}
