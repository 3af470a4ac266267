/*
 * Exposes ErrorLogger.e as a one-argument function object for callbacks that take a Throwable.
 */
package app.address

import logging.ErrorLogger
import kotlin.jvm.internal.FunctionReferenceImpl

object ErrorLoggingFunction : FunctionReferenceImpl(1, ErrorLogger::class.java, "e", "e(Ljava/lang/Throwable;)V", 0), Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        ErrorLogger.e(p1)
    }

}
