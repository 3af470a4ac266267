/*
 * Inflates the catalog screen layout and builds a ScreenCatalogBinding from six required child
 * views. It can attach the inflated root to the given parent. Each view is looked up only after
 * the previous one was found. The id of the first missing view ends up in a NullPointerException
 * message. INFLATER is one shared instance that callers can pass wherever a three-argument inflate
 * function is expected.
 */
package app.callback

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.ScreenCatalogBinding
import app.config.LayoutResources
import app.config.ViewIds
import androidx.viewbinding.ViewBindings
import com.google.android.material.tabs.TabLayout
import com.wellarix.ui.base.widget.AppToolbar
import com.wellarix.ui.base.widget.AppViewPager
import com.wellarix.ui.base.widget.TextBadge
import kotlin.jvm.functions.Function3
import app.recovery.InflaterReference as FunctionReferenceImpl

/**
 * The superclass arguments describe the static ScreenCatalogBinding.inflate method this object
 * stands for: arity 3, owner class, name and JVM signature.
 */
class CatalogBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ScreenCatalogBinding>, FunctionReferenceImpl(
    3,
    ScreenCatalogBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/wellarix/databinding/ScreenCatalogBinding;",
    0
) {
    companion object {
        /**
         * Holds no state, so one shared instance serves every caller.
         */
        @JvmField
        val INFLATER = CatalogBindingInflater()
    }

    override fun invoke(inflater: LayoutInflater, p1: ViewGroup?, p2: Boolean): ScreenCatalogBinding {
        // The root is inflated without attaching, so attaching happens below only when p2 asks for
        // it.
        val rootView = inflater.inflate(LayoutResources.screen_catalog, p1, false)

        if (p2) {
            // p1 must be non-null whenever p2 is true, or the !! throws; after attaching, the root
            // stays in p1 even if a later lookup fails.
            p1!!.addView(rootView)
        }
        // Id of the view looked up last; reported when that view is missing
        var id = ViewIds.filterBadge
        // Example: badge and button are found but the pager is missing, so id is left as pager and
        // the exception names the pager resource.
        val filterBadge = ViewBindings.findChildViewById(rootView, id) as TextBadge?

        if (filterBadge != null) {
            id = ViewIds.filterButton
            val filterButton = ViewBindings.findChildViewById(rootView, id) as FrameLayout?

            if (filterButton != null) {
                id = ViewIds.pager
                val pager = ViewBindings.findChildViewById(rootView, id) as AppViewPager?

                if (pager != null) {
                    id = ViewIds.swiperefreshlayout
                    val swiperefreshlayout = ViewBindings.findChildViewById(rootView, id) as SwipeRefreshLayout?

                    if (swiperefreshlayout != null) {
                        id = ViewIds.tabLayout
                        val tabLayout = ViewBindings.findChildViewById(rootView, id) as TabLayout?

                        if (tabLayout != null) {
                            id = ViewIds.toolbar
                            val toolbar = ViewBindings.findChildViewById(rootView, id) as AppToolbar?

                            if (toolbar != null) {
                                // The layout root must be a LinearLayout, or this cast throws.
                                return (ScreenCatalogBinding(
                                   rootView as LinearLayout, filterBadge, filterButton, pager, swiperefreshlayout, tabLayout, toolbar
                                ))
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; id then holds that view's id.
        val resourceName = rootView.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
