/*
 * Hosts the main screen: a bottom navigation view and a view pager whose pages each have their own
 * Conductor router, rooted at one MainTab's screen. Selecting a menu item moves the pager through
 * tabForItemId. Back presses go to the selected tab's router first, and showBasket and
 * showMyAccount switch tabs and act on their screens. It binds CartPromoPresentationModel to the
 * basket badge and to a promo dialog that is rebuilt on each display and torn down when hidden or
 * unbound.
 */
package ui.main

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.bluelinelabs.conductor.viewpager.RouterPagerAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import me.dmdev.rxpm.bindTo
import me.dmdev.rxpm.widget.DialogControl
import app.account.MyAccountController
import app.banner.HomeBannersFragment
import app.boutiques.map.BoutiquesMapFragment
import app.callback.OrderController
import app.callback.PageSelectionListener
import app.cart.CartFragment2
import app.config.MainMarker
import checkout.CheckoutController
import com.wellarix.R
import com.wellarix.data.analytics.Firebase
import com.wellarix.databinding.ScreenMainBottomBarBinding
import com.wellarix.extension.currentScreen
import com.wellarix.extension.findByTag
import app.address.BaseBindingFragment

class MainScreenController : BaseBindingFragment<CartPromoPresentationModel, ScreenMainBottomBarBinding>(
    MainBottomBarInflater.INFLATER) {

    /**
     * One router per MainTab; configureRouter sets a root only when the router has none, so a
     * router that already has a stack keeps it.
     */
    val adapter = object : RouterPagerAdapter(this) {
        override fun getCount(): Int = MainTab.values().size

        override fun configureRouter(router: Router, i: Int) {
            if (!router.hasRootController()) {
                val controller = createScreen(i)
                val pushHandler = FadeChangeHandler(true)
                val popHandler = FadeChangeHandler(true)
                val transaction = RouterTransaction.with(controller)
                val name = controller.javaClass.name
                // Screens are tagged with their class name so findByTag can look them up later.
                transaction.tag(name)
                transaction.pushChangeHandler(pushHandler)
                transaction.popChangeHandler(popHandler)

                router.setRoot(transaction)
            }
        }
    }

    /**
     * Back goes to the base class only when the selected tab's router exists and does not handle
     * it itself. Otherwise it is consumed here.
     */
    override fun handleBack(): Boolean {
        val itemId = binding.bottomNavigation.selectedItemId
        val tab = tabForItemId(itemId)
        val position = tab.position
        val router = adapter.getRouter(position)
        if (router != null && !router.handleBack()) {
            return super.handleBack()
        }
        return true
    }

    /**
     * Selecting the basket item also moves the pager through the listener set in onViewCreated.
     * The checkout and cart screens, when found by tag, are then told, and toggleChat is passed on
     * to toggleCoupon.
     */
    fun showBasket(toggleChat: Boolean) {
        binding.bottomNavigation.selectedItemId = R.id.main_bottom_bar_basket
        (router.findByTag(CheckoutController::class.java.name) as? CheckoutController)?.handleMessage(MainMarker.instance)
        (router.findByTag(CartFragment2::class.java.name) as? CartFragment2)?.toggleCoupon(toggleChat)
    }

    fun showMyAccount() {
        binding.bottomNavigation.selectedItemId = R.id.main_bottom_bar_my_account

        // Pops the My Account screen's own router back to its root, when that screen is found.
        val router = adapter.getRouter(MainTab.MYACCOUNT.position)
        (router?.findByTag(MyAccountController::class.java.name) as? MyAccountController)?.myAccountRouter?.popToRoot()
    }
    override fun onBindPresentationModel(view: View, pm: CartPromoPresentationModel) {
        pm.cartCountRelay bindTo { count: Int ->
            val basketId = R.id.main_bottom_bar_basket
            if (count > 0) {
                // Creates or reuses the basket badge and shows the item count on it
                val badge = binding.bottomNavigation.getOrCreateBadge(basketId)
                badge.backgroundColor = ContextCompat.getColor(activity!!, R.color.green)
                badge.number = Math.max(0, count)
                badge.isVisible = true
            }
            else {
                // The badge is dropped, so the next positive count creates a fresh one.
                binding.bottomNavigation.removeBadge(basketId)
            }
        }
        // A close from the promo dialog selects the basket tab.
        pm.dismissConsumer bindTo {
            binding.bottomNavigation.selectedItemId = R.id.main_bottom_bar_basket
        }

       // Holds the subscription of the dialog currently shown; null when none.
       var disposable: Disposable? = null

        // Disposes and forgets the current dialog's subscription; with none it does nothing.
        val safelyDismissDialog = {
            disposable?.let { if (!it.isDisposed) it.dispose() }
            disposable = null
        }

        val dialogControl = pm.disposables
        // Every event first releases the earlier dialog's subscription, so a new display replaces
        // it and a hidden event only tears down. doFinally tears down as well when this
        // subscription ends.
        val subscription = dialogControl.displayed.observable
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { safelyDismissDialog() }
                .subscribe {
                    safelyDismissDialog()

                    if (it !is DialogControl.Display.Displayed<*>) return@subscribe
                    // The data is the (promo, stylesheet) pair that CartPromoCallback passed to
                    // show.
                    val (promo, css) = it.data as Pair<*, *>
                    val dialog = buildAlertDialog(promo, css as String?, activity = activity!!)

                    // observe is given closeRelay and urlRelay, and its Disposable is what
                    // safelyDismissDialog releases.
                    disposable = dialog.observe(pm.closeRelay, pm.urlRelay)

                }
        // Disposed at unbind, which runs doFinally and so releases any shown dialog.
        with(pm) { subscription.untilUnbind() }
    }

    override fun providePresentationModel(): CartPromoPresentationModel {
        return getKoin().get<CartPromoPresentationModel>()
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bottomNavigation = binding.bottomNavigation
        val viewPager = binding.viewPager

        // Menu selection drives the pager; returning true marks the item as selected.
        bottomNavigation.setOnNavigationItemSelectedListener  { item: MenuItem ->
            viewPager.currentItem = tabForItemId(item.itemId).position
            true
        }

        // All other pages stay attached, so every tab keeps its view when switched away.
        viewPager.offscreenPageLimit = MainTab.values().size - 1
        viewPager.adapter = adapter
        val transition = viewPager.layoutTransition
        transition?.setAnimateParentHierarchy(false)
        viewPager.addOnPageChangeListener(PageSelectionListener(this))
        // New screen instances are built here only to report the current page's screen to both
        // analytics targets.
        Firebase.openScreenEvent(createScreen(binding.viewPager.currentItem))
        analytics.openScreenEvent(createScreen(binding.viewPager.currentItem))
    }

    /**
     * Returns the selected tab router's current screen, or null when that router does not exist
     * yet.
     */
    fun currentScreen(): Controller? {
        val itemId = binding.bottomNavigation.selectedItemId
        val tab = tabForItemId(itemId)
        val position = tab.position
        val router = adapter.getRouter(position)
        if (router != null) {
            return router.currentScreen()
        }
        return null
    }

    companion object {
        /**
         * Builds a new root screen for a pager position. The position indexes MainTab.values(), so
         * an index outside 0 until the tab count throws.
         */
        fun createScreen(index: Int): BaseBindingFragment<*, *> {
            val values = MainTab.values()
            val tab = values[index]
            return when (tab) {
                MainTab.BASKET -> {
                    CheckoutController()
                }
                MainTab.HOME -> {
                        HomeBannersFragment()
                }
                MainTab.FIND_US -> {
                    val bundle = Bundle()
                    // The map opens with boutique choosing turned off.
                    bundle.putBoolean("boutique_choosing_arg", false)
                    BoutiquesMapFragment(bundle)
                }

                MainTab.CATALOG  -> OrderController()
                MainTab.MYACCOUNT -> MyAccountController()
            }
        }

        /**
         * Maps a menu item ID to its tab, with unknown IDs falling back to HOME. Every call is
         * reported to Firebase as a menu interaction, including the calls from handleBack and
         * currentScreen.
         */
        fun tabForItemId(itemId: Int): MainTab {
            var screen = "Home"
            val tab = when (itemId) {
                R.id.main_bottom_bar_find_us -> {
                    screen = "Find us"
                    MainTab.FIND_US
                }
                R.id.main_bottom_bar_order -> {
                    screen = "Order"
                    MainTab.CATALOG
                }
                R.id.main_bottom_bar_basket -> {
                    screen = "Basket"
                    MainTab.BASKET
                }
                R.id.main_bottom_bar_my_account -> {
                    screen = "My Account"
                    MainTab.MYACCOUNT
                }
                else -> {
                    screen = "Home"
                    MainTab.HOME
                }
            }
            Firebase.menuInteraction(itemId.toString(),screen)
            return tab
        }
    }
}
