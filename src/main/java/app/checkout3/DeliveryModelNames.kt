package app.checkout3

import com.wellarix.domain.models.DeliveryDates

/** Load status of the delivery page: INITIAL until the page's first resets are done. */
enum class ButtonActionListener { INITIAL, COMPLETE }

/** The delivery date chosen on the screen (None = no date). */
typealias DeliveryDateStatus = SelectedDate

/** One offered delivery day with its time slots (Morocco). */
typealias MoroccoDeliveryDate = DateAndSlots

typealias DateWithCost = DateWithValue

/**
 * The cart's delivery dates per carrier, keyed by the carrier's "carrierCode_methodCode".
 */
fun List<DeliveryDates>.toDatesForDelivery() = DatesForDelivery(map { dates ->
    DatesForCarrier(dates.method, dates.dayLimits.map { limit ->
        DateAndSlots(limit.date, limit.price, limit.timeLimits.map { TimeSlot(it.from, it.to, it.price) })
    })
})
