/*
 * Function object that PaymentViewModel uses for its event stream (kind 0), payment request URLs
 * (kind 1) and errors (any other kind).
 */
package app.payment

import app.config.FavouriteMarker
import app.config.FilterMarker
import app.config.OrderCompleteOpen
import io.reactivex.Observable
import app.presentation.Bindings

class PaymentActionLambda(
    private val owner: PaymentViewModel,
    private val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {

        0 -> (p1 as Observable<Any?>)
            .map { ConstantLambda.unitMapper(Unit) as app.base.ErrorEvent }
            .doOnNext(owner.emojiHolder.consumer)

        1 -> {
            val url = p1 as String
            val vm = owner
            // Loading is cleared first; isEnabled then picks FilterMarker over OrderCompleteOpen
            // carrying the URL.
            Bindings.toConsumer(vm.loadingSubject).accept(false)
            if (vm.isEnabled) vm.sendMessage2(FilterMarker.instance)
            else vm.sendMessage2(OrderCompleteOpen(url))
        }

        else -> owner.sendMessage2(FavouriteMarker.instance)
    }
}
