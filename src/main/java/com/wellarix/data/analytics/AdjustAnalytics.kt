/*
 * Builds and sends Adjust tracking events for screen views, product, cart, checkout, account,
 * region and store actions. Every event starts from createEvent, which sets the event token plus
 * language, country, login status and login id. Each method then adds its own callback parameters
 * and calls Adjust.trackEvent. Most methods read the auth state and, for a logged-in customer, the
 * cached customer id at call time, while the login, login-open, sign-up-open and create-account
 * events send N/A for both. Many missing values fall back to N/A.
 */
package com.wellarix.data.analytics

import com.adjust.sdk.AdjustEvent
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.customer.AuthState
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.Language
import app.account.MyAccountController
import app.account.ProfileFragment
import app.accountinfo.ProfileScreen
import app.banner.HomeBannersFragment
import app.boutiques.cities.CitiesFragment
import app.boutiques.list.BoutiquesListFragment
import app.boutiques.map.BoutiquesMapFragment
import app.callback.OrderController
import app.cart.CartFragment2
import checkout.CheckoutController
import app.checkout3.DeliveryFragment
import com.adjust.sdk.Adjust
import com.wellarix.data.system.Currency
import com.wellarix.domain.customer.interactors.AuthStateInteractor
import com.wellarix.domain.customer.interactors.CustomerInfoInteractor
import app.country.CountrySelectFragment
import com.bluelinelabs.conductor.Controller as ArgsFragment
import app.guest.address.GuestAddressBinder
import app.notifications.NotificationsScreen
import app.checkout.OrderCompleteFragment
import app.orderinfo.OrderSummaryFragment
import app.payment.CheckoutFragment
import app.profileedit.ProfileEditFragment
import app.recovery.RecoveryPasswordFragment
import app.wishlist.WishlistFragment2
import kotlin.Pair

/**
 * Adjust event tokens: each is passed to createEvent, which hands it to the AdjustEvent
 * constructor as the event's identifier, so changing one changes which Adjust event receives the
 * data.
 */
internal const val ADD_TO_CART = "s7qxzp"
internal const val ADD_TO_CART_FAILURE = "y1pk0m"
internal const val APPLY_FILTERS = "mysih9"
internal const val BEGIN_CHECKOUT = "xjvkbo"
internal const val BOUTIQUE_CALL = "yq8yg0"
internal const val BOUTIQUE_DIRECTION = "l10oi8"
internal const val BOUTIQUE_SELECTION = "vzf8if"
internal const val CHANGE_REGION = "ros75i"
internal const val CHOOSE_SHIPPING_METHOD_CHECKOUT = "l82qtw"
internal const val CREATE_ACCOUNT_FAILURE = "bky3te"
internal const val CREATE_ACCOUNT_SUCCESS = "mz8h9v"
internal const val FIND_US_VIEW = "qu18cp"
internal const val LOGIN_FAILURE = "fvq6av"
internal const val LOGIN_OPEN = "5hfxmn"
internal const val LOGIN_SUCCESS = "b8zkhr"
internal const val ORDER_COMPLETE = "fvqinc"
internal const val PRODUCT_VIEW = "hu5tgx"
internal const val REMOVE_ITEM_FROM_CART = "ggq4vu"
internal const val SCREEN_VIEW = "mezyr1"
internal const val SELECT_REGION = "hf3pnr"
internal const val SETTINGS_SCREEN = "d4wp9k"
internal const val SIGNUP_OPEN = "4tysnz"

/**
 * Sent as the country when Country.shared is null.
 */
private const val NA = "N/A"
const val SELECT_COUNTRY_SCREEN_NAME = "Select Country"
const val CATALOG_OPEN_SCREEN_NAME = "Order"
private const val EASY_ORDER = "Easy Order"
private const val ORDER_SCREEN = "Order screen"

/**
 * With no else branch, adding an AuthState value stops this compiling until it is mapped.
 */
internal fun AuthState.asLoginStatus(): String = when (this) {
    AuthState.GUEST -> "Guest"
    AuthState.CUSTOMER -> "Logged In"
}

/**
 * Despite the parameter name, screenName is the Adjust event token: callers pass one of the
 * constants above, such as SCREEN_VIEW. Language falls back to Language.sharedOrDefault and
 * country to NA, so both parameters are always present.
 */
