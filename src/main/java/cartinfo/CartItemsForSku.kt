package cartinfo

import app.cart.data.BundleOption
import app.cart.data.CartItemInfo
import app.cart.data.RawCartInfo

/**
 * The cart lines of one product selection: same sku, same variant and same bundle options (a null
 * variant or null options match only lines without them).
 */
fun RawCartInfo.getCartItemInfoForSku(
    sku: String?,
    variantId: Int?,
    bundleOptions: List<BundleOption>?
): List<CartItemInfo> =
    items.filter { it.sku == sku && it.variantId == variantId && it.bundleOptions == bundleOptions }
