/*
 * Sets the delivery step's ready flag from the shipping choice, the picked date, its slots and the
 * chosen slot index.
 */
package app.checkout3

import app.presentation.Bindings
import com.wellarix.domain.customer.Country
import kotlin.jvm.internal.Lambda

class TimeSlotAvailabilityUpdater(
    val viewModel: DeliveryPresentationModel
) : Lambda<Unit>(5), Function5<ShippingSelection, SelectedDate, List<Any?>, Int, List<DateAndSlots>, Unit> {

    override fun invoke(
        shippingMethod: ShippingSelection,
        date: SelectedDate,
        availableTimeSlots: List<Any?>,
        time: Int,
        datesAndTimesForCurrentShipping: List<DateAndSlots>
    ) {
        when {
            shippingMethod is NoMethodSelected -> Bindings.setState(viewModel.readyState, true)
            // In Morocco with dates present, ready is true when no date is picked, or when the
            // picked date has slots and the index is still -1. For example, slots with index 2
            // fall through to false.
            Country.getSharedOrDefault() == Country.MOROCCO && datesAndTimesForCurrentShipping.isNotEmpty() &&
                (date.date == null || availableTimeSlots.isNotEmpty() && time == -1) -> Bindings.setState(viewModel.readyState, true)
            else -> Bindings.setState(viewModel.readyState, false)
        }
    }
}
