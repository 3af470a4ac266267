/*
 * Inflates the creation screen and builds a StepsToolbarBinding by looking up required child views
 * one after another. The lookups stop at the first missing id, and the code throws a
 * NullPointerException naming that id's resource. Each of the five ids must exist, but only
 * container, stepBar and toolbar go into the binding, together with the root view.
 */
package belrinor

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.StepsToolbarBinding
import app.config.LayoutResources
import app.config.ViewIds
import com.google.android.material.appbar.AppBarLayout
import com.wellarix.ui.base.widget.AppToolbar
import com.wellarix.ui.base.widget.StepsBarView

object BelriNorCreationBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, StepsToolbarBinding> {
  override fun invoke(
    p1: LayoutInflater,
    p2: ViewGroup?,
    p3: Boolean
  ): StepsToolbarBinding {
    // The layout is always inflated unattached so the lookups run on the new view alone; attaching
    // happens only below.
    val view = p1.inflate(LayoutResources.screen_belrinor_creation, p2, false)
    if (p3) {
      // When attaching is requested, p2 must be non-null or the !! throws.
      p2!!.addView(view)
    }
    // id is reassigned before each lookup, so the exception at the end reports the id that
    // actually failed.
    var id = ViewIds.appBar
    val appBar = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as AppBarLayout?
    if (appBar != null) {
      id = ViewIds.container
      val container = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as FrameLayout?
      if (container != null) {
        id = ViewIds.progress
        val progress = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as FrameLayout?
        if (progress != null) {
          id = ViewIds.stepBar
          val stepBar = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as StepsBarView?
          if (stepBar != null) {
            id = ViewIds.toolbar
            val toolbar = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as AppToolbar?
            if (toolbar != null) {
              // The root of the layout must be a ConstraintLayout, or this cast throws
              // ClassCastException.
              return StepsToolbarBinding(view as ConstraintLayout, container,
                  stepBar, toolbar)
            }
          }
        }
      }
    }
    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
  }
}
