/*
 * Handles a stream error by calling ErrorLogger.log(), without passing the throwable to it.
 */
package app.rx.functions

import ok.ErrorLogger

object ErrorHandler : Function1<Throwable, Unit> {
    override operator fun invoke(t: Throwable) {
        ErrorLogger.log()
    }
}
