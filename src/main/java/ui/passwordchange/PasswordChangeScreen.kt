/*
 * Binds the password change fragment's views to a ChangePasswordViewModel obtained from Koin. Each
 * visibility flag drives its field's eye icon and masking. The loading flag drives the progress
 * container. Input states bind to their text input layouts. Taps on the switches and the save
 * button feed the model's actions, which then flow back as state changes.
 */
package ui.passwordchange

import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.util.BindingUtils
import app.address.BaseBindingFragment
import app.binding.ScreenPasswordChangeBinding
import app.composer.RequestBodyComposer
import app.config.DrawableResources
import app.navigation.ActionAdapter
import app.dispatch2.StateFactory
import app.gallery.GalleryButtons
import app.view.ViewAction
import com.wellarix.extension.drawable
import com.wellarix.ui.base.widget.TextInputEditText

class PasswordChangeScreen : BaseBindingFragment<ChangePasswordViewModel, ScreenPasswordChangeBinding>(
    PasswordChangeBindingInflater
) {
    override fun onBindPresentationModel(view: View, pm: ChangePasswordViewModel) {
        // Cast to this screen's binding type to reach its named views.
        val binding = binding as ScreenPasswordChangeBinding

        // Each observer re-renders a field whenever its flag changes, including the toggles caused
        // by the switch taps bound below.
        StateFactory.observe(pm.currentPasswordVisible) { setPasswordVisibility(
            it, binding.currentPasswordEditText, binding.currentPasswordVisibilitySwitch) }
        StateFactory.observe(pm.newPasswordVisible) { setPasswordVisibility(
            it, binding.newPasswordEditText, binding.newPasswordVisibilitySwitch) }
        StateFactory.observe(pm.reenterPasswordVisible) { setPasswordVisibility(
            it, binding.repeatPasswordEditText, binding.repeatPasswordVisibilitySwitch) }

        // The progress container's root view follows loadingState, which is true while a change
        // request runs.
        StateFactory.bind(pm.loadingState, GalleryButtons.visibilityConsumer(binding.progress.root, 8))

        // Connects each input state to its text input layout; the model's field errors appear on
        // that layout.
        RequestBodyComposer.bind(pm.currentPasswordState, binding.currentPasswordTextInputLayout)
        RequestBodyComposer.bind(pm.newPasswordState, binding.newPasswordTextInputLayout)
        RequestBodyComposer.bind(pm.repeatPasswordState, binding.repeatPasswordTextInputLayout)

        // Taps on each eye switch go to the model action that bindConsumer turns into a toggle of
        // the matching visibility flag.
        BindingUtils.bind(ViewAction(binding.currentPasswordVisibilitySwitch, 2), pm.currentPasswordText)
        BindingUtils.bind(ViewAction(binding.newPasswordVisibilitySwitch, 2), pm.newPasswordText)
        BindingUtils.bind(ViewAction(binding.repeatPasswordVisibilitySwitch, 2), pm.repeatPasswordText)

        // Save-button taps reach submitEnabled, which onCreate filters by loading state and
        // validity before submitting.
        BindingUtils.bind(ViewAction(binding.saveButton, 2),
            pm.submitEnabled)

        // The toolbar's navigation tap is forwarded through ActionAdapter to the presentation
        // model.
        binding.toolbar.setOnNavigationClickListener(ActionAdapter(pm, 14))
    }

    override fun providePresentationModel(): ChangePasswordViewModel {
        return getKoin().get()
    }

    /**
     * A visible field shows the crossed-eye icon and has no transformation, so its text shows
     * plainly. A hidden field shows the eye icon and is masked with PasswordTransformationMethod.
     * activity!! throws if a value arrives while the fragment has no activity.
     */
    fun setPasswordVisibility(isVisible: Boolean, editText: TextInputEditText, imageView: AppCompatImageView) {
        when (isVisible) {
            true -> {
                imageView.setImageDrawable(activity!!.drawable(DrawableResources.ic_crossed_eye))
                editText.transformationMethod = null
            }
            false -> {
                imageView.setImageDrawable(activity!!.drawable(DrawableResources.ic_eye))
                editText.transformationMethod = PasswordTransformationMethod()
            }
        }
    }
}
