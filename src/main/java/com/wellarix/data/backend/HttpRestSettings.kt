package com.wellarix.data.backend

import org.koin.core.context.GlobalContext

/**
 * Base URLs of the payment services that the app calls over REST (no trailing slash).
 */
interface HttpRestSettings {
    val checkoutComBaseUrl: String
    val tabbyPaymentBaseUrl: String
    val peachPaymentCheckoutBaseUrl: String
    val peachPaymentAuthenticationBaseUrl: String
    val tamaraBaseUrl: String
}

/**
 * Every service hangs off the shop's host (the Firebase base_url that the launch puts into
 * BaseUrlProvider), one path per service.
 */
class HttpRestSettingsImpl(
    private val shopUrl: () -> String = { GlobalContext.get().get<BaseUrlProvider>().baseUrl }
) : HttpRestSettings {
    private val root get() = ApiService.rootOf(shopUrl()).trimEnd('/')

    override val checkoutComBaseUrl: String get() = "$root/checkoutcom"
    override val tabbyPaymentBaseUrl: String get() = "$root/tabby"
    override val peachPaymentCheckoutBaseUrl: String get() = "$root/peach"
    override val peachPaymentAuthenticationBaseUrl: String get() = "$root/peach-auth"
    override val tamaraBaseUrl: String get() = "$root/tamara"
}
