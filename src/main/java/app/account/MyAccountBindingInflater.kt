/*
 * Inflates the screen_myaccount layout, attaches it to the parent when asked, and checks that its
 * container and progress views exist before wrapping the root in a binding. INFLATER is a shared
 * instance to pass wherever this function type is expected.
 */
package app.account

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.config.R
import app.binding.DualLayoutBinding as ScreenMyaccountBinding

class MyAccountBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ScreenMyaccountBinding {
	/**
	 * Inflates [ScreenMyaccountBinding].
	 */
	override fun invoke(
			inflater: LayoutInflater,
			viewParent: ViewGroup?,
			attachToParent: Boolean
	): ScreenMyaccountBinding {
		// Inflated unattached so the layout root itself comes back; attaching is done by hand
		// below. A true attachToParent with a null parent throws on !!.
		val root = inflater.inflate(R.layout.screen_myaccount, viewParent, false)
		if (attachToParent) {
			viewParent!!.addView(root)
		}

		// missingId follows the view being checked, so the exception names the first absent one.
		var missingId = R.id.container
		val container = ViewBindings.findChildViewById<ConstraintLayout>(root, missingId)
		if (container != null) {
			missingId = R.id.progress
			val progress = ViewBindings.findChildViewById<FrameLayout>(root, missingId)
			if (progress != null) {
				// The layout root must be a ConstraintLayout, or this cast fails.
				return ScreenMyaccountBinding(root as ConstraintLayout, container)
			}
		}
		val resName = root.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: $resName")
	}

	companion object {
		/**
		 * Creates a static reference to an inflater for [ScreenMyaccountBinding].
		 */
		@JvmField
		val INFLATER = MyAccountBindingInflater()
	}
}
