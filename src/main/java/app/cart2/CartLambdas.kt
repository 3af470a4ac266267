/*
 * Holds shared function values for cart pipelines: one discarding a cart into Unit, a
 * positive-number test, and four identical SdkError message extractors.
 */
package app.cart2

import com.wellarix.magentographql.core.SdkError
import com.wellarix.magentographql.entity.Cart

internal object CartLambdas {
    val CART_UNIT = { _: Cart -> Unit }
    /**
     * Zero and negatives are false; only 1 and above pass.
     */
    val IS_POSITIVE: (Int) -> Boolean = { it > 0 }
    val ERROR_TEXT = { it: SdkError -> it.message }
    val ERROR_TEXT_ALT = { it: SdkError -> it.message }
    val ERROR_TEXT_OTHER = { it: SdkError -> it.message }
    val ERROR_TEXT_LAST = { it: SdkError -> it.message }
}
