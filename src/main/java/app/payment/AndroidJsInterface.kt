package app.payment

import android.webkit.JavascriptInterface

/**
 * The "android" object of the checkout page: the page hands the number of the order it has
 * completed, which opens the order complete screen.
 */
class AndroidJsInterface(private val host: CheckoutFragment) {

    @JavascriptInterface
    fun completeOrder(orderNumber: String?) {
        if (orderNumber.isNullOrBlank()) return
        host.view?.post {
            host.presentationModel.paymentRequestSubject.consumer.accept(orderNumber.trim())
        }
    }
}
