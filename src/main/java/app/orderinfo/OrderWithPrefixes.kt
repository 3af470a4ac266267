/*
 * Zips a loaded OrderInfo and the phone-prefix map into the Pair that the kind-2 branch of
 * OrderSummaryAction splits again.
 */
package app.orderinfo

import com.wellarix.domain.order.models.OrderInfo
import kotlin.jvm.internal.Lambda

/**
 * Pairs a loaded order with the phone prefixes map.
 */
class OrderWithPrefixes(arity: Int) : Lambda<Pair<OrderInfo, Map<String, String>>>(arity), (OrderInfo, Map<String, String>) -> Pair<OrderInfo, Map<String, String>> {

    override fun invoke(orderInfo: OrderInfo, prefixes: Map<String, String>): Pair<OrderInfo, Map<String, String>> {
        return orderInfo to prefixes
    }

    companion object {
        /**
         * Single shared stateless instance with arity 2.
         */
        @JvmField
        val INSTANCE = OrderWithPrefixes(2)
    }
}
