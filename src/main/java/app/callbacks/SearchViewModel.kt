/*
 * Holds the search state for a picker: a query stream, an item list, the current selection, a data
 * source and dialog control, all created against this Bindings owner. The second init block
 * subscribes the selection to query results. It relies on Kotlin running initializers in
 * declaration order, so queryState and selection exist by then.
 */
package app.callbacks

import androidx.compose.ui.platform.w_2
import app.binding.Bindable
import app.binding.Bindings
import app.dispatch2.DispatchTask
import app.dispatch2.StateFactory
import app.layout.LayoutUtils
import app.picker.BooleanState
import app.picker.EmailField
import app.profileedit.ProfileEditViewModel
import app.state.BindingUtils
import app.stream.Consumer2
import app.work.FunctionAdapter
import com.bumptech.glide.c_2

class SearchViewModel(pm: ProfileEditViewModel) : Bindings() {

    init {
        // The parent model is bound before any of the properties below are created.
        bind(pm)
    }

    val queryState: DispatchTask = BindingUtils.state(this, null)
    val items: Bindable<List<Any>> = StateFactory.init(this, emptyList<Any>(), 6)
    val selection: Bindable<Any?> = StateFactory.init(this, null, 7)
    val dataSource: EmailField = c_2.r(this)
    val loading = dataSource.loading
    val scope: BooleanState = LayoutUtils.dialogControl(this)

    init {
        // Query results are pushed into the current selection
        val consumer2 = queryState.primary as Consumer2
        val produce = w_2(this, 8)
        val adapter = FunctionAdapter(produce, 8)
        val flatMapMaybe = consumer2.flatMapMaybe(adapter)
        // Each value that comes out of the flatMapMaybe step is pushed into selection's consumer,
        // and the subscription is tracked by this owner.
        val subscribe = flatMapMaybe.subscribe(selection.consumer)
        trackDisposable(subscribe)
    }

    val isBusy: Bindable<Boolean> = StateFactory.init(this, true, 6)
    val hasError: Bindable<Boolean> = StateFactory.init(this, false, 6)
}
