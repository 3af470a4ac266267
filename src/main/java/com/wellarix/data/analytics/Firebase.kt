/*
 * Turns app actions (screens opened, catalogue and product views, cart changes, checkout steps,
 * purchases, logins, filters, promotions and errors) into parameter Bundles built with d_2.d, and
 * passes each one with an event name to instance.a. initWith must run before any other call,
 * because instance and gtm are lateinit and otherwise throw UninitializedPropertyAccessException.
 * The object keeps shared state between calls. checkoutData is merged by each checkout step,
 * marked by addToCart and addCategoryAndTechnology, read by the cart, product and purchase events,
 * and cleared by purchase. The Koin graph must be started before the object is first touched,
 * since res is resolved when the object is created.
 */
package com.wellarix.data.analytics

import android.content.Context
import android.os.Bundle
import app.account.MyAccountController
import app.account.ProfileFragment
import app.accountinfo.ProfileScreen
import app.address.BasePresentationModel
import app.banner.HomeBannersFragment
import app.cart.CartFragment2
import app.boutiques.cities.CitiesFragment
import app.boutiques.list.BoutiquesListFragment
import app.boutiques.map.BoutiquesMapFragment
import bundle.CatalogItem
import bundle.ConfigurableProductItem
import bundle.SimpleProductItem
import app.cart.data.Cart2 as Cart
import checkout.CheckoutController
import com.wellarix.data.analytics.AnalyticsBundles as d_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.data.gateway.CustomerInfoGateway
import com.wellarix.data.gateway.ProductsGateway
import com.wellarix.data.system.Currency
import com.wellarix.data.system.ResourceProvider
import com.wellarix.domain.cart.interactors.CartInteractor
import com.wellarix.domain.catalog.Accessory
import com.wellarix.domain.catalog.Capsule
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.catalog.ConfigurableProduct
import com.wellarix.domain.catalog.Product
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.CustomerAddress
import com.wellarix.domain.customer.CustomerCredentials
import com.wellarix.domain.customer.Language
import com.wellarix.domain.delivery.methods.ShippingMethod
import com.wellarix.domain.payment.models.PaymentMethod
import com.wellarix.domain.product.ProductInfo
import com.wellarix.domain.product.categoryTypeForAnalytics as categoryType
import com.wellarix.extension.capitalize
import com.wellarix.extension.nullIfEmpty
import app.config.StringResources2
import app.checkout3.DeliveryFragment
import com.bluelinelabs.conductor.Controller as ArgsFragment
import app.cart.filter.CoffeeTypeFilter
import app.guest.address.GuestAddressBinder
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.DecimalFormat
import java.util.Locale
import app.lastorders.LastOrdersFragment
import app.login.LoginScreen
import app.notifications.NotificationsScreen
import app.checkout.OrderCompleteFragment
import app.orderinfo.OrderSummaryFragment
import org.koin.core.context.GlobalContext
import app.payment.CheckoutFragment
import app.product.ProductDetailFragment
import app.product.ProductDetailFragment2
import app.product.ProductDetailScreen
import app.profileedit.ProfileEditFragment
import app.recovery.RecoveryPasswordFragment
import signup.SignUpFragment
import app.wishlist.WishlistFragment2

/**
 * Singleton holding the analytics handles and the checkout state shared by all event builders
 * below; its members run on whatever thread calls them, except viewCartEvent, which moves its work
 * to the io scheduler.
 */
object Firebase {
    /**
     * Placeholder sent wherever a value is absent or not tracked; filter also uses it to tell
     * undefined filter entries apart.
     */
    const val NA = "Undefined"

    /**
     * Set only by initWith; every event method reads it, so each of them fails until initWith has
     * run.
     */
    lateinit var instance: FirebaseAnalytics
    /**
     * Wrapper for the user properties, created in initWith around the same FirebaseAnalytics as
     * instance.
     */
    lateinit var gtm: GTM
    private const val LOGIN = "Login"
    private const val SING_UP = "Sign Up"
    private const val USER_ENGAGEMENT = "User Engagement"
    private const val EVENT_NAME = "event_name"
    private const val EVENT_CATEGORY = "event_category"
    private const val EVENT_ACTION = "event_action"
    private const val EVENT_LABEL = "event_label"
    private const val PAGE_TECHNOLOGY_ORIGINAL = "Original Line"
    private const val PAGE_TECHNOLOGY_VERTUO = "Vertuo Line"

    private const val ORDER_COMPLETE = "Order Complete"
    private const val MY_ORDERS_LITERAL = "My Orders"

    private const val RECEIPT_ID = "receipt_id"

    private const val ORDER_ID = "order_id"

    private const val MARKET_EVENT = "market_event"
    /**
     * Sent as location_id with every item built for checkout, purchase, list, cart and product
     * events.
     */
    private const val LOCATION_ID = "wellarix- mea-prod"
    private const val BRAND = "Wellarix"

    // Google Analytics Custom Dimension
    private const val DIMENSION_178 = "dimension178"
    /**
     * Keys used only by addToWishlist for the item's technology, type and category, and capsule
     * details.
     */
    private const val DIMENSION_56 = "dimension56"
    private const val DIMENSION_57 = "dimension57"
    private const val DIMENSION_79 = "dimension79"
    private const val DIMENSION_80 = "dimension80"
    private const val DIMENSION_81 = "dimension81"
    private const val DIMENSION_88 = "dimension88"

    // Google Analytics Metrics
    private const val METRIC_10 = "metric10"
    private const val METRIC_11 = "metric11"
    private const val METRIC_12 = "metric12"
    private const val METRIC_37 = "metric37"

    // Page name
    private const val SHOPPING_BAG = "shopping-bag"

    // Constant values
    private const val FALSE = "false"
    private const val VERTUO = "VERTUO"
    private const val ORIGINAL = "ORIGINAL"

    private const val AFFILIATION = "Wellarix Android App"

    /**
     * Resolved from Koin while the object is being initialised, so touching Firebase before Koin
     * starts throws at that point.
     */
    val res: ResourceProvider = GlobalContext.get().get()

    /**
     * Written by openScreenEvent with each mapped screen name; it starts as "Home" until the first
     * mapped screen opens.
     */
    private var lastOpenedScreenName: String = "Home"

    /**
     * Current checkout snapshot. checkoutProcessed replaces it with a merged copy, purchase resets
     * it to defaults, and addToCart and addCategoryAndTechnology change its var fields in place.
     */
    var checkoutData = CheckoutData()

    /**
     * Gate for viewCartEvent: while false, opening the checkout screen sends no view_cart event.
     */
    var cartInitialized = false

    // Config
    var format = DecimalFormat("0.#")


    /**
     * title is sent as page_name and page_type by changeCartItem and as item_list_name by
     * openProduct; the enum name, for example CART, is what changeCartItem sends as
     * item_selection_list.
     */
    enum class ProductListName(val title: String) {
        CATALOG("catalog"), WISHLIST("wishlist"), CART("cart"), PDP("pdp")
    }

    /**
     * Snapshot of the checkout flow. coupon defaults to "" rather than null, so in
     * checkoutProcessed a snapshot built without a coupon replaces a stored coupon with "". Only
     * isSmthReorder, pageCategory and pageTechnology can change after construction.
     */
    class CheckoutData(
        val cart: Cart? = null,
        val coupon: String? = "",
        val shippingMethod: ShippingMethod? = null,
        val shippingAddress: CustomerAddress? = null,
        val allPaymentMethods: List<PaymentMethod>? = null,
        val paymentMethod: PaymentMethod? = null,
        val recycling: Boolean = false,
        var isSmthReorder: Boolean = false,
        val title: String? = null,
        val pageName: String? = null,
        var pageCategory: String? = null,
        var pageTechnology: String? = null,
        val checkoutSource: Any? = null,
        val categoryId: String? = null,
        val label: String? = null,
        val currentStep: String? = null,
        val shippingType: String? = null
    )

    /**
     * ORIGINAL when the first category type reports isOriginal, VERTUO otherwise. first() throws
     * NoSuchElementException if categoryTypes is empty, and so does every event below that reads
     * it.
     */
    val Product.technology: String
        get() = if (categoryTypes.first().isOriginal()) ORIGINAL else VERTUO

