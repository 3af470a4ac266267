/*
 * Turns the loaded district options into picker items and ticks the one equal to the selected
 * district. The items are labelled in English when the shared language is EN and in Arabic
 * otherwise, then handed to the district input.
 */
package app.address

import io.reactivex.Single as Source
import com.wellarix.domain.customer.Language
import com.wellarix.domain.suggestions.DistrictSuggestion

class DistrictItemsMapper(val viewModel: AddressFormViewModel) : (Unit) -> Any {

    override operator fun invoke(input: Unit): Any {
        val selectedDistrict = viewModel.selectedDistrict.get()
        // If the options relay holds null, in either language branch, the result is a Single of
        // the empty district instead of a picker.
        return (if (Language.sharedOrDefault == Language.EN)
            viewModel.districtOptions.get()
                    ?.map { suggestion -> TickedItem(suggestion, suggestion.districtEn, suggestion == selectedDistrict) }
                    ?.let(viewModel.districtInput::toSingle)
        else
            viewModel.districtOptions.get()
                    ?.map { suggestion -> TickedItem(suggestion, suggestion.districtAr, suggestion == selectedDistrict) }
                    ?.let(viewModel.districtInput::toSingle))
                ?: Source.just(DistrictSuggestion.empty)
    }
}
