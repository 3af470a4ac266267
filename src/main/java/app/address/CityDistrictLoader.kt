/*
 * When a new city is chosen, clears the district text and selection, then fetches that city's
 * districts. It returns the request with a success hook that hands the list to AddressFormHandler
 * kind 6, which fills the district options and the region fields.
 */
package app.address

import app.presentation.Bindings
import com.wellarix.domain.suggestions.DistrictSuggestion
import com.wellarix.magentographql.entity.City
import app.rx.ConsumerDispatcher

class CityDistrictLoader(val viewModel: AddressFormViewModel) : (City) -> Any {

    override operator fun invoke(city: City): Any {
        Bindings.consumer(viewModel.districtField.valueRelay).accept("")
        Bindings.consumer(viewModel.selectedDistrict).accept(DistrictSuggestion.empty)
        val districts = viewModel.districtSuggestions.execute(city.value)
        return districts.doOnSuccess(ConsumerDispatcher(AddressFormHandler(viewModel, 6), 22))
    }
}