    /**
     * Call once, before any event, with a Context that FirebaseAnalytics.getInstance accepts.
     */
    fun initWith(context: Context) {
        instance = FirebaseAnalytics.getInstance(context)
        // gtm gets the same handle, so the user properties and events go to one FirebaseAnalytics.
        gtm = GTM(instance)
    }

    /**
     * Sets user properties on the wrapped FirebaseAnalytics, one property per method, with the
     * value passed as a string.
     */
    class GTM(private val instance: FirebaseAnalytics) {
        fun setClubMemberID(value: Int?) {
            // Only a club id of 0 is skipped; any other id, and null, is written through toString.
            if (value == null || value != 0) {
                instance.setUserProperty("club_member_id", value.toString())
            }
        }

        /**
         * The default argument is read anew at each call made without an argument.
         */
        fun setGaClientId(value: String? = instance.firebaseInstanceId) {
            instance.setUserProperty("gaclient_id", value)
        }

        /**
         * Sets the market user property, then passes a one-entry bundle under market_event to
         * instance.a.zzI.
         */
        fun setMarket(value: String?) {
            instance.setUserProperty("market", value)
            val params = Bundle()
            params.putString("market_event", value)
            instance.a.zzI(params)
        }

        fun setScreenName(value: String?) {
            instance.setUserProperty("page_name", value)
        }

        fun setPageType(value: String?) {
            instance.setUserProperty("page_type", value)
        }

        fun setPageCategory(value: String?) {
            instance.setUserProperty("page_category", value)
        }

        fun setPageSubCategory(value: String?) {
            instance.setUserProperty("page_sub_category", value)
        }

        fun setPageTechnology(value: String?) {
            instance.setUserProperty("page_technology", value)
        }

        fun setCurrency(value: String?) {
            instance.setUserProperty("currency", value)
        }

        /**
         * Written as "TRUE" or "FALSE" after uppercasing the Boolean text.
         */
        fun setEnvironmentProd(value: Boolean) {
            instance.setUserProperty("is_environment_prod", value.toString().uppercase(Locale.getDefault()))
        }
    }

    /**
     * Sends screen_view. Null arguments, and any value nullIfEmpty turns to null, fall back to NA
     * both in the user properties and in the event. is_environment_prod is always "TRUE" here.
     */
    fun screenEvent(
        screenName: String,
        pageType: String? = NA,
        pageCategory: String? = NA,
        pageSubCategory: String? = NA,
        pageTechnology: String? = NA
    ) {
        // The user properties are set before the event; page technology goes only into the event,
        // and no gtm call updates it here.
        gtm.setScreenName(screenName)
        gtm.setPageType(pageType?.nullIfEmpty() ?: NA)
        gtm.setPageCategory(pageCategory?.nullIfEmpty() ?: NA)
        gtm.setPageSubCategory(pageSubCategory?.nullIfEmpty() ?: NA)
        // The bundle carries the screen name twice, as screen_name and page_name.
        instance.a(
            d_2.d(
                "screen_name" to screenName,
                "page_name" to screenName,
                "page_type" to (pageType?.nullIfEmpty() ?: NA),
                "page_category" to (pageCategory?.nullIfEmpty() ?: NA),
                "page_subcategory" to (pageSubCategory?.nullIfEmpty() ?: NA),
                "page_technology" to (pageTechnology?.nullIfEmpty() ?: NA),
                "is_environment_prod" to true.toString().uppercase(Locale.getDefault())
            ),
            "screen_view"
        )
    }

    /**
     * Sends a non-fatal error_tracking event whose error_code is the exception class and message,
     * kept near 100 characters.
     */
    fun registerException(e: Exception) {
        // A null message is written as "unknown".
        var errorCode = "${e.javaClass.name} - ${e.message ?: "unknown"}"
        // Example: a 31-character class name gives a 34-character prefix, so maxLength is 61; with
        // an 80-character message the 114-character code shrinks to 95 characters. The substring
        // cannot overrun, because a code over 100 means the message is longer than maxLength.
        if (errorCode.length > 100) {
            val maxLength = 95 - "${e.javaClass.name} - ".length
            // When the class name prefix alone reaches 95 characters, maxLength is zero or less
            // and the long code is sent unchanged.
            if (maxLength > 0) {
                val shortMessage = e.message?.substring(0, maxLength)
                errorCode = "${e.javaClass.name} - $shortMessage"
            }
        }
        // is_fatal is the Boolean false here, while errorTracking sends the string "yes".
        instance.a(
            d_2.d(
                "error_type" to "error",
                "is_fatal" to false,
                "error_code" to errorCode,
                "page_name" to "",
                "page_type" to "",
                "page_category" to "Automatic System Action",
                "page_subcategory" to "",
                "page_technology" to ""
            ),
            "error_tracking"
        )
    }

    /**
     * Sends error_tracking with is_fatal "yes" and every other field empty; the caller supplies no
     * details.
     */
    fun errorTracking() {
        instance.a(
            d_2.d(
                "error_type" to "error",
                "is_fatal" to "yes",
                "error_code" to "",
                "page_name" to "",
                "page_type" to "",
                "page_category" to "",
                "page_subcategory" to "",
                "page_technology" to ""
            ),
            "error_tracking"
        )
    }

    /**
     * The menu number and name go out as given, with the fixed action "click menu".
     */
    fun menuInteraction(menuNumber: String, menuName: String) {
        instance.a(
            d_2.d(
                "action_type" to "click menu",
                "menu_item_number" to menuNumber,
                "menu_item_name" to menuName
            ),
            "menu_interaction"
        )
    }

    /**
     * Maps the six capsule, accessory and machine category types to catalogue screen_view events;
     * any other type sends nothing.
     */
    fun catalogPagerScreenOpenEvent(categoryType: CategoryType) = when (categoryType) {
        // Page type "Order" and the category word are passed through nullIfEmpty; the sub category
        // stays NA.
        CategoryType.CAPSULES_ORIGINAL ->
            screenEvent(
                "PLP Capsules Original",
                "Order".nullIfEmpty(),
                "capsule".nullIfEmpty(),
                NA,
                PAGE_TECHNOLOGY_ORIGINAL.nullIfEmpty()
            )
        CategoryType.CAPSULES_VERTUO ->
            screenEvent(
                "PLP Capsules Vertuo",
                "Order".nullIfEmpty(),
                "capsule".nullIfEmpty(),
                NA,
                PAGE_TECHNOLOGY_VERTUO.nullIfEmpty()
            )
        CategoryType.ACCESSORIES_ORIGINAL ->
            screenEvent(
                "PLP Accessories Original",
                "Order".nullIfEmpty(),
                "accessory".nullIfEmpty(),
                NA,
                PAGE_TECHNOLOGY_ORIGINAL.nullIfEmpty()
            )
        CategoryType.ACCESSORIES_VERTUO ->
            screenEvent(
                "PLP Accessories Vertuo",
                "Order".nullIfEmpty(),
                "accessory".nullIfEmpty(),
                NA,
                PAGE_TECHNOLOGY_VERTUO.nullIfEmpty()
            )
        CategoryType.MACHINES_ORIGINAL ->
            screenEvent(
                "PLP Machines Original",
                "Order".nullIfEmpty(),
                "machine".nullIfEmpty(),
                NA,
                PAGE_TECHNOLOGY_ORIGINAL.nullIfEmpty()
            )
        CategoryType.MACHINES_VERTUO ->
            screenEvent(
                "PLP Machines Vertuo",
                "Order".nullIfEmpty(),
                "machine".nullIfEmpty(),
                NA,
                PAGE_TECHNOLOGY_VERTUO.nullIfEmpty()
            )
        else -> Unit
    }

