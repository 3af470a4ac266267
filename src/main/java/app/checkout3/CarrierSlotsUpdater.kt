package app.checkout3

import app.presentation.Bindings
import com.wellarix.domain.customer.Country
import kotlin.jvm.internal.Lambda

class CarrierSlotsUpdater(
    val viewModel: DeliveryPresentationModel
) : Lambda<Unit>(2), Function2<ShippingSelection, DatesForDelivery, Unit> {

    override fun invoke(
        shippingMethodSelected: ShippingSelection,
        allDatesForCarriers: DatesForDelivery
    ) {
        // The key is built even without a method, giving "null_null".
        val carrierCodeKey = when (shippingMethodSelected) {
            NoMethodSelected -> null
            is CourierDelivery -> shippingMethodSelected.shippingMethod
            is BoutiquePickup -> shippingMethodSelected.shippingMethod
        }.let { method ->
            val carrierCode = method?.carrierCode
            val methodCode = method?.methodCode
            "${carrierCode}_$methodCode"
        }
        // Carriers are matched on "carrierCode_methodCode", e.g. codes "X" and "Y" give "X_Y"; the
        // first match wins, and no match gives an empty list.
        val availableSlots = allDatesForCarriers.carriers
            .firstOrNull { it.carrier == carrierCodeKey }
            ?.dates ?: listOf()

        Bindings.setState(viewModel.availableDatesListState, availableSlots)
        // Slot picking is shown only in Morocco with a selected method that has dates; the second
        // flag lists the slots of the chosen day that the list kept.
        Bindings.setState(
            viewModel.timeSlotState,
            Pair(
                Country.getSharedOrDefault() == Country.MOROCCO &&
                    availableSlots.isNotEmpty() &&
                    shippingMethodSelected != NoMethodSelected,
                viewModel.availableDatesState.value.isNotEmpty()
            )
        )
    }
}
