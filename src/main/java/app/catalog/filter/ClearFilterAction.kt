/*
 * Handles a clear click: it logs the event, then re-merges the current filters with clear set and
 * emits the result, so the adapter shows every filter with its selection emptied.
 */
package app.catalog.filter

import com.wellarix.data.analytics.Firebase

internal class ClearFilterAction(private val viewModel: CatalogFilterViewModel) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        Firebase.filter("clear")
        viewModel.itemsSubject.value?.run {
            val newItems = CatalogFilterViewModel.mergeWithPrevious(viewModel, this, true)
            viewModel.itemsSubject.onNext(newItems)
        }
    }
}
