/*
 * Routes a click on the delivery screen by the action code fixed at construction. Code 0 calls
 * updateDeliveryOptions(true) and re-selects the first shipping method. Code 1 calls
 * updateDeliveryOptions(false). Any other code opens the date picker.
 */
package app.checkout3

import android.view.View
import app.checkout.delivery.ShippingMethodItem

/**
 * A [View.OnClickListener] implementation for delivery fragment use cases.
 */
class DeliveryClickListener(
    private val fragment: DeliveryFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.updateDeliveryOptions(true)
                val adapterState = fragment.deliveryState
                adapterState?.let { shippingAdapter ->
                    val items = shippingAdapter.items
                    // Every item is unchecked first, so at most one stays checked: the first, or
                    // none when the list is empty.
                    items.forEach { (it as ShippingMethodItem).isChecked = false }
                    val firstItem = items.firstOrNull() as ShippingMethodItem?
                    if (firstItem != null) {
                        firstItem.isChecked = true
                        // The first method is passed to the adapter's onItemSelect callback, cast
                        // to DeliveryCallbacks, as the new selection.
                        val shippingMethod = firstItem.item
                        (shippingAdapter.onItemSelect as DeliveryCallbacks)(shippingMethod)
                    }
                    // A full refresh redraws every row's check state.
                    shippingAdapter.notifyDataSetChanged()
                    items.isEmpty()
                }
            }
            1 -> {
                fragment.updateDeliveryOptions(false)
            }
            2 -> {
                // Each offered day becomes epoch milliseconds, or an empty list with no value;
                // selected stays null until a day is chosen.
                val availableDates = (fragment.presentationModel as DeliveryPresentationModel).availableDatesListState.valueOrNull?.map { it.date.time } ?: emptyList()
                val selected = (fragment.presentationModel as DeliveryPresentationModel).deliveryDateState.valueOrNull?.date?.time
                fragment.showShippingDatePicker(availableDates, selected)
            }
            else -> {
                // Codes other than 0 and 1 do the same as 2.
                val availableDates = (fragment.presentationModel as DeliveryPresentationModel).availableDatesListState.valueOrNull?.map { it.date.time } ?: emptyList()
                val selected = (fragment.presentationModel as DeliveryPresentationModel).deliveryDateState.valueOrNull?.date?.time
                fragment.showShippingDatePicker(availableDates, selected)
            }
        }
    }
}
