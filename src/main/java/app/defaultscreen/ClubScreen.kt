/*
 * Hosts the club loyalty screen: the base fragment inflates it through ClubBindingInflater and
 * gets its model from the Koin container. onBindPresentationModel wires each model state to a
 * ClubBindingUpdater whose kind selects the views it updates. It also routes clicks on the
 * explore, order and stop-earning views back into model actions. The stop-earning confirmation
 * appears as a dialog, and its answer returns to the model through the dialog control.
 */
package app.defaultscreen

import android.view.View
import app.address.BaseBindingFragment
import app.address.BasePresentationModel
import app.binding.ScreenClubBinding
import app.calendar.style.ButtonType
import app.dialog.CustomDialogBuilder
import android.text.Html
import app.text.StringFormatting
import me.dmdev.rxpm.passTo
import me.dmdev.rxpm.widget.bindTo
import app.dispatch2.StateFactory as StateBinder
import app.util.BindingUtils
import app.view.ViewAction

class ClubScreen : BaseBindingFragment<BasePresentationModel, ScreenClubBinding>(ClubBindingInflater.inflater) {

    override fun providePresentationModel(): LoyaltyPointsViewModel {
        return getKoin().get()
    }

    override fun onBindPresentationModel(view: View, model: BasePresentationModel) {
        // The base class types the model as BasePresentationModel. This cast relies on
        // providePresentationModel having returned a LoyaltyPointsViewModel, or binding fails
        // here.
        model as LoyaltyPointsViewModel

        binding.toolbar.setOnNavigationClickListener { Unit passTo model.eventRelay }

        // Each kind number must match its state's value type: 0 to 2 expect a Boolean, 3 and 6 a
        // Pair of texts, and the rest a String.
        StateBinder.bind(model.loadingState, ClubBindingUpdater(this, 2))
        StateBinder.bind(model.titleText, ClubBindingUpdater(this, 3))
        StateBinder.bind(model.pendingText, ClubBindingUpdater(this, 4))
        StateBinder.bind(model.captionText, ClubBindingUpdater(this, 5))
        StateBinder.bind(model.statusLabel, ClubBindingUpdater(this, 6))
        StateBinder.bind(model.actionLabel, ClubBindingUpdater(this, 7))
        StateBinder.bind(model.ambassadorAction, ClubBindingUpdater(this, 8))
        StateBinder.bind(model.descriptionText, ClubBindingUpdater(this, 9))
        StateBinder.bind(model.primaryButtonVisible, ClubBindingUpdater(this, 0))
        StateBinder.bind(model.secondaryButtonVisible, ClubBindingUpdater(this, 1))

        BindingUtils.bind(ViewAction(binding.exploreNow, 2), model.loginRequest)
        val orderNow = binding.orderNow
        BindingUtils.bind(ViewAction(orderNow, 2), model.catalogClick)

        // The stop-earning-points text (a CMS block, HTML) is confirmed in a dialog, as the first commit's club dialog
        // (DialogObserver's last case) shows it: "Leave the club" answers true, Cancel false.
        val dialogControl = model.scope
        dialogControl bindTo { text, control ->
            CustomDialogBuilder(activity!!).apply {
                params.message = Html.fromHtml(StringFormatting.prepareHtml(text), Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV)
                putButton(ButtonType.POSITIVE, app.config.StringResources2.quit_points_system) { control.sendResult(true) }
                putButton(ButtonType.NEGATIVE, app.config.StringResources2.common_cancel) { control.sendResult(false) }
                params.cancellable = { control.sendResult(false) } // back or a tap outside answers as Cancel does (first commit: its cancel listener)
            }.buildDialog()
        }

        BindingUtils.bind(ViewAction(binding.stopEarningPoints, 2), model.dismissSignal)
    }
}
