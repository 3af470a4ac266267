/*
 * A shared three-argument function object that ignores every argument and returns null.
 */
package app.lambdas

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

object NullLambda3 : Lambda<Nothing?>(3), Function3<Any?, Any?, Any?, Nothing?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Nothing? {
        return null;
    }
}
