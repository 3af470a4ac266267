package ui.main

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MenuItem
import android.view.View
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
     * One page per MainTab. A page's position must equal the tab's ordinal, because createScreen
     * indexes MainTab.values() with it.
     */
    val adapter = object : u5.a(this) {
        override fun b(): Int = MainTab.values().size

        override fun i(router: r5.u_2, i: Int) {
            if (!router.l()) {
                val controller = createScreen(i)
                val pushHandler = s5.d_2(true)
                val popHandler = s5.d_2(true)
                val transaction = r5.v(controller, null, null, null, false, -1)
                // The screen's class name goes into the transaction. findByTag lookups elsewhere
                // use the same class names.
                val name = controller.javaClass.name
                transaction.d(name)
                transaction.c(pushHandler)
                transaction.a(popHandler)

                router.N(transaction)
            }
        }
    }

    /**
     * Back goes to the base class only when the selected tab's router exists and router.k() is
     * false. Otherwise it is consumed here.
     */
    override fun handleBack(): Boolean {
        val itemId = binding.bottomNavigation.selectedItemId
        val tab = tabForItemId(itemId)
        val position = tab.position
        val router = adapter.j(position)
        if (router != null && !router.k()) {
            return super.handleBack()
        }
        return true
    }

    /**
     * The tab is switched first. Each controller is found by its class-name tag and skipped if not
     * yet created.
     */
    fun showBasket(toggleChat: Boolean) {
        binding.bottomNavigation.selectedItemId = R.id.main_bottom_bar_basket
        (router.findByTag(CheckoutController::class.java.name) as? CheckoutController)?.handleMessage(MainMarker)
        (router.findByTag(CartFragment2::class.java.name) as? CartFragment2)?.toggleCoupon(toggleChat)
    }

    fun showMyAccount() {
        binding.bottomNavigation.selectedItemId = R.id.main_bottom_bar_my_account

        // The router is null until the pager has built that page, and then nothing happens.
        val router = adapter.j(MainTab.MYACCOUNT.position)
        (router?.findByTag(MyAccountController::class.java.name) as? MyAccountController)?.myAccountRouter?.A()
    }
    override fun onBindPresentationModel(view: View, pm: CartPromoPresentationModel) {
        r4.f_2.d(pm.cartCountRelay) { count: Int ->
            val menuView = binding.bottomNavigation.b
            // A positive count shows the badge. Zero or less removes it.
            if (count > 0) {
                // Creates or reuses the basket badge and shows the item count on it
                val basketId = R.id.main_bottom_bar_basket
                e9.f_2.e(basketId)
                val badges = menuView.B
                var badge = badges.get(basketId) as p8.a?
                if (badge == null) {
                    badge = p8.a(menuView.context, null)
                    badges.put(basketId, badge)
                }
                e9.f_2.e(basketId)
                var itemView: e9.d_2? = null
                val itemViews = menuView.f
                if (itemViews != null) {
                    for (candidate in itemViews) {
                        if (candidate.id == basketId) {
                            itemView = candidate
                            break
                        }
                    }
                }
                if (itemView != null) {
                    itemView.setBadge(badge)
                }
                val color = z1.h_2.getColor(activity!!, R.color.green)
                val state = badge.e
                state.a_2.b = color
                val currentState = state.b
                currentState.b = color
                val backgroundColor = ColorStateList.valueOf(state.b.b)
                val background = badge.b
                // Colour states are compared by reference, so any new instance replaces the
                // background and redraws.
                if (background.a_2.c !== backgroundColor) {
                    background.k(backgroundColor)
                    badge.invalidateSelf()
                }
                val number = Math.max(0, count)
                // The badge is only redrawn when the shown number changes.
                if (currentState.t != number) {
                    state.a_2.t = number
                    currentState.t = number
                    if (!state.a()) {
                        badge.c.e = true
                        badge.h()
                        badge.j()
                        badge.invalidateSelf()
                    }
                }
            }
            else {
                // Detaches the basket badge from its item view and forgets it
                val basketId = R.id.main_bottom_bar_basket
                e9.f_2.e(basketId)
                e9.f_2.e(basketId)
                var itemView: e9.d_2? = null
                val itemViews = menuView.f
                if (itemViews != null) {
                    for (candidate in itemViews) {
                        if (candidate.id == basketId) {
                            itemView = candidate
                            break
                        }
                    }
                }
                if (itemView != null && itemView.O != null) {
                    val icon = itemView.w
                    if (icon != null) {
                        itemView.setClipChildren(true)
                        itemView.setClipToPadding(true)
                        val badge = itemView.O
                        if (badge != null) {
                            if (badge.d() != null) {
                                badge.d().setForeground(null)
                            } else {
                                icon.overlay.remove(badge)
                            }
                        }
                    }
                    itemView.O = null
                }
                // The entry is cleared, so the next positive count creates a fresh badge.
                menuView.B.put(basketId, null)
            }
        }
        r4.f_2.d(pm.dismissConsumer) {
            binding.bottomNavigation.selectedItemId = R.id.main_bottom_bar_basket
        }

       // Holds the open promo dialog's subscription. At most one dialog is open at a time.
       var disposable: fh.b_2? = null

        // Can run more than once. Disposing is skipped once already disposed, and the field is
        // cleared.
        val safelyDismissDialog = {
            disposable?.let { if (!it.isDisposed) it.dispose() }
            disposable = null
        }

        val dialogControl = pm.disposables
        val subscription = dialogControl.s.a()
                .observeOn(eh.b_2.a())
                .doFinally { safelyDismissDialog() }
                .subscribe {
                    // Any earlier dialog is closed before a new one is built, so pop-ups never
                    // stack.
                    safelyDismissDialog()

                    // Throws if the fragment is no longer attached to an activity.
                    val dialog = buildAlertDialog(it.first, it.second, activity = activity!!)

                    disposable = dialog.observe(pm.closeRelay, pm.urlRelay)

                }
        dialogControl.C(subscription)
    }

    override fun providePresentationModel(): CartPromoPresentationModel {
        return getKoin().a_2.d.a(null, null, CartPromoPresentationModel::class) as CartPromoPresentationModel
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bottomNavigation = binding.bottomNavigation
        val viewPager = binding.viewPager

        // Returning true keeps the tapped item shown as selected.
        bottomNavigation.setOnNavigationItemSelectedListener  { item: MenuItem ->
            viewPager.currentItem = tabForItemId(item.itemId).position
            true
        }

        // With five tabs the limit is 4, so every tab page stays loaded and keeps its state.
        viewPager.offscreenPageLimit = MainTab.values().size - 1
        viewPager.adapter = adapter
        val transition = viewPager.layoutTransition
        transition?.setAnimateParentHierarchy(false)
        viewPager.b(PageSelectionListener(this))
        // Builds a new screen instance just to report the event. It is not the one on screen.
        Firebase.openScreenEvent(createScreen(binding.viewPager.currentItem))
        analytics.openScreenEvent(createScreen(binding.viewPager.currentItem))
    }

    fun currentScreen(): r5.j_2? {
        val itemId = binding.bottomNavigation.selectedItemId
        val tab = tabForItemId(itemId)
        val position = tab.position
        val router = adapter.j(position)
        if (router != null) {
            return router.currentScreen()
        }
        return null
    }

    companion object {
        /**
         * index must be a valid MainTab ordinal. Otherwise values() throws
         * ArrayIndexOutOfBoundsException.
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
                    bundle.putBoolean("boutique_choosing_arg", false)
                    BoutiquesMapFragment(bundle)
                }

                MainTab.CATALOG  -> OrderController()
                MainTab.MYACCOUNT -> MyAccountController()
            }
        }

        /**
         * Every call logs a menu interaction, including calls from handleBack and currentScreen.
         * Unknown ids map to HOME.
         */
        fun tabForItemId(itemId: Int): MainTab {
            var screen = "Home"
            val tab = when (itemId) {
                R.id.main_bottom_bar_find_us -> {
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
