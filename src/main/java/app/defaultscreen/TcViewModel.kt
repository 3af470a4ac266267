/*
 * Presentation model for the loyalty terms screen. On creation it loads the CMS terms block into
 * navigationEvents and subscribes to its two actions. Each subscription is disposed when the model
 * is destroyed.
 */
package app.defaultscreen

import app.util.BindingUtils
import app.address.BasePresentationModel
import app.presentation.Bindings
import app.dispatch2.StateFactory as StateBindings
import com.wellarix.domain.cmsblock.CmsBlocksInteractor
import com.wellarix.domain.customer.interactors.CustomerLoyaltyInteractor
import io.reactivex.functions.Consumer

class TcViewModel(
    val loyaltyInteractor: CustomerLoyaltyInteractor,
    val cmsBlocksInteractor: CmsBlocksInteractor
) : BasePresentationModel() {

    val termsKey = "loyalty_terms_conditions"

    /**
     * A true status sends JumpMarker and a false one sends FavouriteMarker, through TcCallbacks
     * kind 1.
     */
    val loyaltyStatus = BindingUtils.createAction<Boolean>(this, null)
    val acceptEnabled = BindingUtils.createAction<Unit>(this, null)
    val messenger = displayed
    val loading = StateBindings.createState(this, false, 6)
    val navigationEvents = StateBindings.createState<String>(this, null, 7)

    override fun onCreate() {
        // Loads the terms text once
        val termsText = cmsBlocksInteractor.execute(termsKey)
        // Mapping through kind 0 stores the text as a side effect; load errors go to
        // messageSender.
        val termsDisposable = termsText.map { TcCallbacks(this, 0)(it) }.subscribe({ }, messageSender)
        untilDestroy(termsDisposable)
        val statusDisposable = Bindings.observableOf(loyaltyStatus).subscribe(Consumer { TcCallbacks(this, 1)(it) })
        untilDestroy(statusDisposable)
        // Kind 4 falls to the default branch of TcCallbacks, which sets loading and calls the
        // loyalty interactor.
        val acceptDisposable = Bindings.observableOf(acceptEnabled).subscribe(Consumer { TcCallbacks(this, 4)(it) })
        untilDestroy(acceptDisposable)
    }


}
