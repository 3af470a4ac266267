package app.callback

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bluelinelabs.conductor.Router
import com.google.android.material.tabs.TabLayout
import com.wellarix.domain.cart.interactors.CategoryIdsInteractor
import com.wellarix.domain.catalog.interactors.RefreshCatalogInteractor
import com.wellarix.ui.base.widget.AppToolbar
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import me.dmdev.rxpm.Action
import me.dmdev.rxpm.State

/*
 * The names under which the catalogue tab's files call their libraries and their pages.
 */

/** The catalogue's tab enum under its other name (CatalogNavigationHandler). */
typealias ConsumerAdapter = CatalogTab

/** Whether the page's router already holds its screen (Router.hasRootController). */
internal fun Router.l(): Boolean = hasRootController()

/** The tab at [index], or null (TabLayout.getTabAt). */
internal fun TabLayout.f(index: Int): TabLayout.Tab? = getTabAt(index)

/** Jumps the list to [position] (RecyclerView.scrollToPosition). */
internal fun RecyclerView.k0(position: Int) = scrollToPosition(position)

/** The router of the page at [position]. */
internal fun CatalogPagerAdapter.getRouterAt(position: Int): Router? = getRouter(position)

internal fun AppToolbar.setTitle(text: String) {
    title = text
}

internal fun <T> Action<T>.asConsumer(): Consumer<T> = consumer

internal fun <T> State<T>.observable(): Observable<T> = observable

internal fun CategoryIdsInteractor.execute(unit: Unit) = execute()

internal fun RefreshCatalogInteractor.execute(unit: Unit): Completable = execute()

/** A page listener that hands each selected position to [onPageSelected]. */
internal fun app.gallery.GalleryButtons.pageChangeListener(onPageSelected: (Any?) -> Unit): ViewPager.OnPageChangeListener =
    object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = onPageSelected(position)
    }

/** The subject's current value, or null (BehaviorSubject.getValue). */
internal fun <T : Any> io.reactivex.subjects.BehaviorSubject<T>.d(): T? = value

internal val app.cart.filter.IntensityFilter.selectedIntensities get() = selectedIds

internal val app.cart.filter.CapsuleFilter.selectedCapsules get() = selectedIds
