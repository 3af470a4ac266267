/*
 * Inflates the order-complete screen and builds a ButtonRowBinding from its children, checking
 * five ids in order. It throws a NullPointerException naming the first missing id.
 * showDetailsButton and title must exist but are not passed into the binding.
 */
package belrinor

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import app.binding.ButtonRowBinding
import app.config.LayoutResources
import app.config.ViewIds

object OrderCompleteBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ButtonRowBinding> {
  override fun invoke(
    p1: LayoutInflater,
    p2: ViewGroup?,
    p3: Boolean
  ): ButtonRowBinding {
    val view = p1.inflate(LayoutResources.screen_easy_order_complete, p2, false)
    if (p3) {
      // p2 must be non-null when p3 is true, because the !! would throw.
      p2!!.addView(view)
    }
    // Each lookup overwrites id, so the final throw names whichever view was missing first.
    var id = ViewIds.completeButton
    val completeButton = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as Button?
    if (completeButton != null) {
      id = ViewIds.hereDeepLink
      val hereDeepLink = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as TextView?
      if (hereDeepLink != null) {
        id = ViewIds.orderNumber
        val orderNumber = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as TextView?
        if (orderNumber != null) {
          id = ViewIds.showDetailsButton
          val showDetailsButton = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as TextView?
          if (showDetailsButton != null) {
            id = ViewIds.title
            val title = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as TextView?
            if (title != null) {
              // The inflated root must be a RelativeLayout for this cast to succeed.
              return ButtonRowBinding(view as RelativeLayout, completeButton,
                  hereDeepLink, orderNumber)
            }
          }
        }
      }
    }
    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
  }
}
