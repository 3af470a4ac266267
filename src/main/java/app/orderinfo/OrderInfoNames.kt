package app.orderinfo

import app.binding.ListScreenBinding
import app.binding.OrderSummaryBinding

/** The order summary screen under the name its view setters were written against. */
typealias OrderInfoController = OrderSummaryFragment

/*
 * screen_order_info's binding is app.binding.ListScreenBinding (R8 merged it with other screens):
 * header = checkoutSum, summary = orderInfo, list = orderProductsList, info = orderUnavailable,
 * banner = progress, button = reorderButton. The orderInfo block is an OrderSummaryBinding built
 * by its general constructor (see OrderInfoInflater).
 */
internal val ListScreenBinding.checkoutSum get() = header
internal val ListScreenBinding.orderUnavailable get() = info
internal val ListScreenBinding.reorderButton get() = button
internal val OrderSummaryBinding.deliveryComment get() = firstText
internal val OrderSummaryBinding.deliveryMethod get() = secondText
internal val OrderSummaryBinding.payerInfo get() = thirdText
internal val OrderSummaryBinding.payerName get() = fourthText
internal val OrderSummaryBinding.paymentMethod get() = quantityButton
internal val OrderSummaryBinding.receiverAddress get() = iconButton
internal val OrderSummaryBinding.receiverName get() = actionButton

/**
 * The screen's setters as consumers of the model's states: 0 price rows visibility, 1 points used,
 * 2 points earned, 3 reorder available.
 */
class OrderSummaryViewBinder(private val controller: OrderInfoController, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> controller.setupPriceVisibility(value as Boolean)
            1 -> controller.setupPointsUsed(value as Int)
            2 -> controller.setupPointsEarned(value as Int)
            else -> controller.setupUnavailable(value as Boolean)
        }
    }
}
