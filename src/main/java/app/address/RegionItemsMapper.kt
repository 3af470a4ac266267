/*
 * Builds region picker items from the list half of the pair, ignoring the first half, and ticks
 * the region equal to the current selection; a null list gives a Single of the empty region
 * instead.
 */
package app.address

import io.reactivex.Single as Source
import com.wellarix.domain.suggestions.RegionSuggestion

class RegionItemsMapper(val viewModel: AddressFormViewModel) : (Pair<*, List<RegionSuggestion>?>) -> Any {

    override fun invoke(areaInput: Pair<*, List<RegionSuggestion>?>): Any {
        val (_, regions) = areaInput
        val selectedRegion = viewModel.selectedRegion.get()
        return regions
                ?.map { suggestion -> TickedItem(suggestion, suggestion.name, suggestion == selectedRegion) }
                ?.let(viewModel.regionInput::toSingle)
                ?: Source.just(RegionSuggestion.emptyRegion)
    }
}
