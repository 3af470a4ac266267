/*
 * Error callback that passes each Throwable to ok.ErrorLogger.e, used as the onError handler of
 * subscriptions.
 */
package app.catalog.accessories

data object ErrorReporter: ((Throwable) -> Unit) {
    override fun invoke(input: Throwable) {
        ok.ErrorLogger.e(input)
    }
}