    /**
     * Same mapping as catalogPagerScreenOpenEvent with "Filter" names, except that other types
     * still send a screen_view with an empty screen name and empty category and technology.
     */
    fun catalogFilterScreenOpenEvent(categoryType: CategoryType) = when (categoryType) {
        CategoryType.CAPSULES_ORIGINAL ->
            screenEvent(
                "Filter Capsules Original",
                "Order".nullIfEmpty(),
                "capsule".nullIfEmpty(),
                NA,
                PAGE_TECHNOLOGY_ORIGINAL.nullIfEmpty()
            )
        CategoryType.CAPSULES_VERTUO ->
            screenEvent(
                "Filter Capsules Vertuo",
                "Order".nullIfEmpty(),
                "capsule".nullIfEmpty(),
                NA,
                PAGE_TECHNOLOGY_VERTUO.nullIfEmpty()
            )
        CategoryType.ACCESSORIES_ORIGINAL ->
            screenEvent(
                "Filter Accessories Original",
                "Order".nullIfEmpty(),
                "accessory".nullIfEmpty(),
                NA,
                PAGE_TECHNOLOGY_ORIGINAL.nullIfEmpty()
            )
        CategoryType.ACCESSORIES_VERTUO ->
            screenEvent(
                "Filter Accessories Vertuo",
                "Order".nullIfEmpty(),
                "accessory".nullIfEmpty(),
                NA,
                PAGE_TECHNOLOGY_VERTUO.nullIfEmpty()
            )
        CategoryType.MACHINES_ORIGINAL ->
            screenEvent(
                "Filter Machines Original",
                "Order".nullIfEmpty(),
                "machine".nullIfEmpty(),
                NA,
                PAGE_TECHNOLOGY_ORIGINAL.nullIfEmpty()
            )
        CategoryType.MACHINES_VERTUO ->
            screenEvent(
                "Filter Machines Vertuo",
                "Order".nullIfEmpty(),
                "machine".nullIfEmpty(),
                NA,
                PAGE_TECHNOLOGY_VERTUO.nullIfEmpty()
            )
        else ->
            screenEvent(
                "",
                "Order".nullIfEmpty(),
                "".nullIfEmpty(),
                NA,
                "".nullIfEmpty()
            )
    }

    /**
     * JVM name for the plain function, so Java callers get a method distinct from the extension
     * below.
     */
    @JvmName("openScreenEventOf")
    fun openScreenEvent(controller: ArgsFragment) = controller.openScreenEvent()

    /**
     * Maps a Conductor controller to a screen name and page type and sends screen_view.
     * Controllers not listed send nothing and leave lastOpenedScreenName unchanged.
     */
    fun ArgsFragment.openScreenEvent() {
        val screenClassName = javaClass.simpleName
        // Product detail screens are skipped here; they send their screen through
        // openScreenEventWithProduct, which needs the product.
        if (this is ProductDetailFragment2 || this is ProductDetailFragment || this is ProductDetailScreen)
            return

        // first: screen name, second: page type
        when (this) {
            is HomeBannersFragment -> "Home" to "Home"
            is BoutiquesMapFragment -> "Wellarix Locations Map" to "Boutiques"
            is BoutiquesListFragment -> "Wellarix Locations List" to "Boutiques"
            is CitiesFragment -> "Wellarix Locations Cities" to "Boutiques"
            is CartFragment2 -> "Basket" to "Basket"
            is CheckoutController -> {
                // Opening the checkout controller also starts the view_cart event, which runs in
                // the background and may finish after this screen_view.
                viewCartEvent()
                "Basket" to "Basket"
            }
            is DeliveryFragment -> "Shipping Methods" to "Checkout"
            is GuestAddressBinder -> "Guest Checkout" to "Checkout"
            is CheckoutFragment -> "Payment" to "Checkout"
            is MyAccountController -> "My Account" to "Account"
            is LoginScreen -> LOGIN to "Account"
            is SignUpFragment -> "Register" to "Account"
            is ProfileFragment -> "My Account" to "Account"
            is WishlistFragment2 -> "Wishlist" to "Account"
            is ProfileScreen -> "Account Information" to "Account"
            is ProfileEditFragment -> "My Profile" to "Account"
            is LastOrdersFragment -> "My Orders" to "Account"
            is OrderSummaryFragment -> "Order Detail" to "Account"
            is RecoveryPasswordFragment -> "Retrieve Your Password" to "Account"
            is NotificationsScreen -> "Communication Preference" to "Account"
            is OrderCompleteFragment -> "Thankyou" to "Checkout"
            else -> return
        }.also { (screenName, pageType) ->
            lastOpenedScreenName = screenName
            // Category and technology are passed as null, so both become NA. Example:
            // CartFragment2 gives screen "Basket" with page type "Basket".
            screenEvent(screenName, pageType.nullIfEmpty(), null, pageTechnology = null)
        }
    }

    /**
     * Example: editing true sends screen "Edit Address" with page type "Account".
     */
    fun openScreenEventAddOrEditAddress(editing: Boolean) {
        screenEvent((if (editing) "Edit" else "Create") + " Address", "Account")
    }

    /**
     * Only the screen name is given, so type, category, sub category and technology are all NA.
     */
    fun openScreenEventBoutique(boutiqueName: String) {
        screenEvent("Wellarix Locations $boutiqueName")
    }

    /**
     * A CMS page is sent with its title as the screen name and "Account" as page type.
     */
    fun openScreenEventCMSPage(title: String) {
        screenEvent(title, "Account")
    }

    /**
     * The receiver is not read. Category and technology come from the helpers, and the screen name
     * is "PDP " plus the product name.
     */
    fun BasePresentationModel.openScreenEventWithProduct(product: Product, categoryType: CategoryType) {
        val pageCategory = PageCategoryHelper.pageCategoryFromType(categoryType)
        val pageTechnology = PageTechnologyHelper.pageTechnologyFromProduct(product)

        screenEvent("PDP ${product.name}", "Order", pageCategory, pageTechnology = pageTechnology)
    }

    /**
     * These three wrappers differ only in the event name, which also picks the page_name set in
     * checkoutProcessed.
     */
    fun progressCheckoutShippingInfo(data: CheckoutData) =
        checkoutProcessed(data, "add_shipping_info")

    fun progressCheckoutPaymentInfo(data: CheckoutData) =
        checkoutProcessed(data, "add_payment_info")

    fun initiatedCheckout(data: CheckoutData) =
        checkoutProcessed(data, "begin_checkout")

