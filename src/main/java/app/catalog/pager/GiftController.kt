/*
 * Shows gift categories as swipeable pages with a matching tab strip, and connects the
 * description, confirm button and button text to GiftPresentationModel. onViewCreated attaches the
 * adapter, which makes one page per GiftCategory value, each in its own child router. It then
 * gives every tab a custom PrimaryTabBinding view with an optional icon and the title.
 * onBindPresentationModel pushes the model's texts into the views and forwards confirm clicks back
 * to the model. The page listener added in onViewCreated is removed in onDestroyView.
 */
package app.catalog.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.address.BaseBindingFragment
import app.config.DrawableResources
import app.dispatch2.StateFactory
import app.catalog.pager.GiftTabs as c_2
import app.binding.ScreenBelriNorGiftSelectionBinding as GiftBinding
import app.binding.PrimaryTabBinding
import quaretia.GiftCategory
import androidx.viewpager.widget.ViewPager
import com.bluelinelabs.conductor.viewpager.RouterPagerAdapter
import com.wellarix.extension.a
import com.wellarix.extension.c
import com.wellarix.extension.d
import com.wellarix.extension.N

class GiftController : BaseBindingFragment<GiftPresentationModel, GiftBinding>(BelriNorGiftBindingInflater.instance) {

    /**
     * Passing this makes the controller the host of every page router; the adapter is a field, so
     * it lives as long as the controller rather than the view.
     */
    private val pagerAdapter = object : RouterPagerAdapter(this) {
        // Page count follows the enum, so adding a GiftCategory value adds a page and a tab.
        override fun getCount() = GiftCategory.values().size

        override fun getPageTitle(position: Int) = c_2.t(activity, position)

        override fun configureRouter(router: r5.u_2, position: Int) {
            // Each page gets its own router; only fill it the first time.
            if (!router.l()) {
                // Page content for this position comes from c_2.y; the same position index also
                // selects the title in getPageTitle and the tab styling below.
                val fragment = c_2.y(position)
                val pushHandler = s5.d_2(true)
                val popHandler = s5.d_2(true)
                val transaction = r5.v(fragment, null, null, null, false, -1)
                transaction.d(fragment.javaClass.name)
                transaction.c(pushHandler)
                transaction.a(popHandler)
                router.N(transaction)
            }
        }
    }

    private val pageListener = ViewPager.SimpleOnPageChangeListener()

    override fun onDestroyView(view: View) {
        // Balances the addOnPageChangeListener call in onViewCreated, so a recreated view does not
        // register a second listener on the pager.
        binding.giftPager.removeOnPageChangeListener(pageListener)

        super.onDestroyView(view)
    }

    /**
     * Model fields drive the description and button text, and clicks on confirmButton feed
     * pm.confirmClicks, which handles navigation.
     */
    override fun onBindPresentationModel(view: View, pm: GiftPresentationModel) {
        val description = binding.description
        StateFactory.bindObservable(pm.complementaryCoffeeLabel, description::setText)
        val confirmButton = binding.confirmButton
        ViewStateBinder.bindAction(ViewClicks.from(confirmButton, "confirmButton", confirmButton), pm.confirmClicks)
        val buttonTextTarget = binding.confirmButton
        StateFactory.bindObservable(pm.buttonText, buttonTextTarget::setText)
    }

    override fun providePresentationModel(): GiftPresentationModel {
        // The presentation model is resolved from the Koin container rather than built here.
        return getKoin().get()
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)

        val viewPager = binding.giftPager
        val tabLayout = binding.giftTabLayout

        // A limit of count minus one keeps every page created while any one is shown; with three
        // categories it is 2, so from page 0 both pages 1 and 2 stay alive.
        viewPager.offscreenPageLimit = GiftCategory.values().size - 1
        viewPager.adapter = pagerAdapter
        viewPager.addOnPageChangeListener(pageListener)

        tabLayout.setupWithViewPager(viewPager)

        // After setupWithViewPager the tab count equals the adapter count, so i is also a page
        // position and a GiftCategory index.
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            if (tab != null) {
                val context = viewPager.context
                val tabView = PrimaryTabBinding.inflate(LayoutInflater.from(context))

                // Only the capsules and accessories positions get an icon; any other position
                // leaves the icon view as inflated.
                val iconRes = when (i) {
                    GiftCategory.CAPSULES.index -> DrawableResources.ic_capsules
                    GiftCategory.ACCESSORIES.index -> DrawableResources.ic_accessories
                    else -> null
                }

                if (iconRes != null) {
                    tabView.icon.setImageResource(iconRes)
                }

                // Uses the same call as getPageTitle, so tab label and adapter title agree.
                tabView.text.setText(c_2.t(context, i))
                tab.customView = tabView.root
            }

            // The tab strip is the first child of the TabLayout; style each tab view by position.
            val viewAtIndex = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(i)
            // Runs even when getTabAt returned null; activity!! throws if the controller has no
            // activity at this point.
            viewAtIndex.background = c_2.p(activity!!, i)
        }
    }
}
