package cartinfo

import app.cart.data.BundleOption
import app.cart.data.CartItemInfo
import app.cart.data.RawCartInfo

/**
 * The cart lines of one product selection: same sku, same variant and same bundle options (a null
 * variant matches the lines of every variant, as a machine's catalogue row counts its colours, and a
 * line without a variant matches any variant asked, as ProductInfoByIdInteractor's adding-to-cart
 * look-up has it: the machine screen of a machine without colours asks with its variant argument, -1;
 * null options match the lines of every bundle selection, among which a bundle's row and basket
 * change pick their selection's line).
 */
fun RawCartInfo.getCartItemInfoForSku(
    sku: String?,
    variantId: Int?,
    bundleOptions: List<BundleOption>?
): List<CartItemInfo> =
    items.filter { it.sku == sku && (variantId == null || it.variantId == null || it.variantId == variantId) && (bundleOptions == null || it.bundleOptions == bundleOptions) }
