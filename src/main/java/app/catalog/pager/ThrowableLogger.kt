/*
 * Used as the error consumer by the accessories model: each call runs ErrorLogger.logError(), and
 * one instance is kept in the companion.
 */
package app.catalog.pager

import ok.ErrorLogger
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class ThrowableLogger : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        ErrorLogger.logError()
    }

    companion object {
        val instance = ThrowableLogger()
    }
}
