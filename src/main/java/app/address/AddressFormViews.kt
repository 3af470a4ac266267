package app.address

import android.app.AlertDialog
import app.address2.AutoCompleteItem
import app.layout.PickerDialog
import app.util.countryNameRes
import com.wellarix.domain.customer.Country
import me.dmdev.rxpm.widget.bindTo

typealias StateProvinceVisibilityUpdater = StateProvinceHintUpdater

/** Shows the country of the form in its country row. */
fun AddressFormFragment<*>.setCountry(country: Country) {
    countryText.setText(countryNameRes(country))
}

/** An area picked from the suggestions fills the area field. */
fun AddressFormFragment<*>.onChooseAreaSuggestion(item: AutoCompleteItem) {
    AddressFormHandler(presentationModel as AddressFormViewModel, 1)(item.item)
}

/** Shows [picker] as a list of its rows (the ticked one checked) under the title [titleRes]; the item of the row tapped is its result. */
fun AddressFormFragment<*>.bindPicker(picker: PickerDialog, titleRes: Int) =
    picker.control bindTo { rows, control ->
        AlertDialog.Builder(activity!!)
            .setTitle(resourceProvider.getString(titleRes))
            .setSingleChoiceItems(rows.map { it.title }.toTypedArray(), rows.indexOfFirst { it.selected }) { _, position ->
                control.sendResult(rows[position].item as Any)
            }
            .create()
    }
