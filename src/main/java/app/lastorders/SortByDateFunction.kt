/*
 * Sorts orders newest first by createdAt. Orders without a date go last, and ties keep their input
 * order.
 */
package app.lastorders

import com.wellarix.domain.order.models.OrderInfo

object SortByDateFunction : (List<OrderInfo>) -> List<OrderInfo> {
    override fun invoke(orders: List<OrderInfo>): List<OrderInfo> {
        return orders.sortedWith(compareByDescending { it.createdAt?.time })
    }
}
