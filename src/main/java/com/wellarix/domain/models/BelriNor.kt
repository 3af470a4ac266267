/*
 * Holds one subscription record as nullable fields plus a product list and a three-state Status,
 * and turns it into the magentographql BelriNor entity. Status supplies a localized label from
 * Resources and its own mapping to the entity's status type. toBelriNor formats each date with
 * toStringMagento, serializes products with toProductsString and converts frequency with
 * toMagentoFrequency.
 */
package com.wellarix.domain.models

import android.content.res.Resources
import app.config.StringResources2
import dates.toStringMagento
import java.util.Date

/**
 * status defaults to PendingDisabled but may be null, and toBelriNor then sends a null status.
 */
data class BelriNor(
    val addressId: Int? = null,
    val createdAt: Date? = null,
    val updatedAt: Date? = null,
    val customerId: Int? = null,
    val email: String? = null,
    val frequency: BelriNorFrequency? = null,
    val name: String? = null,
    val startDate: Date? = null,
    val nextOrderDate: Date? = null,
    val followingOrderDate: Date? = null,
    val products: List<BelriNorProduct> = emptyList(),
    val quoteId: String? = null,
    val subscriptionId: Int? = null,
    val status: Status? = Status.PendingDisabled,
    val recurringOrderNumber: Int? = null,
    val orderId: String? = null,
    val paymentMethod: String? = null,
    val changesAllowedDate: Date? = null,
    val order: BelriNorOrder? = null,
    val giftSku: Int? = null
) {
    /**
     * Each object carries the integer id that fromId reads back, so ids 0, 1 and 2 map back to the
     * same object; fromId gives OnHold for 2 only through its else branch.
     */
    sealed class Status(val id: Int) {
        object PendingDisabled : Status(0)
        object Enabled : Status(1)
        object OnHold : Status(2)

        /**
         * The when covers every sealed subclass with no else branch, so adding a Status object
         * stops this from compiling until a string resource is chosen for it.
         */
        fun getStatusDescription(resourceProvider: Resources) = when (this) {
            Enabled -> resourceProvider.getString(StringResources2.eo_status_enabled)
            OnHold -> resourceProvider.getString(StringResources2.eo_status_onhold)
            PendingDisabled -> resourceProvider.getString(StringResources2.eo_status_pending)
        }

        /**
         * Maps by case rather than by id, so the entity's status does not depend on the integer
         * ids above.
         */
        fun toMagentoStatus(): com.wellarix.magentographql.entity.BelriNor.Status = when (this) {
            Enabled -> com.wellarix.magentographql.entity.BelriNor.Status.Enabled
            OnHold -> com.wellarix.magentographql.entity.BelriNor.Status.OnHold
            PendingDisabled -> com.wellarix.magentographql.entity.BelriNor.Status.PendingDisabled
        }

        companion object {
            // Unknown ids fall back to OnHold.
            fun fromId(id: Int) =
                when (id) {
                    0 -> PendingDisabled
                    1 -> Enabled
                    else -> OnHold
                }
        }
    }

    companion object {
        /**
         * Gives email, name and quoteId empty strings and customerId 0 instead of the
         * constructor's nulls; every other field keeps its constructor default, such as empty
         * products.
         */
        fun createEmptyBelriNor(): BelriNor = BelriNor(
            email = "",
            name = "",
            quoteId = "",
            status = Status.PendingDisabled,
            customerId = 0
        )
    }

    // Missing dates are sent as the current date.
    fun toBelriNor() = com.wellarix.magentographql.entity.BelriNor(
        addressId,
        createdAt = (createdAt ?: Date()).toStringMagento(),
        updatedAt = (updatedAt ?: Date()).toStringMagento(),
        customerId,
        email,
        frequency?.toMagentoFrequency(),
        name,
        startDate = (startDate ?: Date()).toStringMagento(),
        nextOrderDate = (nextOrderDate ?: Date()).toStringMagento(),
        followingOrderDate = (followingOrderDate ?: Date()).toStringMagento(),
        products = products.toProductsString(),
        quoteId,
        subscriptionId,
        status?.toMagentoStatus(),
        recurringOrderNumber,
        orderId,
        paymentMethod,
        changesAllowedDate = (changesAllowedDate ?: Date()).toStringMagento(),
        null,
        giftSku = giftSku
    )
}
