/*
 * Sets the district visibility config from the picked district: only the "other" entry, which
 * AddressFormHandler appends to every district list, turns both FieldConfig flags on; any other
 * district turns them off.
 */
package app.address

import app.presentation.Bindings
import com.wellarix.domain.suggestions.DistrictSuggestion

class OtherDistrictToggle(val viewModel: AddressFormViewModel) : (DistrictSuggestion) -> Unit {

    override operator fun invoke(selectedDistrict: DistrictSuggestion) {
        if (selectedDistrict == DistrictSuggestion.other)
            Bindings.consumer(viewModel.districtVisibility).accept(FieldConfig(4, true, true))
        else Bindings.consumer(viewModel.districtVisibility).accept(FieldConfig(4, false, false))
    }

}
