/*
 * Routes several callback types to one target object, chosen by a numeric kind. One-argument apply
 * casts the target according to kind, for example kind 22 to ChangesAllowedDateLambda. Any kind
 * without its own case, such as 7 or 25, falls through to CheckoutStepLambda. Two-argument apply
 * uses OrderWithPrefixes only for kind 4. onComplete treats the target as a PaymentMethodFragment
 * and pushes the task result into its loyalty state. A target that does not match its kind throws
 * ClassCastException when invoked.
 */
package app.catalog.pager

import androidx.credentials.playservices.HiddenActivity
import app.checkout2.CheckoutStepLambda
import app.checkout2.LoyaltyUpdater
import app.checkout2.PaymentFlowFunction
import app.checkout2.PaymentMethodFragment
import app.checkout2.PaymentMethodsViewModel
import app.checkout2.PaymentScreenLambda
import app.checkout2.ResultMapper
import app.orderinfo.OrderSummaryAction
import app.orderinfo.OrderWithPrefixes
import app.pm.RootPresentationModel
import app.shipment.ChangesAllowedDateLambda
import app.shipment.BelriNorHandler
import app.shipment.SubscriptionDetailsHandler
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

/**
 * Adapts several callback interfaces to the target selected by [kind].
 */
class DispatchingCallback(val target: Any, val kind: Int) :
    Function<Any?, Any?>,
    BiFunction<Any?, Any?, Any?>,
    OnSuccessListener<Any?>,
    OnCompleteListener<Any?> {
    override fun apply(t: Any?): Any? {
        return when (kind) {
            0, 1, 2 -> (target as ProductLoadLambda).invoke(t)
            3 -> (target as GiftStoreConfigLambda).invoke(t)
            5, 6 -> (target as OrderSummaryAction).invoke(t)
            11, 12, 13, 14, 15, 16 -> (target as SubscriptionDetailsHandler).invoke(t)
            17, 18, 19, 20, 21 -> (target as BelriNorHandler).invoke(t)
            22 -> (target as ChangesAllowedDateLambda).invoke(t)
            24 -> (target as PaymentScreenLambda).invoke(t)
            26 -> (target as ResultMapper).invoke(t)
            27 -> (target as PaymentFlowFunction).invoke(t)
            else -> (target as CheckoutStepLambda).invoke(t)
        }
    }

    /**
     * Every kind other than 4 reaches LoyaltyUpdater, so two-argument callers must pair kind and
     * target to match.
     */
    override fun apply(t: Any?, u: Any?): Any? {
        return when (kind) {
            4 -> (target as OrderWithPrefixes).invoke(t, u)
            else -> (target as LoyaltyUpdater).invoke(t, u)
        }
    }

    override fun onSuccess(p0: Any?) {
        HiddenActivity.c
        (target as r2.c_2).invoke(p0)
    }

    override fun onComplete(p0: Task<Any?>) {
        val vm = (target as PaymentMethodFragment).presentationModel as PaymentMethodsViewModel
        // The task result must be a Boolean. On a failed task, getResult throws instead of
        // returning a value.
        RootPresentationModel.consumerOf(vm.loyaltyState).accept(p0.result as Boolean)
    }
}
