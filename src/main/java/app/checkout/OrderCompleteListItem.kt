/*
 * Display values for one order list row: price text and an optional thumbnail.
 */
package app.checkout

data class OrderCompleteListItem(
    val name: String,
    val totalPrice: String,
    val pricePerCount: String,
    val thumbnail: String?,
)
