/*
 * One function object serving several view model steps, chosen by index: 0 stores a loaded order
 * and seeds the name, order-number text and date; 1 opens the date picker; 2 stores a picked date;
 * 3 loads the store config; any other index signals that the order update finished.
 */
package app.belrinor.postpone

import app.config.StringResources2 as StringResources
import com.wellarix.domain.models.BelriNor
import java.util.Calendar

class PostponePmLambda(private val pm: BelriNorViewModel, private val index: Int) : Function1<Any?, Any?> {
    override fun invoke(a0: Any?): Any? {
        when (index) {
            0 -> {
                val belriNor = a0 as BelriNor
                pm.belriNor = belriNor
                // An order without a name shows an empty title.
                pm.loadingState.accept(belriNor.name ?: "")
                pm.errorState.accept(pm.resourceProvider.getString(
                        StringResources.eo_edit_change_shipment_date_order_number,
                        pm.belriNorId
                ))
                pm.resultState.accept(belriNor.nextOrderDate)
                return Unit
            }

            // Returns the picker's pending result; a null triple makes the screen open on today.
            1 -> return pm.pickDate.showForResult(
                    pm.resultState.valueOrNull?.let {
                        Calendar.getInstance().run {
                            timeInMillis = it.time
                            Triple(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DATE))
                        }
                    }
            )

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val triple = a0 as Triple<Int, Int, Int>
                // Only the date fields change, so the stored time of day is the current one.
                pm.resultState.accept(
                        Calendar.getInstance()
                                .apply { set(triple.first, triple.second, triple.third) }
                                .time
                )
                return Unit
            }

            3 -> return pm.storeConfigGateway.loadStoreConfig()

            else -> {
                pm.updateOrderResultState.accept(Unit)
                return Unit
            }
        }
    }

}
