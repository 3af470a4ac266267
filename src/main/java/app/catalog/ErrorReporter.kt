package app.catalog

/**
 * Error handler for the category ids request.
 */
class ErrorReporter : (Throwable) -> Unit {
    /**
     * The error is not rethrown; it is passed to the logger.
     */
    override fun invoke(error: Throwable) {
        ok.ErrorLogger.e(error)
    }
}
