/*
 * Shared do-nothing callbacks. IGNORE_ERROR_FUNCTION requires a Throwable argument and drops it,
 * while IGNORE_RESULT_FUNCTION drops any argument.
 */
package ai

import kotlin.jvm.internal.Lambda

/** No-op callback; kind 0 expects a Throwable argument. */
class IgnoreFunction(
    arity: Int,
    val kind: Int
) : Lambda<Unit>(arity), (Any?) -> Unit {
    companion object {
        @JvmField
        val IGNORE_ERROR_FUNCTION = IgnoreFunction(1, 0)
        @JvmField
        val IGNORE_RESULT_FUNCTION = IgnoreFunction(1, 1)
    }

    override fun invoke(p1: Any?): Unit = when (kind) {
        0 -> {
            // A null or non-Throwable argument throws at this cast.
            p1 as Throwable
            Unit
        }
        else -> Unit
    }
}
