package app.belrinor.postpone

import com.wellarix.domain.models.StoreConfig
import java.util.Calendar
import java.util.Date

class FollowingOrderDateLambda(private val pm: BelriNorViewModel) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        // Returns null, and makes no edit call, when there is no order or it has no following
        // order date.
        val storeConfig = it as StoreConfig
        val belriNor = pm.belriNor
        return belriNor?.let { eo ->
            eo.followingOrderDate?.let { followingOrderDate ->
                val changesAllowedDays = storeConfig.coffeeSubscriptionMainChangesAllowed * -1
                // Returns null, and makes no edit call, when no date has been set in resultState.
                val resultDate = pm.resultState.valueOrNull ?: return null
                // The following order is one cycle after the new date, and changes stay allowed until the allowed days
                // before it, as the frequency step (PostponeNextShipmentPm) sets both.
                val newFollowingOrderDate = eo.frequency?.getNextDatesForTwoYears(resultDate)?.get(1) ?: followingOrderDate
                val changesAllowedDate = Calendar.getInstance().run {
                    timeInMillis = newFollowingOrderDate.time
                    add(Calendar.DATE, changesAllowedDays)
                    time
                }
                pm.editBelriNorInteractor(
                        eo.copy(
                                updatedAt = Date(),
                                nextOrderDate = resultDate,
                                followingOrderDate = newFollowingOrderDate,
                                changesAllowedDate = changesAllowedDate
                        )
                )
            }
        }
    }
}
