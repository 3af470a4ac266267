package app.checkout3

import kotlin.jvm.internal.FunctionReferenceImpl

class ErrorLoggerReference(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * A shared reference to `e` on ok.ErrorLogger, which takes a Throwable and returns void.
     */
    companion object {
        @JvmField
        val errorHandler = ErrorLoggerReference(1, ok.ErrorLogger::class.java, "e", "e(Ljava/lang/Throwable;)V", 0)
    }

    /**
     * The throwable argument is passed on to ok.ErrorLogger.e().
     */
    override fun invoke(o: Any?): Any? {
        ok.ErrorLogger.e(o as Throwable)
        return Unit
    }
}
