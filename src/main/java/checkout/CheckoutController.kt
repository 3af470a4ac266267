/*
 * Runs a checkout flow of step screens inside a child Conductor router that starts at the cart,
 * and moves through it in answer to messages sent up by those screens. handleMessage turns each
 * message type into a router change (push, pop back to a tag, or replace the top screen). After
 * that change it calls updateToolbarForScreen so the toolbar, step bar and presentation-model
 * relays match the new top screen. Screens are tagged with their class name when pushed, and
 * popToTag and findByTag later look them up by that tag. checkoutRouter is only assigned in
 * onViewCreated, so resetToCart and handleMessage need the view to exist first.
 */
package checkout

import app.address2.AddressFragment
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.address.BaseBindingFragment
import app.cart.CartFragment2
import app.cart.setCouponVisible
import app.payment.CheckoutFragment
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.jakewharton.rxbinding3.view.clicks
import com.wellarix.data.analytics.Firebase
import checkout.currentScreen
import checkout.findByTag
import com.wellarix.extension.setVisible
import app.config.FlagHolder as BaseViewModel
import app.config.FavouriteMarker
import app.config.FlaggedLabel
import app.config.CloseMessage
import app.config.GeoMarker
import app.config.LoginScreenOpen
import app.config.MainMarker
import app.config.OrderCompleteOpen
import app.config.PaymentFormOpen
import app.config.StringResources2
import app.config.UnitSingleton04
import app.config.UnitSingleton08
import app.config.UrlOpen
import com.wellarix.databinding.CheckoutControllerBinding
import app.checkout3.DeliveryFragment
import app.guest.address.GuestAddressBinder
import app.login.LoginScreen
import me.dmdev.rxpm.bindTo
import me.dmdev.rxpm.passTo
import me.dmdev.rxpm.widget.bindTo
import app.base.ErrorEvent as Message
import app.base.MessageHandler
import app.checkout2.PaymentMethodFragment
import app.checkout2.TamaraPaymentMethodKind
import app.checkout2.WebViewFragment
import com.wellarix.domain.ordercomplete.ResetCheckoutInteractor
import com.wellarix.data.gateway.CurrentBoutiquePickupGateway

