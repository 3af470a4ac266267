package app.catalog

/**
 * Error handler for the category ids request.
 */
class ErrorReporter : (Throwable) -> Unit {
    /**
     * The error is not rethrown and is not passed to the call below.
     */
    override fun invoke(error: Throwable) {
        error.printStackTrace()
        ok.ErrorLogger.e()
    }
}
