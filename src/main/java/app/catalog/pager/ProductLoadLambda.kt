/*
 * Carries out the steps of the gift product flow, chosen by kind. Kind 0 publishes products with
 * selected flags, and kind 1 fetches the products listed in the store config. Every other kind
 * re-flags the existing list for a new selected ID.
 */
package app.catalog.pager

import app.presentation.Bindings as RootPresentationModel
import com.wellarix.domain.catalog.Product
import com.wellarix.domain.models.StoreConfig

class ProductLoadLambda(val owner: GiftProductSelectionPresentationModel, val kind: Int) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Keeps only products in the owner's category. With relay value 42 and product IDs
                // 41 and 42 it gives (41, false) and (42, true); with no relay value every flag is
                // false.
                val products = (p1 as List<Product>).filter { it.categoryTypes.contains(owner.categoryType) }
                    .map { product ->
                        val productId = product.id
                        val selectedProductId = owner.selectedProductId.valueOrNull() as Int?
                        val isSelected = selectedProductId != null && productId == selectedProductId
                        product to isSelected
                    }
                RootPresentationModel.setState(owner.products, products)
                Unit
            }
            1 -> {
                // These Int IDs are converted to strings and used as SKUs. The returned Single
                // emits Unit after kind 0 has set the state.
                val gatewayProducts = (p1 as StoreConfig).coffeeSubscriptionMainComplementaryCoffee
                (owner.productsBySkuInteractor.execute(gatewayProducts.map(Int::toString))).map { ProductLoadLambda(owner, 0)(it) }
            }
            else -> {
                val selectedProductId = p1 as Int
                // Products keep their order and only the flags change: those whose ID equals the
                // new ID are marked, and all others are cleared.
                val products = (owner.products.valueOrNull() as List<Pair<Product, Boolean>>?).orEmpty().map { previous ->
                    val product = previous.first
                    val productId = previous.first.id
                    val isSelected = productId == selectedProductId
                    product to isSelected
                }
                RootPresentationModel.setState(owner.products, products)
                Unit
            }
        }
    }
}
