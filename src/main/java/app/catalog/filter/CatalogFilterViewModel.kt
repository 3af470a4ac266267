/*
 * Holds the working filter state for one category in a BehaviorSubject and pushes every change of
 * it into the list adapter. External filter lists arrive from the category's bucket in
 * CategoryFilters and are merged with the current state so that selections made on this screen
 * survive. Clear clicks go to ClearFilterAction, which re-merges with every selection emptied, and
 * apply clicks go to FilterResultHandler, which publishes the state back to the bucket. All
 * subscriptions are made in onCreate and disposed on destroy.
 */
package app.catalog.filter

import android.content.Context
import com.wellarix.data.analytics.Firebase
import com.wellarix.domain.catalog.CategoryType
import app.address.BasePresentationModel
import io.reactivex.subjects.BehaviorSubject as CategoryFilterSpec
import app.cart.filter.CapsuleFilter
import app.cart.filter.CoffeeTypeFilter as CatalogFilter
import app.cart.filter.ColorItem
import app.cart.filter.FilterItem
import app.cart.filter.FilterItemDelegate
import app.cart.filter.IntensityFilter
import app.cart.filter.PriceRange
import app.cart.filter.SelectedIdsItem
import app.cart.filter.SelectedTypeItem
import me.dmdev.rxpm.action
import io.reactivex.functions.Consumer

internal class CatalogFilterViewModel(
    val categoryType: CategoryType,
    val context: Context
) : BasePresentationModel() {
    val clearButtonState = action<Unit>()
    val applyButtonState = action<Unit>()
    val filterAdapter: FilterItemsAdapter
    /**
     * Starts with an empty list, so value is non-null from creation, and mergeWithPrevious, clear
     * and apply all read the current state from here.
     */
    internal val itemsSubject = CategoryFilterSpec.createDefault(emptyList<FilterItem>())

    init {
        // Kind 0 makes the adapter treat FilterSection items as sticky headers.
        filterAdapter = FilterItemsAdapter(0).apply {
            delegatesManager.addDelegate(FilterItemDelegate(4))
            delegatesManager.addDelegate(FilterItemDelegate(0))
            delegatesManager.addDelegate(FilterItemDelegate(3))
            delegatesManager.addDelegate(FilterItemDelegate(1))
            delegatesManager.addDelegate(FilterItemDelegate(2))
            delegatesManager.addDelegate(FilterItemDelegate(5))
            delegatesManager.addDelegate(FilterItemDelegate(6))
        }
    }

    override fun onCreate() {
        Firebase.catalogFilterScreenOpenEvent(categoryType)
        Firebase.filter("open")
        clearButtonState.observable.subscribe(
            Consumer(
                ClearFilterAction(
                    this
                )
            )).untilDestroy()
        applyButtonState.observable.subscribe(Consumer(FilterResultHandler(this)))
            .untilDestroy()

        //update state on local change
        itemsSubject.subscribe {
            // Every emission, including the initial empty list, replaces the adapter's items.
            filterAdapter.accept(it)
        }?.untilDestroy()
        //update state on external change
        CategoryFilters.categoryBuckets[categoryType]?.subscribe {
            // Merged without clearing, so a new list from the bucket keeps whatever the user
            // already picked here.
            itemsSubject.onNext(mergeWithPrevious(this, it, false))
        }?.untilDestroy()
    }

    companion object {
        // Keeps each filter's current selection unless clear is set, then the selection is emptied.
        fun mergeWithPrevious(
            viewModel: CatalogFilterViewModel,
            newItems: List<FilterItem>,
            clear: Boolean
        ): ArrayList<FilterItem> {
            // The options of each result item always come from newItems; only the selection may
            // come from the current list, which is matched by exact class, with the first match
            // taken.
            val currentList = viewModel.itemsSubject.value
            val res = ArrayList<FilterItem>(newItems.size)
            for (filter in newItems) {
                // Any item type not listed below, such as a header, passes through unchanged, so
                // the result has the same length and order as newItems.
                val mergedFilter = when (filter) {
                    is SelectedIdsItem -> {
                        val current = currentList?.find { it.javaClass == SelectedIdsItem::class.java } as? SelectedIdsItem
                        // When not clearing, the current item's selection is reused as the same
                        // object, and only the fallback from the new item is copied. For example,
                        // current selection [a] and incoming [b] give [a]; with clear, the
                        // selection is empty.
                        SelectedIdsItem(
                            filter.categories,
                            if (clear) ArrayList() else current?.selectedIds
                                ?: filter.selectedIds.toMutableList()
                        )
                    }
                    is CapsuleFilter -> {
                        val current = currentList?.find { it.javaClass == CapsuleFilter::class.java } as? CapsuleFilter
                        CapsuleFilter(
                            filter.sizes,
                            if (clear) ArrayList() else current?.selectedIds
                                ?: filter.selectedIds.toMutableList()
                        )
                    }
                    is ColorItem -> {
                        val current = currentList?.find { it.javaClass == ColorItem::class.java } as? ColorItem
                        ColorItem(
                            filter.colors,
                            if (clear) mutableSetOf() else current?.selectedColors
                                ?: filter.selectedColors.toMutableSet()
                        )
                    }
                    is PriceRange -> {
                        val current = currentList?.find { it.javaClass == PriceRange::class.java } as? PriceRange
                        // Each bound falls back on its own: current selectedMin 10 with
                        // selectedMax null, and incoming selectedMax 50, gives selection 10 to 50.
                        PriceRange(
                            filter.min,
                            filter.max,
                            if (clear) null else current?.selectedMin ?: filter.selectedMin,
                            if (clear) null else current?.selectedMax ?: filter.selectedMax

                        )
                    }
                    is IntensityFilter -> {
                        val current =
                            currentList?.find { it.javaClass == IntensityFilter::class.java } as? IntensityFilter
                        IntensityFilter(
                            filter.ids,
                            if (clear) mutableSetOf() else current?.selectedIds
                                ?: filter.selectedIds.toMutableSet()
                        )
                    }
                    is SelectedTypeItem -> {
                        val current =
                            currentList?.find { it.javaClass == SelectedTypeItem::class.java } as? SelectedTypeItem
                        // Clearing resets the type to CatalogFilter.NONE instead of an empty
                        // collection.
                        SelectedTypeItem(
                            if (clear) CatalogFilter.NONE
                            else current?.selectedType
                                ?: filter.selectedType
                        )
                    }
                    else -> filter
                }
                res.add(mergedFilter)
            }
            return res
        }
    }
}
