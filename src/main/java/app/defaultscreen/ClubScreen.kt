package app.defaultscreen

import io.reactivex.android.schedulers.AndroidSchedulers

import android.view.View
import app.address.BaseBindingFragment
import app.address.BasePresentationModel
import app.binding.ScreenClubBinding
import app.clicks.ClickSources
import app.listener.PresentationClickListener
import app.login.DialogObserver
import app.shipment.DialogDismisser
import app.dispatch2.StateFactory as StateBinder
import app.util.BindingUtils
import app.view.ViewAction
import quaretia.DoFinallyAction
import kotlin.jvm.internal.Ref

class ClubScreen : BaseBindingFragment<BasePresentationModel, ScreenClubBinding>(ClubBindingInflater.inflater) {

    override fun providePresentationModel(): LoyaltyPointsViewModel {
        return getKoin().a_2.d.a(null, null, LoyaltyPointsViewModel::class)
    }

    override fun onBindPresentationModel(view: View, model: BasePresentationModel) {
        model as LoyaltyPointsViewModel

        // Navigation clicks go to the model through listener kind 10.
        binding.toolbar.setOnNavigationClickListener(PresentationClickListener(model, 10))

        // Each kind number picks the views ClubBindingUpdater changes for that value.
        StateBinder.bind(model.loadingState, ClubBindingUpdater(this, 2))
        StateBinder.bind(model.titleText, ClubBindingUpdater(this, 3))
        StateBinder.bind(model.pendingText, ClubBindingUpdater(this, 4))
        StateBinder.bind(model.captionText, ClubBindingUpdater(this, 5))
        StateBinder.bind(model.statusLabel, ClubBindingUpdater(this, 6))
        StateBinder.bind(model.actionLabel, ClubBindingUpdater(this, 7))
        StateBinder.bind(model.ambassadorAction, ClubBindingUpdater(this, 8))
        StateBinder.bind(model.descriptionText, ClubBindingUpdater(this, 9))
        StateBinder.bind(model.primaryButtonVisible, ClubBindingUpdater(this, 0))
        StateBinder.bind(model.stopEarningPointsVisible, ClubBindingUpdater(this, 1))

        BindingUtils.bind(ViewAction(binding.exploreNow, 2), model.openLogin)
        val orderNow = binding.orderNow
        // Taps on orderNow trigger model.openCatalog.
        BindingUtils.bind(ClickSources.forView(orderNow, "orderNow", orderNow), model.openCatalog)

        // Shared between the dismisser and the observer of the displayed state.
        val dialogRef = Ref.ObjectRef<Any?>()
        // No dialog is held until the observer stores one.
        dialogRef.element = null
        val dismisser = DialogDismisser(dialogRef, 18)
        val dialogControl = model.dialogControl
        // The dismisser, run from doFinally, also gets this ref when the stream ends or is
        // disposed.
        val disposable = dialogControl.displayed.observable
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(DoFinallyAction(dismisser, 21))
            .subscribe(DialogObserver(dialogControl, dialogRef, dismisser, this, 14))
        // The subscription is disposed on unbind, which also runs the doFinally dismissal.
        dialogControl.disposeOnUnbind(disposable)

        // Taps on stopEarningPoints trigger model.dismiss.
        BindingUtils.bind(ViewAction(binding.stopEarningPoints, 2), model.dismiss)
    }
}
