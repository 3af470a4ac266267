/*
 * Supplies the catalog's pager with one child router per PagerCategoryTab value and builds the
 * custom view for each tab. The pager asks for getCount and then calls configureRouter for each
 * position, which fills an empty router with the page that pageFactory returns. getPageTitle gives
 * the title both to the pager and to createTabView. Positions are matched against each tab's
 * position field, so a position equal to neither ORIGINAL's nor VERTUO's gets no title and no
 * icon.
 */
package app.callback

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.config.DrawableResources
import app.config.LayoutResources
import app.config.StringResources2
import app.config.ViewIds
import app.binding.PrimaryTabBinding as LayoutCatalogTabSecondaryBinding
import com.bluelinelabs.conductor.Controller as j_2
import com.bluelinelabs.conductor.viewpager.RouterPagerAdapter
import com.wellarix.extension.N
import com.wellarix.extension.a
import com.wellarix.extension.c
import com.wellarix.extension.d

class CatalogPagerAdapter(
    host: j_2,
    val context: Context,
    val pageFactory: (PagerCategoryTab) -> j_2
) : RouterPagerAdapter(host) {

    /** The fragments' form: the context is the host's activity; the factory's result is the page. */
    constructor(host: j_2, pageFactory: (PagerCategoryTab) -> Any?) : this(host, host.activity!!, { pageFactory(it) as j_2 })

    /** The page's router (R8 name j). */
    fun j(position: Int) = getRouter(position)


    /**
     * There is one page per enum value, and configureRouter indexes values() with the same
     * position, so the count and the pages stay in step.
     */
    override fun getCount() = PagerCategoryTab.values().size

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            PagerCategoryTab.ORIGINAL.position -> context.getString(StringResources2.catalog_tab_original)
            PagerCategoryTab.VERTUO.position -> context.getString(StringResources2.catalog_tab_vertuo)
            else -> null
        }
    }

    override fun configureRouter(
        router: r5.u_2,
        position: Int
    ) {
        // A restored router already has a root, so the factory runs only for a fresh router and a
        // restored page is kept as it is.
        if (!router.hasRootController()) {
            val categoryTab = PagerCategoryTab.values()[position]

            val fragment = pageFactory(categoryTab)

            val pushHandler = s5.d_2(true)
            val popHandler = s5.d_2(true)
            // The page goes in as a transaction built by r5.v and given its class name through d,
            // the same way OrderController builds its own pages.
            val transaction = r5.v(fragment, null, null, null, false, -1)
            transaction.d(fragment::class.java.name)
            transaction.c(pushHandler)
            transaction.a(popHandler)
            router.N(transaction)
        }
    }

    fun createTabView(
        position: Int,
        color: ColorStateList
    ): LinearLayout {
        // Inflated without a parent, so the layout's root params are not applied until the tab
        // layout adds the view.
        val root = LayoutInflater.from(context).inflate(LayoutResources.layout_catalog_tab_secondary, null, false)
        // id tracks the view currently being looked up, so when a lookup fails it still names the
        // missing view for the exception below.
        var id = ViewIds.icon
        val icon = androidx.viewbinding.ViewBindings.findChildViewById(root, id) as ImageView?
        if (icon != null) {
            id = ViewIds.text
            val text = androidx.viewbinding.ViewBindings.findChildViewById(root, id) as TextView?
            if (text != null) {
                val binding = LayoutCatalogTabSecondaryBinding(root as LinearLayout, icon, text, 1)

                val iconRes = when (position) {
                    PagerCategoryTab.ORIGINAL.position -> DrawableResources.ic_original
                    PagerCategoryTab.VERTUO.position -> DrawableResources.ic_vertuo
                    else -> null
                }

                iconRes?.let {
                    icon.setImageResource(it)
                }

                // The tint is applied at every position, including one that got no icon.
                icon.imageTintList = color

                // Reuses getPageTitle, so the text is null for a position outside both tabs.
                text.text = getPageTitle(position)
                text.setTextColor(color)

                return binding.root
            }
        }
        // Reached only when icon or text is missing. For example, if icon is found but text is
        // absent, id is ViewIds.text and the message names that view.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
