/*
 * Adapts an RxJava Consumer to one of several function objects: the type code given at
 * construction picks which class id is cast to, and accept passes each emitted value to that
 * object's invoke. Both id and type are vals, so each instance keeps one target for its whole
 * life. A type with no matching branch, such as a negative number or anything above 28, falls to
 * the DispatchLambda case.
 */
package app.shipment

import app.catalog2.DispatchLambda
import app.checkout2.AvailablePointsLogger
import app.checkout2.CartSummaryMapper
import app.checkout2.CheckoutStepLambda
import app.checkout2.PaymentFlowFunction
import app.checkout2.PaymentFlowLambda
import app.checkout2.ResultMapper
import app.lambda.SwitchLambda
import app.orderinfo.ViewUpdater
import io.reactivex.functions.Consumer

class ActionConsumer(val id: Any, val type: Int) : Consumer<Any?> {
    override fun accept(t: Any?) {
        // If id is not of the class that type selects, the ClassCastException is thrown on the
        // first emission, not when the consumer is built.
        when(type) {
        	0 ->(id as SwitchLambda).invoke(t)
        	1 ->(id as CartSummaryMapper).invoke(t)
        	// the emitted value is ignored
        	2 -> id as ResultMapper
        	// Codes 1, 3 and 5 all route to CartSummaryMapper, so a distinct code does not mean a
        	// distinct target type.
        	3 ->(id as CartSummaryMapper).invoke(t)
        	// As with code 2, codes 11, 21 and 22 only cast id, and that cast still throws if id
        	// has another type.
        	4 -> id as ResultMapper
        	5 ->(id as CartSummaryMapper).invoke(t)
        	6 ->(id as CheckoutStepLambda).invoke(t)
        	7 ->(id as PaymentFlowFunction).invoke(t)
        	8 ->(id as AvailablePointsLogger).invoke(t)
        	9 ->(id as CheckoutStepLambda).invoke(t)
        	10 ->(id as CheckoutStepLambda).invoke(t)
        	11 -> id as ResultMapper
        	12 ->(id as CheckoutStepLambda).invoke(t)
        	13 ->(id as CheckoutStepLambda).invoke(t)
        	14 ->(id as PaymentFlowFunction).invoke(t)
        	15 ->(id as CheckoutStepLambda).invoke(t)
        	16 ->(id as CheckoutStepLambda).invoke(t)
        	17 ->(id as CheckoutStepLambda).invoke(t)
        	18 ->(id as ViewUpdater).invoke(t)
        	19 ->(id as CheckoutStepLambda).invoke(t)
        	20 ->(id as CheckoutStepLambda).invoke(t)
        	21 -> id as ResultMapper
        	22 -> id as ResultMapper
        	23 ->(id as CheckoutStepLambda).invoke(t)
        	24 ->(id as CheckoutStepLambda).invoke(t)
        	25 ->(id as CheckoutStepLambda).invoke(t)
        	26 ->(id as PaymentFlowFunction).invoke(t)
        	27 ->(id as PaymentFlowFunction).invoke(t)
        	28 ->(id as PaymentFlowLambda).invoke(t)
        	else -> (id as DispatchLambda).invoke(t)
        	    } }
}
