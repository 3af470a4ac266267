/*
 * Fragment that binds the shared BelriNorViewModel to the postpone layout. The order name and
 * number texts, the date field and the confirm button follow the model's states, clicks go to its
 * actions, and the date picker's result flows back through onDateSet. When the order update result
 * arrives, it asks the model to show the continue screen.
 */
package app.belrinor.postpone

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import app.address.BaseBindingFragment
import com.jakewharton.rxbinding3.view.clicks
import com.wellarix.databinding.ScreenBelriNorPostponeNextShipmentBinding
import me.dmdev.rxpm.bindTo
import me.dmdev.rxpm.widget.bindTo
import org.koin.core.parameter.parametersOf
import java.util.Calendar

class PostponeNextShipmentScreen(bundle: Bundle)
    : BaseBindingFragment<BelriNorViewModel, ScreenBelriNorPostponeNextShipmentBinding>(
        PostponeNextShipmentInflater.INFLATE_FUNCTION,
        bundle
), DatePickerDialog.OnDateSetListener {

    override fun onBindPresentationModel(view: View, pm: BelriNorViewModel) {
        binding.toolbar.setOnNavigationClickListener { pm.eventRelay.consumer.accept(Unit) }
        binding.apply {
            pm.loadingState bindTo orderName::setText
            pm.errorState bindTo orderId::setText
            // Confirm stays disabled until a date is held in resultState.
            pm.resultState bindTo { date -> confirmButton.isEnabled = date != null }
            selectDateLayout.clicks() bindTo pm.dateClicks
            selectDateEditText.clicks() bindTo pm.dateClicks
            confirmButton.clicks() bindTo pm.confirmClicks
            // With no triple from the model, the picker opens on today's year, month and day.
            pm.pickDate bindTo { date, _ ->
                val calendar = Calendar.getInstance()
                DatePickerDialog(
                        requireContext(),
                        this@PostponeNextShipmentScreen,
                        date?.first ?: calendar.get(Calendar.YEAR),
                        date?.second ?: calendar.get(Calendar.MONTH),
                        date?.third ?: calendar.get(Calendar.DATE)
                )
                        // the earliest day offered is a day from now: the next shipment is never moved to today or a past day
                        .apply { datePicker.minDate = Calendar.getInstance().apply { add(Calendar.HOUR, 24) }.timeInMillis }
            }
            pm.resultState bindTo ShipmentDateFormatLambda(this@PostponeNextShipmentScreen)
            pm.updateOrderResultState bindTo {
                pm.showContinueScreenAfterSaving()
            }
        }
    }

    override fun providePresentationModel(): BelriNorViewModel {
        return getKoin().get<BelriNorViewModel> {
            // The fragment's arguments are handed to Koin as the view model's parameters.
            parametersOf(requireArguments())
        }
    }

    /**
     * The month arrives zero-based, matching Calendar.MONTH, so the view model can pass the triple
     * straight to Calendar.set.
     */
    override fun onDateSet(datePicker: DatePicker?, y: Int, m: Int, d: Int) {
        presentationModel.pickDate.sendResult(Triple(y, m, d))
    }
}
