/*
 * Turns one presentation model into several callbacks, picked by caseIndex: refreshing the
 * catalog, loading category ids, pushing loading state, opening a category and counting active
 * filters. Case 0 wraps the refresh interactor so that loading changes flow back through a new
 * instance with case 2, which writes them to loadingState. Case 3 and the default branch read the
 * current category from CategoryFilters.otherCategoryBucket, so they rely on it being set
 * beforehand.
 */
package app.callback

import app.presentation.Bindings as BasePresentationModel
import app.rx.Observables
import io.reactivex.functions.Consumer
import app.cart.filter.CapsuleFilter
import app.cart.filter.CoffeeTypeFilter
import app.cart.filter.ColorItem
import app.cart.filter.IntensityFilter
import app.cart.filter.PriceRange
import app.cart.filter.SelectedIdsItem
import app.cart.filter.SelectedTypeItem
import app.catalog.filter.CategoryFilters
import app.config.CategoryTypeOpen
import com.wellarix.domain.catalog.CategoryType

class CatalogActions(
    private val viewModel: CatalogPresentationModel,
    private val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * Every caseIndex above 3 falls to the default branch, and p1 must match the type each branch
     * casts it to, or the cast throws.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val vm = viewModel
                // Progress is shown before the refresh starts, and withLoading then reports
                // loading on and off through case 2.
                BasePresentationModel.consumer(vm.progressVisible).accept(true)
                val refresh = Observables.withLoading(vm.refreshCatalogInteractor.execute(), Consumer { CatalogActions(vm, 2).invoke(it) })
                // Refresh errors are dropped, so the returned completable never ends with an
                // error.
                return refresh.onErrorComplete()
            }

            1 -> {
                val catalogNavigationInfo = p1 as CatalogNavigationInfo
                val vm = viewModel
                val categoryIds = vm.categoryIdsInteractor.execute()
                val mapped = categoryIds.map(CategoryLookupLambda(catalogNavigationInfo))
                // Errors are handed to firstSubject first and then turned into completion, so
                // callers never see them.
                return mapped.doOnSuccess(CategorySelectHandler(vm, catalogNavigationInfo)::invoke).ignoreElement()
                    .doOnError(vm.firstSubject).onErrorComplete()
            }

            2 -> {
                val isLoading = p1 as Boolean
                BasePresentationModel.consumer(viewModel.loadingState).accept(isLoading)
                return Unit
            }

            3 -> {
                // Falls back to the original capsules when no category is selected
                val categoryType = CategoryFilters.otherCategoryBucket.d() ?: CategoryType.CAPSULES_ORIGINAL
                viewModel.sendMessage2(CategoryTypeOpen(categoryType))
                return Unit
            }

            else -> {
                p1 as CategoryType
                val filterCountConsumer = BasePresentationModel.consumer(viewModel.selectedTab)
                // When the current category has no bucket, the list is empty and 0 is pushed to
                // selectedTab.
                val categoryFilters =
                    CategoryFilters.categoryBuckets[CategoryFilters.otherCategoryBucket.d()]?.d() ?: emptyList()
                // Counts the filters of the current category that have a selection
                var count = 0
                if (categoryFilters.isNotEmpty()) {
                    for (proc in categoryFilters) {
                        // For example, take a SelectedIdsItem with two ids, an empty ColorItem and
                        // a PriceRange whose maxPrice is null but whose minPrice is set. The Elvis
                        // falls back to minPrice, so two filters count and 2 is pushed to
                        // selectedTab.
                        val b = when (proc) {
                            is SelectedIdsItem -> proc.selectedIds.size > 0
                            is ColorItem -> proc.selectedColors.size > 0
                            is PriceRange -> (proc.maxPrice ?: proc.minPrice) != null
                            is IntensityFilter -> proc.selectedIntensities.size > 0
                            is SelectedTypeItem -> proc.selectedType != CoffeeTypeFilter.NONE
                            is CapsuleFilter -> proc.selectedCapsules.size > 0
                            else -> false
                        }

                        if (b) {
                            count++
                        }
                    }
                }
                filterCountConsumer.accept(count)
                return Unit
            }
        }
    }
}
