/*
 * Lets RxJava call Lambda-based mapping functions as a Function: kind chooses the concrete class
 * the stored Lambda is cast to, its invoke receives the value, and the result is returned as R.
 * Several kinds reach the same class, such as 0 and 12 for ItemHandler, 10 and 13 for
 * CartFlowStep, 17 to 20 for BelriNorActions and 22 to 26 for OrderCompleteStep.
 */
package app.cart2

import io.reactivex.functions.Function
import kotlin.jvm.internal.Lambda

class RxFunctionAdapter<T, R>(val function: Lambda<*>, val kind: Int) : Function<T, R> {
    /**
     * Needed because the result is cast to the erased type R, which the compiler cannot check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: T): R {
        val result: Any? = when (kind) {
            0 -> (function as ItemHandler).invoke(value)
            1 -> (function as CartItemMapper).invoke(value)
            2 -> (function as CartItemSync).invoke(value)
            3 -> (function as MapAppTarget).invoke(value)
            4 -> (function as CartResultCallback).invoke(value)
            5 -> (function as CartItemHandler).invoke(value)
            6 -> (function as CartResultHandler).invoke(value)
            7 -> (function as RemoveLoyaltyPointsResultMapper).invoke(value)
            8 -> (function as CartRequestStep).invoke(value)
            9 -> (function as CartEnsureHandler).invoke(value)
            10 -> (function as CartFlowStep).invoke(value)
            11 -> (function as CartRefreshHandler).invoke(value)
            12 -> (function as ItemHandler).invoke(value)
            13 -> (function as CartFlowStep).invoke(value)
            14 -> (function as CartResultMapper).invoke(value)
            15 -> (function as CartSingleHandler).invoke(value)
            16 -> (function as ResultStringExtractor).invoke(value)
            17 -> (function as quaretia.BelriNorActions).invoke(value)
            18 -> (function as quaretia.BelriNorActions).invoke(value)
            19 -> (function as quaretia.BelriNorActions).invoke(value)
            20 -> (function as quaretia.BelriNorActions).invoke(value)
            // The BelriNorCallbacks result is discarded and nh.f_2.a is returned in its place.
            21 -> (function as quaretia.BelriNorCallbacks).invoke(value).let { nh.f_2.a }
            22 -> (function as app.checkout.OrderCompleteStep).invoke(value)
            23 -> (function as app.checkout.OrderCompleteStep).invoke(value)
            24 -> (function as app.checkout.OrderCompleteStep).invoke(value)
            25 -> (function as app.checkout.OrderCompleteStep).invoke(value)
            26 -> (function as app.checkout.OrderCompleteStep).invoke(value)
            27 -> (function as app.catalog2.DispatchLambda).invoke(value)
            28 -> (function as app.catalog.pager.CategoryIdsMapper).invoke(value)
            else -> (function as app.catalog.pager.CategoryIdsMapper).invoke(value)
        }
        // Because R is erased, a result of the wrong type is not caught here; it fails later where
        // the downstream code uses it.
        return result as R
    }
}
