/*
 * Holds three stateless callbacks keyed by variant: one runs when the page changes, one turns a
 * confirm result into an empty Maybe, and one reports errors.
 */
package quaretia

import ok.ErrorLogger
import io.reactivex.Maybe

/** Callbacks shared by the easy order screen; [variant] selects which one runs. */
internal class BelriNorCallbacks(val variant: Int): Function1<Any?, Any> {

    companion object {
        val ON_SCROLL = BelriNorCallbacks(0)
        val ON_CONFIRM = BelriNorCallbacks(1)
        val ON_ERROR = BelriNorCallbacks(2)
    }

    override fun invoke(i: Any?): Any {
        // Variant 0 passes the position to ProductTabs.page and discards the result. Variant 1
        // ignores its input. Every other variant reports through ErrorLogger without using the
        // throwable.
        return when (variant) {
            0 -> {
                ProductTabs.page((i as Number).toInt())
                Unit
            }
            1 -> Maybe.empty<Any>()
            else -> {
                ErrorLogger.report()
                Unit
            }
        }
    }
}
