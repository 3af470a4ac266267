/*
 * Opens the installment web URL from a payment response in the payment form, or shows the general
 * payment error when there is none. Either way it returns a Single of Unit.
 */
package app.checkout2

import app.config.PaymentFormOpen
import app.config.StringResources2
import app.presentation.Bindings
import com.wellarix.data.backend.dto.payment.TabbyCreatePaymentResponseBody

internal class TabbyInstallmentLambda(val viewModel: PaymentMethodsViewModel) : Function1<TabbyCreatePaymentResponseBody, Any> {
    override fun invoke(tabbyResponse: TabbyCreatePaymentResponseBody): Any {
        // Only the first installment entry is used. A null availableProducts, null installments,
        // an empty list or a null webUrl all lead to the error branch.
        val webUrl = tabbyResponse.configuration.availableProducts?.installments?.firstOrNull()?.webUrl
        if (webUrl == null) {
            Bindings.consumerOf<String>(viewModel.missingAddressMessageState).accept(
                viewModel.getResourceProvider().getString(StringResources2.payment_general_error_dialogMessage)
            )
        } else {
            viewModel.navigate(PaymentFormOpen(webUrl, "", false, "checkout/onepage/success", "checkout/onepage/failure", TabbyPayment, null))
        }
        return io.reactivex.Single.just(Unit)
    }
}
