package easyorderpayment

import android.view.View
import app.address.BaseBindingFragment
import app.binding.BelriNorPaymentBinding
import com.jakewharton.rxbinding3.view.clicks
import dateutil.DateUtils
import me.dmdev.rxpm.bindTo

/**
 * The payment step of the easy order creation: the order's name, frequency, next shipment and
 * number of capsules, and the button that goes on to the delivery address.
 */
class BelriNorPaymentFragment :
    BaseBindingFragment<BelriNorPaymentViewModel, BelriNorPaymentBinding>(BelriNorPaymentBinding::inflate) {

    override fun providePresentationModel(): BelriNorPaymentViewModel =
        getKoin().getScope("BelriNorScopeID").get()

    override fun onBindPresentationModel(view: View, pm: BelriNorPaymentViewModel) {
        pm.order bindTo { order ->
            binding.orderName.text = order.name ?: ""
            binding.frequencyDetail.text = order.frequency?.let { binding.root.resources.getString(it.text) } ?: ""
            binding.nextShipmentDetail.text = DateUtils.formatDate(order.nextOrderDate)
            binding.capsulesDetail.text = order.products.sumOf { it.qty }.toString()
        }
        binding.nextButton.clicks() bindTo pm.nextClicks
    }
}