class CheckoutController :
    BaseBindingFragment<CheckoutPresentationModel, CheckoutControllerBinding>(CheckoutControllerBinding::inflate),
    MessageHandler {
    /**
     * Assigned in onViewCreated; because it is lateinit, reading it before then throws.
     */
    lateinit var checkoutRouter: Router
    /**
     * The presentation model comes from the Koin container instead of being built here.
     */
    override fun providePresentationModel(): CheckoutPresentationModel = this.getKoin().get()

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)
        binding.stepBar.setCurrentStep(1)
        checkoutRouter = getChildRouter(binding.controllerContainer)
        // On first creation the cart becomes the root without screen analytics. After a restore
        // the router already holds its backstack, so only the toolbar is synced to the screen on
        // top.
        if (!checkoutRouter.hasRootController()) {
            pushController(CartFragment2(), false)
        } else {
            currentScreen(checkoutRouter)?.let { updateToolbarForScreen(it) }
        }
    }

    /**
     * Cleanup checkout screen when it's finished and back to Cart screen
     * */
    fun resetToCart() {
        // Pops only when something sits above the root cart; with the cart alone there is nothing
        // to pop.
        if (checkoutRouter.backstackSize > 1) {
            checkoutRouter.popToTag(CartFragment2::class.java.name)
        }
        // The address kept as the cart's goes with the order: the next cart is sent its address again.
        getKoin().get<ResetCheckoutInteractor>().execute().subscribe()
        // So does the boutique chosen for pick-up: the next cart has no shop set until one is chosen for it.
        getKoin().get<CurrentBoutiquePickupGateway>().clear()
        // Refreshed after the pops so the bar shows step 1 and the cart title again.
        currentScreen(checkoutRouter)?.let {
            updateToolbarForScreen(it)
        }
        (findByTag(checkoutRouter, CartFragment2::class.java.name) as? CartFragment2)?.also {
            it.presentationModel.cartLoaded.consumer.accept(Unit)
        }
        (findByTag(checkoutRouter, CartFragment2::class.java.name) as? CartFragment2)?.also {
            it.presentationModel.loyaltyMessage.consumer.accept(Unit)
        }

    }

    /**
     * Returns true when the message was handled here and false otherwise: for unknown types, and
     * for FavouriteMarker when only one screen is left.
     */
    override fun handleMessage(message: Message): Boolean { return when (message) {
        is FavouriteMarker -> {
            // FavouriteMarker acts as back. From CheckoutFragment it returns to the cart and hides
            // the coupon. From any other screen above the root it pops one screen. At the root it
            // returns false and changes nothing.
            if (currentScreen(checkoutRouter) is CheckoutFragment) {
                if (checkoutRouter.backstackSize > 1) {
                    checkoutRouter.popToTag(CartFragment2::class.java.name)
                }
                (findByTag(checkoutRouter, CartFragment2::class.java.name) as? CartFragment2)?.setCouponVisible(
                    false
                )
            } else if (checkoutRouter.backstackSize > 1) {
                checkoutRouter.popCurrentController()
            } else return false
            currentScreen(checkoutRouter)?.let {
                updateToolbarForScreen(it)
            }
            true
        }
        is LoginScreenOpen -> {
            // The message's openedFrom text goes to the login screen under the "openedFrom" key.
            pushController(LoginScreen(Bundle().apply {
                putString("openedFrom", message.openedFrom.text)
            }), true)
            true
        }
        is UnitSingleton04 -> {
            val fragment = GuestAddressBinder()
            val router = checkoutRouter
            val analytics = getAnalytics()
            val pushHandler = FadeChangeHandler(true)
            val popHandler = FadeChangeHandler(true)
            // The guest address form replaces the top screen instead of being pushed, so going
            // back from it skips the screen it replaced. Screen analytics are always sent for it.
            router.replaceTopController(
                RouterTransaction.with(fragment)
                    .tag(GuestAddressBinder::class.java.name)
                    .pushChangeHandler(pushHandler)
                    .popChangeHandler(popHandler)
            )
            analytics.openScreenEvent(fragment)
            Firebase.openScreenEvent(fragment)
            updateToolbarForScreen(fragment)
            true
        }
        is GeoMarker, is CloseMessage -> { // CloseMessage: the log-in step closes (logged in, or a cart with warnings)
            // Both message types return to the cart at the root.
            if (checkoutRouter.backstackSize > 1) {
                checkoutRouter.popToTag(CartFragment2::class.java.name)
            }
            currentScreen(checkoutRouter)?.let {
                updateToolbarForScreen(it)
            }
            true
        }
        is MainMarker -> {
            // The nested call's result is ignored; this branch always reports the message as
            // handled.
            handleMessage(GeoMarker.instance) // the basket shown (a reorder): back to the basket step, no second basket over the steps
            true
        }
        is BaseViewModel -> {
            (findByTag(
                checkoutRouter,
                LoginScreen::class.java.name
            ) as? LoginScreen)?.also {
                // Any login screen still in the backstack is removed before delivery is pushed, so
                // back from delivery does not land on login.
                checkoutRouter.popController(it)
            }
            pushController(DeliveryFragment(Bundle().apply {
                // message.enabled becomes isCustomerKey; this path always passes false for
                // isForBelriNor.
                putBoolean("isCustomerKey", message.enabled)
                putBoolean("isForBelriNor", false)
            }), true)
            true
        }
        is UnitSingleton08 -> {
            pushController(PaymentMethodFragment(), true)
            true
        }
        is PaymentFormOpen -> {
            // Every field of the message goes to the web view screen under its own key, the token
            // as "order_number".
            val bundle = Bundle().apply {
                putString("url_key", message.url)
                putString("form_key", message.form)
                putBoolean("is_form_key", message.isRedirect)
                putString("success_part_key", message.successPart)
                putString("failure_part_key", message.failurePart)
                putParcelable("payment_method_type", message.paymentMethodType)
                putString("order_number", message.token)
            }
            pushController(WebViewFragment(bundle), true)
            true
        }
        is UrlOpen -> {
            val router = checkoutRouter
            val fragment = CheckoutFragment(Bundle().apply {
                putString("checkout_url_arg", message.url)
                putBoolean("isForBelriNor", false)
            })
            getAnalytics()
            val pushHandler = FadeChangeHandler(true)
            val popHandler = FadeChangeHandler(true)
            // Pushed straight on the router instead of through pushController, so no screen-open
            // analytics events are sent here. The toolbar is then synced to whatever ends up on
            // top.
            router.pushController(
                RouterTransaction.with(fragment)
                    .tag(CheckoutFragment::class.java.name)
                    .pushChangeHandler(pushHandler)
                    .popChangeHandler(popHandler)
            )
            currentScreen(checkoutRouter)?.let {
                updateToolbarForScreen(it)
            }
            true
        }
        is FlaggedLabel -> {
            // Goes back to the payment method screen, if one is above the root, before acting on
            // the result.
            if (checkoutRouter.backstackSize > 1) {
                checkoutRouter.popToTag(PaymentMethodFragment::class.java.name)
            }
            currentScreen(checkoutRouter)?.let { updateToolbarForScreen(it) }

            val paymentMethodFragment =
                findByTag(checkoutRouter, PaymentMethodFragment::class.java.name) as? PaymentMethodFragment
            paymentMethodFragment?.apply {
                // Example: enabled with the TamaraPaymentMethodKind payload and a label URL opens
                // OrderCompleteOpen(url). Enabled with any other kind loads that kind. Disabled,
                // or that kind with a null label, shows the failure dialog.
                if (message.enabled && (message.payload != TamaraPaymentMethodKind || message.label != null)) {
                    val paymentMethodKind = message.payload
                    val url = message.label
                    if (paymentMethodKind == TamaraPaymentMethodKind && url != null) {
                        presentationModel.sendMessage(OrderCompleteOpen(url))
                    } else {
                        presentationModel.loadPaymentMethod(paymentMethodKind)
                    }
                } else {
                    // Each text falls back to an empty string when the screen has no activity or
                    // resources.
                    showMessageDialog(
                        activity?.getString(StringResources2.common_error) ?: "",
                        resources?.getString(StringResources2.payment_method_failure) ?: "",
                        activity?.getString(StringResources2.common_ok) ?: ""
                    ).show()
                }
            }
            // Reported as handled even when no payment method screen was found.
            true
        }
        else -> {
            false
        }
    } }

    override fun onBindPresentationModel(view: View, pm: CheckoutPresentationModel) {
        pm.isProcessing bindTo binding.loadingProxy.root::isVisible::set
        // canProceed follows completionRelay, which updateToolbarForScreen fills with
        // isCartScreen, so the clear button shows only on the cart.
        pm.canProceed bindTo binding.clearButton::isVisible::set
        // The confirmation dialog is built each time it is shown. OK returns ClearCartConfirmed;
        // cancel dismisses it without a result, so the cart is not cleared.
        pm.disposables bindTo { _, dialogControl ->
            AlertDialog.Builder(activity!!)
                .setMessage(StringResources2.cart_clear_question)
                .setPositiveButton(StringResources2.common_ok) { _, _ ->
                    dialogControl.sendResult(ClearCartConfirmed)
                }
                .setNegativeButton(android.R.string.cancel) { _, _ ->
                    dialogControl.dismiss()
                }
                .create()
        }
        binding.toolbar.setOnNavigationClickListener {
            // Back navigation from the toolbar goes to the presentation model instead of the
            // router.
            pm.initiateBack()
        }
        binding.clearButton.clicks() bindTo pm.clearRequest
    }

    /**
     * Tags each screen with its class name so later popToTag and findByTag calls can find it. The
     * analytics flag only controls the two screen-open events; the toolbar is always updated.
     */
    fun pushController(controller: BaseBindingFragment<*, *>, analytics: Boolean) {
        val router = checkoutRouter
        val screenAnalytics = getAnalytics()
        val pushHandler = FadeChangeHandler(true)
        val popHandler = FadeChangeHandler(true)
        router.pushController(
            RouterTransaction.with(controller)
                .tag(controller::class.java.name)
                .pushChangeHandler(pushHandler)
                .popChangeHandler(popHandler)
        )
        if (analytics) {
            screenAnalytics.openScreenEvent(controller)
            Firebase.openScreenEvent(controller)
        }
        updateToolbarForScreen(controller)
    }

    /**
     * The login screen hides both the toolbar and the step bar. The cart has no navigation icon
     * and shows step 1, delivery (a guest's address form, then the delivery methods) shows step 2, and every other
     * screen shows step 3.
     */
    fun updateToolbarForScreen(screen: Controller) {
        val isCartScreen = screen is CartFragment2
        val isAddressScreen = screen is DeliveryFragment || screen is GuestAddressBinder
        val isLoginScreen = screen is LoginScreen

        // Example: DeliveryFragment gives step 2 with the guest checkout title;
        // PaymentMethodFragment gives step 3 with the payment method title.
        binding.toolbar.setVisible(!isLoginScreen)
        binding.toolbar.withNavigation = !isCartScreen
        // True for the cart or login screen; the presentation model sends it on as a BooleanHolder
        // message.
        presentationModel.stateRelay.consumer.accept(isCartScreen || isLoginScreen)
        binding.stepBar.setVisible(!isLoginScreen)
        binding.stepBar.setCurrentStep(
            when {
                isCartScreen -> 1
                isAddressScreen -> 2
                else -> 3
            }
        )
        isCartScreen passTo presentationModel.completionRelay
        binding.toolbar.title = when {
            isLoginScreen -> activity!!.getString(StringResources2.login)
            isCartScreen -> activity!!.getString(StringResources2.cart_title)
            screen is GuestAddressBinder -> activity!!.getString(StringResources2.guest_checkout_screen_title)
            screen is CheckoutFragment -> activity!!.getString(StringResources2.common_payment_method)
            // AddressFragment is not counted as an address screen, so it keeps step 3 but gets the
            // guest checkout title. Unmatched screens get an empty title.
            screen is AddressFragment || isAddressScreen -> activity!!.getString(StringResources2.guest_checkout_screen_title)
            screen is PaymentMethodFragment -> activity!!.getString(StringResources2.common_payment_method)
            else -> ""
        }
    }
}
