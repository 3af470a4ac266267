package app.cart3

/**
 * Prices of one cart line: the price of one item, the loyalty discount on the line and the line
 * total with tax.
 */
data class CartItemPrice(
    val id: Int,
    val oneItemPrice: Float,
    val lgDiscount: Float,
    val totalPrice: Float
)
