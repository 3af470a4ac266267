/*
 * Implements each address form reaction as one function object: kind picks a branch, the untyped
 * input is cast to the type that branch expects, and the branch either writes into the view
 * model's relays or returns a Single built from its interactors. Some branches feed others: the
 * fallback branch turns a country code into a code and prefix map pair, which kinds 7 and 11
 * unpack. Kinds 4, 6 and 13 write both a selection relay and the matching field, so the text and
 * the selection stay in step. Branches that only write return Unit.
 */
package app.address

import io.reactivex.Single as Source
import app.presentation.Bindings
import com.wellarix.domain.customer.Country
import com.wellarix.domain.suggestions.AreaSuggestion
import com.wellarix.domain.suggestions.DistrictSuggestion
import com.wellarix.domain.suggestions.RegionSuggestion
import com.wellarix.magentographql.entity.City
import app.config.StringResources2 as StringResources
import app.rx.ConsumerDispatcher

// kind selects which address form reaction this instance performs
class AddressFormHandler(val viewModel: AddressFormViewModel, val kind: Int) : (Any?) -> Any? {

    /**
     * The casts to List, Pair and Map below cannot check their type arguments at runtime, so a
     * wrong element type only fails later, where an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(input: Any?): Any? =
            when (kind) {
                // Queries area suggestions for the typed text within the selected city and pushes
                // only their names into the area options; a null selected city fails the cast
                // before any query is made.
                0 -> {
                    val query = input as String
                    val interactor = viewModel.areaSuggestions
                    val cityValue = (viewModel.selectedCity.value as City).value
                    val suggestions = interactor.execute(cityValue, query).map { areas -> areas.map { it.name } }
                    val areaOptions = Bindings.consumer(viewModel.areaOptions)
                    val onSuccess = ConsumerDispatcher(areaOptions::accept, 20)
                    suggestions.subscribe(onSuccess, viewModel.firstSubject)
                    Unit
                }

                1 -> {
                    val suggestion = input as AreaSuggestion
                    Bindings.consumer(viewModel.areaField.valueRelay).accept(suggestion.name)
                    Unit
                }

                2 -> {
                    val cities = input as List<City>
                    Bindings.consumer(viewModel.cityOptions).accept(cities)
                    Unit
                }

                // Builds the city picker, ticking the option equal to the current city; that city
                // is read again after the preselect step rather than reusing city.
                3 -> {
                    val city = viewModel.selectedCity.get() as City?
                    val selectedCity = viewModel.selectedCity
                    val cityOptions = viewModel.cityOptions
                    // Preselect the first option while the selected city has no value
                    if (city != null && city.value.isEmpty()) {
                        // getOrNull(0) gives null for an empty or missing option list, which
                        // leaves the blank selection in place; a null selected city skips the
                        // preselect entirely.
                        val firstCity = (cityOptions.get() as List<City>?)?.getOrNull(0)
                        if (firstCity != null) {
                            Bindings.consumer(selectedCity).accept(firstCity)
                            Bindings.consumer(viewModel.cityField.valueRelay).accept(firstCity.value)
                        }
                    }
                    val currentCity = selectedCity.get() as City?
                    val options = cityOptions.get() as List<City>?
                    if (options != null) {
                        viewModel.cityInput.toSingle(options.map { option -> TickedItem(option, option.value, option == currentCity) })
                    } else {
                        // With no options loaded, the result is a Single of a blank City instead
                        // of a picker.
                        Source.just(City("", ""))
                    }
                }

                // Stores the picked city and copies its value into the city field.
                4 -> {
                    val city = input as City
                    Bindings.consumer(viewModel.selectedCity).accept(city)
                    Bindings.consumer(viewModel.cityField.valueRelay).accept(city.value)
                    Unit
                }

                5 -> {
                    viewModel.showErrorText(viewModel.resourceProvider.getString(StringResources.add_or_edit_address_country_message))
                    Unit
                }

                6 -> {
                    val districts = input as List<DistrictSuggestion>
                    // The "other" district closes the list, so a city without districts still offers one.
                    Bindings.consumer(viewModel.districtOptions).accept(districts + DistrictSuggestion.other)
                    // Only the first district's region is used; an empty list, or a first district
                    // without a region, leaves all four region relays unchanged.
                    val regionSuggestion = districts.firstOrNull()?.regionSuggestion
                    if (regionSuggestion != null) {
                        Bindings.consumer(viewModel.regionField.valueRelay).accept(regionSuggestion.name)
                        Bindings.consumer(viewModel.regionId).accept(regionSuggestion.id)
                        Bindings.consumer(viewModel.regionCode).accept(regionSuggestion.code)
                        Bindings.consumer(viewModel.selectedRegion).accept(regionSuggestion)
                    }
                    Unit
                }

                7 -> {
                    // Looks up the entry whose key equals the code, e.g. code "B" with prefixes
                    // {"A"="1", "B"="2"} selects B=2; with no match the current selection stays.
                    val (code, prefixes) = input as Pair<String, Map<String, String>>
                    val entry = prefixes.entries.firstOrNull { it.key == code }
                    if (entry != null) {
                        Bindings.consumer(viewModel.phonePrefixSelection).accept(entry)
                    }
                    Unit
                }

                8 -> {
                    // Takes the map's first entry, so the result follows the map's iteration
                    // order; an empty map selects nothing.
                    val entry = (input as Map<String, String>).entries.firstOrNull()
                    if (entry != null) {
                        Bindings.consumer(viewModel.phonePrefixSelection).accept(entry)
                    }
                    Unit
                }

                9 -> {
                    Bindings.consumer(viewModel.districtField.resetRelay).accept("")
                    Unit
                }

                10 -> {
                    val regionName = input as String
                    // The region's error is cleared and the selection replaced with a placeholder built
                    // from the typed name, so stale region ids are dropped.
                    Bindings.consumer(viewModel.regionField.resetRelay).accept("")
                    val selectedRegion = Bindings.consumer(viewModel.selectedRegion)
                    selectedRegion.accept(RegionSuggestion(0, "", regionName))
                    Unit
                }

                11 -> {
                    // Only the prefix map is used; the code half is ignored and every prefix is
                    // offered to the picker.
                    val (_, prefixes) = input as Pair<String, Map<String, String>>
                    viewModel.phonePrefixInput.toSingle(prefixes)
                }

                // Returns a Boolean rather than Unit: false only when the country is Kuwait or
                // Morocco, true for any other country.
                12 -> !arrayOf(Country.KUWAIT, Country.MOROCCO).contains(viewModel.country.value)

                13 -> {
                    val suggestion = input as RegionSuggestion
                    // The same four writes kind 6 makes for a district's region, here for a region
                    // picked directly.
                    Bindings.consumer(viewModel.regionField.valueRelay).accept(suggestion.name)
                    Bindings.consumer(viewModel.regionId).accept(suggestion.id)
                    Bindings.consumer(viewModel.regionCode).accept(suggestion.code)
                    Bindings.consumer(viewModel.selectedRegion).accept(suggestion)
                    Unit
                }

                else -> {
                    // Any kind outside 0 to 13 lands here, pairing the input code with the loaded
                    // prefix map; this is the Pair that kinds 7 and 11 cast back.
                    val code = input as String
                    viewModel.phonePrefixes.execute().map { prefixes -> code to prefixes }
                }
            }
}
