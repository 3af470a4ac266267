/*
 * Binds the frequency screen to its presentation model. Taps on the date and frequency inputs and
 * on the confirm button become model events. The model's dialog requests open a date picker or an
 * option list, and the pick is sent back to the model. Model state sets the input texts, the
 * confirm button's text and enablement, and whether the next-shipment card is visible. A picked
 * date comes back through onDateSet into the same subject that opened the dialog.
 */
package app.belrinor.postpone

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.view.View
import android.widget.DatePicker
import androidx.core.view.isVisible
import app.address.BaseBindingFragment
import app.binding.ScreenBelriNorFrequencyBinding
import app.dispatch2.StateFactory
import com.jakewharton.rxbinding3.view.clicks
import me.dmdev.rxpm.bindTo
import me.dmdev.rxpm.widget.bindTo
import java.util.Calendar

class BelriNorFrequencyFragment : BaseBindingFragment<PostponeNextShipmentPm, ScreenBelriNorFrequencyBinding>(BelriNorFrequencyBindingInflater), DatePickerDialog.OnDateSetListener {
    override fun onBindPresentationModel(view: View, presentationModel: PostponeNextShipmentPm) {
        // The date dialog opens on the picked date, or on today when none is picked yet, and
        // offers dates from a day from now, with no last day: with no date picked, it opens on that first day.
        presentationModel.dateTripleSubject bindTo { date, _ ->
            val calendar = Calendar.getInstance()
            DatePickerDialog(
                activity!!, this,
                date?.first ?: calendar.get(Calendar.YEAR),
                date?.second ?: calendar.get(Calendar.MONTH),
                date?.third ?: calendar.get(Calendar.DATE)
            ).apply {
                // Adding 24 to HOUR gives the current time plus a full day, not the start of
                // tomorrow: at 15:00 on the 3rd, the earliest selectable day is the 4th.
                datePicker.minDate = Calendar.getInstance().apply { add(Calendar.HOUR, 24) }.timeInMillis
            }
        }
        // The frequency dialog lists the options by their text; a tap sends that option back.
        presentationModel.frequencyOptions bindTo { options, dialogControl ->
            AlertDialog.Builder(activity!!)
                .setItems(options.map { resources!!.getString(it.text) }.toTypedArray()) { _, index ->
                    dialogControl.sendResult(options[index])
                }
                .create()
        }
        // Formats each next order date and writes it into the date input.
        StateFactory.bind(presentationModel.nextOrderDate, DateTextUpdater(this))
        // Kind 0 writes each frequency's text into the frequency input.
        StateFactory.bind(presentationModel.frequency, FrequencyUpdater(this, 0))
        binding.confirmButton.clicks() bindTo presentationModel.confirmClicks
        // The layout and its edit text feed the same stream, so a tap on either counts as a date
        // click; the frequency pair below works the same way.
        binding.selectDateLayout.clicks() bindTo presentationModel.dateClicks
        binding.selectDateEditText.clicks() bindTo presentationModel.dateClicks
        binding.frequencyLayout.clicks() bindTo presentationModel.frequencyClicks
        binding.frequencyEditText.clicks() bindTo presentationModel.frequencyClicks
        // The next-shipment card is visible while loading is true.
        presentationModel.loading bindTo { binding.nextShipmentCardView.isVisible = it }
        // Kind 1 writes each submitting value straight into the confirm button's isEnabled.
        StateFactory.bind(presentationModel.submitting, FrequencyUpdater(this, 1))
        presentationModel.shipmentDates bindTo { showShipmentDates(presentationModel, it) }
        presentationModel.buttonText bindTo { binding.confirmButton.text = it }
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // The picker delivers a zero-based month, the same base Calendar.MONTH uses for the
        // default, so the triple goes back into the dialog unchanged.
        presentationModel.dateTripleSubject.sendResult(Triple(year, month, dayOfMonth))
    }

    /**
     * Resolved from Koin on each call.
     */
    override fun providePresentationModel(): PostponeNextShipmentPm = getKoin().get()
}
