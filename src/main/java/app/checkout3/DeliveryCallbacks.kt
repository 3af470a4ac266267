/*
 * Routes each delivery-screen callback to one branch, chosen by the caseIndex fixed at
 * construction, so one class serves as many distinct listeners of DeliveryFragment. Each branch
 * casts the untyped value to what its listener delivers, then either updates owner.binding views
 * or pushes the value into the DeliveryPresentationModel's states. Case 1 builds the time-slot
 * adapter with a case-9 instance, so a tapped slot's number reaches dateRequestState. Any index
 * outside 0 to 9 treats the value as a picked date in epoch milliseconds.
 */
package app.checkout3

import app.checkout.delivery.TimeSlotAdapter
import app.config.StringResources2
import app.formatting.generateAddressLabel
import app.util.countryNameRes
import app.presentation.Bindings
import app.util.BindingUtils
import com.wellarix.domain.delivery.methods.ShippingMethod
import com.wellarix.extension.setVisible
import com.wellarix.extension.toPrice
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class DeliveryCallbacks(private val owner: DeliveryFragment, private val caseIndex: Int): (Any?)->Unit {

    override fun invoke(value: Any?) {
        when(caseIndex) {
            0 -> {
                val selected = value as SelectedDate
                val date = selected.date
                val price = selected.price
                // The day is the shop's, read as midnight UTC (DeliveryDatesKt), so it is written in UTC.
                val formatter = SimpleDateFormat("MMM dd, yyyy").apply { timeZone = TimeZone.getTimeZone("UTC") }
                owner.binding.input.setText(if (date != null) formatter.format(date) else "")
                // Without a price the subtitle is hidden, and its text is set to null.
                val notNull = price != null
                owner.binding.subtitle.setVisible(notNull)
                owner.binding.subtitle.text = price
            }
            1 -> {
                owner.resultHandler = TimeSlotAdapter(value as List<TimeSlot>, DeliveryCallbacks(owner, 9), owner.resourceProvider)
                owner.binding.thirdList.adapter = owner.resultHandler
            }
            2 -> {
                // The first flag shows the footer; the second shows both the time list and its
                // footnote.
                val (showTimeList, isAllowedMethod) = value as Pair<Boolean, Boolean>
                owner.binding.footer.setVisible(showTimeList)
                owner.binding.thirdList.setVisible(isAllowedMethod)
                owner.binding.footnote.setVisible(isAllowedMethod)
            }
            3 -> onAddrSelected(value as AddressOption)
            4 -> {
                val address = (value as AddressOption).getAddress()
                owner.binding.message.text = if (address != null) generateAddressLabel(address, owner.resourceProvider.getString(countryNameRes(address.country))) else null
            }
            5 ->  {
                val isLoading = value as Boolean
                owner.binding.submit.isEnabled = !isLoading
                // Falls back to an empty label when the fragment has no activity.
                owner.binding.submit.text = owner.activity?.getString(StringResources2.continue_to_payment) ?: ""
            }
            6 -> {
                val delivery = value as String
                with(owner.binding.radioButton) {
                    text = delivery
                    // An empty label hides the button instead of showing it blank.
                    setVisible(delivery.isNotEmpty())
                }
            }
            7 -> {
                when(value as ShippingSelection) {
                    is BoutiquePickup -> owner.updateDeliveryOptions(false)
                    is CourierDelivery -> owner.updateDeliveryOptions(true)
                    // When no method is chosen, null is passed, distinct from the courier (true)
                    // and pickup (false) cases.
                    NoMethodSelected -> owner.updateDeliveryOptions(null)
                }
            }
            8 -> {
                val model = owner.presentationModel as DeliveryPresentationModel
                // The chosen shipping method is recorded in loadingState as a courier selection.
                Bindings.set(model.loadingState, CourierDelivery(value as ShippingMethod))
            }
            9 -> {
                (owner.presentationModel as DeliveryPresentationModel).dateRequestState.consumer.accept((value as Number).toInt())
            }
            else -> onDateSelected(value as Long)
        }
    }

    private fun onAddrSelected(selectedAddr: AddressOption) {
        val adapter = owner.adapter
        adapter.selectedAddress = selectedAddr.getAddress()
        adapter.notifyDataSetChanged()
    }

    private fun onDateSelected(epoch: Long) {
        val model = owner.presentationModel as DeliveryPresentationModel
        val date = Date(epoch)
        // Looks up the entry whose Date equals this exact epoch. If the list is non-null and has
        // no match, first throws NoSuchElementException; a null list or a null price leaves cost
        // null. A price of 0.0 shows the free-transport string, and any other value is formatted
        // by toPrice.
        val cost = (model.availableDatesListState.value as List<DateAndSlots>?)?.first { it.date == date }?.price?.run {
            if (value == 0.0) model.resourceProvider.getString(StringResources2.cart_free_transport) else value.toPrice()
        }
        Bindings.set(model.deliveryDateState, DateWithCost(date, cost))
    }
}
