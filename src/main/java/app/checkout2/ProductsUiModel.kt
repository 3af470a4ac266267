/*
 * Holds one product row's name, price text, count text, quantity and optional thumbnail.
 */
package app.checkout2

internal data class ProductsUiModel(

    val name: String,
    val totalPrice: String,
    val countText: String,
    val quantity: Int,
    val thumbnail: String?
)
