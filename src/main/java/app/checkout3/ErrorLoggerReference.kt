package app.checkout3

import kotlin.jvm.internal.FunctionReferenceImpl

class ErrorLoggerReference(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * A shared reference to `e` on ok.a, which takes a Throwable and returns void.
     */
    companion object {
        @JvmField
        val errorHandler = ErrorLoggerReference(1, ok.a::class.java, "e", "e(Ljava/lang/Throwable;)V", 0)
    }

    /**
     * The throwable argument is not passed on; only ok.a.b() runs.
     */
    override fun invoke(o: Any?): Any? {
        ok.a.b()
        return Unit
    }
}
