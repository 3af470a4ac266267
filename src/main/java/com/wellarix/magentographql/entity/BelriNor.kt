/*
 * Holds one record parsed with kotlinx.serialization, with customer, address, date, product,
 * order, payment, status and frequency fields. Every property is nullable and defaults to null, so
 * keys missing from the JSON decode to null. The two nested enums turn numeric string codes into
 * named constants.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Snake_case JSON keys are mapped by SerialName; giftSku is read from the gift_product_id key.
 */
@Serializable
data class BelriNor(
    @SerialName("address_id")
    val addressId: Int? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
    @SerialName("updated_at")
    val updatedAt: String? = null,
    @SerialName("customer_id")
    val customerId: Int? = null,
    val email: String? = null,
    val frequency: Frequency? = null,
    val name: String? = null,
    @SerialName("start_date")
    val startDate: String? = null,
    @SerialName("next_order_date")
    val nextOrderDate: String? = null,
    @SerialName("following_order_date")
    val followingOrderDate: String? = null,
    val products: String? = null,
    @SerialName("quote_id")
    val quoteId: String? = null,
    @SerialName("subscription_id")
    val subscriptionId: Int? = null,
    val status: Status? = null,
    @SerialName("recurring_order_number")
    val recurringOrderNumber: Int? = null,
    @SerialName("order_id")
    val orderId: String? = null,
    @SerialName("payment_method")
    val paymentMethod: String? = null,
    @SerialName("changes_allowed_date")
    val changesAllowedDate: String? = null,
    val order: Order? = null,
    @SerialName("gift_product_id")
    val giftSku: Int? = null,
) {
    /**
     * Entries are matched by their SerialName string, so "2" decodes to OnHold; number repeats
     * that code as an Int.
     */
    @Serializable
    enum class Status(val number: Int){
        @SerialName("0") PendingDisabled(0),
        @SerialName("1") Enabled(1),
        @SerialName("2") OnHold(2)
    }

    /**
     * Codes run 0 to 17 and value equals the code, not a count of days or weeks: 13 is OneMonth
     * and 17 is SixMonth, with no five-month entry.
     */
    @Serializable
    enum class Frequency(val value: Int){
        @SerialName("0") OneDay(0),
        @SerialName("1") OneWeek(1),
        @SerialName("2") TwoWeek(2),
        @SerialName("3") ThreeWeek(3),
        @SerialName("4") FourWeek(4),
        @SerialName("5") FiveWeek(5),
        @SerialName("6") SixWeek(6),
        @SerialName("7") SevenWeek(7),
        @SerialName("8") EightWeek(8),
        @SerialName("9") NineWeek(9),
        @SerialName("10") TenWeek(10),
        @SerialName("11") ElevenWeek(11),
        @SerialName("12") TwelveWeek(12),
        @SerialName("13") OneMonth(13),
        @SerialName("14") TwoMonth(14),
        @SerialName("15") ThreeMonth(15),
        @SerialName("16") FourMonth(16),
        @SerialName("17") SixMonth(17)
    }
}