    /**
     * Merges data into checkoutData, then sends one checkout event with an item bundle per cart
     * line.
     */
    private fun checkoutProcessed(data: CheckoutData, progressType: String) {
        // Non-null fields of data replace stored ones and null fields keep them. recycling,
        // isSmthReorder and title are taken from data as given, and every other field returns to
        // its default, so page category and technology set earlier are dropped.
        checkoutData = CheckoutData(
            data.cart ?: checkoutData.cart,
            data.coupon ?: checkoutData.coupon,
            data.shippingMethod ?: checkoutData.shippingMethod,
            data.shippingAddress ?: checkoutData.shippingAddress,
            data.allPaymentMethods ?: checkoutData.allPaymentMethods,
            data.paymentMethod ?: checkoutData.paymentMethod,
            data.recycling,
            isSmthReorder = data.isSmthReorder,
            title = data.title
        )

        // Built from the merged snapshot, so a step that passes no cart still lists the items of
        // the cart stored earlier; with no cart at all the list is empty.
        val items = ArrayList<Bundle>()
        checkoutData.cart?.items?.forEach { item ->
            val product = item.catalogItemInfo

            val currentCapsule = product as? Capsule
            val configurable = item.catalogItemInfo as? ConfigurableProduct
            val grandTotal = item.cartItemsInfo.sumOf { it.quantity }
            val isSleeve = item.categoryType.isSleeve

            // item_category is the category type name, lowercased, with underscores turned into
            // spaces, for example CAPSULES_ORIGINAL becomes "capsules original". In this event
            // item_category3 is the ordinal as a number, and quantity is the sum over
            // cartItemsInfo.
            val newItem = d_2.d(
                "item_id" to item.catalogItemInfo.id.toString(),
                "item_name" to item.catalogItemInfo.name,
                "item_category" to item.categoryType.name.lowercase(Locale.getDefault()).replace("_", " "),
                "item_category2" to item.catalogItemInfo.technology,
                "item_category3" to item.categoryType.ordinal,
                "item_category4" to item.type,
                "item_brand" to BRAND,
                "price" to item.catalogItemInfo.price.toString(),
                "discount" to (item.catalogItemInfo.discountPrice?.value ?: NA).toString(),
                "quantity" to item.cartItemsInfo.sumOf { it.quantity },
                "affiliation" to AFFILIATION,
                "coupon" to (checkoutData.coupon ?: NA),
                "location_id" to LOCATION_ID,
                "item_market_id" to item.catalogItemInfo.sku,
                "item_market_name" to item.catalogItemInfo.name,
                "item_range" to item.catalogItemInfo.sortingGroup,
                "item_technology" to item.catalogItemInfo.technology,
                "item_type" to item.catalogItemInfo.type.name,
                "item_discovery_offer" to false,
                "item_added_by_user" to false,
                "item_ecotax_applicable" to false,
                "item_coffee_cup_size" to (currentCapsule?.coffeeCupSizes?.firstOrNull()?.name ?: NA),
                "item_coffee_intensity" to (currentCapsule?.coffeeDensity ?: NA),
                "item_coffee_aromatic_profile" to (currentCapsule?.coffeeTaste ?: NA),
                "item_machine_shade" to (configurable?.technology ?: NA),
                "item_avg_rating" to NA,
                "item_number_of_reviews" to NA,
                "item_selection_list" to item.catalogItemInfo.sortingGroup,
                "item_in_stock" to !item.catalogItemInfo.isOutOfStock,
                "item_reordered" to false,
                "item_subscription_name" to NA,
                "item_subscription_fee" to NA,
                "item_subscription_price" to NA,
                "item_subscription_duration" to NA,
                "item_subscription_category" to NA
            )

            items.add(newItem)
        }

        // value falls back to 0F when no cart is stored. step_name is the title of the latest step
        // only, since the merge does not keep an earlier title.
        val params = d_2.d(
            "currency" to Currency.code,
            "value" to (checkoutData.cart?.totals?.grandTotal ?: 0F),
            "shipping_tier" to (checkoutData.shippingMethod?.methodTitle ?: NA),
            "payment_type" to (checkoutData.paymentMethod?.title ?: NA),
            "checkout_type" to (checkoutData.paymentMethod?.title ?: NA),
            "step_name" to checkoutData.title,
            "club_action_id" to "[[club action id]]",
            "subscription_product_included" to false,
            "discovery_offer_included" to false,
            "reorder_included" to false,
            "is_environment_prod" to true.toString().uppercase(Locale.getDefault())
        )

        // Any progress type other than payment or shipping is treated as the checkout begin page.
        when (progressType) {
            "add_payment_info" -> {
                // reorder_included is rewritten here as the string "false", replacing the Boolean
                // put above.
                params.putString("gift_card_included", "false")
                params.putLong("gift_card_number", 0L)
                params.putDouble("gift_card_value", 0.0)
                params.putString("reorder_included", "false")
                params.putString("club_credit_included", "false")
                params.putString("page_name", "checkout-payment")
                params.putString("page_type", "checkout")
            }
            "add_shipping_info" -> {
                params.putString("page_name", "checkout-delivery")
                params.putString("page_type", "checkout")
            }
            else -> {
                params.putString("page_name", "checkout-begin")
                params.putString("page_type", "checkout")
            }
        }

        // The items list goes in last, after the page fields.
        params.putParcelableArrayList("items", items)

        // The progress type passed in is also the event name.
        instance.a(params, progressType)
    }

    /**
     * Sends purchase for the stored checkout and then clears checkoutData; with no stored cart it
     * returns with nothing sent and nothing cleared.
     */
    fun purchase(orderId: String) {
        val cart = checkoutData.cart ?: return

        // Money values come from the cart totals; tax is the sum of every tax line's price as
        // Float, and shipping is the chosen method's cost or 0F.
        val grandTotal = cart.totals.grandTotal
        val subTotalExclTax = cart.totals.subTotalExcludingTax
        val tax = cart.totals.taxes.map { it.price.value.toFloat() }.sum()
        val shipping = checkoutData.shippingMethod?.cost?.toFloat() ?: 0F
        val coupon = checkoutData.coupon ?: NA

        val shippingAddress = checkoutData.shippingAddress

        val productIDs = cart.items.map { it.catalogItemInfo.id }
        val productValues = cart.items.map { it.categoryType.name }
        val productQuantities = cart.items.map {
            it.cartItemsInfo.sumOf { cProduct -> cProduct.quantity }
        }

        val koin = GlobalContext.get()
        if (koin.get<CredentialsGateway>().currentCredentials() is CustomerCredentials) {
            val ordersCount = koin.get<CustomerInfoGateway>().value()?.orders?.size
        }

        // One bundle per cart line, as in checkoutProcessed, with quantities split by product
        // kind.
        val items = ArrayList<Bundle>()
        checkoutData.cart?.items?.forEach { item ->
            val product = item.catalogItemInfo
            val currentCapsule = product as? Capsule

            // Capsule quantity is the line's summed quantity times 10, counted only when the
            // line's category is a sleeve; for example, 3 sleeves give 30. Other lines give 0.
            val currenItemQuantity =
                (item.cartItemsInfo.sumOf { it.quantity }.takeIf { item.categoryType.isSleeve } ?: 0) * 10
            val configurable = item.catalogItemInfo as? ConfigurableProduct
            val isAccessory = item.catalogItemInfo is Accessory

            // Machine and accessory quantities are the plain summed quantity when the category
            // matches, and 0 otherwise.
            val configurableQuantity =
                item.cartItemsInfo.sumOf { it.quantity }.takeIf { item.categoryType.isMachine } ?: 0

            val accessoryQuantity =
                item.cartItemsInfo.sumOf { it.quantity }.takeIf { item.categoryType.isAccessory } ?: 0

            // A Capsule line reports its capsule count, a ConfigurableProduct line its machine
            // count, and anything else its accessory count, which is 0 when the category is not an
            // accessory.
            val currentQuantity: Int =
                when {
                    currentCapsule != null -> currenItemQuantity
                    configurable != null -> configurableQuantity
                    else -> accessoryQuantity
                }

            // Unlike checkoutProcessed, item_category3, item_category4 and quantity are strings
            // here, and the three per-kind quantities are added as numbers.
            val newItem = d_2.d(
                "item_id" to item.catalogItemInfo.id.toString(),
                "item_name" to item.catalogItemInfo.name,
                "item_category" to item.categoryType.name.lowercase(Locale.getDefault()).replace("_", " "),
                "item_category2" to item.catalogItemInfo.technology,
                "item_category3" to item.categoryType.ordinal.toString(),
                "item_category4" to item.type.toString(),
                "item_brand" to BRAND,
                "price" to item.catalogItemInfo.price.toString(),
                "discount" to (item.catalogItemInfo.discountPrice?.value ?: NA).toString(),
                "quantity" to currentQuantity.toString(),
                "affiliation" to AFFILIATION,
                "coupon" to coupon,
                "location_id" to LOCATION_ID,
                "item_market_id" to item.catalogItemInfo.sku,
                "item_market_name" to item.catalogItemInfo.name,
                "item_range" to item.catalogItemInfo.sortingGroup,
                "item_technology" to item.catalogItemInfo.technology,
                "item_type" to item.catalogItemInfo.type.name,
                "item_discovery_offer" to false,
                "item_added_by_user" to false,
                "item_ecotax_applicable" to false,
                "item_coffee_cup_size" to (currentCapsule?.coffeeCupSizes?.firstOrNull()?.name ?: NA),
                "item_coffee_intensity" to (currentCapsule?.coffeeDensity ?: NA),
                "item_coffee_aromatic_profile" to (currentCapsule?.coffeeTaste ?: NA),
                "item_machine_shade" to NA,
                "item_avg_rating" to NA,
                "item_number_of_reviews" to NA,
                "item_selection_list" to item.catalogItemInfo.sortingGroup,
                "item_in_stock" to !item.catalogItemInfo.isOutOfStock,
                "item_reordered" to false,
                "item_subscription_name" to NA,
                "item_subscription_fee" to NA,
                "item_subscription_price" to NA,
                "item_subscription_duration" to NA,
                "item_subscription_category" to NA,
                "item_capsule_quantity_purchased" to currenItemQuantity,
                "item_machine_quantity_purchased" to configurableQuantity,
                "item_accessory_quantity_purchased" to accessoryQuantity
            )

            items.add(newItem)
        }

        // Built before checkoutData is reset, so coupon and payment method still come from the
        // finished checkout.
        val params = d_2.d(
            "transaction_id" to orderId,
            "value" to grandTotal,
            "tax" to tax,
            "shipping" to shipping,
            "rebate_amount" to cart.totals.discountTotal,
            "order_revenue" to grandTotal,
            "currency" to Currency.code,
            "coupon" to checkoutData.coupon,
            "payment_type" to (checkoutData.paymentMethod?.title ?: NA),
            "local_payment_type" to (checkoutData.paymentMethod?.title ?: NA),
            "shipping_tier" to "",
            "checkout_type" to NA,
            "step_name" to "",
            "club_action_id" to "",
            "subscription_product_included" to "",
            "discovery_offer_included" to "",
            "gift_card_included" to "",
            "gift_card_number" to "",
            "gift_card_value" to "",
            "reorder_included" to "",
            "club_credit_included" to "",
            "page_name" to ORDER_COMPLETE,
            "page_type" to ORDER_COMPLETE
        )

        // Reset comes after every read of the snapshot; moving it earlier would send the defaults
        // instead of the order's values.
        checkoutData = CheckoutData()

        params.putParcelableArrayList("items", items)
        // A top-level list of each line's category name in lower case; here underscores are kept,
        // unlike the item-level item_category.
        params.putStringArray(
            "item_category",
            productValues.map { it.lowercase(Locale.getDefault()) }.toTypedArray()
        )

        instance.a(params, "purchase")
    }

