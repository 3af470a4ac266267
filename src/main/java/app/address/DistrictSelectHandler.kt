/*
 * Records a picked district and writes its name into the district field, in English for EN and in
 * Arabic for any other language, the same label rule DistrictItemsMapper uses.
 */
package app.address

import app.presentation.Bindings
import com.wellarix.domain.customer.Language
import com.wellarix.domain.suggestions.DistrictSuggestion

class DistrictSelectHandler(val viewModel: AddressFormViewModel) : (DistrictSuggestion) -> Unit {

    override fun invoke(suggestion: DistrictSuggestion) {
        Bindings.consumer(viewModel.selectedDistrict).accept(suggestion)
        val districtField = viewModel.districtField
        if (Language.sharedOrDefault == Language.EN)
            Bindings.consumer(districtField.valueRelay).accept(suggestion.districtEn)
        else Bindings.consumer(districtField.valueRelay).accept(suggestion.districtAr)
    }

}
