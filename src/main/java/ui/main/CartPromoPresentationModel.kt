package ui.main

import app.layout.m
import ch.n
import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.data.firebase.FirebaseApi
import com.wellarix.domain.cart.interactors.CartInteractor
import com.wellarix.domain.cart.interactors.CartRefreshingInteractor
import com.wellarix.domain.cart.interactors.PromoPopUpsInteractor
import com.wellarix.domain.navscheme.WellarixSchemeNavigator
import com.wellarix.extension.empty
import ja.t1_2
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
     * Starts at 0, so no basket badge shows until a cart arrives.
     */
    val cartCountRelay = r4.f_2.D(this, 0, 6)

    val disposables = m.j(this)


    /**
     * Fed by callback index 0 and by the promo dialog.
     */
    val urlRelay = t1_2.g<String?>(this, null)

    val closeRelay = t1_2.g<Unit>(this, null)


    val dismissConsumer = r4.f_2.D<Unit?>(this, null, 7)

    /**
     * Pairs whose refreshing flag is true are dropped. Debounce then keeps only the last cart of
     * any burst within 300 ms.
     */
    override fun observeState() {
        // Cart updates are taken only once refreshing has finished
        n.combineLatest(cartInteractor.execute(), cartRefreshingInteractor.execute(), ai.a.b)
                .filter(InvertedFlagSelector.INVERTER)
                .debounce(300L, TimeUnit.MILLISECONDS )
                .subscribe(CartPromoCallback(this, 1))
                .addTo()

        // Promo pop-ups are paired with the pop-up stylesheet
        k9.a.F(promoPopUpsInteractor.execute(),
                firebase.popUpCss()
                        .g(String.empty())// an empty stylesheet is used when none is received
                        .o())
                .subscribe(CartPromoCallback(this, 2))
                .addTo()

        // errorConsumer sees each failure, then retry resubscribes. A bad link therefore doesn't
        // stop later pop-up links from working.
        cj.i_2.x(urlRelay)
                .flatMapSingle { wellarixSchemeNavigator.getNavigationMessage(it, OpenedFrom.CatalogOpenedFrom.PromoPopups) }
                .doOnError(errorConsumer)
                .retry()
                .subscribe(::sendMessage)
                .addTo()

        // A closed pop-up reaches dismissConsumer, which the main screen turns into a switch to
        // the basket tab.
        cj.i_2.x(closeRelay)
                .subscribe(cj.i_2.v(dismissConsumer))
                .addTo()

    }
}
