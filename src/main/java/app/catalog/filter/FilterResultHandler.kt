/*
 * Handles an apply click: it publishes the current filter list to the category's bucket, builds
 * analytics parameters from each filter's selection, and logs them to both analytics and Firebase.
 * Finally it sends FavouriteMarker, the same message the toolbar's back click sends. Nothing
 * happens if the subject holds no value.
 */
package app.catalog.filter

import com.wellarix.data.analytics.Firebase
import com.wellarix.data.analytics.toAnalyticsCategoryType
import com.wellarix.extension.toPrice
import app.cart.filter.CapsuleFilter
import app.cart.filter.IntensityFilter
import app.cart.filter.PriceRange
import app.cart.filter.ColorItem
import app.cart.filter.SelectedIdsItem
import app.cart.filter.SelectedTypeItem
import app.config.FavouriteMarker

internal class FilterResultHandler(private val viewModel: CatalogFilterViewModel) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        viewModel.itemsSubject.value?.run {
            //pipe result to corresponding list
            CategoryFilters.categoryBuckets[viewModel.categoryType]?.onNext(this)

            //collect results for GA event
            val filters = Firebase.FilterParams()
            forEach {
                when (it) {
                    is SelectedIdsItem -> {
                        // joinToString uses ", " by default; an empty selection gives "", which
                        // eventLabel receives as it is, unlike cupSize and intensity, which get
                        // null instead.
                        val ids = it.selectedIds.joinToString(transform = LabelPredicate)
                        filters.eventLabel(ids)
                    }
                    is CapsuleFilter -> {
                        val ids = it.selectedIds.joinToString(transform = CupSizeSelector)
                        filters.cupSize(ids.takeIf { it.isNotEmpty() })
                    }
                    is ColorItem -> {
                    }
                    is PriceRange -> {
                        // Each bound falls back from the selection to the range limit and then to
                        // 0.0: selectedMin null with min 5.0 reports 5.0.
                        filters.price(
                            (it.selectedMin ?: it.min ?: 0.0).toPrice(),
                            (it.selectedMax ?: it.max ?: 0.0).toPrice()
                        )
                    }
                    is IntensityFilter -> {
                        val ids = it.selectedIds.joinToString()
                        filters.intensity(ids.takeIf { it.isNotEmpty() })
                    }
                    is SelectedTypeItem -> {
                        filters.coffeeType(it.selectedType.id, viewModel.context)
                    }
                }
            }

            // ColorItem selections add nothing to the parameters sent here.
            viewModel.analytics.applyFiltersEvent(filters, viewModel.categoryType.toAnalyticsCategoryType())
            //FireBase
            Firebase.filter("apply", filters)

            viewModel.sendMessage(FavouriteMarker.instance)
        }
    }
}
