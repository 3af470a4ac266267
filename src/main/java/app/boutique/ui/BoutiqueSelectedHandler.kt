/*
 * Handles a boutique reached after a click outside checkout. It logs the action with the flag
 * false, opens the contact dialog with the boutique's phone number and e-mail, and returns the
 * dialog's chosen-option result.
 */
package app.boutique.ui

import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.domain.boutiques.Boutique
import app.contact.ContactDetails

class BoutiqueSelectedHandler(private val presenter: BoutiqueInfoPresenter) : (Boutique) -> Any {

    override operator fun invoke(boutique: Boutique): Any {
        presenter.getAnalytics().boutiqueActionTaken(
            boutique.name,
            false,
            if (presenter.isCheckout) OpenedFrom.FindUsOpenedFrom.Checkout else OpenedFrom.FindUsOpenedFrom.BottomBar
        )
        return presenter.dialRequests.showForResult(
            ContactDetails(
                boutique.phoneNumber,
                boutique.email,
                null,
                null
            )
        )
    }

}
