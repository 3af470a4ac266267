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
                val newFollowingOrderDate = Calendar.getInstance().run {
                    timeInMillis = followingOrderDate.time
                    add(Calendar.DATE, changesAllowedDays)
                    time
                }
                pm.editBelriNorInteractor(
                        eo.copy(
                                updatedAt = Date(),
                                nextOrderDate = resultDate,
                                followingOrderDate = newFollowingOrderDate
                        )
                )
            }
        }
    }
}
