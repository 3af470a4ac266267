/*
 * Error callback that ignores the throwable and calls e() on ErrorLogger.
 */
package app.cart2

import ok.ErrorLogger as a

internal object ThrowableReporter : (Throwable) -> Unit { override fun invoke(throwable: Throwable) { a.e() } }
