package app.profileedit

import android.view.View
import app.di.ResultStatus
import app.util.BindingUtils
import app.view.ViewAction
import com.wellarix.extension.setVisible
import me.dmdev.rxpm.Action
import app.base.ErrorEvent as NavigationMessage

/** Sends [message] up to the screen's handlers. */
fun ProfileEditViewModel.open(message: NavigationMessage) = sendMessage(message)

/** Shows [text] as the error of the form. */
fun ProfileEditViewModel.showError(text: String) = errorMessage.consumer.accept(text)

/** The clicks the screen sends: proceed saves, the password row opens the password change, the news row the marketing preferences. */
val ProfileEditViewModel.formValid: Action<Unit> get() = saveClicks
val ProfileEditViewModel.profileLoaded: Action<Unit> get() = changePasswordClicks
val ProfileEditViewModel.profileUpdated: Action<Unit> get() = changeEmailClicks

/** Shows [message] as a failure snackbar on [view]; an empty or missing message shows nothing. */
fun ProfileEditFragment.showFormError(view: View, message: String?) {
    if (!message.isNullOrEmpty()) showError(view, ResultStatus.Failure, message)
}

/**
 * Shows or hides the phone prefix chooser; while shown, taps on it and on the prefix of the phone
 * field open the prefix dialog.
 */
fun ProfileEditFragment.setPrefixChooserVisible(visible: Boolean, viewModel: ProfileEditViewModel) {
    binding.phoneNumberChoosePrefixView.setVisible(visible)
    if (visible) {
        BindingUtils.bind(ViewAction(binding.phoneNumberInputLayout.prefixTextView, 2), viewModel.phonePrefixClicks)
        BindingUtils.bind(ViewAction(binding.phoneNumberChoosePrefixView, 2), viewModel.phonePrefixClicks)
    }
}
