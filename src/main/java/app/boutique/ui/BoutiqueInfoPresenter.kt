/*
 * Drives the boutique detail screen. It loads one boutique by itemId into boutiqueSelection and
 * derives the weekly schedule text and the button label from it. Button clicks take one of two
 * paths fixed by isCheckout. At checkout they set the boutique as pickup point; otherwise they
 * open a contact dialog, and the chosen option launches a call or an e-mail. E-mail clicks open a
 * dialog that returns a MapAppTarget, which starts a directions request. The handler classes
 * receive this presenter and read its shared states, helpers and dialogs, and every subscription
 * made in onCreate is registered with addDisposable.
 */
package app.boutique.ui

import app.functions.FunctionAdapter as DispatchAdapter
import io.reactivex.CompletableSource
import io.reactivex.Maybe
import io.reactivex.Observable
import app.callback.LambdaConsumer
import com.wellarix.data.system.OutIntentsHelper
import com.wellarix.domain.boutiques.BoutiqueByIdInteractor
import com.wellarix.domain.boutiques.CustomerLocationInteractor
import com.wellarix.domain.boutiques.Schedule
import com.wellarix.domain.boutiques.SetCurrentBoutiquePickupInteractor
import com.wellarix.extension.nullIfEmpty
import app.config.StringResources2
import app.address.BasePresentationModel
import app.contact.ContactDetails
import app.contact.ContactOption
import com.wellarix.domain.boutiques.Boutique
import me.dmdev.rxpm.action
import me.dmdev.rxpm.command
import me.dmdev.rxpm.state
import me.dmdev.rxpm.widget.dialogControl

class BoutiqueInfoPresenter(
    val itemId: String,
    val isCheckout: Boolean,
    val boutiqueByIdInteractor: BoutiqueByIdInteractor,
    val customerLocationInteractor: CustomerLocationInteractor,
    val outIntentsHelper: OutIntentsHelper,
    val setCurrentBoutiquePickupInteractor: SetCurrentBoutiquePickupInteractor
) : BasePresentationModel() {

    /**
     * Holds the latest boutique from the interactor. The handlers read its value, and the click
     * chain re-observes it.
     */
    val boutiqueSelection = state<Boutique>()

    /**
     * Holds seven formatted day strings, recomputed each time boutiqueSelection emits.
     */
    val scheduleText = state<ScheduleTable>()

    val buttonLabel = state<String>()

    val boutiqueClicks = action<Unit>()

    val emailClicks = action<Unit>()

    /** The directions' messages: a command, shown once (a state's last value shows again at each binding). */
    val errorMessage = command<String>()

    /**
     * Contact dialog that takes the boutique's ContactDetails and yields the option the user
     * picks.
     */
    val dialRequests = dialogControl<ContactDetails, ContactOption>()

    /**
     * Dialog opened by emailClicks that takes nothing and yields a MapAppTarget for directions.
     */
    val emailRequests = dialogControl<Unit, MapAppTarget>()

    override fun onCreate() {
        // Each boutique is first logged as an open-screen event and then pushed into
        // boutiqueSelection.
        val openScreenEvent = boutiqueByIdInteractor.execute(itemId)
            .doOnNext(LambdaConsumer(BoutiqueFunction.OPEN_SCREEN, 11))
        val d = openScreenEvent.subscribe(boutiqueSelection.consumer)
        addDisposable(d)
        // Converts Boutique to Schedule with BoutiqueFunction.SCHEDULE, then Schedule to
        // ScheduleTable with the fallback kind of BoutiqueInfoAction.
        val scheduleString = boutiqueSelection.observable.map(
            DispatchAdapter<Boutique, Schedule>(BoutiqueFunction.SCHEDULE, 20)
        ).map(
            DispatchAdapter<Schedule, ScheduleTable>(BoutiqueInfoAction(this, 6), 21)
        )
        addDisposable(scheduleString.subscribe(scheduleText.consumer))
        // The label is set only once, because isCheckout is a val.
        buttonLabel.consumer.accept(
            resourceProvider
                .getString(if (isCheckout) StringResources2.boutique_info_submit else StringResources2.boutique_info_call)
        )
        // Kinds 3 and 0 filter the same clicks on isCheckout and its negation, so each click feeds
        // exactly one of the chains below.
        val clicks = boutiqueClicks
        val source = clicks.observable
        // At checkout the button sets the boutique as pickup point
        addDisposable(
            source
                .filter(DispatchAdapter<Unit, Boolean>(BoutiqueInfoAction(this, 3), 25))
                .flatMapCompletable(
                    DispatchAdapter<Unit, CompletableSource>(BoutiquePickupHandler(this), 19)
                )
                .subscribe()
        )
        // Outside checkout the button offers the boutique's contact options
        val dialAction = clicks.observable
            .filter(DispatchAdapter<Unit, Boolean>(BoutiqueInfoAction(this, 0), 22))
            .flatMap(
                DispatchAdapter<Unit, Observable<Boutique>>(BoutiqueInfoAction(this, 1), 23)
            )
            .switchMapMaybe(
                DispatchAdapter<Boutique, Maybe<ContactOption>>(BoutiqueSelectedHandler(this), 24)
            )
        // switchMapMaybe drops a pending dialog result when a newer boutique arrives. The picked
        // ContactOption goes to kind 2.
        addDisposable(dialAction.subscribe(LambdaConsumer(BoutiqueInfoAction(this, 2), 12)))
        val emailContactAction = emailClicks.observable
            .switchMapMaybe(
                DispatchAdapter<Unit, Maybe<MapAppTarget>>(BoutiqueConfirmHandler(this), 18)
            )
        // The picked MapAppTarget starts the directions lookup in kind 4. A new e-mail click drops
        // the previous dialog's result.
        addDisposable(emailContactAction.subscribe(LambdaConsumer(BoutiqueInfoAction(this, 4), 10)))
    }

    companion object {

        /**
         * Joins the day's opening ranges with ", ". For example, ranges 9:00 to 12:30 and 14:00 to
         * 18:00 give "09:00 - 12:30, 14:00 - 18:00".
         */
        fun formatSchedule(presenter: BoutiqueInfoPresenter, day: List<Schedule.Hours>): String {
            // Default opening hours when the day yields no text
            return day.joinToString(separator = ", ", transform = HoursFormatter(presenter))
                .nullIfEmpty() ?: "08:30-12:30 14:00-18:00"

        }

        /**
         * Pads hours and minutes below 10 to two digits: 9 hours and 5 minutes give "09:05", and
         * 14 and 30 give "14:30".
         */
        fun formatTime(time: Schedule.IntTime): String {
            return (if (time.hours < 10) "0" + time.hours else Integer.toString(time.hours)) + ":" + if (
                time.minutes < 10
            ) "0" + time.minutes else Integer.toString(
                time.minutes
            )
        }
    }

}
