package quaretia

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import app.address.BaseBindingFragment
import app.catalog.CatalogPagerFragment
import app.catalog.accessories.AccessoriesFragment
import app.config.DrawableResources
import app.config.StringResources2

/**
 * The tabs of the easy order product selection, in pager order, each with its pager position;
 * machines are not sold by easy order, so that tab is not shown and has no position.
 */
enum class ProductTab(val position: Int, val visible: Boolean) {
    CAPSULES(0, true),
    MACHINES(-1, false),
    ACCESSORIES(1, true)
}

/** The screen names the tabs by the catalogue's cart tab type. */
typealias CartFragment2 = ProductTab

/**
 * Pages, titles and tab backgrounds of the easy order product selection, by visible position.
 */
object ProductTabs {
    private fun tab(position: Int): ProductTab = ProductTab.values().filter { it.visible }[position]

    /** The catalogue page of the tab, opened for an easy order. */
    fun page(position: Int): BaseBindingFragment<*, *> = when (tab(position)) {
        ProductTab.ACCESSORIES -> AccessoriesFragment(Bundle().apply { putBoolean("openedFromEO", true) })
        else -> CatalogPagerFragment(Bundle().apply { putBoolean("openedFromEO", true) })
    }

    fun title(context: Context?, position: Int): String = context?.getString(
        when (tab(position)) {
            ProductTab.ACCESSORIES -> StringResources2.catalog_accessories
            ProductTab.MACHINES -> StringResources2.catalog_coffee_machines
            ProductTab.CAPSULES -> StringResources2.catalog_coffee_capsules
        }
    ) ?: ""

    fun background(context: Context, position: Int): Drawable? = context.getDrawable(
        when (tab(position)) {
            ProductTab.ACCESSORIES -> DrawableResources.tab_background_accessories
            ProductTab.MACHINES -> DrawableResources.tab_background_machines
            ProductTab.CAPSULES -> DrawableResources.tab_background_capsules
        }
    )
}
