/*
 * Hosts the easy order screen: a ViewPager of product tabs backed by Conductor routers, a total, a
 * confirm button and swipe to refresh. It takes its presentation model from the Koin scope
 * "BelriNorScopeID" and, in onBindPresentationModel, binds model states to views and view events
 * to model actions. onViewCreated sets up the pager, the page listener and the tabs, and
 * onDestroyView removes the listener again.
 */
package quaretia

import io.reactivex.android.schedulers.AndroidSchedulers

import com.bluelinelabs.conductor.changehandler.FadeChangeHandler

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.util.BindingUtils
import app.address.BaseBindingFragment
import app.config.DrawableResources
import app.dispatch2.StateFactory
import androidx.viewpager.widget.ViewPager
import app.presentation.Bindings
import app.view.ViewAction as ViewEventObservable
import me.dmdev.rxpm.widget.bindTo

import app.binding.PrimaryTabBinding
import com.wellarix.databinding.ScreenBelrinorProductSelectionBinding

import belrinor.BelriNorSharedPm

import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.viewpager.RouterPagerAdapter

/**
 * Each tab will have a page where you need to select products
 **/
class BelriNorFragment : BaseBindingFragment<BelriNorPresentationModel, ScreenBelrinorProductSelectionBinding>(BelriNorBindingInflater) {

    init {
        getKoin().getScope("BelriNorScopeID").get<BelriNorSharedPm>()
    }

    private val tabAdapter = object : RouterPagerAdapter(this) {

        // Pushes the page for position i only when the router has no root yet; the page's class
        // name tags the transaction.
        override fun configureRouter(router: Router, i: Int) {
            if (router.hasRootController().not()) {
                ProductTabs.page(i).let {
                    val pushHandler = FadeChangeHandler(true)
                    val popHandler = FadeChangeHandler(true)
                    val t = RouterTransaction.with(it)
                    t.tag((it).javaClass.name)
                    t.pushChangeHandler(pushHandler)
                    t.popChangeHandler(popHandler)
                    router.setRoot(t)
                }
            }
        }

        override fun getCount(): Int {
            // The page count is the number of visible CartFragment2 entries, the same count
            // onViewCreated uses for the offscreen limit.
            return CartFragment2.values().filter { it.visible }.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            // Titles come from ProductTabs with the fragment's activity, which can be null when
            // the fragment is detached.
            return ProductTabs.title(this@BelriNorFragment.activity, position)
        }
    }

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            // Each page selection is forwarded to ON_SCROLL with the new position.
            BelriNorCallbacks.ON_SCROLL(position)
        }
    }

    override fun onDestroyView(view: View) {
        // The listener is removed before super tears down the view, so the pager does not keep a
        // reference to this fragment's listener.
        binding.pager.removeOnPageChangeListener(pageListener)
        super.onDestroyView(view)
    }

    override fun onBindPresentationModel(view: View, pm: BelriNorPresentationModel) {
        StateFactory.bindTo(pm.showLoading, binding.swiperefreshlayout::setRefreshing)

        // At most one total dialog is shown: each message closes the current one first. The
        // display dialog has its own, so both can be shown at once.
        pm.totalSubscriptions bindTo { message, _ -> AlertDialog.Builder(activity).setMessage(message).create() }
        pm.displaySubscriptions bindTo { message, _ -> AlertDialog.Builder(activity).setMessage(message).create() }

        StateFactory.bindTo(pm.showLoading, binding.swiperefreshlayout::setRefreshing)
        // Swipe gestures feed refreshSignal and confirm taps feed checkQtyAction; the model reacts
        // to both in onBind and onCreate.
        BindingUtils.bindTo(ViewEventObservable(binding.swiperefreshlayout, 1), pm.refreshSignal)
        StateFactory.bindTo(pm.totalPrice, binding.totalValue::setText)
        BindingUtils.bindTo(ViewEventObservable(binding.confirmButton, 2), pm.checkQtyAction)
        StateFactory.bindTo(pm.continueLabel, binding.confirmButton::setText)
        // Each productsVisible change makes the activity rebuild its options menu; the value
        // itself is not used here.
        StateFactory.bindTo(pm.productsVisible) {
            activity?.invalidateOptionsMenu()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = binding.pager
        val tabLayout = binding.tabLayout
        // The limit is one less than the page count, so every page stays alive. With three visible
        // tabs the limit is 2.
        val offscreenPages = CartFragment2.values().filter { it.visible }.size - 1
        pager.offscreenPageLimit = offscreenPages
        pager.adapter = tabAdapter
        pager.addOnPageChangeListener(pageListener)
        tabLayout.setupWithViewPager(pager)
        // A single tab hides the tab strip, so no custom tab views are built.
        if (tabLayout.tabCount == 1) {
            binding.tabLayout.visibility = View.GONE
        } else {
            // Set a custom view and background for each tab
            for (i in 0 until tabLayout.tabCount) {
                tabLayout.getTabAt(i)?.let { tab ->
                    val context = pager.context
                    val tabBinding = PrimaryTabBinding.inflate(LayoutInflater.from(context))
                    // Only the capsules and accessories positions get icons; other tabs show text
                    // only.
                    val icon = when (i) {
                        CartFragment2.CAPSULES.position -> DrawableResources.ic_capsules
                        CartFragment2.ACCESSORIES.position -> DrawableResources.ic_accessories
                        else -> null
                    }
                    if (icon != null) {
                        tabBinding.icon.setImageResource(icon)
                    }
                    tabBinding.text.setText(ProductTabs.title(context, i))
                    tab.setCustomView(tabBinding.root)
                }
                // The TabLayout's first child is the strip holding one view per tab. The i-th of
                // them gets the per-position background, and activity!! throws if the fragment is
                // detached.
                val tabStrip = tabLayout.getChildAt(0) as ViewGroup
                tabStrip.getChildAt(i).background = ProductTabs.background(activity!!, i)
            }

        }

    }

    override fun providePresentationModel(): BelriNorPresentationModel {
        // The scope id matches the one in init, so the fragment and its model are resolved from
        // the same Koin scope.
        return getKoin().getScope("BelriNorScopeID").get()
    }

    /**
     * Pushes false into loadingFlag, which variant 6 of BelriNorActions copies into showLoading.
     */
    fun hideLoading() {
        Bindings.consumerOf(presentationModel.loadingFlag).accept(false)
    }

}
