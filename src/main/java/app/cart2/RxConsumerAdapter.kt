/*
 * Lets RxJava call assorted callback objects as a Consumer: kind chooses the concrete type the
 * stored target is cast to before its invoke receives the emitted value. A kind that does not
 * match the target's real type fails with ClassCastException only when a value arrives.
 */
package app.cart2

import io.reactivex.functions.Consumer

class RxConsumerAdapter<T>(val target: Any, val kind: Int) : Consumer<T> {
    override fun accept(value: T) {
        val t = value
        val target = this.target
        when (kind) {
            0, 4, 5, 6, 7 -> (target as CartStateCallback).invoke(t)
            1, 2, 3 -> (target as CartEventConsumer).invoke(t)
            8 -> (target as app.catalog.ApiTarget).invoke(t)
            9 -> (target as ConsumerAdapter).invoke(t)
            10, 11 -> (target as CartUpdateConsumer).invoke(t)
            12 -> (target as ThrowableLogger).invoke(t)
            13, 15, 16 -> (target as quaretia.BelriNorActions).invoke(t)
            14 -> (target as quaretia.BelriNorCallbacks).invoke(t)
            17, 18 -> (target as app.checkout.OrderCompleteStep).invoke(t)
            19, 21 -> (target as app.catalog2.DispatchLambda).invoke(t)
            20 -> (target as app.catalog.pager.PagerStateConsumer).invoke(t)
            22 -> (target as app.catalog.pager.ErrorReportingFunction).invoke(t)
            23 -> (target as app.catalog.pager.GiftStoreConfigLambda).invoke(t)
            24, 25, 26 -> (target as app.orderinfo.OrderSummaryAction).invoke(t)
            27 -> (target as app.shipment.BelriNorHandler).invoke(t)
            // Kind 28 performs both casts but calls nothing, so a wrong target or value type still
            // throws here.
            28 -> {
                // the error is accepted and ignored
                target as app.shipment.IgnoreErrorAction
                t as Throwable
            }
            else -> (target as app.shipment.BelriNorHandler).invoke(t)
        }
    }
}
