/*
 * Hosts every screen of the app in one Conductor router and turns navigation messages into screen
 * changes. onCreate reads an optional deep link. When its store parameter names a different
 * country, it stores that country and relaunches through restartApp, which wipes cached gateways,
 * carts and storage before starting a fresh instance that carries the link. Otherwise onCreate
 * attaches the router to the inflated container, roots it at the country picker or the launch
 * screen, and wires up locale, permission and idle-notice handling. handleMessage maps each
 * ErrorEvent subtype to a push, an unwind, a tab switch, a dialog or an outside intent, on the
 * activity router or on the basket tab's own router. Every screen pushed here is tagged with its
 * class name and found again later with findByTag on that name, so tags and lookups must stay in
 * step.
 */
package com.wellarix

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.Toast

import app.address2.AddressFragment
import androidx.appcompat.app.AlertDialog.Builder as AlertBuilder
import app.base.ErrorEvent
import app.base.MessageHandler
import app.binding.BottomSheetBinding
import com.wellarix.databinding.ScreenMainBottomBarBinding as MainBinding
import app.presentation.Bindings
import app.boutique.ui.BoutiqueFragment
import app.boutiques.list.BoutiquesListFragment
import app.callback.CatalogController
import app.callback.CatalogNavigationInfo
import app.callback.CatalogPresentationModel
import app.callback.OrderController
import app.cart.CartFragment2
import app.cart2.CartRepository
import app.cart2.CartRepository2
import com.bluelinelabs.conductor.changehandler.SimpleSwapChangeHandler as SimpleChangeHandler
import checkout.CheckoutController
import app.checkout2.PaymentMethodFragment
import app.checkout2.PaymentMethodsViewModel
import app.checkout3.DeliveryFragment
import app.checkout3.DeliveryPresentationModel
import app.boutiques.cities.CitiesFragment
import app.cms.CmsPageScreen
import app.config.AccessoryOpenEvent
import config.AddressChange
import app.config.AddressEdit
import app.config.AddressOpen
import config.AppClose
import app.config.RegionChangedNavigation as AppRestart
import config.BasketShow
import app.config.BooleanHolder
import app.config.BoutiqueMarker
import app.config.BoutiqueOpen
import config.BoutiquesListOpen
import config.BoutiquesMapOpen
import app.config.CatalogOpen
import app.config.CategoryOpen
import app.config.CategoryTypeOpen
import config.CitiesOpen
import app.config.ContactDetails
import app.config.FavouriteMarker
import app.config.GuestMarker
import app.config.ImageMarker
import app.config.MyOrdersOpen as ItemDoubleOpen
import app.config.JumpMarker
import app.config.KeyMarker
import config.LastOrdersClose
import app.config.LocaleUpdater
import app.config.LoggedInNavigation as LoginCompleted
import app.config.LoginOpen
import app.config.MainMarker
import app.config.LaunchCompletedMessage as MainScreenOpen
import app.config.MainViewModel
import config.NotificationsOpen
import config.PasswordChangeOpen
import app.config.PhoneCall
import app.config.PlaceholderMarker
import app.config.PrivacyOpen
import app.config.ProductDetailOpen
import app.config.ProductListOpen
import app.config.ProductOpen
import app.config.ProfileEditMessage as ProfileEditOpen
import config.ProgressHide
import config.RecoveryPasswordOpen
import app.config.AccountCreatedNavigation as RegistrationCompleted
import app.config.ReservedMarker
import app.config.CloseScreen as ScreenClose
import app.config.UserRegistrationOpen
import app.config.WarningShow
import app.config.OrderCompleteOpen
import app.country.CountrySelectFragment
import ok.ErrorLogger as CrashReporter
import app.defaultscreen.LoyaltyScreen
import app.defaultscreen.TcScreen
import android.content.DialogInterface
import com.bluelinelabs.conductor.Router as ActivityRouter
import com.bluelinelabs.conductor.RouterTransaction
import app.dispatch2.StateFactory
import me.dmdev.rxpm.bindTo
import app.dialog.CustomDialogBuilder as TaggedHolder
import quaretia.BelriNorFragment
import com.wellarix.KoinLookup as ErrorMessageMapper
import app.catalog.filter.CategoryFilters
import app.catalog.filter.CatalogFilterFragment as CategoryPageFragment
import ui.insets.InsetsConsumingListener
import ui.insets.RouterInsetsListener
import app.lastorders.LastOrdersFragment
import launch.LaunchView
import com.bluelinelabs.conductor.Conductor
import ok.ErrorLogger
import app.login.LoginDialog
import app.login.RegisterPresenter as LoginPresentationModel
import ui.main.MainScreenController
import ui.main.MainTab
import ui.main.routerFor
import app.boutiques.map.BoutiquesMapFragment
import app.notifications.NotificationsScreen
import app.checkout.OrderCompleteFragment
import app.orderinfo.OrderSummaryFragment
import ui.passwordchange.PasswordChangeScreen
import app.presenter.PresenterActivity
import app.product.ProductDetailFragment
import app.product.ProductDetailFragment2
import app.product.ProductDetailScreen
import app.profileedit.ProfileEditFragment
import app.recovery.RecoveryPasswordFragment
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import signup.SignUpFragment
import app.calendar.style.ButtonType
import app.GenericError
import app.config.ReorderNavigation

import com.adjust.sdk.Adjust
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.gson.Gson
import com.wellarix.data.analytics.AdjustAnalytics
import com.wellarix.data.analytics.AppInitTask
import com.wellarix.data.analytics.Firebase
import com.wellarix.data.backend.ApiService
import com.wellarix.data.backend.dto.payment.TokenData
import com.wellarix.data.gateway.AttributeSetIdsGateway
import com.wellarix.data.gateway.AttributesGateway
import com.wellarix.data.gateway.AuthGateway
import com.wellarix.data.gateway.BoutiquesGateway
import com.wellarix.data.gateway.BlockedGateway
import com.wellarix.data.gateway.CapsuleCupImagesGateway
import com.wellarix.data.gateway.CategoryIdsGateway
import com.wellarix.data.gateway.CurrentBoutiquePickupGateway
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.data.gateway.CustomAttributeMetadataGateway
import com.wellarix.data.gateway.CustomerAddressesGateway
import com.wellarix.data.gateway.CustomerInfoGateway
import com.wellarix.data.gateway.CustomerWishlistGateway
import com.wellarix.data.gateway.DistrictSuggestionsGateway
import com.wellarix.data.gateway.FreeItemsGateway
import com.wellarix.data.gateway.ProductsGateway
import com.wellarix.data.gateway.RegionSuggestionsGateway
import com.wellarix.data.gateway.StoreConfigGateway
import com.wellarix.data.storage.ObjectsStorage
import com.wellarix.data.system.OutIntentsHelper
import com.wellarix.data.system.PermissionHelper
import com.wellarix.data.system.ResourceProvider
import com.wellarix.data.system.CheckInactivityScheduler
import com.wellarix.domain.customer.Country
import com.wellarix.domain.locale.LocaleManager
import com.wellarix.extension.currentScreen
import com.wellarix.extension.findByTag
import com.wellarix.extension.setVisible
import com.wellarix.magentographql.core.Config

