package app.payment

/**
 * Reads the order number from the success page and passes it to the "android" interface.
 */
class CompleteOrderNumberTask(private val host: CheckoutFragment) : Runnable {

    override fun run() {
        val script = """
            (function() {
                var node = document.querySelector('.checkout-success .order-number strong')
                    || document.querySelector('.checkout-success p span')
                    || document.querySelector('.order-number');
                if (node && window.android) android.completeOrder(node.textContent);
            })();
        """.trimIndent()
        host.binding.checkoutWebView.evaluateJavascript(script, null)
    }
}
