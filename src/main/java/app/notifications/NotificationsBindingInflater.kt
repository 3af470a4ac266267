/*
 * A view binding for screen_notifications_change, written by hand. It inflates the layout without
 * attaching it, then adds the root to the container itself when asked. Each required child is
 * looked up by id. If one is absent, it throws a NullPointerException naming that id's resource.
 * The progress child is wrapped in a ContainerBinding. The found views and the root go into
 * ScreenNotificationsChangeBinding. The companion holds a single shared instance, which
 * NotificationsScreen passes to its base fragment.
 */
package app.notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ContainerBinding
import app.binding.ScreenNotificationsChangeBinding
import app.config.R
import androidx.viewbinding.ViewBindings
import com.google.android.material.switchmaterial.SwitchMaterial
import com.wellarix.ui.base.widget.AppToolbar

class
NotificationsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ScreenNotificationsChangeBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ScreenNotificationsChangeBinding {
        // Passing false makes inflate return the layout's own root rather than the container,
        // which the later ConstraintLayout cast relies on.
        val root = inflater.inflate(R.layout.screen_notifications_change, container, false)
        if (attachToParent) {
            // When attachToParent is true, container must be non-null, or this throws.
            container!!.addView(root)
        }

        // viewId is reassigned before each lookup, so a failure message names the id that was
        // actually missing.
        var viewId = R.id.appCompatTextView
        // The nullable cast lets a missing view reach the null check. A view of another type
        // throws ClassCastException here instead.
        val appCompatTextView = ViewBindings.findChildViewById(root, viewId) as AppCompatTextView?
        if (appCompatTextView == null) {
            throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(viewId)}")
        }
        viewId = R.id.description
        val description = ViewBindings.findChildViewById(root, viewId) as FrameLayout?
        if (description == null) {
            throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(viewId)}")
        }
        viewId = R.id.emailSwitch
        val emailSwitch = ViewBindings.findChildViewById(root, viewId) as SwitchMaterial?
        if (emailSwitch == null) {
            throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(viewId)}")
        }
        viewId = R.id.emailTextView
        val emailTextView = ViewBindings.findChildViewById(root, viewId) as AppCompatTextView?
        if (emailTextView == null) {
            throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(viewId)}")
        }
        viewId = R.id.phoneSwitch
        val phoneSwitch = ViewBindings.findChildViewById(root, viewId) as SwitchMaterial?
        if (phoneSwitch == null) {
            throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(viewId)}")
        }
        viewId = R.id.phoneTextView
        val phoneTextView = ViewBindings.findChildViewById(root, viewId) as AppCompatTextView?
        if (phoneTextView == null) {
            throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(viewId)}")
        }
        viewId = R.id.progress
        // This child is fetched as a plain View, then cast to FrameLayout only once it is known to
        // exist.
        var childView: View? = ViewBindings.findChildViewById(root, viewId)
        if (childView == null) {
            throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(viewId)}")
        }
        val progress = ContainerBinding(childView as FrameLayout, 1)
        viewId = R.id.smsSwitch
        val smsSwitch = ViewBindings.findChildViewById(root, viewId) as SwitchMaterial?
        if (smsSwitch == null) {
            throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(viewId)}")
        }
        viewId = R.id.smsTextView
        val smsTextView = ViewBindings.findChildViewById(root, viewId) as AppCompatTextView?
        if (smsTextView == null) {
            throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(viewId)}")
        }
        viewId = R.id.toolbar
        val toolbar = ViewBindings.findChildViewById(root, viewId) as AppToolbar?
        if (toolbar == null) {
            throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(viewId)}")
        }

        // Arguments are positional and must follow the binding constructor's order. The cast
        // assumes the layout's root element is a ConstraintLayout.
        return ScreenNotificationsChangeBinding(
            root as ConstraintLayout,
            emailSwitch,
            emailTextView,
            phoneSwitch,
            phoneTextView,
            progress,
            smsSwitch,
            smsTextView,
            toolbar
        )
    }

    companion object {
        /**
         * The instance holds no state, so one copy serves every screen.
         */
        val inflater = NotificationsBindingInflater()
    }
}
