package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.callback.CatalogBindingInflater
import com.google.android.material.tabs.TabLayout
import com.wellarix.ui.base.widget.AppToolbar
import com.wellarix.ui.base.widget.AppViewPager
import com.wellarix.ui.base.widget.TextBadge

/**
 * Views of the catalogue tab (screen_catalog): the toolbar with the filter button and its badge,
 * the capsules / machines / accessories tabs, and the pager of those pages under a pull-to-refresh.
 */
class ScreenCatalogBinding(
    val rootLayout: LinearLayout,
    val filterBadge: TextBadge,
    val filterButton: FrameLayout,
    val pager: AppViewPager,
    val swiperefreshlayout: SwipeRefreshLayout,
    val tabLayout: TabLayout,
    val toolbar: AppToolbar
) : ViewBinding {
    override fun getRoot(): View = rootLayout

    companion object {
        /** Inflates the layout (added to [parent] when [attachToParent]) and looks up its views. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ScreenCatalogBinding =
            CatalogBindingInflater.INFLATER.invoke(inflater, parent, attachToParent)
    }
}
