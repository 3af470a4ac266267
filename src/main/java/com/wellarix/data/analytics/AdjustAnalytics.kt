package com.wellarix.data.analytics

import com.adjust.sdk.AdjustEvent
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.customer.AuthState
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.Language

/**
 * Adjust event tokens, passed as the AdjustEvent token by createEvent callers.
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

private const val NA = "N/A"
const val SELECT_COUNTRY_SCREEN_NAME = "Select Country"
const val CATALOG_OPEN_SCREEN_NAME = "Order"
private const val EASY_ORDER = "Easy Order"
private const val ORDER_SCREEN = "Order screen"

/**
 * The exhaustive when means a new AuthState value will not compile until it is mapped here.
 */
internal fun AuthState.asLoginStatus(): String = when (this) {
    AuthState.GUEST -> "Guest"
    AuthState.CUSTOMER -> "Logged In"
}

/**
 * The screenName argument becomes the Adjust event token, so it must be one of the tokens above.
 */
internal fun createEvent(screenName: String, loginStatus: String, loginId: String): AdjustEvent {
    return AdjustEvent(screenName).apply {
        addCallbackParameter("language", Language.sharedOrDefault.locale)
        // "N/A" is sent when no country is set, so the country parameter is always present.
        addCallbackParameter("country", Country.shared?.countryCodeDTO ?: NA)
        addCallbackParameter("login_status", loginStatus)
        addCallbackParameter("login_id", loginId)
    }
}

fun CategoryType.toAnalyticsCategoryType(): AnalyticsCategoryType = when (this) {
    CategoryType.CAPSULES_ORIGINAL -> AnalyticsCategoryType.CapsuleOriginal
    CategoryType.CAPSULES_VERTUO -> AnalyticsCategoryType.CapsuleVertuo

    CategoryType.MACHINES_ORIGINAL -> AnalyticsCategoryType.MachineOriginal
    CategoryType.MACHINES_VERTUO -> AnalyticsCategoryType.MachineVertuo

    CategoryType.ACCESSORIES_ORIGINAL -> AnalyticsCategoryType.AccessoryOriginal
    CategoryType.ACCESSORIES_VERTUO -> AnalyticsCategoryType.AccessoryVertuo
    // OTHER has no category of its own and is reported as coffee/original.
    CategoryType.OTHER -> AnalyticsCategoryType.CapsuleOriginal
}
