/*
 * Renders the banner group row of a catalogue list. The delegate claims BannerGroupItem items and
 * inflates a holder whose pager shows the group's banners, with a tab indicator beneath. The row's
 * attach and detach are reported to the caller. Each holder keeps one banner adapter for its whole
 * life and swaps in the new group on every bind.
 */
package app.productselection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.config.LayoutResources
import app.config.ViewIds
import app.detail.item.CupBannerAdapter
import bundle.BannerGroupItem
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.wellarix.extension.setVisible
import contactadapter.AdapterDelegate
import contactadapter.ItemViewHolder
import recycler.AdapterHolder

/**
 * The banner group row of a catalogue list (item_catalog_banners): the group's banners in a pager
 * with a dot indicator. Attaching and detaching the row is reported to [onAttach] as true / false.
 */
class CatalogBannersDelegate(private val onAttach: (Any) -> Unit) : AdapterDelegate() {

    override fun isForItem(item: Any): Boolean = item is BannerGroupItem

    override fun createViewHolder(parent: ViewGroup): AdapterHolder =
        BannersHolder(LayoutInflater.from(parent.context).inflate(LayoutResources.item_catalog_banners, parent, false))

    /**
     * Passes true here and false on detach. The callback's parameter is Any, so the receiver has
     * to cast it.
     */
    override fun onViewAttached(holder: AdapterHolder) = onAttach(true)

    override fun onViewDetached(holder: AdapterHolder) = onAttach(false)

    class BannersHolder(view: View) : ItemViewHolder(view) {
        private val pagerIndicator: TabLayout = view.requireViewById(ViewIds.pagerIndicator)
        private val viewPager: ViewPager2 = view.requireViewById(ViewIds.viewPager)
        private val banners = CupBannerAdapter()

        init {
            viewPager.adapter = banners
            // The mediator is attached once per holder with an empty tab configurer, so the tabs
            // only mirror the pager's pages.
            TabLayoutMediator(pagerIndicator, viewPager) { _, _ -> }.attach()
        }

        override fun bindItem(item: Any) {
            banners.items = item as BannerGroupItem
            // A full refresh is used because the whole group is replaced. The mediator follows the
            // adapter's changes and rebuilds its tabs from them.
            banners.notifyDataSetChanged()
            // The indicator is hidden for zero or one banner. For example, a group of 3 banners
            // shows it.
            pagerIndicator.setVisible(item.banners.size > 1)
        }
    }
}
