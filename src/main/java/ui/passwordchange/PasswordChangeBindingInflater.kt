/*
 * Inflates the password change layout and builds its view binding. Each required child is looked
 * up by id, and inflation fails with the missing id's resource name when a child is absent.
 */
package ui.passwordchange

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ContainerBinding
import app.binding.ScreenPasswordChangeBinding
import app.config.LayoutResources
import app.config.ViewIds
import androidx.viewbinding.ViewBindings
object PasswordChangeBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ScreenPasswordChangeBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ScreenPasswordChangeBinding {
        // Inflating with attachToRoot set to false makes the returned view the layout's own root,
        // so the ConstraintLayout cast below holds; attaching is done separately.
        val root = inflater.inflate(LayoutResources.screen_password_change, parent, false)
        // parent must be non-null when attachToParent is true; otherwise the !! throws.
        if (attachToParent) parent!!.addView(root)

        @Suppress("UNCHECKED_CAST")
        fun <T : View> findRequiredView(view: View, id: Int): T {
            // findChildViewById searches the view's descendants. A null result throws
            // NullPointerException with the id's resource name, so one missing view, such as the
            // save button, fails the whole inflation.
            return ViewBindings.findChildViewById(view, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " +
                        view.resources.getResourceName(id))
        }

        // Arguments must follow the binding constructor's order. The progress view is wrapped in a
        // ContainerBinding rather than passed directly.
        return ScreenPasswordChangeBinding(
            root as ConstraintLayout,
            findRequiredView(root, ViewIds.currentPasswordEditText),
            findRequiredView(root, ViewIds.currentPasswordTextInputLayout),
            findRequiredView(root, ViewIds.currentPasswordVisibilitySwitch),
            findRequiredView(root, ViewIds.newPasswordEditText),
            findRequiredView(root, ViewIds.newPasswordTextInputLayout),
            findRequiredView(root, ViewIds.newPasswordVisibilitySwitch),
            ContainerBinding(findRequiredView(root, ViewIds.progress), 1),
            findRequiredView(root, ViewIds.repeatPasswordEditText),
            findRequiredView(root, ViewIds.repeatPasswordTextInputLayout),
            findRequiredView(root, ViewIds.repeatPasswordVisibilitySwitch),
            findRequiredView(root, ViewIds.saveButton),
            findRequiredView(root, ViewIds.toolbar)
        )
    }
}
