package app.callbacks

import app.actions.bindTo
import app.dispatch2.bindTo
import app.profileedit.ProfileEditViewModel
import app.viewevents.ViewAction
import app.views.visibilityConsumer
import app.visibility.EditTextSource
import com.wellarix.ui.base.widget.ErrorFixedTextInputLayout
import kotlin.jvm.internal.Ref

fun TextFieldViewModel.bindErrorText(textInputLayout: ErrorFixedTextInputLayout) {
    // Hidden (GONE) while the field is disabled
    enabled.bindTo(textInputLayout.visibilityConsumer(8))

    // Throws if the layout has no edit text attached.
    val editText = textInputLayout.editText!!

    // Set while the text is pushed into the field, so that change is not sent back
    val syncing = Ref.BooleanRef()

    val sync = EditTextSyncer(editText, syncing)
    textState.bindTo(sync)

    // Edits fired while syncing is set come from the pushed text itself and are dropped, so the
    // view model never receives its own value back.
    ViewAction(EditTextSource(editText, 1), 0)
        .filter { syncing.element.not() }
        .map(CharSequence::toString)
        .bindTo(textFlow)

    errorState.bindTo(FocusAndErrorBinder(textInputLayout, 1))
}

fun ProfileEditViewModel.createViewModel(): TextFieldViewModel {
    val textFieldViewModel = TextFieldViewModel { it }
    textFieldViewModel.bind(this)
    return textFieldViewModel
}
