/*
 * Runs one of several presenter behaviours chosen by an integer kind; BoutiqueInfoPresenter uses
 * each instance as a stream callback. Kinds 0 and 3 filter clicks for outside and inside checkout,
 * and kind 1 swaps a click for the boutique stream. Kind 2 turns a chosen ContactOption into a
 * dial or e-mail intent. Kind 4 requests directions and routes its failures to kind 5, while any
 * other kind formats a Schedule into a ScheduleTable. Kinds 2, 4 and the fallback cast p1 to the
 * type they expect, so any other argument throws ClassCastException.
 */
package app.boutique.ui

import app.callback.LambdaConsumer
import com.wellarix.domain.boutiques.Schedule
import com.wellarix.domain.location.Location
import com.wellarix.domain.boutiques.Boutique
import io.reactivex.functions.BiFunction
import app.config.StringResources2
import app.contact.ContactOption

class BoutiqueInfoAction(
    private val presenter: BoutiqueInfoPresenter,
    private val kind: Int
) : (Any?) -> Any {

    override operator fun invoke(p1: Any?): Any {
        return when (kind) {
            // Lets clicks through only outside checkout. Kind 3 returns the opposite value, so
            // each click reaches exactly one of the presenter's two button chains.
            0 -> !presenter.isCheckout

            // Ignores p1 and returns the live boutique stream, which the presenter flatMaps each
            // click into.
            1 -> presenter.boutiqueSelection.observable

            2 -> {
                // The option type's ordinal picks the intent. Any ordinal other than the two below
                // launches nothing, and this branch still returns Unit.
                val option = p1 as ContactOption
                // 1: phone number, 0: e-mail address
                when (option.type.ordinal) {
                    1 -> {
                        presenter.outIntentsHelper.dialPhoneIntent(option.value)
                    }

                    0 -> {
                        presenter.outIntentsHelper.composeEmailIntent(option.value)
                    }

                    else -> {
                    }
                }
                Unit
            }

            3 -> presenter.isCheckout

            4 -> {
                // The maps app the user picked in the emailRequests dialog.
                val target = p1 as MapAppTarget

                val boutiqueLocation = presenter.boutiqueSelection.observable
                // A single customer location turned into an observable, so this side gives
                // combineLatest at most one value.
                val customerLocation = presenter.customerLocationInteractor.getSingleLocation().toObservable()

                // Emits only once both the boutique and the customer location have produced a
                // value, then completes.
                val source = io.reactivex.Observable.combineLatest(
                    boutiqueLocation,
                    customerLocation,
                    // From the customer to the boutique
                    BiFunction<Boutique, Location, Pair<Location, Location>> { boutique, location ->
                        Pair(location, Location(boutique.latitude, boutique.longitude))
                    }
                ).take(1)

                // The subscription is registered with the presenter. Errors from either location
                // source go to kind 5.
                presenter.addDisposable(
                    source.subscribe(
                        { points ->
                            // A false result means no maps app could take the intent.
                            if (!presenter.outIntentsHelper.getDirections(points, target)) {
                                // The localized maps app name is put into the not-installed
                                // message.
                                val appName = presenter.resourceProvider.getString(StringResources2.boutique_get_directions_google_maps)
                                presenter.errorMessage.consumer
                                    .accept(presenter.resourceProvider.getString(StringResources2.boutique_info_maps_not_installed, appName))
                            }
                        }, LambdaConsumer(BoutiqueInfoAction(presenter, 5), 9)
                    )
                )

                Unit
            }

            5 -> {
                // Only a SecurityException produces a message. Any other error is dropped, and the
                // call returns Unit.
                if (p1 is SecurityException) {
                    presenter.errorMessage.consumer
                        .accept(presenter.resourceProvider.getString(StringResources2.boutique_info_no_permissions))
                }
                Unit
            }

            else -> {
                // The presenter reaches this fallback with kind 6. Each weekday's list of hours is
                // formatted separately by formatSchedule.
                val schedule = p1 as Schedule

                val monday = BoutiqueInfoPresenter.formatSchedule(
                    presenter,
                    schedule.monday
                )
                val tuesday = BoutiqueInfoPresenter.formatSchedule(
                    presenter,
                    schedule.tuesday
                )
                val wednesday = BoutiqueInfoPresenter.formatSchedule(
                    presenter,
                    schedule.wednesday
                )
                val thursday = BoutiqueInfoPresenter.formatSchedule(
                    presenter,
                    schedule.thursday
                )
                val friday = BoutiqueInfoPresenter.formatSchedule(
                    presenter,
                    schedule.friday
                )
                val saturday = BoutiqueInfoPresenter.formatSchedule(
                    presenter,
                    schedule.saturday
                )
                val sunday = BoutiqueInfoPresenter.formatSchedule(
                    presenter,
                    schedule.sunday
                )

                // The days are passed in order from Monday to Sunday.
                ScheduleTable(
                    monday,
                    tuesday,
                    wednesday,
                    thursday,
                    friday,
                    saturday,
                    sunday
                )
            }
        }
    }

}
