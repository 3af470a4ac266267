/*
 * Holds a text field's state (text, error, an enabled flag and a text stream) and, when a query
 * callback is given, turns that stream into text updates. queryListener chains QueryFunction kinds
 * 0, 1 and 2 in order: drop unchanged text, map it through onQueryChanged, then store it and clear
 * the error.
 */
package app.callbacks

import app.binding.Bindable
import app.binding.Bindings
import app.cms.ActionConsumer
import app.dispatch2.DispatchTask
import app.dispatch2.StateFactory
import app.state.BindingUtils
import app.work.FunctionAdapter

class TextFieldViewModel(val onQueryChanged: Function1<String, Any?>?) : Bindings() {
    val textState: Bindable<String?> = StateFactory.init(this, "", 6)
    val errorState: Bindable<String?> = StateFactory.init(this, null, 7)
    val textFlow: DispatchTask = BindingUtils.state(this, null)
    val enabled: Bindable<Boolean> = StateFactory.init(this, true, 6)
    /**
     * This is always true, so every write-back also blanks the error.
     */
    val clearOnEmpty: Boolean = true

    init {
        // The state created here is not kept in any field.
        StateFactory.init(this, false, 6)
    }

    override fun queryListener() {
        val onQueryChanged = this.onQueryChanged
        // With no callback, no chain is built and the text stream goes unobserved.
        if (onQueryChanged != null) {
            // Changed text is mapped and written back to the text state
            val asObservable = Bindings.asObservable(this.textFlow)
            val distinct = asObservable
                .filter(FunctionAdapter(QueryFunction(this, 0), 4))
                .map(FunctionAdapter(QueryFunction(this, 1), 5))
                .subscribe(ActionConsumer(QueryFunction(this, 2), 5))
            // The subscription is registered with this owner.
            addDisposable(distinct)
        }
    }
}