import org.json.JSONException
import org.json.JSONObject
import org.koin.core.parameter.parametersOf

import java.util.Objects

/**
 * Implements MessageHandler, so handleMessage serves both the messages the model emits (bound in
 * onBindPresentationModel) and any ErrorEvent passed in through that interface. The model itself
 * comes from the Koin container in providePresentationModel.
 */
class MainActivity : PresenterActivity<MainViewModel>(), MessageHandler {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned in onCreate once the country check has passed. On the early return that relaunches
     * for another country it is never assigned, and that instance is already finishing.
     * onBackPressed, handleMessage, onActivityResult and setBottomNavigationVisible all read it,
     * so none of them may run before onCreate sets it.
     */
    lateinit var router: ActivityRouter

    /**
     * Assigned once in onCreate, before setContentView. Its content view is the container the
     * router is attached to.
     */
    lateinit var binding: BottomSheetBinding

    /**
     * Resolved from the Koin registry on first access, which happens at the first screen-open
     * event in handleMessage. The synchronized lazy makes concurrent first reads share one
     * instance.
     */
    val analytics: AdjustAnalytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ErrorMessageMapper.koinOf(this).koin.registry.get(null, null, AdjustAnalytics::class) as AdjustAnalytics
    }

    /**
     * Order matters here. When a relaunch is needed, the country check returns before any view or
     * router exists. Otherwise the content view is set and the link goes to the model; then the
     * router is attached and rooted, and the security provider, helpers and idle observer are set
     * up last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /**
         * Work on custom deeplink with a store parameter
         */
        val data = intent.getStringExtra("deepLink") ?: intent.data?.toString()
        val attrs = data?.removePrefix("brandapp://?")?.split("&")?.map { split -> split.split("=") }?.filter { it.size == 2 }?.associate { it[0] to it[1] }

        val shortName = attrs?.get("store")

        // Null when there is no link, no store key, or Country.getByCodeDto gives no country for
        // the value; in each case the current country is left as it is.
        val countryCode = shortName?.let { Country.getByCodeDto(it) }

        // A switch happens only when the link's country differs from Country.getSharedOrDefault().
        // The SDK config and the shared country are set first, then restartApp passes the same
        // link on in the deepLink extra. The new instance parses the link again, finds the
        // countries equal, and goes on to build its screen and forward the link. The return stops
        // this instance from setting a view or a router while it finishes.
        if (countryCode != null) {
            if (Country.getSharedOrDefault() != countryCode) {
                Config.country = countryCode.toSDKCountry()
                Country.shared = countryCode
                restartApp(data)
                return
            }
        }

        // Inflated with no parent, so the layout's own root becomes the content view. A null
        // result fails here with NullPointerException rather than later at the cast.
        val view = layoutInflater.inflate(R.layout.screen_container, null, false)
            ?: throw NullPointerException("rootView")

        val layout = view as FrameLayout

        // The same FrameLayout is passed as both the root and the content view, so binding.content
        // below is this layout itself.
        val compiledBinding = BottomSheetBinding(layout, layout, 13)

        binding = compiledBinding

        setContentView(layout)

        // Runs only in the instance whose country already matches the link, and not again when the activity is made
        // again with the same intent. It reports the open to Adjust and hands the raw link to the presentation model.
        if (data != null && savedInstanceState == null) {
            Adjust.appWillOpenUrl(Uri.parse(data), applicationContext)
            presentationModel.deepLinkAction.input().accept(data)
        }

        // Applies the locale kept in ObjectsStorage to this activity. This is separate from the
        // wrapped base context that attachBaseContext has already installed.
        LocaleManager.updateLocale(
            this,
            ErrorMessageMapper.koinOf(this).koin.registry.get(null, null, ObjectsStorage::class) as ObjectsStorage
        )

        (binding.content as FrameLayout).setOnApplyWindowInsetsListener(InsetsConsumingListener())

        // Same view as binding.content just above; Conductor places its controllers' views inside
        // it.
        val container = binding.content as FrameLayout

        // Attach the activity router to the container
        router = Conductor.attachRouter(this, container, savedInstanceState)

        // Make sure the listener for inset changes is in place
        router.addChangeListener(RouterInsetsListener())

        // With no shared country yet, the country picker becomes the root with swap change
        // handlers. Otherwise the launch screen, with no change handlers, becomes the root and app
        // init work starts.
        if (Country.shared == null) {
            val controller = CountrySelectFragment()

            val transaction = RouterTransaction.with(controller)
            transaction.pushChangeHandler(SimpleChangeHandler(true))
            transaction.popChangeHandler(SimpleChangeHandler(true))
            transaction.setTag(CountrySelectFragment::class.java.name)

            router.setRoot(transaction)
        } else {
            val controller = LaunchView()

            val transaction = RouterTransaction.with(controller)

            transaction.setTag(LaunchView::class.java.name)

            router.setRoot(transaction)

            // Runs AppInitTask as a fire-and-forget Completable on the io scheduler, so it does
            // not block onCreate and is not tied to this activity's lifetime. It starts only on
            // the launch-screen path, not while the country picker is shown.
            Completable.fromAction(
                AppInitTask(3)
            ).subscribeOn(Schedulers.io()).subscribe()
        }

        // Asks Google Play services to update the security provider, synchronously on the main
        // thread. A repairable failure only shows a long toast, and the activity carries on. When
        // Play services are not available, the dialog below ends the activity however it closes:
        // it is not cancelable, and its button, cancel listener and dismiss listener each call
        // finish.
        try {
            ProviderInstaller.installIfNeeded(this)
        } catch (securePlayServices : GooglePlayServicesRepairableException) {
            securePlayServices.printStackTrace()
            Toast.makeText(this, "Provider it outdated. Please update your Google Play Service", Toast.LENGTH_LONG).show();
        } catch (notAvailable : GooglePlayServicesNotAvailableException) {
            notAvailable.printStackTrace()
            val alertDialog = AlertBuilder(this)
            alertDialog.setMessage(
                "Google Play Services are not installed, installation is required for security concerns.")
            val finishListener = DialogInterface.OnClickListener { _, _ -> finish() }
            alertDialog.setPositiveButton("Finish", finishListener)
            alertDialog.setOnCancelListener { finish() }
            alertDialog.setOnDismissListener { finish() }
            val dialog = alertDialog.create()
            dialog.setCancelable(false)
            dialog.show()
        }

        (ErrorMessageMapper.koinOf(this).koin.registry.get(null, null, PermissionHelper::class) as PermissionHelper)
            .attach(this)

        (ErrorMessageMapper.koinOf(this).koin.registry.get(null, null, ResourceProvider::class) as ResourceProvider)
            .initLocalizedResources(this)

        StateFactory.observe(
            presentationModel.peekAvailable,
            { idle: Boolean ->
                // Only true shows the inactivity notice, once: the state goes back to false, as the model (kept when the
                // activity is made again) would give true again to the new activity.
                if (idle) {
                    showErrorDialog(getString(R.string.inactivity_login_title), getString(R.string.inactivity_login_description))
                    Bindings.stateInput(presentationModel.idleState).accept(false)
                }
            }
        )
    }

    /**
     * Undoes the PermissionHelper attach made in onCreate, before super.onDestroy runs.
     */
    override fun onDestroy() {
        (ErrorMessageMapper.koinOf(this).koin.registry.get(null, null, PermissionHelper::class) as PermissionHelper)
            .detach(this)

        super.onDestroy()
    }

    override fun onUserInteraction() {
        super.onUserInteraction()

        // Every touch, key or trackball event dispatched to this activity pushes the current
        // wall-clock time in milliseconds into the model's errorSubject input.
        presentationModel.errorSubject.input().accept(System.currentTimeMillis())
    }

    /**
     * Wraps the incoming context before super sees it, so the activity's resources come from the
     * context that LocaleManager.updateBaseContextLocale returns for the stored setting. A null
     * context is passed through unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            super.attachBaseContext(
                LocaleManager.updateBaseContextLocale(
                    newBase,
                    ErrorMessageMapper.koinOf(this).koin.registry.get(null, null, ObjectsStorage::class) as ObjectsStorage
                )
            )
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun onBindPresentationModel(pm: MainViewModel) {
        // The model's own navigation messages (a deep link's screen) are handled here.
        pm.emojiHolder bindTo { handleMessage(it) }
    }

    /**
     * Looked up in the Koin registry with no qualifier and no parameters.
     */
    override fun providePresentationModel(): MainViewModel =
        ErrorMessageMapper.koinOf(this).koin.registry.get(null, null, MainViewModel::class) as MainViewModel

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Only results for request code 123 are handled, and only while the checkout screen sits
        // in the activity router and its own checkoutRouter still holds the payment method screen;
        // otherwise the early returns drop the result. RESULT_CANCELED, and any result code other
        // than RESULT_OK and RESULT_ERROR, falls through the when and does nothing.
        if (requestCode == 123) {
            val controller = router.findByTag(CheckoutController::class.java.name) as? CheckoutController ?: return

            val presenter = controller.checkoutRouter.findByTag(
                PaymentMethodFragment::class.java.name
            ) as? PaymentMethodFragment ?: return

            var title = ""

            when (resultCode) {
                Activity.RESULT_OK -> {
                    if (intent != null) {
                        // Reads the wallet result from the intent. A null intent or null payment
                        // data ends the branch without a message.
                        val paymentData = PaymentData.getFromIntent(intent)

                        if (paymentData != null) {
                            val paymentMethodData =
                                paymentData.toJson()

                            // The token sits at paymentMethodData.tokenizationData.token in the
                            // result JSON and is itself a JSON string. Gson maps it onto
                            // TokenData, and the payment method model processes that. A missing
                            // key anywhere on that path throws JSONException, which is caught
                            // below.
                            try {
                                val jsonObject = JSONObject(paymentMethodData)
                                    .getJSONObject("paymentMethodData")
                                    .getJSONObject("tokenizationData")
                                    .getString("token")

                                val data = Gson().fromJson(
                                    jsonObject.toString(),
                                    TokenData::class.java
                                )

                                (presenter.presentationModel as PaymentMethodsViewModel).processPaymentToken(data)
                            } catch (exception: JSONException) {
                                // Each string falls back to an empty one when the fragment is no
                                // longer attached to an activity, so the dialog is still shown,
                                // possibly without text.
                                title = presenter.activity?.getString(
                                    R.string.common_error
                                ) ?: ""

                                val errorSubtitle = presenter.activity?.getString(
                                    R.string.payment_general_error_dialogMessage
                                ) ?: ""

                                val ok = presenter.activity?.getString(
                                    R.string.common_ok
                                ) ?: ""

                                val dialog = presenter.showMessageDialog(
                                    title,
                                    errorSubtitle,
                                    ok
                                )

                                dialog.show()
                            }
                        }
                    }
                }
                AutoResolveHelper.RESULT_ERROR -> {
                    // With no status in the intent, nothing is reported or shown. The status
                    // message may be null; the subtitle then becomes empty, while the title and
                    // button keep their strings.
                    val status = AutoResolveHelper.getStatusFromIntent(intent)

                    if (status != null) {
                        val errorMessage = status.statusMessage

                        CrashReporter.report()

                        title = presenter.activity?.getString(
                            R.string.common_error
                        ) ?: ""

                        errorMessage.let {
                            val errorSubtitle = it ?: ""

                            val ok = presenter.activity?.getString(
                                R.string.common_ok
                            ) ?: ""

                            val dialog = presenter.showMessageDialog(
                                title,
                                errorSubtitle,
                                ok
                            )

                            dialog.show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Conductor's handleBack pops the top controller or lets it consume the event. When it returns
     * false, the default activity back runs, which finishes the activity.
     */
    override fun onBackPressed() {
        if (!router.handleBack()) {
            super.onBackPressed()
        }
    }

    /**
     * Returns true for every listed message type, even when a branch finds its target screen
     * absent and does nothing. It returns false only for unknown types, so a caller can tell
     * unknown messages apart but not ones that had no effect. More than half the branches follow
     * one pattern: build the screen, wrap it in a transaction with swap handlers and its
     * class-name tag, push it, then log a screen-open event to both Adjust and Firebase.
     */
    override fun handleMessage(message: ErrorEvent): Boolean {
        Objects.toString(message)
        ErrorLogger.d()

        when (message) {
            is FavouriteMarker -> {
                val screen = router
                    .findByTag(MainScreenController::class.java.name) as? MainScreenController

                // Back pops a screen over the main screen first, else the basket tab's own stack, and
                // only at both roots falls through to the system back.
                val basketRouter = screen?.adapter?.routerFor(MainTab.BASKET.itemId) ?: return true

                // For example, with the basket stack at 3 and only the main screen in the activity
                // router, the basket's top is popped. With any screen above the main screen, that
                // screen is popped even if the basket stack is deep. With both at 1, the
                // superclass back runs directly, bypassing router.handleBack in this class's
                // onBackPressed.
                if (basketRouter.backstackSize() > 1 && router.backstackSize() == 1) {
                    basketRouter.popCurrentController()
                } else if (router.backstackSize() > 1) {
                    router.popCurrentController()
                } else {
                    super.onBackPressed()
                }
            }
            is JumpMarker -> {
                // Unwinds the activity router to the main screen, when anything is above it,
                // before selecting the home tab, so no pushed screen is left covering the tab.
                if (router.backstackSize() > 1) {
                    router.popTo(MainScreenController::class.java.name)
                }

                (router.findByTag(MainScreenController::class.java.name) as? MainScreenController)?.let {
                    (it.binding as MainBinding).bottomNavigation.selectedItemId = R.id.main_bottom_bar_home
                }
            }
            is MainScreenOpen -> {
                val controller = MainScreenController()

                val transaction = RouterTransaction.with(controller)
                transaction.pushChangeHandler(SimpleChangeHandler(true))
                transaction.popChangeHandler(SimpleChangeHandler(true))
                transaction.setTag(MainScreenController::class.java.name)

                // pushReplacing swaps out the current top, which is the launch screen on the
                // normal path, so back from the main screen does not return to it.
                router.pushReplacing(transaction)

                analytics.openScreenEvent(controller)

                Firebase.openScreenEvent(controller)

                // Marks the activity as no longer loading once the main screen is up: a waiting deep link opens now.
                Bindings.stateInput(presentationModel.loadingState).accept(false)
            }
            is AppClose -> { finish()
            }
            is CategoryOpen -> {
                // This branch and the three product branches below need both the main screen and
                // its basket router. If either is absent, the branch returns true without opening
                // anything.
                val screen = router
                    .findByTag(MainScreenController::class.java.name) as? MainScreenController

                val basketRouter = screen?.adapter?.routerFor(MainTab.BASKET.itemId) ?: return true

                val categoryId = message.categoryId

                val openedFrom = message.openedFrom

                // The message's categoryId goes in as the product id argument, and openedFromEO is
                // fixed to false. The screen is pushed onto the basket tab's router rather than
                // the activity router, and Firebase also records a product open from the cart
                // list.
                val bundle = Bundle()
                bundle.putInt("product_id_arg", categoryId)
                bundle.putBoolean("openedFromEO", false)
                bundle.putString("openedFrom", openedFrom)

                val controller = ProductDetailFragment2(bundle)

                val transaction = RouterTransaction.with(controller)
                transaction.pushChangeHandler(SimpleChangeHandler(true))
                transaction.popChangeHandler(SimpleChangeHandler(true))
                transaction.setTag(ProductDetailFragment2::class.java.name)

                basketRouter.pushController(transaction)

                analytics.openScreenEvent(controller)

                Firebase.openScreenEvent(controller)

                Firebase.openProduct(message.categoryId, Firebase.ProductListName.CART)
            }
            is AccessoryOpenEvent -> {
                val screen = router
                    .findByTag(MainScreenController::class.java.name) as? MainScreenController

                val basketRouter = screen?.adapter?.routerFor(MainTab.BASKET.itemId) ?: return true

                val categoryId = message.productId

                val openedFrom = message.openedFrom

                val bundle = Bundle()
                bundle.putInt("product_id_arg", categoryId)
                // The accessory screen gets -1 as the variant argument next to the product id.
                // Unlike the branch below, it is pushed on top rather than replacing anything.
                bundle.putInt("product_variant_id_arg", -1)
                bundle.putString("openedFrom", openedFrom)

                val controller = ProductDetailScreen(bundle)

                val transaction = RouterTransaction.with(controller)
                transaction.pushChangeHandler(SimpleChangeHandler(true))
                transaction.popChangeHandler(SimpleChangeHandler(true))
                transaction.setTag(ProductDetailScreen::class.java.name)

                basketRouter.pushController(transaction)

                analytics.openScreenEvent(controller)

                Firebase.openScreenEvent(controller)

                Firebase.openProduct(message.productId, Firebase.ProductListName.CART)
            }
            is ProductDetailOpen -> {
                val screen = router
                    .findByTag(MainScreenController::class.java.name) as? MainScreenController

                val basketRouter = screen?.adapter?.routerFor(MainTab.BASKET.itemId) ?: return true

                val categoryId = message.productId

                // The message's position is passed on as the variant id argument.
                val categoryTypeId = message.position

                val openedFrom = message.openedFrom

                val bundle = Bundle()
                bundle.putInt("product_id_arg", categoryId)
                bundle.putInt("product_variant_id_arg", categoryTypeId)
                bundle.putString("openedFrom", openedFrom)

                // The machine screen, which reads the variant (as the order and account tabs open it).
                val controller = ProductDetailFragment(bundle)

                val transaction = RouterTransaction.with(controller)
                transaction.pushChangeHandler(SimpleChangeHandler(true))
                transaction.popChangeHandler(SimpleChangeHandler(true))
                transaction.setTag(ProductDetailFragment::class.java.name)

                // pushReplacing swaps out the basket tab's current top, so back from this screen
                // goes past the one it replaced. This branch also logs no Firebase product open,
                // unlike the neighbouring product branches.
                basketRouter.pushReplacing(transaction)

                analytics.openScreenEvent(controller)

                Firebase.openScreenEvent(controller)
            }
            is ProductListOpen -> {
                val screen = router
                    .findByTag(MainScreenController::class.java.name) as? MainScreenController

                val basketRouter = screen?.adapter?.routerFor(MainTab.BASKET.itemId) ?: return true

                val categoryId = message.categoryId

                val openedFrom = message.openedFrom

                val bundle = Bundle()
                bundle.putInt("product_id_arg", categoryId)
                bundle.putBoolean("openedFromEO", false)
                bundle.putString("openedFrom", openedFrom)

                // Same screen class as the branch above, but with no variant argument,
                // openedFromEO set to false, and a plain push onto the basket router.
                val controller = ProductDetailFragment(bundle)

                val transaction = RouterTransaction.with(controller)
                transaction.pushChangeHandler(SimpleChangeHandler(true))
                transaction.popChangeHandler(SimpleChangeHandler(true))
                transaction.setTag(ProductDetailFragment::class.java.name)

                basketRouter.pushController(transaction)

                analytics.openScreenEvent(controller)

                Firebase.openScreenEvent(controller)

                Firebase.openProduct(message.categoryId, Firebase.ProductListName.CART)
            }
            is PlaceholderMarker -> {
                // Calls showMyAccount on the main screen without unwinding the activity router
                // first, unlike LoginOpen, so a screen pushed above the main screen stays on top.
                val controller = router
                    .findByTag(MainScreenController::class.java.name) as? MainScreenController

                controller?.showMyAccount()
            }
            is GuestMarker -> {
                (router
                    .findByTag(MainScreenController::class.java.name) as? MainScreenController)
                    ?.showBasket(false)
            }
            is CatalogOpen -> {
                // Selects the order tab first, so the tab switch happens even if the lookups after
                // it fail. It then finds OrderController through the main screen's router and
                // unwinds the order router to the catalog when it is deeper. Finally it sends the
                // category, price range and origin to the catalog model's navigation input. If any
                // controller along the way is absent, the branch ends without effect.
                val controller = router
                    .findByTag(MainScreenController::class.java.name) as? MainScreenController

                if (controller != null) {
                    val categoryId = message.categoryId

                    val minPrice = message.minPrice

                    val maxPrice = message.maxPrice

                    val openedFrom = message.openedFrom

                    (controller.binding as MainBinding).bottomNavigation.selectedItemId = R.id.main_bottom_bar_order

                    (controller.router
                        .findByTag(OrderController::class.java.name) as? OrderController)
                        ?.let { orderController ->
                            with(orderController) {
                                // Make sure that the CatalogController is in place

                                if (orderRouter.backstackSize() > 1) {
                                    orderRouter.popTo(CatalogController::class.java.name)
                                }

                                (orderRouter.findByTag(CatalogController::class.java.name) as? CatalogController)
                                    ?.let { catalogController ->
                                        (catalogController.presentationModel as CatalogPresentationModel)
                                            .navigationSubject
                                            .input()
                                            .accept(
                                                CatalogNavigationInfo(
                                                    categoryId,
                                                    minPrice,
                                                    maxPrice,
                                                    openedFrom
                                                )
                                            )
                                    }
                            }
                        }
                }
            }
            is LastOrdersClose -> {
                (router.findByTag(LastOrdersFragment::class.java.name) as? LastOrdersFragment)?.let {
                    // popController removes that specific controller wherever it sits in the
                    // backstack, not only when it is on top. The order tab is selected afterwards
                    // even when no such screen was found.
                    router.popController(it)
                }

                (router.findByTag(MainScreenController::class.java.name) as? MainScreenController)?.let {
                    (it.binding as MainBinding).bottomNavigation.selectedItemId = R.id.main_bottom_bar_order
                }
            }
            is CategoryTypeOpen -> {
                // The page type is stored by its name string, put as a Serializable. The filter
                // screen is pushed onto the activity router, above the main screen and its tabs.
                val bundle = Bundle()
                bundle.putSerializable("page_type_arg", message.categoryType.name)

                val controller = CategoryPageFragment(bundle)

                val transaction = RouterTransaction.with(controller)
                transaction.pushChangeHandler(SimpleChangeHandler(true))
                transaction.popChangeHandler(SimpleChangeHandler(true))
                transaction.setTag(CategoryPageFragment::class.java.name)

                router.pushController(transaction)

                analytics.openScreenEvent(controller)

                Firebase.openScreenEvent(controller)
            }
            is BoutiqueOpen -> {
                // Carries the boutique id and the choosing flag. BoutiquesListOpen passes the flag
                // the same way, while BoutiquesMapOpen below fixes it to true.
                val bundle = Bundle()
                bundle.putString("boutique_id_arg", message.itemId)
                bundle.putBoolean("boutique_choosing_arg", message.choosing)

                val controller = BoutiqueFragment(bundle)

                val transaction = RouterTransaction.with(controller)
                transaction.pushChangeHandler(SimpleChangeHandler(true))
                transaction.popChangeHandler(SimpleChangeHandler(true))
                transaction.setTag(BoutiqueFragment::class.java.name)

                router.pushController(transaction)

                analytics.openScreenEvent(controller)

                Firebase.openScreenEvent(controller)
            }
            is BoutiquesListOpen -> {
                val bundle = Bundle()
                bundle.putBoolean("boutique_choosing_arg", message.choosing)

                val controller = BoutiquesListFragment(bundle)

                val transaction = RouterTransaction.with(controller)
                transaction.pushChangeHandler(SimpleChangeHandler(true))
                transaction.popChangeHandler(SimpleChangeHandler(true))
                transaction.setTag(BoutiquesListFragment::class.java.name)

                router.pushController(transaction)

                analytics.openScreenEvent(controller)

                Firebase.openScreenEvent(controller)
            }
            is CitiesOpen -> {
                val controller = CitiesFragment(Bundle(0))

                val transaction = RouterTransaction.with(controller)
                transaction.pushChangeHandler(SimpleChangeHandler(true))
                transaction.popChangeHandler(SimpleChangeHandler(true))
                transaction.setTag(CitiesFragment::class.java.name)

                router.pushController(transaction)

                analytics.openScreenEvent(controller)

                Firebase.openScreenEvent(controller)
            }
            is LoginOpen -> {
                // Unwinds to the main screen and shows the account section, then opens the login
                // sheet over it. Koin builds the login model with the message as its parameter.
                // The sheet is a fragment in supportFragmentManager, outside the Conductor
                // backstack, so router pops and handleBack do not reach it.
                if (router.backstackSize() > 1) {
                    router.popTo(MainScreenController::class.java.name)
                }

                (router.findByTag(MainScreenController::class.java.name) as? MainScreenController)?.showMyAccount()

                val loginModel = ErrorMessageMapper.koinOf(this).koin.registry.get(
                    null,
                    { parametersOf(message) },
                    LoginPresentationModel::class
                ) as LoginPresentationModel

                LoginDialog(loginModel).show(supportFragmentManager, "Login bottom sheet")
            }
            is UserRegistrationOpen -> {
                // openedFrom is put as a Parcelable here, while the product branches store it as a
                // String.
                val bundle = Bundle()
                bundle.putParcelable("openedFrom", message.openedFrom)

                val controller = SignUpFragment(bundle)

                val transaction = RouterTransaction.with(controller)
                transaction.pushChangeHandler(SimpleChangeHandler(true))
                transaction.popChangeHandler(SimpleChangeHandler(true))
                transaction.setTag(SignUpFragment::class.java.name)

                router.pushController(transaction)

                analytics.openScreenEvent(controller)

                Firebase.openScreenEvent(controller)
            }
            is PrivacyOpen -> {
                val bundle = Bundle()
                bundle.putSerializable("cms_page_key", message.pageKey)

                val controller = CmsPageScreen(bundle)

                val transaction = RouterTransaction.with(controller)
                transaction.pushChangeHandler(SimpleChangeHandler(true))
                transaction.popChangeHandler(SimpleChangeHandler(true))
                transaction.setTag(CmsPageScreen::class.java.name)

                router.pushController(transaction)

                analytics.openScreenEvent(controller)

                Firebase.openScreenEvent(controller)
            }
            is ReservedMarker -> {
                val controller = LoyaltyScreen()

                val transaction = RouterTransaction.with(controller)
                transaction.pushChangeHandler(SimpleChangeHandler(true))
                transaction.popChangeHandler(SimpleChangeHandler(true))
                transaction.setTag(LoyaltyScreen::class.java.name)

                router.pushController(transaction)

                analytics.openScreenEvent(controller)

                Firebase.openScreenEvent(controller)
            }
            is ItemDoubleOpen -> {
                val controller = LastOrdersFragment()

                val transaction = RouterTransaction.with(controller)
                transaction.pushChangeHandler(SimpleChangeHandler(true))
                transaction.popChangeHandler(SimpleChangeHandler(true))
                transaction.setTag(LastOrdersFragment::class.java.name)

                router.pushController(transaction)

                analytics.openScreenEvent(controller)

                Firebase.openScreenEvent(controller)
            }
            is RecoveryPasswordOpen -> {
                val controller = RecoveryPasswordFragment()

                val transaction = RouterTransaction.with(controller)
                transaction.pushChangeHandler(SimpleChangeHandler(true))
                transaction.popChangeHandler(SimpleChangeHandler(true))
                transaction.setTag(RecoveryPasswordFragment::class.java.name)

                router.pushController(transaction)

                analytics.openScreenEvent(controller)

                Firebase.openScreenEvent(controller)
            }
            is ScreenClose -> {
                // Pops the top screen only when another lies beneath it, so this branch never
                // removes the router's root.
                if (router.backstackSize() > 1) { router.popCurrentController()
                }
            }
            is LoginCompleted -> { Firebase.login()
            }
            is RegistrationCompleted -> {
                // Logs the registration first, then unwinds to the main screen so that every
                // screen pushed above it is gone.
                Firebase.completeRegistration()

                if (router.backstackSize() > 1) {
                    router.popTo(MainScreenController::class.java.name)
                }
            }
            is ProfileEditOpen -> {
                val controller = ProfileEditFragment()

                val transaction = RouterTransaction.with(controller)
                transaction.pushChangeHandler(SimpleChangeHandler(true))
                transaction.popChangeHandler(SimpleChangeHandler(true))
                transaction.setTag(ProfileEditFragment::class.java.name)

                router.pushController(transaction)

                analytics.openScreenEvent(controller)

                Firebase.openScreenEvent(controller)
            }
            is AddressOpen -> { val controller = AddressFragment()

                val transaction = RouterTransaction.with(controller)
                transaction.pushChangeHandler(SimpleChangeHandler(true))
                transaction.popChangeHandler(SimpleChangeHandler(true))
                transaction.setTag(AddressFragment::class.java.name)

                router.pushController(transaction)

                analytics.openScreenEvent(controller)

                Firebase.openScreenEvent(controller)
            }
            is AddressEdit -> {
                val controller =
                    AddressFragment(
                        message.address
                    )

                val transaction = RouterTransaction.with(controller)
                transaction.pushChangeHandler(SimpleChangeHandler(true))
                transaction.popChangeHandler(SimpleChangeHandler(true))
                transaction.setTag(AddressFragment::class.java.name)

                router.pushController(transaction)

                analytics.openScreenEvent(controller)

                Firebase.openScreenEvent(controller)
            }
            is PasswordChangeOpen -> {
                val controller = PasswordChangeScreen()

                val transaction = RouterTransaction.with(controller)
                transaction.pushChangeHandler(SimpleChangeHandler(true))
                transaction.popChangeHandler(SimpleChangeHandler(true))
                transaction.setTag(PasswordChangeScreen::class.java.name)

                router.pushController(transaction)

                analytics.openScreenEvent(controller)

                Firebase.openScreenEvent(controller)
            }
            is NotificationsOpen -> {
                val controller = NotificationsScreen()

                val transaction = RouterTransaction.with(controller)
                transaction.pushChangeHandler(SimpleChangeHandler(true))
                transaction.popChangeHandler(SimpleChangeHandler(true))
                transaction.setTag(NotificationsScreen::class.java.name)

                router.pushController(transaction)

                analytics.openScreenEvent(controller)

                Firebase.openScreenEvent(controller)
            }
            is ProductOpen -> {
                val bundle = Bundle()
                bundle.putString("order_id_arg", message.orderId)

                val controller = OrderSummaryFragment(bundle)

                val transaction = RouterTransaction.with(controller)
                transaction.pushChangeHandler(SimpleChangeHandler(true))
                transaction.popChangeHandler(SimpleChangeHandler(true))
                transaction.setTag(OrderSummaryFragment::class.java.name)

                router.pushController(transaction)

                analytics.openScreenEvent(controller)

                Firebase.openScreenEvent(controller)
            }
            is OrderCompleteOpen -> {
                (router
                    .findByTag(CheckoutController::class.java.name) as? CheckoutController)
                    ?.resetToCart()

                // The checkout screen's resetToCart runs first, if that screen is present. The
                // confirmation is then pushed above it, so back from the confirmation lands on the
                // already reset checkout.
                val bundle = Bundle()
                bundle.putString("orderId", message.orderNumber)

                val controller = OrderCompleteFragment(bundle)

                val transaction = RouterTransaction.with(controller)
                transaction.pushChangeHandler(SimpleChangeHandler(true))
                transaction.popChangeHandler(SimpleChangeHandler(true))
                transaction.setTag(OrderCompleteFragment::class.java.name)

                router.pushController(transaction)

                analytics.openScreenEvent(controller)

                Firebase.openScreenEvent(controller)
            }
            is BoutiqueMarker -> {
                // Opens the same empty address screen as AddressOpen. Together with AddressEdit
                // and AddressChange, four branches push AddressFragment, and all of them use one
                // tag, so a tag lookup cannot tell those entries apart.
                val controller = AddressFragment()

                val transaction = RouterTransaction.with(controller)
                transaction.pushChangeHandler(SimpleChangeHandler(true))
                transaction.popChangeHandler(SimpleChangeHandler(true))
                transaction.setTag(AddressFragment::class.java.name)

                router.pushController(transaction)

                analytics.openScreenEvent(controller)

                Firebase.openScreenEvent(controller)
            }
            is AddressChange -> {
                val controller = AddressFragment(message.address)

                val transaction = RouterTransaction.with(controller)
                transaction.pushChangeHandler(SimpleChangeHandler(true))
                transaction.popChangeHandler(SimpleChangeHandler(true))
                transaction.setTag(AddressFragment::class.java.name)

                router.pushController(transaction)

                analytics.openScreenEvent(controller)

                Firebase.openScreenEvent(controller)
            }
            is AppRestart -> { restartApp(null)
            }
            is WarningShow -> {
                // Takes the current screen of the main screen. The warning is shown only when that
                // is the checkout and the checkout's own top is the cart; otherwise the message is
                // dropped.
                val screen = (router
                    .findByTag(MainScreenController::class.java.name) as? MainScreenController)
                    ?.currentScreen()

                if (screen is CheckoutController) {
                    // Warn only while the cart is the top screen of the checkout flow
                    if (screen.checkoutRouter.currentScreen() is CartFragment2) {
                        val title = getString(R.string.common_warning)

                        showErrorDialog(
                            title,
                            message.warning
                        )
                    }
                }
            }
            is MainMarker -> {
                // MainMarker, BasketShow and ReorderNavigation all unwind to the main screen and
                // then call showBasket, BasketShow with true and the other two with false.
                if (router.backstackSize() > 1) {
                    router.popTo(MainScreenController::class.java.name)
                }

                (router.findByTag(MainScreenController::class.java.name) as? MainScreenController)?.showBasket(false)
            }
            is BasketShow -> {
                if (router.backstackSize() > 1) {
                    router.popTo(MainScreenController::class.java.name)
                }

                (router.findByTag(MainScreenController::class.java.name) as? MainScreenController)?.showBasket(true)
            }
            is BooleanHolder -> { setBottomNavigationVisible(message.enabled)
            }
            is ReorderNavigation -> {
                // The reordered items are in the basket: unwind to the main screen and show it.
                if (router.backstackSize() > 1) {
                    router.popTo(MainScreenController::class.java.name)
                }

                (router.findByTag(MainScreenController::class.java.name) as? MainScreenController)?.showBasket(false)
            }
            is GenericError -> showErrorDialog(getString(R.string.common_error), getString(R.string.wellarix_error_unknown))
            is BoutiquesMapOpen -> {
                val bundle = Bundle()
                bundle.putBoolean("boutique_choosing_arg", true)

                val controller = BoutiquesMapFragment(bundle)

                val transaction = RouterTransaction.with(controller)
                transaction.pushChangeHandler(SimpleChangeHandler(true))
                transaction.popChangeHandler(SimpleChangeHandler(true))
                transaction.setTag(BoutiquesMapFragment::class.java.name)

                router.pushController(transaction)

                analytics.openScreenEvent(controller)

                Firebase.openScreenEvent(controller)
            }
            is ImageMarker -> {
                // Unwinds to the main screen first, so the delivery step is looked up in whichever
                // tab is shown there.
                if (router.backstackSize() > 1) { router.popTo(MainScreenController::class.java.name)
                }

                // The shown tab's step, whose boutique map this was: the basket's checkout and My account's Easy Order
                // creation may each hold one.
                val tab = (router.findByTag(MainScreenController::class.java.name) as? MainScreenController)?.currentScreen()?.router ?: router
                // If the shown tab holds no delivery step, or the main screen is absent and the
                // activity router has none either, the branch returns true with nothing done.
                // Otherwise the delivery model's loadingCompleted is called.
                val controller = tab.findByTag(DeliveryFragment::class.java.name) as? DeliveryFragment

                val pm = controller?.presentationModel as DeliveryPresentationModel? ?: return true

                pm.loadingCompleted()
            }
            is ProgressHide -> {
                (router
                    .findByTag(OrderController::class.java.name) as? OrderController)
                    ?.hideProgress()

                (router
                    .findByTag(BelriNorFragment::class.java.name) as? BelriNorFragment)
                    ?.hideLoading()
            }
            is PhoneCall -> {
                // Resolved from Koin anew for each message; dialling here and the e-mail compose
                // in the next branch both go through it.
                val helper = ErrorMessageMapper.koinOf(this).koin.registry.get(null, null, OutIntentsHelper::class) as OutIntentsHelper

                helper.dialPhoneIntent(message.phone)
            }
            is ContactDetails -> {
                val helper = ErrorMessageMapper.koinOf(this).koin.registry.get(null, null, OutIntentsHelper::class) as OutIntentsHelper

                helper.composeEmailIntent(
                    message.email,
                    message.firstName,
                    message.lastName
                )
            }
            is KeyMarker -> {
                val controller = TcScreen()

                val transaction = RouterTransaction.with(controller)
                transaction.pushChangeHandler(SimpleChangeHandler(true))
                transaction.popChangeHandler(SimpleChangeHandler(true))
                transaction.setTag(TcScreen::class.java.name)

                router.pushController(transaction)

                analytics.openScreenEvent(controller)

                Firebase.openScreenEvent(controller)
            }
            else -> {
                // Unknown types report false, so the caller knows this handler did nothing with
                // them.
                return false
            }
        }

        return true
    }

    /**
     * Relaunches this activity with fresh state. The new intent carries the deep link when one is
     * given. Before it starts, the cached catalog, customer, cart, wishlist, boutique and
     * suggestion data, the auth token and saved credentials, and all of ObjectsStorage are
     * cleared; API clients are reset and the inactivity check is cancelled. finish only schedules
     * this instance's end, so the resets and startActivity after it still run, all before the new
     * instance's onCreate, which waits for the main thread to be free.
     */
    fun restartApp(data: String?) {
        val direction = resources.configuration.layoutDirection

        val intent = Intent(this, MainActivity::class.java)

        if (data != null) {
            intent.putExtra("deepLink", data)
        }

        if (direction != resources.configuration.layoutDirection) {
            window.decorView.layoutDirection = resources.configuration.layoutDirection
            window.decorView.textDirection = if (direction == 0) 4 else 3
        }

        finish()

        // Pushes an empty list into every category filter bucket, so anything subscribed to them
        // sees no filters.
        CategoryFilters.categoryBuckets.values.forEach { it.onNext(emptyList()) }
        (ErrorMessageMapper.koinOf(this).koin.registry.get(null, null, CustomAttributeMetadataGateway::class) as CustomAttributeMetadataGateway).clear()
        (ErrorMessageMapper.koinOf(this).koin.registry.get(null, null, AuthGateway::class) as AuthGateway).forgetToken()
        (ErrorMessageMapper.koinOf(this).koin.registry.get(null, null, BlockedGateway::class) as BlockedGateway).clear()
        (ErrorMessageMapper.koinOf(this).koin.registry.get(null, null, AttributesGateway::class) as AttributesGateway).clear()
        (ErrorMessageMapper.koinOf(this).koin.registry.get(null, null, AttributeSetIdsGateway::class) as AttributeSetIdsGateway).clear()
        (ErrorMessageMapper.koinOf(this).koin.registry.get(null, null, CredentialsGateway::class) as CredentialsGateway).forgetCredentials()
        (ErrorMessageMapper.koinOf(this).koin.registry.get(null, null, CustomerInfoGateway::class) as CustomerInfoGateway).clear()
        (ErrorMessageMapper.koinOf(this).koin.registry.get(null, null, CustomerAddressesGateway::class) as CustomerAddressesGateway).clear()
        (ErrorMessageMapper.koinOf(this).koin.registry.get(null, null, FreeItemsGateway::class) as FreeItemsGateway).clear()

        (ErrorMessageMapper.koinOf(this).koin.registry.get(null, null, ObjectsStorage::class) as ObjectsStorage).removeAll()

        (ErrorMessageMapper.koinOf(this).koin.registry.get(null, null, CartRepository::class) as CartRepository).let {
            it.cartStorage.clear()
            it.totalsStorage.clear()
            it.promoBlocksStorage.clear()
        }

        (ErrorMessageMapper.koinOf(this).koin.registry.get(null, null, CartRepository2::class) as CartRepository2).let {
            // The second cart repository also drops its cart id and the stored guest cart id, on
            // top of the three storages that both repositories clear.
            it.cartStorage.clear()
            it.totalsStorage.clear()
            it.promoBlocksStorage.clear()
            it.cartId = null
            it.objectsStorage.remove(ObjectsStorage.KEY_GUEST_CART_ID)
        }

        (ErrorMessageMapper.koinOf(this).koin.registry.get(null, null, CustomerWishlistGateway::class) as CustomerWishlistGateway).reset()
        (ErrorMessageMapper.koinOf(this).koin.registry.get(null, null, CategoryIdsGateway::class) as CategoryIdsGateway).clear()
        (ErrorMessageMapper.koinOf(this).koin.registry.get(null, null, ProductsGateway::class) as ProductsGateway).update(emptyList())
        (ErrorMessageMapper.koinOf(this).koin.registry.get(null, null, CapsuleCupImagesGateway::class) as CapsuleCupImagesGateway).clear()
        (ErrorMessageMapper.koinOf(this).koin.registry.get(null, null, BoutiquesGateway::class) as BoutiquesGateway).setSelectedCity("")
        (ErrorMessageMapper.koinOf(this).koin.registry.get(null, null, CurrentBoutiquePickupGateway::class) as CurrentBoutiquePickupGateway).clear()
        (ErrorMessageMapper.koinOf(this).koin.registry.get(null, null, ApiService::class) as ApiService).resetClients()
        (ErrorMessageMapper.koinOf(this).koin.registry.get(null, null, StoreConfigGateway::class) as StoreConfigGateway).clearCache()
        (ErrorMessageMapper.koinOf(this).koin.registry.get(null, null, DistrictSuggestionsGateway::class) as DistrictSuggestionsGateway).clear()
        (ErrorMessageMapper.koinOf(this).koin.registry.get(null, null, RegionSuggestionsGateway::class) as RegionSuggestionsGateway).clear()
        // The previous customer's idle log-out is not left to tell the next visitor of a log-out.
        (ErrorMessageMapper.koinOf(this).koin.registry.get(null, null, CheckInactivityScheduler::class) as CheckInactivityScheduler).cancelInactivityCheckWork()

        // Runs after every reset above and just before the new activity is started.
        LocaleUpdater.updateLocale(this)

        // No flags are added, so the new instance joins the current task while the finished one
        // leaves it.
        startActivity(intent)
    }

    fun showErrorDialog(
        title: String,
        content: String
    ) {
        // The button handler is registered before the dialog exists, so it captures this var,
        // which is filled in by the assignment below. By the time the button can be tapped, the
        // var holds the shown dialog and dismiss reaches it.
        var dialog: Dialog? = null

        val builder = TaggedHolder(this)

        builder.title = title

        builder.params.message = content

        val okButtonTitle =
            getString(R.string.common_ok)

        builder.putButtonText(ButtonType.POSITIVE, okButtonTitle) { dialog?.dismiss() }

        val created = builder.buildDialog()

        dialog = created

        created.show()
    }

    /**
     * Shows or hides the main screen's bottom bar through setVisible. When the main screen is not
     * in the activity router, as under the country picker or the launch screen, the call does
     * nothing.
     */
    fun setBottomNavigationVisible(visible: Boolean) {
        val screen = router
            .findByTag(MainScreenController::class.java.name) as? MainScreenController

        if (screen != null) {
            val view = (screen.binding as MainBinding).bottomNavigation

            view.setVisible(visible)
        }
    }
}
