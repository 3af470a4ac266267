/*
 * Wraps a step or mapper object so it can be passed where RxJava expects a Function or Predicate,
 * choosing the concrete type to cast to from an integer kind. Each object must be paired with a
 * kind that matches its type, since a mismatch throws ClassCastException only when the function is
 * applied.
 */
package app.checkout.payment

import app.catalog2.DispatchLambda
import app.guest.address.ViewModelAction
import app.lastorders.OrdersLoadLambda
import app.lastorders.SortByDateFunction
import app.login.CredentialsCheckLambda
import app.login.NotFunction
import app.mapping.PairMapper
import app.payment.steps.CartSourceStep
import app.payment.steps.PaymentStepC
import app.payment.steps.PaymentStepD
import app.payment.steps.PaymentStepF
import app.payment.steps.PaymentStepG
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Exposes one of several wrapped lambdas as an Rx [Function] or [Predicate];
 * [kind] tells which lambda type [function] holds.
 */
internal class FunctionAdapter(
    private val function: Any,
    private val kind: Int
) : Function<Any, Any>,
    Predicate<Any> {
    /**
     * Several kinds map to the same type (2 and 4, 6 and 9, 14 and 15, 24 to 26). Any kind not
     * listed, including 10, 27 and 28, falls through to NotFunction.
     */
    override fun apply(value: Any): Any {
        return when (kind) {
            0 -> (function as PairMapper).invoke(value)
            1 -> (function as CheckoutPresenter).invoke(value)
            2 -> (function as TabbyPaymentStep).invoke(value)
            else -> when (kind) {
                3 -> (function as SetPaymentMethodStep2).invoke(value)
                4 -> (function as TabbyPaymentStep).invoke(value)
                5 -> (function as DispatchLambda).invoke(value)
                6 -> (function as PairWithDetailsMapper).invoke(value)
                7 -> (function as CartCheckMapper).invoke(value)
                8 -> (function as SetTamaraPaymentMethodStep).invoke(value)
                9 -> (function as PairWithDetailsMapper).invoke(value)
                11 -> (function as ViewModelAction).invoke(value)
                12 -> (function as ViewModelAction).invoke(value)
                13 -> (function as CartSourceStep).invoke(value)
                14 -> (function as PaymentStepC).invoke(value)
                15 -> (function as PaymentStepC).invoke(value)
                16 -> (function as PaymentStepD).invoke(value)
                17 -> (function as CartCheckMapper).invoke(value)
                18 -> (function as DetailsTripleMapper).invoke(value)
                19 -> (function as PaymentStepF).invoke(value)
                20 -> (function as DispatchLambda).invoke(value)
                21 -> (function as PaymentStepG).invoke(value)
                22 -> (function as CartCheckMapper).invoke(value)
                23 -> (function as SortByDateFunction).invoke(value)
                24 -> (function as OrdersLoadLambda).invoke(value)
                25 -> (function as OrdersLoadLambda).invoke(value)
                26 -> (function as OrdersLoadLambda).invoke(value)
                else -> (function as NotFunction).invoke(value)
            }
        }
    }

    /**
     * Only kind 10 is read as a ViewModelAction. Every other kind, including the explicit 28, is
     * cast to CredentialsCheckLambda, and the result must be a Boolean or the cast throws.
     */
    override fun test(value: Any): Boolean {
        return when (kind) {
            10 -> (function as ViewModelAction).invoke(value) as Boolean
            28 -> (function as CredentialsCheckLambda).invoke(value) as Boolean
            else -> (function as CredentialsCheckLambda).invoke(value) as Boolean
        }
    }
}
