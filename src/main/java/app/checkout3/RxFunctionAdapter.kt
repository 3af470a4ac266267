package app.checkout3

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import kotlin.jvm.internal.Lambda

// Exposes one of the delivery lambdas as an Rx function; `id` tells which lambda is wrapped.
class RxFunctionAdapter(val lambda: Lambda<*>, val id: Int) : Function<Any?, Any?>, BiFunction<Any?, Any?, Any?> {

    /**
     * Ids 2 and 3 both expect a ShippingLambda. Any id other than 0, 2 or 3 expects a
     * UnitResultLambda, or the cast throws.
     */
    override fun apply(o: Any?): Any? = when (id) {
        0 -> (lambda as DeliveryCallbackLambda).invoke(o) as String?
        2 -> (lambda as ShippingLambda).invoke(o) as Unit
        3 -> (lambda as ShippingLambda).invoke(o) as Unit
        else -> (lambda as UnitResultLambda).invoke(o) as Unit
    }

    /**
     * The two-argument form always expects a BiArgumentLambda, whatever `id` is.
     */
    override fun apply(o: Any?, o1: Any?): Any? = (lambda as BiArgumentLambda).invoke(o, o1) as Unit
}