    /**
     * Sends view_item_list for the shown catalogue items.
     */
    fun viewItemList(listProduct: List<CatalogItem>) {
        val items = ArrayList<Bundle>()
        listProduct.forEach {
            // Only simple and configurable items carry a product; any other CatalogItem is skipped
            // and adds no bundle.
            val product = ((it as? SimpleProductItem)?.productInfo)?.catalogItemInfo
                ?: ((it as? ConfigurableProductItem)?.productInfo)?.catalogItemInfo
                ?: return@forEach

            val capsule = product as? Capsule

            // item_id is the raw id here, not a string. quantity is the count of the product's
            // items, "0" when there are none.
            val newItem = d_2.d(
                "item_id" to product.id,
                "item_name" to product.name,
                "item_category" to product.categoryTypes.first().name.lowercase(Locale.getDefault())
                    .replace("_", " "),
                "item_category2" to product.technology,
                "item_category3" to product.categoryTypes.first().ordinal.toString(),
                "item_category4" to product.type.toString(),
                "item_brand" to BRAND,
                "price" to product.price.toString(),
                "discount" to (product.discountPrice?.value ?: NA).toString(),
                "quantity" to (product.items?.size ?: 0).toString(),
                "affiliation" to AFFILIATION,
                "coupon" to (checkoutData.coupon ?: NA),
                "location_id" to LOCATION_ID,
                "item_market_id" to product.sku,
                "item_market_name" to product.name,
                "item_range" to product.sortingGroup,
                "item_technology" to product.technology,
                "item_type" to product.type.name,
                "item_discovery_offer" to false,
                "item_added_by_user" to false,
                "item_ecotax_applicable" to false,
                "item_coffee_cup_size" to (capsule?.coffeeCupSizes?.firstOrNull()?.name ?: NA),
                "item_coffee_intensity" to (capsule?.coffeeDensity ?: NA),
                "item_coffee_aromatic_profile" to (capsule?.coffeeTaste ?: NA),
                "item_machine_shade" to NA,
                "item_avg_rating" to NA,
                "item_number_of_reviews" to NA,
                "item_selection_list" to product.sortingGroup,
                "item_in_stock" to !product.isOutOfStock,
                "item_reordered" to false,
                "item_subscription_name" to NA,
                "item_subscription_fee" to NA,
                "item_subscription_price" to NA,
                "item_subscription_duration" to NA,
                "item_subscription_category" to NA
            )


            items.add(newItem)
        }

        // The page fields are fixed to "PLP", whatever list was shown.
        val params = d_2.d(
            "club_action_id" to NA,
            "subscription_product_included" to false,
            "discovery_offer_included" to NA,
            "page_name" to "PLP",
            "page_type" to "PLP",
            "page_category" to "PLP",
            "page_subcategory" to NA,
            "page_technology" to NA
        )

        params.putParcelableArrayList("items", items)

        instance.a(params, "view_item_list")
    }

    /**
     * Nothing is built or sent until the returned Completable is subscribed; the work runs inside
     * fromCallable on the subscribing thread, and an exception there becomes the Completable's
     * error.
     */
    fun offerAddToCart(product: Product): Completable {
        return Completable.fromCallable {
            // For a capsule, picks the first entry whose title is not "gift" and pairs its option
            // id with its options; non-capsules, or capsules with no such entry, give null.
            val pair = if (product is Capsule) {
                val first =
                    product.items?.find { it.title != "gift" }

                first?.let { it.optionId.toString() to (it.options) }
            } else null

            // Sends select_item with a single nested item bundle under items rather than a list;
            // metric10 is the option count from pair, or null.
            val params = d_2.d(
                "item_list_name" to "Discovery Selection",
                "event_name" to "Offer Selected",
                "page_name" to "PLP Capsules",
                "page_type" to "capsules",
                "page_category" to NA,
                "page_sub_category" to NA,
                "page_technology" to PageTechnologyHelper.pageTechnologyFromProduct(product),
                "is_environment_prod" to true.toString().uppercase(Locale.getDefault()),
                "items" to d_2.d(
                    "item_id" to product.id.toString(),
                    "item_name" to product.name,
                    "item_category" to product.categoryTypes.first().name.lowercase(Locale.getDefault())
                        .replace("_", " "),
                    "item_brand" to BRAND,
                    "price" to product.price.toString(),
                    "currency" to Currency.code,
                    "quantity" to 1.toString(),
                    "index" to 1,
                    "metric10" to pair?.second?.size,
                    "dimension178" to false,
                    "dimension53" to product.sku,
                    "dimension54" to product.name,
                    "dimension55" to NA,
                    "dimension56" to product.technology,
                    "dimension57" to "${product.type.name} - ${product.categoryTypes.first().name}",
                    "dimension79" to ((product as? Capsule)?.coffeeCupSizes?.firstOrNull()?.name ?: NA),
                    "dimension80" to ((product as? Capsule)?.coffeeDensity ?: NA),
                    "dimension81" to ((product as? Capsule)?.coffeeTaste ?: NA),
                    "dimension88" to NA
                )
            )

            instance.a(params, "select_item")
        }
    }

    /**
     * Sends select_item for a product found in the catalogue, then view_item for the same product
     * through showProduct.
     */
    fun openProduct(id: Int, listName: ProductListName? = null) {
        // The product of the catalogue held now: a wait for it held the main thread, for good while the shop refused the
        // catalogue. A product the catalogue does not hold sends nothing.
        val product = GlobalContext.get().get<ProductsGateway>().getProducts()?.firstOrNull { it.id == id } ?: return
        val capsule = product as? Capsule
        // Falls back to the name of the product's first category type when no list is given.
        val listTitle = listName?.title ?: product.categoryTypes.first().name

        // Here item_category is the product type name with underscores replaced but not
        // lowercased, unlike the other item builders.
        val item = d_2.d(
            "item_id" to product.id.toString(),
            "item_name" to product.name,
            "item_category" to product.type.name.replace("_", " "),
            "item_category2" to product.technology,
            "item_category3" to product.categoryTypes.first().ordinal.toString(),
            "item_category4" to product.type.toString(),
            "item_brand" to BRAND,
            "price" to product.price.toString(),
            "discount" to (product.discountPrice?.value ?: NA).toString(),
            "quantity" to (product.items?.size ?: 0).toString(),
            "item_market_id" to product.sku,
            "item_market_name" to product.name,
            "item_range" to product.sortingGroup,
            "item_technology" to product.technology,
            "item_type" to product.type.name,
            "item_discovery_offer" to false,
            "item_added_by_user" to false,
            "item_ecotax_applicable" to false,
            "item_coffee_cup_size" to (capsule?.coffeeCupSizes?.firstOrNull()?.name ?: NA),
            "item_coffee_intensity" to (capsule?.coffeeDensity ?: NA),
            "item_coffee_aromatic_profile" to (capsule?.coffeeTaste ?: NA),
            "item_machine_shade" to NA,
            "item_avg_rating" to NA,
            "item_number_of_reviews" to NA,
            "item_selection_list" to product.sortingGroup,
            "item_in_stock" to !product.isOutOfStock,
            "item_reordered" to false
        )

        val params = d_2.d(
            "items" to item,
            "page_name" to "Catalog",
            "page_type" to "catalog",
            "item_list_name" to listTitle,
            "page_category" to NA,
            "page_sub_category" to NA,
            "page_technology" to NA,
            "is_environment_prod" to true.toString().uppercase(Locale.getDefault())
        )

        instance.a(params, "select_item")
        // Runs only after select_item is handed over, so each call produces select_item then
        // view_item.
        showProduct(product)
    }

