/*
 * Handles an e-mail click: logs the current boutique's action with the flag true and the screen's
 * origin, then opens the emailRequests dialog and returns its result stream, which yields a
 * MapAppTarget.
 */
package app.boutique.ui

import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.domain.boutiques.Boutique

class BoutiqueConfirmHandler(private val presenter: BoutiqueInfoPresenter) : (Unit) -> Any {

    override operator fun invoke(it: Unit): Any {
        presenter.getAnalytics().boutiqueActionTaken(
            (presenter.boutiqueSelection.value).name,
            true,
            if (presenter.isCheckout) OpenedFrom.FindUsOpenedFrom.Checkout else OpenedFrom.FindUsOpenedFrom.BottomBar
        )
        return presenter.emailRequests.showForResult(it)
    }

}
