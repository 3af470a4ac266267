/*
 * Presentation model for choosing a subscription's frequency and next shipment date. It seeds both
 * states from the shared order and lets the user change them through dialogs. Whenever either
 * changes, it recomputes the two coming shipment dates, which also enables confirming. Confirming
 * writes the frequency and dates back into the shared order subject and sends a message that
 * depends on whether an existing order is being edited. The shipment dates exist only once both a
 * date and a frequency are set, because they come from a combineLatest that waits for both.
 */
package app.belrinor.postpone

import app.address.BasePresentationModel
import app.config.InfoMarker
import app.config.NextStepMessage
import app.config.StringResources2 as StringResources
import com.wellarix.data.system.ResourceProvider
import com.wellarix.domain.models.BelriNorFrequency
import belrinor.BelriNorSharedPm
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import me.dmdev.rxpm.action
import me.dmdev.rxpm.state
import me.dmdev.rxpm.widget.dialogControl
import java.util.Calendar
import java.util.Date

class PostponeNextShipmentPm(
        val belriNorCreationSharedPm: BelriNorSharedPm,
        val resourcesProvider: ResourceProvider
) : BasePresentationModel() {

    val nextOrderDate = state<Date>()
    val frequency = state<BelriNorFrequency>()

    val dateClicks = action<Unit>()
    val dateTripleSubject = dialogControl<Triple<Int, Int, Int>?, Triple<Int, Int, Int>>()
    /**
     * Captured once when the model is created, so it does not advance while the screen stays open.
     */
    val today: Date = Calendar.getInstance().time
    /**
     * Two years ahead, moved to the last day of that month with the current time of day kept; for
     * example, created on 10 March, it lands on 31 March two years later.
     */
    val maxDate: Date = Calendar.getInstance().let { cal ->
        cal.add(Calendar.YEAR, 2)
        cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE))
        cal.time
    }

    val frequencyClicks = action<Unit>()
    val frequencyOptions = dialogControl<List<BelriNorFrequency>, BelriNorFrequency>()

    val loading = state(false)

    val shipmentDates = state<List<Date>>()

    val confirmClicks = action<Unit>()
    val submitting = state(false)

    val buttonText = state<String>()

    override fun onCreate() {
        // Null fields in the shared order leave the matching state unset, so the shipment dates
        // stay uncomputed until the user picks the missing value.
        belriNorCreationSharedPm.orderSubject.asObservable()
                .subscribe { belriNor ->
                    val orderFrequency = belriNor.frequency
                    if (orderFrequency != null) {
                        frequency.accept(orderFrequency)
                    }
                    val orderNextDate = belriNor.nextOrderDate
                    if (orderNextDate != null) {
                        nextOrderDate.accept(orderNextDate)
                    }
                }
                .untilDestroy()

        // A dismissed dialog yields an empty result, so the current frequency stays as it is.
        frequencyClicks.observable
                .flatMapMaybe {
                    // Frequency options are offered from the shortest to the longest interval.
                    frequencyOptions.showForResult(
                            belriNorCreationSharedPm.storeConfig.coffeeSubscriptionMainFrequency.sortedBy { it.identifier }
                    )
                }
                .subscribe { frequency.accept(it) }
                .untilDestroy()

        dateClicks.observable
                .flatMapMaybe {
                    // Passes null when no date is set yet, otherwise the date split into year,
                    // zero-based month and day as Calendar reports them.
                    dateTripleSubject.showForResult(nextOrderDate.valueOrNull?.let { date ->
                        val c = Calendar.getInstance()
                        c.time = date
                        Triple(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE))
                    })
                }
                .subscribe { triple ->
                    val calendar = Calendar.getInstance()
                    // Only year, month and day are replaced, so the stored date keeps the current
                    // time of day.
                    calendar.set(triple.first, triple.second, triple.third)
                    nextOrderDate.accept(calendar.time)
                }
                .untilDestroy()

        confirmClicks.observable
                .filter { frequency.valueOrNull != null }
                .subscribe {
                    belriNorCreationSharedPm.let { sharedPm ->
                        val newFreq = frequency.value

                        // Element 0 is the picked date and element 1 the following shipment, as
                        // the combineLatest below stores them.
                        val newDateList = shipmentDates.value
                        val newShipmentDate = newDateList[1]

                        val lastShipmentDate = newDateList[0]

                        // Negated so that Calendar.add moves backward: a setting of 3 gives -3, so
                        // a following shipment on the 20th yields a changes-allowed date of the
                        // 17th.
                        val changesAllowedDays = sharedPm.storeConfig.coffeeSubscriptionMainChangesAllowed * -1
                        val followingOrderDate = Calendar.getInstance()
                        followingOrderDate.time = newShipmentDate
                        // move back by the number of days in which changes are still allowed
                        followingOrderDate.add(
                                Calendar.DATE,
                                changesAllowedDays
                        )

                        // Both startDate and nextOrderDate take the picked date. The later date
                        // goes only to followingOrderDate.
                        val newOrder = sharedPm.getOrder().copy(
                                frequency = newFreq,
                                startDate = lastShipmentDate,
                                nextOrderDate = lastShipmentDate,
                                followingOrderDate = newShipmentDate,
                                changesAllowedDate = followingOrderDate.time
                        )
                        sharedPm.orderSubject.accept(newOrder)

                        // The same isEditingOrder flag also picks the button text below, so both
                        // follow one mode.
                        if (belriNorCreationSharedPm.isEditingOrder) {
                            sendMessage(InfoMarker.instance)
                        } else {
                            sendMessage(NextStepMessage)
                        }
                    }
                }
                .untilDestroy()

        buttonText.accept(
                if (belriNorCreationSharedPm.isEditingOrder) {
                    resourcesProvider.getString(StringResources.eo_edit_button_frequency)
                } else {
                    resourcesProvider.getString(StringResources.common_continue)
                }
        )

        // keeps the shipment dates in line with the chosen date and frequency
        Observable.combineLatest(
                nextOrderDate.observable,
                frequency.observable,
                BiFunction { date: Date, belriNorFrequency: BelriNorFrequency ->
                    val followingShipment = Calendar.getInstance()
                    followingShipment.time = date
                    // Element 1 of the dates the frequency builds from the picked date becomes the
                    // following shipment; the Calendar only carries that value.
                    followingShipment.time = belriNorFrequency.getNextDatesForTwoYears(date)[1]
                    shipmentDates.accept(listOf(date, followingShipment.time))
                    // With both chosen the step can be confirmed: submitting enables the confirm button, and the
                    // coming shipments' calendar card shows.
                    submitting.accept(true)
                    loading.accept(true)
                }
        )
                .subscribe()
                .untilDestroy()
    }
}
