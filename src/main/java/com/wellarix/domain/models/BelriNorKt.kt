/*
 * Converts the GraphQL BelriNor entity into the domain BelriNor by converting its date strings,
 * frequency, status and order, and by decoding its product list from JSON with Gson;
 * toProductsString writes products back to JSON.
 */
package com.wellarix.domain.models

import com.google.gson.Gson
import com.wellarix.magentographql.entity.BelriNor as MagentoBelriNor
import com.wellarix.magentographql.entity.BelriNor.Status as MagentoStatus
import utils.toDate

/**
 * A null frequency, status or order stays null, but null products become an empty list.
 */
fun MagentoBelriNor.toBelriNor(): BelriNor {
    return BelriNor(
        addressId = addressId,
        createdAt = createdAt.toDate(),
        updatedAt = updatedAt.toDate(),
        customerId = customerId,
        email = email,
        frequency = frequency?.toBelriNorFrequency(),
        name = name,
        startDate = startDate.toDate(),
        nextOrderDate = nextOrderDate.toDate(),
        followingOrderDate = followingOrderDate.toDate(),
        products = products?.toProducts() ?: emptyList(),
        quoteId = quoteId,
        subscriptionId = subscriptionId,
        status = status?.toStatus(),
        recurringOrderNumber = recurringOrderNumber,
        orderId = orderId,
        paymentMethod = paymentMethod,
        changesAllowedDate = changesAllowedDate.toDate(),
        order = order?.toBelriNorOrder(),
        giftSku = giftSku
    )
}

/**
 * Expects a JSON array of products. An empty string makes Gson return null, which the !! turns
 * into a NullPointerException, and malformed JSON throws from Gson. Each parsed element is rebuilt
 * from its qty and product_id only.
 */
fun String.toProducts(): List<BelriNorProduct> {
    Gson().fromJson(this, Array<BelriNorProduct>::class.java)!!.let {
        return it.map {
            BelriNorProduct(it.qty, it.product_id)
        }
    }
}

// Serializes the products to JSON; the query builder (Arg.String) escapes its quotes.
internal fun List<BelriNorProduct>.toProductsString(): String {
    // Quantity and product id are written as strings through BelriNorProductDTO rather than as
    // numbers.
    return Gson().toJson(map { BelriNorProductDTO(it.qty.toString(), it.product_id.toString()) })
}

/**
 * The when expression is exhaustive with no else, so every new Status constant needs a branch
 * here.
 */
fun MagentoStatus.toStatus(): BelriNor.Status {
    return when (this) {
        MagentoStatus.PendingDisabled -> BelriNor.Status.PendingDisabled
        MagentoStatus.Enabled -> BelriNor.Status.Enabled
        MagentoStatus.OnHold -> BelriNor.Status.OnHold
    }
}
