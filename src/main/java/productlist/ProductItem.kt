package productlist

import com.wellarix.domain.catalog.AttributeSet
import com.wellarix.domain.catalog.ModelLink
import contactadapter.Identifiable

/**
 * Row data for kind 0 of ProductAdapterDelegate. Prices are held as strings, while count stays an
 * Int.
 */
data class ProductItem(
    override val id: Int,
    val name: String,
    val categoryTypes: List<*>,
    val attributeSet: AttributeSet,
    val totalPrice: String,
    val count: Int,
    val pricePerCount: String,
    val productId: Int?,
    val variant: ModelLink?,
    val iconLink: String?,
    val inProgress: Boolean,
    val selectedBundleOptions: ArrayList<String>?,
    val selectedBundleOptionsWithData: List<app.cart.data.BundleOption>?,
    val outOfStock: Boolean = false, // a wishlist strip row of a product out of stock (no Add to basket)
    val priceColor: Int? = null // a wishlist strip row of a box: its price's colour (ColorResources)
) : ListItem // a basket row (ProductDiffCallback(0) takes its rows as ListItem)
