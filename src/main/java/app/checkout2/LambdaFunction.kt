/*
 * Lets one object act as either an RxJava BiFunction or an RxJava Function around a stored lambda.
 * The two-argument apply always runs the lambda as a LoyaltyEnabledPredicate, whatever the index.
 * The one-argument apply picks its cast from the index given at construction. Nothing else is
 * stored, so the caller must pair each index with the matching lambda type. Otherwise the call
 * fails with a ClassCastException when the stream invokes it.
 */
package app.checkout2

import com.wellarix.domain.models.StoreConfig
import com.wellarix.magentographql.entity.Customer
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import kotlin.jvm.internal.Lambda

// Adapts the lambdas of this package to RxJava functions; the index tells which lambda type is wrapped.
class LambdaFunction(val function: Lambda<*>, val index: Int) : BiFunction<Any?, Any?, Any?>, Function<Any?, Any?> {
    /**
     * Needs a non-null Customer and a StoreConfig. Any other argument makes the cast throw before
     * the predicate runs, and the Boolean result comes back boxed.
     */
    override fun apply(t1: Any?, t2: Any?): Any? {
        return (function as LoyaltyEnabledPredicate).invoke(t1 as Customer, t2 as StoreConfig)
    }
    @Suppress("UNCHECKED_CAST")
    override
    fun apply(t1: Any?): Any? {

        // Several indexes share CheckoutStepLambda, ResultMapper or PaymentFlowFunction. For
        // example, index 4 or 25 runs a PaymentCallbackHandler, and index 11 runs a
        // TabbyInstallmentLambda.
        return when (index) {
            1 ->
                (function as CheckoutStepLambda).invoke(t1)
            2 ->
                (function as PaymentFlowLambda).invoke(t1)
            3 ->
                (function as CheckoutStepLambda).invoke(t1)
            4 ->
                (function as PaymentCallbackHandler).invoke(t1)
            5 ->
                (function as CheckoutStepLambda).invoke(t1)
            6 ->
                (function as PaymentAuthorizeLambda).invoke(t1)
            7 ->
                (function as CheckoutStepLambda).invoke(t1)
            8 ->
                (function as CheckoutStepLambda).invoke(t1)
            9 ->
                (function as CheckoutStepLambda).invoke(t1)
            10 ->
                (function as CheckoutStepLambda).invoke(t1)
            11 ->
                (function as TabbyInstallmentLambda).invoke(t1)
            12 ->
                (function as CheckoutStepLambda).invoke(t1)
            13 ->
                (function as CheckoutStepLambda).invoke(t1)
            14 ->
                (function as CheckoutStepLambda).invoke(t1)
            15 ->
                (function as  ResultMapper).invoke(t1)
            16 ->
                (function as CheckoutStepLambda).invoke(t1)
            17 ->
                (function as ResultMapper).invoke(t1)
            18 ->
                (function as PaymentFlowFunction).invoke(t1)
            19 ->
                (function as PaymentFlowFunction).invoke(t1)
            20 ->
                (function as PaymentFlowFunction).invoke(t1)
            21 ->
                (function as PaymentFlowFunction).invoke(t1)
            22 ->
                (function as CheckoutStepLambda).invoke(t1)
            23 ->
                (function as CheckoutStepLambda).invoke(t1)
            24 ->
                (function as CheckoutStepLambda).invoke(t1)
            25 ->
                (function as PaymentCallbackHandler).invoke(t1)
            26 ->
                (function as CheckoutStepLambda).invoke(t1)
            27 ->
                (function as ResultMapper).invoke(t1)
            // Index 27, index 28 and any unlisted value, such as 0 or 30, all land on
            // ResultMapper.
            28 ->
                (function as ResultMapper).invoke(t1)
            else ->
                (function as ResultMapper).invoke(t1)
        }

    }
}