internal fun createEvent(screenName: String, loginStatus: String, loginId: String): AdjustEvent {
    return AdjustEvent(screenName).apply {
        addCallbackParameter("language", Language.sharedOrDefault.locale)
        addCallbackParameter("country", Country.shared?.countryCodeDTO ?: NA)
        addCallbackParameter("login_status", loginStatus)
        addCallbackParameter("login_id", loginId)
    }
}

/**
 * OTHER has no analytics category of its own and is reported as CapsuleOriginal, that is coffee
 * and original.
 */
fun CategoryType.toAnalyticsCategoryType(): AnalyticsCategoryType = when (this) {
    CategoryType.CAPSULES_ORIGINAL -> AnalyticsCategoryType.CapsuleOriginal
    CategoryType.CAPSULES_VERTUO -> AnalyticsCategoryType.CapsuleVertuo

    CategoryType.MACHINES_ORIGINAL -> AnalyticsCategoryType.MachineOriginal
    CategoryType.MACHINES_VERTUO -> AnalyticsCategoryType.MachineVertuo

    CategoryType.ACCESSORIES_ORIGINAL -> AnalyticsCategoryType.AccessoryOriginal
    CategoryType.ACCESSORIES_VERTUO -> AnalyticsCategoryType.AccessoryVertuo
    CategoryType.OTHER -> AnalyticsCategoryType.CapsuleOriginal
}

/**
 * Holds no state of its own; each call reads the current auth state and customer info from the
 * interactors.
 */
