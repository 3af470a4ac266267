/*
 * Throwable handler whose invoke calls Logger.e(); logError is one shared instance.
 */
package app.cms

import ok.ErrorLogger as Logger

class ErrorLogger : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        Logger.e()
    }

    companion object {
        val logError = ErrorLogger()
    }
}
