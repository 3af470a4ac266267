/*
 * One order line's title, total price, per-count price and icon link, all kept as strings.
 */
package app.orderinfo

data class ProductItem(val title: String, val totalPrice : String, val pricePerCount: String, val iconLink: String)
