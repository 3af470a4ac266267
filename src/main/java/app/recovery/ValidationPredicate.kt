/*
 * Provides small boolean checks through one function class selected by kind, exposed as shared
 * instances for identity, pair tests, blank text and email format.
 */
package app.recovery

import android.util.Patterns
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Each call casts p1 to the type its kind expects, so a wrong input type throws
 * ClassCastException.
 */
class ValidationPredicate(arity: Int, val kind: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any =
        when (kind) {
            0 -> p1 as Boolean
            1 -> {
                val cr = p1 as Pair<Boolean, Boolean>
                // True only for (true, false); for example, (true, true) gives false.
                cr.first && !cr.second
            }
            2 -> {
                val cr = (p1 as Pair<Boolean, Boolean>)
                // True only for (false, false).
                !cr.first && !cr.second
            }
            // Kind 3 is true for empty or whitespace-only text, and the default kind is true when
            // the text fails Patterns.EMAIL_ADDRESS, so "abc" gives true.
            3 -> (p1 as String).isBlank()
            else -> !Patterns.EMAIL_ADDRESS.matcher(p1 as String).matches()
        }

    companion object {
        @JvmField val IDENTITY = ValidationPredicate(1, 0)
        @JvmField val BOTH_TRUE = ValidationPredicate(1, 1)
        @JvmField val NEITHER_TRUE = ValidationPredicate(1, 2)
        @JvmField val BLANK = ValidationPredicate(1, 3)
        @JvmField val INVALID_EMAIL = ValidationPredicate(1, 4)
    }
}
