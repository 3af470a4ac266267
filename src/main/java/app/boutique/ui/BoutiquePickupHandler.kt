/*
 * Handles a checkout click: logs the boutique action with the flag false and the screen's origin,
 * then stores the current boutique as pickup point.
 */
package app.boutique.ui

import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.domain.boutiques.Boutique
import app.config.ImageMarker

class BoutiquePickupHandler(private val presenter: BoutiqueInfoPresenter) : (Unit) -> Any {

    override operator fun invoke(it: Unit): Any {
        presenter.getAnalytics().boutiqueActionTaken(
            (presenter.boutiqueSelection.value).name,
            false,
            if (presenter.isCheckout) OpenedFrom.FindUsOpenedFrom.Checkout else OpenedFrom.FindUsOpenedFrom.BottomBar
        )
        // On success it sends a navigation message. An error goes to secondSubject and is then
        // completed, so the presenter's click chain keeps working.
        return presenter.setCurrentBoutiquePickupInteractor.execute(presenter.boutiqueSelection.value)
            .doOnComplete { presenter.sendNavigationMessage(ImageMarker.instance) }
            .doOnError(presenter.secondSubject)
            .onErrorComplete()
    }

}
