/*
 * Gives Rx subscriptions one shared error consumer that writes an error-level line through
 * ErrorLogger.
 */
package rxsupport

import io.reactivex.functions.Consumer
import ok.ErrorLogger

object ErrorHandlers {
    /** Logs the failure. */
    @JvmField
    val DEFAULT: Consumer<Throwable> = Consumer { ErrorLogger.e() }
}
