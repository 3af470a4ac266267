/*
 * Inflates the product selection layout and builds its view binding. Each required child view is
 * looked up by id in a fixed order, and the binding is returned only when all are found. The id of
 * the first missing view is named in a NullPointerException.
 */
package quaretia

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.config.LayoutResources
import app.config.ViewIds

import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.wellarix.databinding.ScreenBelrinorProductSelectionBinding
import com.wellarix.ui.base.widget.AppViewPager

internal object BelriNorBindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, ScreenBelrinorProductSelectionBinding> {
    override operator fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ScreenBelrinorProductSelectionBinding {
        // The view is inflated without attaching, so that attaching is decided by p3 alone. When
        // p3 is true, p2 must be non-null or the !! throws.
        val view = p1.inflate(LayoutResources.screen_belrinor_product_selection, p2, false)
        if (p3) {
            p2!!.addView(view)
        }
        // Holds the id of the view being looked up, so a missing one can be reported
        var i = ViewIds.confirm_button
        (ViewBindings.findChildViewById(view, i) as MaterialButton?)?.let { confirmButton ->
            i = ViewIds.pager
            (ViewBindings.findChildViewById(view, i) as AppViewPager?)?.let { viewPager ->
                i = ViewIds.swiperefreshlayout
                (ViewBindings.findChildViewById(view, i) as SwipeRefreshLayout?)?.let { swiperefreshlayout ->
                    i = ViewIds.tabLayout
                    (ViewBindings.findChildViewById(view, i) as TabLayout?)?.let { tabLayout ->
                        i = ViewIds.totalTitle
                        (ViewBindings.findChildViewById(view, i) as TextView?)?.let {
                            // totalTitle only has to exist; it is not passed to the binding, which
                            // receives the other five views and the root.
                            i = ViewIds.totalValue
                            (ViewBindings.findChildViewById(view, i) as TextView?)?.let { totalvalue ->
                                return ScreenBelrinorProductSelectionBinding(view as ConstraintLayout, confirmButton, viewPager, swiperefreshlayout, tabLayout, totalvalue)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and i still holds that view's id. For example,
        // if pager is absent, i is ViewIds.pager and its full resource name appears in the
        // message.
        run {
            val resourceName = view.resources.getResourceName(i)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
