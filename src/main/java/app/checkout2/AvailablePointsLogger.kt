/*
 * Copies a customer's available loyalty points, as text, into the view model's payment error
 * state.
 */
package app.checkout2

import app.presentation.Bindings
import com.wellarix.magentographql.entity.Customer
import kotlin.jvm.internal.Lambda

class AvailablePointsLogger(val viewModel: PaymentMethodsViewModel) : Lambda<Unit>(1), (Customer?) -> Unit {
    override fun invoke(customer: Customer?) {
        // A null customer or loyalty gives the text "null".
        Bindings.setField(viewModel.paymentErrorState, customer?.loyalty?.availablePoints.toString())
    }
}
