package app.cart2

import com.wellarix.magentographql.core.SdkError
import kotlin.jvm.internal.Lambda

/**
 * Maps any cart result to Unit, for requests whose caller only waits for completion. The
 * companion also holds the texts that failed cart requests are reported with.
 */
internal class ItemHandler : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(value: Any?) = Unit

    companion object {
        /** The message of one error of a cart request. */
        val cartErrorText: (SdkError) -> CharSequence = { it.message }

        /** The message of one error of a loyalty points removal. */
        val removeLoyaltyPointsErrorText: (SdkError) -> CharSequence = { it.message }

        val toUnit = ItemHandler()
    }
}
