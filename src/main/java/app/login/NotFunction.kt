/*
 * Wraps Boolean.not as a function reference, so invoke turns true into false and false into true;
 * INSTANCE is the shared copy.
 */
package app.login

import kotlin.jvm.internal.FunctionReferenceImpl

class NotFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    (Boolean) -> Any? {
    override fun invoke(p1: Boolean) = p1.not()

    companion object {
        val INSTANCE = NotFunction(1, Boolean::class.java, "not", "not()Z", 0)
    }
}
