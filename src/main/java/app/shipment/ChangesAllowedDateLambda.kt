/*
 * Moves a stored subscription order forward by one shipment. The following date becomes the next
 * date, an entry from the frequency's two-year list becomes the following date, and the
 * changes-allowed cutoff is recalculated from the store config. The copy is then passed to
 * createBelriNorInteractor, and its result is returned.
 */
package app.shipment

import com.wellarix.domain.models.StoreConfig
import java.util.Calendar
import java.util.Date

class ChangesAllowedDateLambda(val vm: BelriNorViewModel)
    : (Any?) -> Any? {
    override fun invoke(t1: Any?): Any? {
        val config = t1 as StoreConfig
        // Returns null without saving anything when vm has no order or the order has no following
        // date.
        val order = vm.belriNor ?: return null
        val followingOrderDate = order.followingOrderDate ?: return null
        // For example, a setting of 3 with a following date of the 10th gives a cutoff on the 7th.
        val delta = config.coffeeSubscriptionMainChangesAllowed * (-1)
        // changes stay allowed until the configured number of days before the shipment
        val calendar = Calendar.getInstance()
        calendar.time = followingOrderDate
        calendar.add(Calendar.DATE, delta)
        val changesAllowedDate = calendar.time
        val nextOrderDates = order.frequency?.getNextDatesForTwoYears(order.nextOrderDate!!)
        // Index 2 of the list built from the current next date becomes the new following date.
        // With no frequency it is null.
        val newFollowingOrderDate = nextOrderDates?.get(2)
        return vm.createBelriNorInteractor.invoke(
                order.copy(updatedAt = Date(System.currentTimeMillis()),
                    nextOrderDate = followingOrderDate,
                    followingOrderDate = newFollowingOrderDate,
                    changesAllowedDate = changesAllowedDate))
    }
}
