/*
 * Feeds the main screen's basket badge and promo pop-up. The cart is counted only once refreshing
 * is over, and promo lists are paired with a stylesheet and shown through the dialog control.
 * CartPromoCallback carries these values back, with index 1 for the cart and 2 for the pop-up.
 * Both the dialog's URL action and its close action dismiss it. A followed URL becomes a
 * navigation message, and a close also fires dismissConsumer.
 */
package ui.main

import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.data.firebase.FirebaseApi
import com.wellarix.domain.cart.interactors.CartInteractor
import com.wellarix.domain.cart.interactors.CartRefreshingInteractor
import com.wellarix.domain.cart.interactors.PromoPopUpsInteractor
import com.wellarix.domain.navscheme.WellarixSchemeNavigator
import com.wellarix.extension.empty
import io.reactivex.rxkotlin.Observables
import me.dmdev.rxpm.action
import me.dmdev.rxpm.command
import me.dmdev.rxpm.state
import me.dmdev.rxpm.widget.dialogControl
import java.util.concurrent.TimeUnit
import app.address.BasePresentationModel

class CartPromoPresentationModel(
    val cartInteractor: CartInteractor,
    val cartRefreshingInteractor: CartRefreshingInteractor,
    val promoPopUpsInteractor: PromoPopUpsInteractor,
    val wellarixSchemeNavigator: WellarixSchemeNavigator,
    val firebase: FirebaseApi
) : BasePresentationModel() {

    /**
     * Basket item count; the controller shows a badge only when it is above zero.
     */
    val cartCountRelay = state(0)

    val disposables = dialogControl<Pair<Any?, String?>, Unit>()


    val urlRelay = action<String>()

    val closeRelay = action<Unit>()


    /**
     * Fired after a close; the controller then selects the basket tab.
     */
    val dismissConsumer = command<Unit>()

    /**
     * INVERTER keeps a cart/refreshing pair only while the flag is false. Debounce then waits 300
     * ms with no new pair, so quick successive updates yield one count.
     */
    override fun onCreate() {
        // Cart updates are taken only once refreshing has finished
        Observables.combineLatest(cartInteractor.execute(), cartRefreshingInteractor.execute().map { it as Boolean })
                .filter(InvertedFlagSelector.INVERTER)
                .debounce(300L, TimeUnit.MILLISECONDS )
                .subscribe(CartPromoCallback(this, 1))
                .untilDestroy()

        // Promo pop-ups are paired with the pop-up stylesheet
        Observables.combineLatest(promoPopUpsInteractor.execute(),
                firebase.popUpCss()
                        .onErrorReturnItem(String.empty())// an empty stylesheet is used when none is received
                        .toObservable())
                .subscribe(CartPromoCallback(this, 2))
                .untilDestroy()

        // Navigation errors go to errorHandler, and retry resubscribes so later URL taps still
        // work.
        urlRelay.observable
                .doOnNext { disposables.dismiss() } // followed, the pop-up stays closed when the main screen shows again
                .flatMapSingle { wellarixSchemeNavigator.getNavigationMessage(it, OpenedFrom.CatalogOpenedFrom.PromoPopups) }
                .doOnError(errorHandler)
                .retry()
                .subscribe { sendMessage(it) }
                .untilDestroy()

        closeRelay.observable
                .doOnNext { disposables.dismiss() } // closed, it stays closed when the main screen shows again
                .subscribe(dismissConsumer.consumer)
                .untilDestroy()

    }
}