    /**
     * Sends a fixed login_forgot_password_reset event with no user data.
     */
    fun resetPassword() {
        instance.a(
            d_2.d(
                "page_name" to "forgot-password-page",
                "page_type" to "login"
            ),
            "login_forgot_password_reset"
        )
    }

    /**
     * Sends login with method "email"; persistent_basket_loaded is always true in this event.
     */
    fun login() {
        instance.a(
            d_2.d(
                EVENT_NAME to "user_login",
                "method" to "email",
                EVENT_CATEGORY to USER_ENGAGEMENT,
                "persistent_basket_loaded" to true,
                EVENT_ACTION to LOGIN,
                "page_name" to "login-page",
                "page_type" to "login",
                "page_category" to NA,
                "page_sub_category" to NA,
                "page_technology" to NA,
                "is_environment_prod" to true.toString().uppercase(Locale.getDefault())
            ),
            "login"
        )
    }

    /**
     * Sends sign_up for an email registration; all values are fixed.
     */
    fun completeRegistration() {
        instance.a(
            d_2.d(
                EVENT_NAME to "create_new_account",
                EVENT_CATEGORY to USER_ENGAGEMENT,
                EVENT_ACTION to SING_UP,
                EVENT_LABEL to "email",
                "method" to "email",
                "page_name" to "Register",
                "page_type" to "registration",
                "page_category" to NA,
                "page_sub_category" to NA,
                "page_technology" to NA,
                "is_environment_prod" to true.toString().uppercase(Locale.getDefault())
            ),
            "sign_up"
        )
    }

    /**
     * Sends item_reorder with fixed labels; the reordered items themselves are not included.
     */
    fun itemReordered() {
        val params = d_2.d(
            EVENT_NAME to "Item Reordered",
            EVENT_CATEGORY to "Reorder",
            EVENT_ACTION to MY_ORDERS_LITERAL,
            EVENT_LABEL to "My Orders - Reorder",
            "page_name" to "order-detail",
            "page_type" to "reorder",
            "page_category" to NA,
            "page_sub_category" to NA,
            "page_technology" to NA,
            "is_environment_prod" to true.toString().uppercase(Locale.getDefault())
        )

        instance.a(params, "item_reorder")
    }

    /**
     * Sends persistent_basket_loaded with fixed labels and no cart contents.
     */
    fun persistentBasket() {
        val params = d_2.d(
            EVENT_NAME to "Persistent Basket Loaded",
            EVENT_CATEGORY to USER_ENGAGEMENT,
            EVENT_ACTION to "Load",
            EVENT_LABEL to "Persistent Basket Loaded",
            "page_name" to "Basket",
            "page_type" to "basket",
            "page_category" to NA,
            "page_sub_category" to NA,
            "page_technology" to NA,
            "is_environment_prod" to true.toString().uppercase(Locale.getDefault())
        )

        instance.a(params, "persistent_basket_loaded")
    }

    /**
     * Sends change_country_complete with the shared country and language, or their defaults.
     */
    fun changeCountryCompleted() {
        instance.a(
            d_2.d(
                "country_selected" to Country.sharedOrDefault,
                "language_selected" to Language.sharedOrDefault.toString(),
                "page_name" to "change-country",
                "page_type" to "login"
            ),
            "change_country_complete"
        )
    }

    /**
     * Sends view_cart for the current cart on the io scheduler. Failures, including an empty cart
     * stream, are swallowed by the empty error handler.
     */
    private fun viewCartEvent() {
        // Local container that the chain disposes in doFinally once it completes or fails.
        val disposable = CompositeDisposable()
        disposable.add(
            Completable.fromCallable {
                // getOrNull lets this run before the cart interactor is registered; in that case
                // nothing is sent.
                val cartInteractor = GlobalContext.get().getOrNull<CartInteractor>()
                // execute() is called twice, once to check for emptiness and once to read the
                // first cart; both block the io thread.
                if (cartInteractor != null && cartInitialized &&
                    !cartInteractor.execute().isEmpty().blockingGet()
                ) {
                    val items = ArrayList<Bundle>()
                    val cart = cartInteractor.execute().firstOrError().blockingGet()
                    if (cart != null) {
                        val iterator = cart.items.iterator()
                        // The cart totals feed the event value and the discounts.
                        val lifecycleScope = cart.totals
                        while (iterator.hasNext()) {
                            val item = iterator.next()
                            val singleCapsule = item.catalogItemInfo as? Capsule

                            // Here discount is the cart-wide discountTotal, repeated on every
                            // line, and coupon is the cart's applied coupon rather than the
                            // checkout snapshot's.
                            val currItem = d_2.d(
                                "item_id" to item.catalogItemInfo.id.toString(),
                                "item_name" to item.catalogItemInfo.name,
                                "item_category" to item.categoryType.name.lowercase(Locale.getDefault())
                                    .replace("_", " "),
                                "item_category2" to item.catalogItemInfo.technology,
                                "item_category3" to item.categoryType.ordinal.toString(),
                                "item_category4" to item.type.toString(),
                                "item_brand" to BRAND,
                                "price" to item.catalogItemInfo.price.toString(),
                                "discount" to lifecycleScope.discountTotal,
                                "quantity" to item.cartItemsInfo.sumOf { it.quantity },
                                "coupon" to (cart.appliedCoupon ?: NA),
                                "location_id" to LOCATION_ID,
                                "affiliation" to AFFILIATION,
                                "item_market_id" to item.catalogItemInfo.sku,
                                "item_market_name" to item.catalogItemInfo.name,
                                "item_range" to item.catalogItemInfo.sortingGroup,
                                "item_technology" to item.catalogItemInfo.technology,
                                "item_type" to item.catalogItemInfo.type.name,
                                "item_discovery_offer" to false,
                                "item_added_by_user" to false,
                                "item_ecotax_applicable" to false,
                                "item_coffee_cup_size" to (singleCapsule?.coffeeCupSizes?.firstOrNull()?.name ?: NA),
                                "item_coffee_intensity" to (singleCapsule?.coffeeDensity ?: NA),
                                "item_coffee_aromatic_profile" to (singleCapsule?.coffeeTaste ?: NA),
                                "item_machine_shade" to "",
                                "item_avg_rating" to NA,
                                "item_number_of_reviews" to NA,
                                "item_selection_list" to NA,
                                "item_in_stock" to !item.catalogItemInfo.isOutOfStock,
                                "item_reordered" to false,
                                "item_subscription_name" to NA,
                                "item_subscription_fee" to NA,
                                "item_subscription_price" to NA,
                                "item_subscription_duration" to NA,
                                "item_subscription_category" to NA
                            )


                            items.add(currItem)
                        }

                        // promotion_value is the negated cart discount, so a discount of 5 is sent
                        // as -5; value is the cart grand total.
                        val event = d_2.d(
                            "currency" to Currency.code,
                            "value" to lifecycleScope.grandTotal,
                            "click_location" to "",
                            "checkout_type" to "standard checkout",
                            "step_name" to "shopping bag",
                            "club_action_id" to "",
                            "subscription_product_included" to false,
                            "discovery_offer_included" to false,
                            "reorder_included" to false,
                            "rebate_amount" to lifecycleScope.discountTotal,
                            "promotion_value" to -lifecycleScope.discountTotal,
                            "page_name" to SHOPPING_BAG,
                            "page_type" to "checkout"
                        )

                        event.putParcelableArrayList("items", items)
                        // Sent from the io thread, possibly after the Basket screen_view from
                        // openScreenEvent.
                        instance.a(event, "view_cart")
                    }
                }
            }
                .subscribeOn(Schedulers.io())
                .doFinally { disposable.dispose() }
                .subscribe({}, {})
        )
    }

