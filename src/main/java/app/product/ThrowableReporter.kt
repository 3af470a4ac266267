/*
 * Calls a.e() on every invocation; Reporter is the shared instance passed as an error callback.
 */
package app.product

import ok.ErrorLogger as a

class ThrowableReporter : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        a.e()
    }
    companion object {
        val Reporter = ThrowableReporter()
    }
}
