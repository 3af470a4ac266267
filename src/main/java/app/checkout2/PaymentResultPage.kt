package app.checkout2

/** A web payment form whose result pages (success or failure) end the screen. */
interface PaymentResultPage {

    /** True when [url] is a result page, which the screen then handles instead of loading it. */
    fun onPageUrl(url: String): Boolean
}