    /**
     * Sends view_item with the product's bundle nested under items.
     */
    fun showProduct(product: Product) {
        val singleCapsule = product as? Capsule

        // price and quantity appear twice in the pairs; a Bundle holds one value per key, so which
        // value stays depends on the order in which d_2.d writes them. index is the product's uid.
        val params = d_2.d(
            "item_id" to product.id.toString(),
            "item_name" to product.name,
            "item_category" to product.categoryTypes.first().name.lowercase(Locale.getDefault()).replace("_", " "),
            "item_category2" to product.technology,
            "item_category3" to product.categoryTypes.first().ordinal,
            "item_category4" to product.type.toString(),
            "item_brand" to BRAND,
            "price" to product.price.toString(),
            "discount" to (product.discountPrice?.value ?: NA).toString(),
            "quantity" to (product.items?.size ?: 0),
            "affiliation" to AFFILIATION,
            "coupon" to (checkoutData.coupon ?: NA),
            "location_id" to LOCATION_ID,
            "item_list_name" to product.sortingGroup,
            "item_list_id" to product.sortingGroupId.toString(),
            "index" to product.uid,

            "item_market_id" to product.sku,
            "item_market_name" to product.name,
            "item_range" to product.sortingGroup,
            "item_technology" to product.technology,
            "item_type" to product.type.name,
            "item_discovery_offer" to false,
            "item_added_by_user" to false,
            "item_ecotax_applicable" to false,
            "item_coffee_cup_size" to (singleCapsule?.coffeeCupSizes?.firstOrNull()?.name ?: NA),
            "item_coffee_intensity" to (singleCapsule?.coffeeDensity ?: NA),
            "item_coffee_aromatic_profile" to (singleCapsule?.coffeeTaste ?: NA),
            "item_machine_shade" to NA,
            "item_avg_rating" to NA,
            "item_number_of_reviews" to NA,
            "item_selection_list" to product.sortingGroup,
            "item_in_stock" to !product.isOutOfStock,
            "item_reordered" to false,
            "item_subscription_name" to NA,
            "item_subscription_fee" to NA,
            "item_subscription_price" to NA,
            "item_subscription_duration" to NA,
            "item_subscription_category" to NA,
            "price" to product.price.toString(),
            "currency" to Currency.code,
            "quantity" to 1.toString()
        )

        // Wraps the item with fixed PDP page fields; club and offer fields are empty strings.
        val event = d_2.d(
            "items" to params,
            "club_action_id" to "",
            "subscription_product_included" to "",
            "discovery_offer_included" to "",
            "page_name" to "PDP",
            "page_type" to "pdp",
            "page_category" to NA,
            "page_sub_category" to NA,
            "page_technology" to NA,
            "is_environment_prod" to true.toString().uppercase(Locale.getDefault())
        )

        instance.a(event, "view_item")
    }

    /**
     * Sends remove_from_cart right away; the returned Completable is already complete.
     */
    fun removeFromCart(
        product: ProductInfo,
        count: Int,
        productListName: ProductListName?
    ): Completable {
        return changeCartItem(product, count, "remove_from_cart", productListName)
    }

    /**
     * Marks the checkout as containing a reorder, then sends add_to_cart at once.
     */
    fun addToCart(
        product: ProductInfo,
        count: Int,
        productListName: ProductListName? = null,
        isReorder: Boolean = false
    ): Completable {
        checkoutData.run {
            // The flag only switches on. It stays true until checkoutData is replaced by
            // checkoutProcessed, which takes the caller's flag, or reset by purchase.
            isSmthReorder = isSmthReorder || isReorder
        }


        return changeCartItem(product, count, "add_to_cart", productListName, isReorder)
    }

    /**
     * Sends add_to_wishlist with one nested item that carries the GA dimension keys; value is the
     * product price as a string.
     */
    fun addToWishlist(product: Product) {
        val singleCapsule = product as? Capsule
        val item = d_2.d(
            "item_id" to product.id.toString(),
            "item_name" to product.name,
            "item_category" to product.categoryTypes.first().name.lowercase(Locale.getDefault()).replace("_", " "),
            "item_brand" to BRAND,
            "price" to product.price.toString(),
            "currency" to Currency.code,
            "quantity" to 1.toString(),
            DIMENSION_56 to product.technology,
            DIMENSION_57 to "${product.type.name} - ${product.categoryTypes.first().name}",
            DIMENSION_79 to (singleCapsule?.coffeeCupSizes?.firstOrNull()?.name ?: NA),
            DIMENSION_80 to (singleCapsule?.coffeeDensity ?: NA),
            DIMENSION_81 to (singleCapsule?.coffeeTaste ?: NA),
            DIMENSION_88 to NA
        )

        val params = d_2.d(
            "items" to item,
            "currency" to (Currency.code ?: NA),
            "value" to product.price.toString(),
            "page_name" to "Wishlist",
            "page_type" to "wishlist",
            "page_category" to NA,
            "page_sub_category" to NA,
            "page_technology" to NA,
            "is_environment_prod" to true.toString().uppercase(Locale.getDefault())
        )

        instance.a(params, "add_to_wishlist")
    }

    /**
     * Stored in place on the current snapshot and read by changeCartItem; the next
     * checkoutProcessed or purchase drops both values.
     */
    fun addCategoryAndTechnology(category: String, technology: String) {
        this.checkoutData.pageCategory = category
        this.checkoutData.pageTechnology = technology
    }

    /**
     * Builds one item bundle with kind-specific quantity keys and sends it under the given action.
     * It runs when called, not on subscription.
     */
    private fun changeCartItem(
        product: ProductInfo,
        count: Int,
        productAction: String,
        productListName: ProductListName? = null,
        isReorder: Boolean = false
    ): Completable {
        val singleCapsule = product.catalogItemInfo as? Capsule
        val configurableProduct = product.catalogItemInfo as? ConfigurableProduct
        // Example: adding 2 sleeves gives item_capsule_quantity_add 20 with the machine and
        // accessory counts at 0; a machine count of 2 gives 0, 2, 0.
        val itemCapsulesQuantity = (count.takeIf { product.categoryType.isSleeve } ?: 0) * 10

        // Actions other than add or remove get an empty bundle, so no quantity keys are added.
        val params = when (productAction) {
            "add_to_cart" -> d_2.d(
                "item_capsule_quantity_add" to itemCapsulesQuantity,
                "item_machine_quantity_add" to (count.takeIf { product.categoryType.isMachine } ?: 0),
                "item_accessory_quantity_add" to (count.takeIf { product.categoryType.isAccessory } ?: 0)
            )
            "remove_from_cart" -> d_2.d(
                "item_capsule_quantity_remove" to itemCapsulesQuantity,
                "item_machine_quantity_remove" to (count.takeIf { product.categoryType.isMachine } ?: 0),
                "item_accessory_quantity_remove" to (count.takeIf { product.categoryType.isAccessory } ?: 0)
            )
            else -> Bundle(0)
        }

        // quantity is the raw count, not multiplied by 10. item_selection_list is the enum name
        // and item_reordered the caller's flag.
        val singleItem = d_2.d(
            "item_id" to product.catalogItemInfo.id,
            "item_name" to product.catalogItemInfo.name,
            "item_category" to product.categoryType.name.lowercase(Locale.getDefault()).replace("_", " "),
            "item_category2" to product.catalogItemInfo.technology,
            "item_category3" to product.categoryType.ordinal,
            "item_category4" to product.catalogItemInfo.type.toString(),
            "item_brand" to BRAND,
            "price" to product.catalogItemInfo.price.toString(),
            "discount" to (product.catalogItemInfo.discountPrice?.value ?: NA).toString(),
            "quantity" to count,
            "affiliation" to AFFILIATION,
            "coupon" to (checkoutData.coupon ?: NA),
            "location_id" to LOCATION_ID,
            "item_list_name" to product.catalogItemInfo.sortingGroup,
            "item_list_id" to product.catalogItemInfo.sortingGroupId.toString(),
            "index" to product.catalogItemInfo.uid,
            "item_market_id" to product.catalogItemInfo.sku,
            "item_market_name" to product.catalogItemInfo.name,
            "item_range" to product.catalogItemInfo.sortingGroup,
            "item_technology" to product.catalogItemInfo.technology,
            "item_type" to product.catalogItemInfo.type.name,
            "item_discovery_offer" to false,
            "item_added_by_user" to false,
            "item_ecotax_applicable" to false,
            "item_coffee_cup_size" to (singleCapsule?.coffeeCupSizes?.firstOrNull()?.name ?: NA),
            "item_coffee_intensity" to (singleCapsule?.coffeeDensity ?: NA),
            "item_coffee_aromatic_profile" to (singleCapsule?.coffeeTaste ?: NA),
            "item_machine_shade" to (configurableProduct?.technology ?: NA),
            "item_avg_rating" to NA,
            "item_number_of_reviews" to NA,
            "item_selection_list" to (productListName?.name ?: NA),
            "item_in_stock" to !product.catalogItemInfo.isOutOfStock,
            "item_reordered" to isReorder,
            "item_subscription_name" to NA,
            "item_subscription_fee" to NA,
            "item_subscription_price" to NA,
            "item_subscription_duration" to NA,
            "item_subscription_category" to NA
        )

        // apply changes singleItem itself, so items is that same bundle with the quantity keys
        // merged in.
        val items = singleItem.apply {
            putAll(params)
        }

        // page_name and page_type are the list title after capitalize, or NA. Category and
        // technology come from addCategoryAndTechnology, and become NA after a checkout step has
        // rebuilt the snapshot.
        val event = d_2.d(
            "items" to items,
            "value" to 200.40,
            "currency" to Currency.code,
            "click_location" to "variable_clklocation",
            "subscription_product_included" to false,
            "discovery_offer_included" to false,
            "checkout_type" to "[[checkout type]]",
            "page_name" to (productListName?.title?.capitalize() ?: NA),
            "page_type" to (productListName?.title?.capitalize() ?: NA),
            "page_category" to (checkoutData.pageCategory ?: NA),
            "page_sub_category" to NA,
            "page_technology" to (checkoutData.pageTechnology ?: NA),
            "is_environment_prod" to true.toString().uppercase(Locale.getDefault())
        )

        instance.a(event, productAction)

        // Returned only after the event is handed over, so subscribing does not repeat it.
        return Completable.complete()
    }

