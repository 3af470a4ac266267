/*
 * Function object that passes any Throwable, null included, to the error logger, with one shared
 * instance kept for reuse.
 */
package app.checkout3

import ok.ErrorLogger
import kotlin.jvm.internal.FunctionReferenceImpl

class ThrowableReporter :
    FunctionReferenceImpl(
        1,
        ErrorLogger::class.java,
        "e",
        "e(Ljava/lang/Throwable;)V",
        0
    ),
    Function1<Throwable?, Any?> {

    override fun invoke(p1: Throwable?) {
        ErrorLogger.logError(p1)
    }

    companion object {
        val reporter = ThrowableReporter()
    }
}
