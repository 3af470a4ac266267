/*
 * Reacts to a picked date by finding its time slots in the date list, publishing them, updating
 * the slot-visibility pair and clearing the chosen slot index.
 */
package app.checkout3

import app.presentation.Bindings
import com.wellarix.domain.customer.Country
import kotlin.jvm.internal.Lambda

class DateSelectionHandler(
    val viewModel: DeliveryPresentationModel
) : Lambda<Unit>(1), Function1<SelectedDate, Unit> {

    override fun invoke(selectedDate: SelectedDate) {
        // A missing date list, a date with no match, or null slots all give an empty list.
        val timeSlotsForDate = (viewModel.availableDatesListState.valueOrNull)
            .orEmpty()
            .firstOrNull {
                it.date == selectedDate.date
            }
            ?.timeSlots
            .orEmpty()

        Bindings.setState(viewModel.availableDatesState, timeSlotsForDate)
        Bindings.setState(
            viewModel.timeSlotState,
            Pair(
                Country.getSharedOrDefault() == Country.MOROCCO && selectedDate != SelectedDate.None,
                timeSlotsForDate.isNotEmpty()
            )
        )

        // -1 marks no slot as chosen, so a slot picked for the previous date does not carry over.
        Bindings.setState(viewModel.selectedIndexState, -1)
    }
}