    /**
     * Sums the quantities of the cart lines whose product's first category type passes block.
     */
    private fun Cart.quantity(block: (CategoryType) -> Boolean): Int =
        items.filter { block(it.catalogItemInfo.categoryTypes.first()) }
            .map { item -> item.cartItemsInfo.sumOf { it.quantity } }
            .sum()

    /**
     * Sends plp_filter. type "apply" adds the filter keys and values, "clear" marks a clear, and
     * anything else marks the filter as opened.
     */
    fun filter(type: String, params: FilterParams? = null) {
        val data = d_2.d(
            "page_name" to "PLP Filter",
            "page_type" to "filter",
            "page_category" to NA,
            "page_sub_category" to NA,
            "page_technology" to NA,
            "is_environment_prod" to true.toString().uppercase(Locale.getDefault())
        )

        // Example: with price "1 - 5" and intensity NA, filter_type is "price" and filter_value
        // lists both values, NA included, in HashMap order; with no params both are null.
        when (type) {
            "apply" -> {
                // keys skip entries left undefined, values list every entry
                val (keys, values) = (params?.hashMap?.filter { (_, value) -> value != NA }?.keys?.joinToString(",") to params?.hashMap?.values?.joinToString(","))
                data.putString("action_type", "filter_apply")
                data.putString("filter_type", keys)
                data.putString("filter_value", values)
            }
            "clear" -> data.putString("action_type", "filter_clear")
            else -> data.putString("action_type", "filter_open")
        }

        instance.a(data, "plp_filter")
    }


    /**
     * The promo code is sent as given, with the shopping bag page fields.
     */
    fun addPromoCode(promocode: String) {
        instance.a(
            d_2.d(
                "action_type" to "add promotion code",
                "coupon" to promocode,
                "page_type" to "checkout",
                "page_name" to SHOPPING_BAG
            ),
            "checkout_interaction"
        )
    }

    /**
     * Same fields as addPromoCode, with the remove action.
     */
    fun removePromoCode(promocode: String) {
        instance.a(
            d_2.d(
                "action_type" to "remove promotion code",
                "coupon" to promocode,
                "page_type" to "checkout",
                "page_name" to SHOPPING_BAG
            ),
            "checkout_interaction"
        )
    }

    /**
     * Sends select_promotion for a navigation link; a null list sends an empty items list.
     */
    fun selectPromo(navigationLink: String, listProduct: List<Product>? = null) {
        val items = ArrayList<Bundle>()

        listProduct?.forEach { product ->
            val currentCapsule = product as? Capsule

            val currItem = d_2.d(
                "item_id" to product.id.toString(),
                "item_name" to product.name,
                "item_category" to product.categoryTypes.first().name.lowercase(Locale.getDefault())
                    .replace("_", " "),
                "item_category2" to product.technology,
                "item_category3" to product.categoryTypes.first().ordinal.toString(),
                "item_category4" to product.type.toString(),
                "item_brand" to BRAND,
                "price" to product.price.toString(),
                "discount" to (product.discountPrice?.value ?: NA).toString(),
                "quantity" to (product.items?.size ?: 0).toString(),
                "affiliation" to AFFILIATION,
                "coupon" to (checkoutData.coupon ?: NA),

                "location_id" to LOCATION_ID,
                "item_market_id" to product.sku,
                "item_market_name" to product.name,
                "item_range" to product.sortingGroup,
                "item_technology" to product.technology,
                "item_type" to product.type.name,
                "item_discovery_offer" to false,
                "item_added_by_user" to false,
                "item_ecotax_applicable" to false,
                "item_coffee_cup_size" to (currentCapsule?.coffeeCupSizes?.firstOrNull()?.name ?: NA),
                "item_coffee_intensity" to (currentCapsule?.coffeeDensity ?: NA),
                "item_coffee_aromatic_profile" to (currentCapsule?.coffeeTaste ?: NA),
                "item_machine_shade" to NA,
                "item_avg_rating" to NA,
                "item_number_of_reviews" to NA,
                "item_selection_list" to "",
                "item_in_stock" to !product.isOutOfStock,
                "item_reordered" to "",
                "item_subscription_name" to NA,
                "item_subscription_fee" to NA,
                "item_subscription_price" to NA,
                "item_subscription_duration" to NA,
                "item_subscription_category" to NA
            )


            items.add(currItem)
        }

        // The link is sent as both promotion_name and cta_name, and the page fields are fixed to
        // "Order Complete".
        val params = d_2.d(
            "promotion_id" to "",
            "promotion_name" to navigationLink,
            "creative_name" to NA,
            "creative_slot" to NA,
            "currency" to Currency.code,
            "cta_name" to navigationLink,
            "subscription_product_included" to false,
            "discovery_offer_included" to false,
            "page_name" to "Order Complete",
            "page_type" to "Order Complete",
            "page_category" to "Order Complete"
        )

        params.putParcelableArrayList("items", items)

        instance.a(params, "select_promotion")
    }

    class Promotion(val id: String, val name: String)

    /**
     * Collects filter choices by key for filter; setting the same key again replaces the earlier
     * value.
     */
    class FilterParams {
        val hashMap = HashMap<String, String>()

        /**
         * Stores the localised coffee type text for the black or milk filter value; any other
         * value leaves the map unchanged.
         */
        fun coffeeType(value: Int, context: Context) {
            when (value) {
                CoffeeTypeFilter.IS_BLACK.value -> {
                    val blackCoffeeMachine = context.getString(StringResources2.black_coffee_machine)
                    hashMap["coffee_type"] = blackCoffeeMachine
                }
                CoffeeTypeFilter.IS_MILK.value -> {
                    val milkCoffeeMachine = context.getString(StringResources2.milk_coffee_machine)
                    hashMap["coffee_type"] = milkCoffeeMachine
                }
            }
        }

        /**
         * A null cup size, like a null intensity below, is ignored and keeps any earlier entry.
         */
        fun cupSize(value: String?) {
            value?.let { hashMap["cup_size"] = it }
        }

        fun intensity(value: String?) {
            value?.let { hashMap["intensity"] = it }
        }

        /**
         * Always stores the range as "min - max", for example "1 - 5".
         */
        fun price(min: String, max: String) {
            hashMap["price"] = "$min - $max"
        }

        /**
         * Stored under event_label in the same map, so it is sent with the other filter keys when
         * filtering is applied.
         */
        fun eventLabel(value: String) {
            hashMap["event_label"] = value
        }
    }
}