class AdjustAnalytics(
		private val authStateInteractor: AuthStateInteractor,
		private val customerInfoInteractor: CustomerInfoInteractor) {
	/**
	 * Screen-view event: SCREEN_VIEW token plus screen name, category, technology and the place
	 * the screen was opened from.
	 */
	private fun createOpenScreenEvent(screenName: String,
									  screenCategory: String,
									  technology: String,
									  openedFrom: String,
									  loginStatus: String,
									  customerId: String): AdjustEvent {
		val event = createEvent(SCREEN_VIEW, loginStatus, customerId)
		event.addCallbackParameter("screen_name", screenName)
		event.addCallbackParameter("screen_category", screenCategory)
		event.addCallbackParameter("technology", technology)
		event.addCallbackParameter("opened_from", openedFrom)

		return event
	}

	/**
	 * Without a category, both screen_category and technology are N/A; without openedFrom,
	 * opened_from is N/A.
	 */
	fun openScreenCustomEvent(screenName: String, categoryType: AnalyticsCategoryType? = null, openedFrom: OpenedFrom? = null) {
		val category = categoryType?.categoryName ?: "N/A"
		val tech = categoryType?.technology ?: "N/A"
		// blockingFirst blocks the calling thread until the auth stream emits, and yields GUEST if
		// the stream completes without emitting; the same lookup is repeated in each method below
		// that reports login status.
		val loginStatus = authStateInteractor.execute().blockingFirst(AuthState.GUEST)
		// The profile is read only for CUSTOMER. Any other state, or no profile loaded, sends "N/A" as the id.
		val customerId =
				if (loginStatus == AuthState.CUSTOMER) customerInfoInteractor.value()?.id
				else null
		val from = openedFrom?.text ?: "N/A"

		val adjustEvent = createOpenScreenEvent(screenName, category, tech, from, loginStatus.asLoginStatus(), customerId?.toString()
				?: "N/A")

		Adjust.trackEvent(adjustEvent)
	}

	/**
	 * The openedFrom string is sent as screen_name, and the product's category type supplies both
	 * product_category and product_type.
	 */
	fun productSelectEvent(openedFrom: String, productName: String, productCategoryType: AnalyticsCategoryType, productStatus: ProductStatus) {
		val authState = authStateInteractor.execute().blockingFirst(AuthState.GUEST)
		val customerId = if (authState == AuthState.CUSTOMER) customerInfoInteractor.value()?.id else null
		val event = createEvent(PRODUCT_VIEW,
				authState.asLoginStatus(),
				customerId?.toString() ?: "N/A")

		event.addCallbackParameter("screen_name", openedFrom)
		event.addCallbackParameter("product_name", productName)
		event.addCallbackParameter("product_category", productCategoryType.categoryName)
		event.addCallbackParameter("product_type", productCategoryType.technology)
		event.addCallbackParameter("product_status", productStatus.text)

		Adjust.trackEvent(event)
	}

	fun addToCartEvent(productName: String, productCategoryType: AnalyticsCategoryType, productPrice: String, qty: Int, variant: String?, failureReason: String?) {
		val loginStatus = authStateInteractor.execute().blockingFirst(AuthState.GUEST)
		val customerId = when (loginStatus) {
			AuthState.CUSTOMER -> customerInfoInteractor.value()?.id
			else -> null
		}

		// Any non-null failureReason, even an empty string, selects ADD_TO_CART_FAILURE, unlike
		// login, which treats empty as success. For example, failureReason = "" sends the failure
		// token with failure_reason "".
		val event = createEvent(
				if (failureReason != null) ADD_TO_CART_FAILURE else ADD_TO_CART,
				loginStatus.asLoginStatus(), customerId?.toString()
				?: "N/A")
		event.addCallbackParameter("product_name", productName)
		event.addCallbackParameter("product_category", productCategoryType.categoryName)
		event.addCallbackParameter("product_type", productCategoryType.technology)
		event.addCallbackParameter("product_price", productPrice)
		// Currency.code is read at send time and falls back to N/A when null.
		event.addCallbackParameter("currency", Currency.code ?: "N/A")
		event.addCallbackParameter("quantity", qty.toString())
		// variant is passed as-is, so a null variant reaches Adjust as null instead of N/A.
		event.addCallbackParameter("variant", variant)
		event.addCallbackParameter("failure_reason", failureReason ?: "N/A")

		Adjust.trackEvent(event)
	}

	/**
	 * Callers that omit failureReason get the REMOVE_ITEM_FROM_CART token and failure_reason N/A.
	 */
	fun removeFromCartEvent(productName: String, productCategoryType: AnalyticsCategoryType, productPrice: String, variant: String?, failureReason: String? = null) {
		val loginStatus = authStateInteractor.execute().blockingFirst(AuthState.GUEST)
		val customerId = when (loginStatus) {
			AuthState.CUSTOMER -> customerInfoInteractor.value()?.id
			else -> null
		}

		val event = createEvent(
				if (failureReason != null) "" else REMOVE_ITEM_FROM_CART,
				loginStatus.asLoginStatus(), customerId?.toString() ?: "N/A")

		event.addCallbackParameter("product_name", productName)
		event.addCallbackParameter("product_category", productCategoryType.categoryName)
		event.addCallbackParameter("product_type", productCategoryType.technology)
		event.addCallbackParameter("product_price", productPrice)
		event.addCallbackParameter("currency", Currency.code ?: "N/A")
		event.addCallbackParameter("variant", variant)
		event.addCallbackParameter("failure_reason", failureReason ?: "N/A")

		Adjust.trackEvent(event)
	}

	/**
	 * Each list is joined separately with ", ", so values line up by position only if callers pass
	 * lists in the same order and length. For example, names [A, B] and qtys [1, 3] become
	 * product_name "A, B" and quantity "1, 3". Empty lists send empty strings. This event is
	 * checkout step 1.
	 */
	fun beginCheckoutEvent(productNames: List<String>, productCategoryTypes: List<AnalyticsCategoryType>, productPrices: List<String>, qtys: List<Int>, variants: List<String>) {
		val loginStatus = authStateInteractor.execute().blockingFirst(AuthState.GUEST)
		val customerId = if (loginStatus == AuthState.CUSTOMER) customerInfoInteractor.value()?.id else null
		val event = createEvent(BEGIN_CHECKOUT, loginStatus.asLoginStatus(), customerId?.toString() ?: "N/A")

		event.addCallbackParameter("checkout_step", "1")
		event.addCallbackParameter("product_name", productNames.joinToString(", "))
		event.addCallbackParameter("product_category", productCategoryTypes.map { it.categoryName }.joinToString(", "))
		event.addCallbackParameter("product_type", productCategoryTypes.map { it.technology }.joinToString(", "))
		event.addCallbackParameter("product_price", productPrices.joinToString(", "))
		event.addCallbackParameter("currency", Currency.code ?: "N/A")
		event.addCallbackParameter("quantity", qtys.map { it.toString() }.joinToString(", "))
		event.addCallbackParameter("variant", variants.joinToString(", "))


		Adjust.trackEvent(event)
	}

	/**
	 * Same product payload as beginCheckoutEvent, tagged as checkout step 2 and extended with the
	 * chosen shipping method.
	 */
	fun selectShippingMethod(productNames: List<String>, productCategoryTypes: List<AnalyticsCategoryType>, productPrices: List<String>, qtys: List<Int>, variants: List<String>, shippingMethod: String) {
		val loginStatus = authStateInteractor.execute().blockingFirst(AuthState.GUEST)
		val customerId = if (loginStatus == AuthState.CUSTOMER) customerInfoInteractor.value()?.id else null
		val event = createEvent(CHOOSE_SHIPPING_METHOD_CHECKOUT, loginStatus.asLoginStatus(), customerId?.toString() ?: "N/A")

		event.addCallbackParameter("checkout_step", "2")
		event.addCallbackParameter("product_name", productNames.joinToString(", "))
		event.addCallbackParameter("product_category", productCategoryTypes.map { it.categoryName }.joinToString(", "))
		event.addCallbackParameter("product_type", productCategoryTypes.map { it.technology }.joinToString(", "))
		event.addCallbackParameter("product_price", productPrices.joinToString(", "))
		event.addCallbackParameter("currency", Currency.code ?: "N/A")
		event.addCallbackParameter("quantity", qtys.map { it.toString() }.joinToString(", "))
		event.addCallbackParameter("variant", variants.joinToString(", "))
		event.addCallbackParameter("shipping_method", shippingMethod)

		Adjust.trackEvent(event)
	}

	/**
	 * Same product payload as the checkout events but without a checkout_step, plus shipping,
	 * payment and order type, and it records revenue on the event.
	 */
	fun orderComplete(productNames: List<String>,
					  productCategoryTypes: List<AnalyticsCategoryType>,
					  productPrices: List<String>,
					  qtys: List<Int>,
					  variants: List<String>,
					  shippingMethod: String,
					  paymentMethod: String,
					  appOrderType: OrderRecurrency,
					  cartTotal: Pair<Float, String>) {
		val loginStatus = authStateInteractor.execute().blockingFirst(AuthState.GUEST)
		val customerId = if (loginStatus == AuthState.CUSTOMER) customerInfoInteractor.value()?.id else null
		val event = createEvent(ORDER_COMPLETE, loginStatus.asLoginStatus(), customerId?.toString() ?: "N/A")

		event.addCallbackParameter("product_name", productNames.joinToString(", "))
		event.addCallbackParameter("product_category", productCategoryTypes.map { it.categoryName }.joinToString(", "))
		event.addCallbackParameter("product_type", productCategoryTypes.map { it.technology }.joinToString(", "))
		event.addCallbackParameter("product_price", productPrices.joinToString(", "))
		event.addCallbackParameter("currency", Currency.code ?: "N/A")
		event.addCallbackParameter("quantity", qtys.map { it.toString() }.joinToString(", "))
		event.addCallbackParameter("variant", variants.joinToString(", "))
		event.addCallbackParameter("shipping_method", shippingMethod)
		event.addCallbackParameter("payment_method", paymentMethod)
		event.addCallbackParameter("app_order_type", appOrderType.text)
		// cartTotal.first is the amount and cartTotal.second the currency passed to setRevenue;
		// for example, Pair(12.5f, "EUR") records revenue 12.5 in EUR.
		event.setRevenue(cartTotal.first.toDouble(), cartTotal.second)

		Adjust.trackEvent(event)
	}

	/**
	 * Sent without an auth lookup, so login_status and login_id are N/A. A null or empty
	 * failureReason selects LOGIN_SUCCESS; an empty one is then also sent as failure_reason ""
	 * instead of N/A.
	 */
	fun login(failureReason: String?, loginOpenFrom: String) {
		val event = createEvent(
				if (failureReason.isNullOrEmpty()) LOGIN_SUCCESS else LOGIN_FAILURE,
				"N/A", "N/A")
		event.addCallbackParameter("screen_name", loginOpenFrom)
		event.addCallbackParameter("failure_reason", failureReason ?: "N/A")
		Adjust.trackEvent(event)
	}

	/**
	 * Uses the LOGIN_OPEN token with the caller's origin string as screen_name and N/A login
	 * fields.
	 */
	fun loginOpen(loginOpenFrom: String) {
		val event = createEvent(LOGIN_OPEN, "N/A", "N/A")
		event.addCallbackParameter("screen_name", loginOpenFrom)
		Adjust.trackEvent(event)
	}

	fun signUpOpen(signUpOpenFrom: OpenedFrom.SignUpOpenFrom?) {
		val event = createEvent(SIGNUP_OPEN,
				"N/A", "N/A")
		// A null signUpOpenFrom passes null as screen_name instead of N/A.
		event.addCallbackParameter("screen_name", signUpOpenFrom?.text)
		Adjust.trackEvent(event)
	}

	/**
	 * Mirrors login: a null or empty failureReason selects CREATE_ACCOUNT_SUCCESS, anything else
	 * CREATE_ACCOUNT_FAILURE.
	 */
	fun createAccount(failureReason: String?, signUpOpenFrom: String) {
		val event = createEvent(
				if (failureReason.isNullOrEmpty()) CREATE_ACCOUNT_SUCCESS else CREATE_ACCOUNT_FAILURE,
				"N/A", "N/A")
		event.addCallbackParameter("screen_name", signUpOpenFrom)
		event.addCallbackParameter("failure_reason", failureReason ?: "N/A")
		Adjust.trackEvent(event)
	}

	/**
	 * isInitialSelectRegion true picks SELECT_REGION and false picks CHANGE_REGION; oldRegion
	 * defaults to N/A when omitted.
	 */
	fun regionSelectEvent(isInitialSelectRegion: Boolean, oldRegion: String = "N/A", newRegion: String, language: String) {
		val loginStatus = authStateInteractor.execute().blockingFirst(AuthState.GUEST)
		val customerId = when (loginStatus) {
			AuthState.CUSTOMER -> customerInfoInteractor.value()?.id
			else -> null
		}

		val event = createEvent(
				if (isInitialSelectRegion) SELECT_REGION else CHANGE_REGION,
				loginStatus.asLoginStatus(), customerId?.toString() ?: "N/A")

		event.addCallbackParameter("old_region", oldRegion)
		event.addCallbackParameter("new_region", newRegion)
		event.addCallbackParameter("language", language)

		Adjust.trackEvent(event)
	}

	/**
	 * Maps the controller's runtime type to a screen name and returns without tracking for any
	 * type not listed. Checks run top to bottom, so if one listed class extends another, the first
	 * matching branch wins; ProfileFragment and MyAccountController both report My Account.
	 */
	fun openScreenEvent(controller: ArgsFragment) {
		val screenName = when (controller) {
			is HomeBannersFragment -> "Home screen"
			is OrderController -> "Order screen"
			is CheckoutController -> "Checkout"
			is CartFragment2 -> "Basket"
			is DeliveryFragment -> "Delivery Methods"
			is CheckoutFragment -> "Payment"
			is BoutiquesMapFragment -> "Find us"
			is MyAccountController -> "My Account"
			is CountrySelectFragment -> "Select Language"
			is BoutiquesListFragment -> "Wellarix Locations List"
			is CitiesFragment -> "Wellarix Locations Cities"
			is GuestAddressBinder -> "Guest Checkout"
			is ProfileFragment -> "My Account"
			is ProfileEditFragment -> "My Profile Edit"
			is WishlistFragment2 -> "Wishlist"
			is ProfileScreen -> "Account Information"
			is OrderSummaryFragment -> "Order Detail"
			is RecoveryPasswordFragment -> "Retrieve Your Password"
			is NotificationsScreen -> "Communication Preference"
			is OrderCompleteFragment -> "Thankyou"
			else -> return
		}

		val loginStatus = authStateInteractor.execute().blockingFirst(AuthState.GUEST)
		val customerId =
				if (loginStatus == AuthState.CUSTOMER)
					customerInfoInteractor.value()?.id
				else null

		// Screen category, technology and opened_from are always N/A for events sent from here.
		val adjustEvent = createOpenScreenEvent(screenName, "N/A", "N/A", "N/A", loginStatus.asLoginStatus(), customerId?.toString()
				?: "N/A")

		Adjust.trackEvent(adjustEvent)
	}

	fun subSettingsActionTaken(settingsScreenType: SettingsScreenType) {
		val loginStatus = authStateInteractor.execute().blockingFirst(AuthState.GUEST)
		val customerId =
				if (loginStatus == AuthState.CUSTOMER)
					customerInfoInteractor.value()?.id
				else null

		val event = createEvent(
				SETTINGS_SCREEN, loginStatus.asLoginStatus(), customerId?.toString()
				?: "N/A")

		// The settings type's text is sent as navigation_click with the SETTINGS_SCREEN token.
		event.addCallbackParameter("navigation_click", settingsScreenType.text)

		Adjust.trackEvent(event)
	}

	fun boutiqueActionTaken(shopName: String, isForGetDirection: Boolean, openedFrom: OpenedFrom.FindUsOpenedFrom) {
		val loginStatus = authStateInteractor.execute().blockingFirst(AuthState.GUEST)
		val customerId =
				if (loginStatus == AuthState.CUSTOMER)
					customerInfoInteractor.value()?.id
				else null

		// isForGetDirection chooses BOUTIQUE_DIRECTION when true and BOUTIQUE_CALL when false.
		val event = createEvent(
				if (isForGetDirection) BOUTIQUE_DIRECTION
				else BOUTIQUE_CALL,
				loginStatus.asLoginStatus(), customerId?.toString() ?: "N/A")

		event.addCallbackParameter("store_name", shopName)
		// event_type is added only to call events: a Checkout origin sends "select delivery
		// address", any other origin "contact store".
		if (!isForGetDirection)
			event.addCallbackParameter("event_type", if (openedFrom is OpenedFrom.FindUsOpenedFrom.Checkout) "select delivery address" else "contact store")

		Adjust.trackEvent(event)
	}

	fun findUsOpenedEvent(openedFrom: OpenedFrom.FindUsOpenedFrom) {
		val loginStatus = authStateInteractor.execute().blockingFirst(AuthState.GUEST)
		val customerId =
				if (loginStatus == AuthState.CUSTOMER)
					customerInfoInteractor.value()?.id
				else null

		val event = createEvent(
				FIND_US_VIEW,
				loginStatus.asLoginStatus(), customerId?.toString() ?: "N/A")

		// openedFrom.text is sent as screen_name with the FIND_US_VIEW token.
		event.addCallbackParameter("screen_name", openedFrom.text)

		Adjust.trackEvent(event)
	}

	fun applyFiltersEvent(items: Firebase.FilterParams, categoryType: AnalyticsCategoryType) {
		val loginStatus = authStateInteractor.execute().blockingFirst(AuthState.GUEST)
		val customerId =
				if (loginStatus == AuthState.CUSTOMER)
					customerInfoInteractor.value()?.id
				else null

		val event = createEvent(APPLY_FILTERS,
				loginStatus.asLoginStatus(), customerId?.toString() ?: "N/A")

		// Each filter entry becomes "value : key", joined with ", " in the map's iteration order;
		// for example, {color=red} gives "red : color". An empty map sends an empty string.
		event.addCallbackParameter("filter_selected", items.hashMap.map { "${it.value} : ${it.key}" }.joinToString(", "))
		event.addCallbackParameter("product_category", categoryType.categoryName)
		event.addCallbackParameter("product_type", categoryType.technology)

		Adjust.trackEvent(event)
	}

	fun boutiqueSelection(shopName: String) {
		val loginStatus = authStateInteractor.execute().blockingFirst(AuthState.GUEST)
		val customerId =
				if (loginStatus == AuthState.CUSTOMER)
					customerInfoInteractor.value()?.id
				else null

		val event = createEvent(BOUTIQUE_SELECTION,
				loginStatus.asLoginStatus(), customerId?.toString() ?: "N/A")
		// Only the store name is added on top of the common fields.
		event.addCallbackParameter("store_name", shopName)
		Adjust.trackEvent(event)
	}
}
