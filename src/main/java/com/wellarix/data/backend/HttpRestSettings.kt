package com.wellarix.data.backend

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
 * Every service hangs off one host, the system property `payments.url` (default: the shop server on
 * this machine, port `shopserver.port` or 8089), one path per service.
 */
class HttpRestSettingsImpl(
    private val host: String = System.getProperty("payments.url")
        ?: "http://127.0.0.1:${System.getProperty("shopserver.port") ?: "8089"}"
) : HttpRestSettings {
    private val root get() = host.trimEnd('/')

    override val checkoutComBaseUrl: String get() = "$root/checkoutcom"
    override val tabbyPaymentBaseUrl: String get() = "$root/tabby"
    override val peachPaymentCheckoutBaseUrl: String get() = "$root/peach"
    override val peachPaymentAuthenticationBaseUrl: String get() = "$root/peach-auth"
    override val tamaraBaseUrl: String get() = "$root/tamara"
}
