// Stand-in for the rxpm library (me.dmdev.rxpm 2.x, not served here): InputControl, a text field's
// text and error.
package me.dmdev.rxpm.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import me.dmdev.rxpm.Action
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.State
import me.dmdev.rxpm.action
import me.dmdev.rxpm.state

/**
 * The text of an input field and its error ("" = none). The user's [textChanges] are formatted
 * into [text] and, with hideErrorOnUserInput, clear the error.
 */
class InputControl internal constructor(
    internal val pm: PresentationModel,
    initialText: String,
    private val formatter: ((text: String) -> String)?,
    private val hideErrorOnUserInput: Boolean
) {
    val text: State<String> = pm.state(initialText)

    val error: State<String> = pm.state()

    val textChanges: Action<String> = pm.action {
        map { formatter?.invoke(it) ?: it }
            .filter { it != text.valueOrNull }
            .doOnNext {
                text.consumer.accept(it)
                if (hideErrorOnUserInput) error.consumer.accept("")
            }
    }
}

/** Creates an [InputControl]. */
fun PresentationModel.inputControl(
    initialText: String = "",
    formatter: ((text: String) -> String)? = { it },
    hideErrorOnUserInput: Boolean = true
): InputControl = InputControl(this, initialText, formatter, hideErrorOnUserInput)

/** Shows the control's text in [editText] and sends the user's edits to textChanges while the view is bound. */
infix fun InputControl.bindTo(editText: EditText) {
    val control = this
    var settingText = false // text set from the control is no user input
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            if (!settingText) control.textChanges.consumer.accept(s?.toString() ?: "")
        }
    }
    with(pm) {
        text.observable
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { editText.removeTextChangedListener(watcher) }
            .subscribe { value ->
                if (editText.text.toString() != value) {
                    settingText = true
                    editText.setText(value)
                    editText.setSelection(editText.text.length)
                    settingText = false
                }
            }
            .untilUnbind()
    }
    editText.addTextChangedListener(watcher)
}

/** As bindTo(EditText) for the layout's edit text, and shows the error on the layout. */
infix fun InputControl.bindTo(textInputLayout: TextInputLayout) {
    val editText = textInputLayout.editText ?: throw IllegalArgumentException("TextInputLayout must have an EditText as a child")
    this bindTo editText
    with(pm) {
        error.observable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { message -> textInputLayout.error = if (message.isEmpty()) null else message }
            .untilUnbind()
    }
}
