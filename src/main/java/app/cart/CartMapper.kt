/*
 * Gathers many small cart mapping functions behind one (Any?) -> Any? type, choosing the function
 * by the kind code fixed at construction. The companion keeps one shared instance per code for
 * callers to pass into stream operators. Each branch casts its untyped input to the Pair, Triple,
 * list or cart shape it expects, so an input of another class throws ClassCastException. Codes
 * with no branch of their own return Unit. FIND_BUNDLE_PRODUCT does more than map: it also sets
 * bundleOptionsInput on the cart item it finds.
 */
package app.cart

import app.cart.data.Cart2
import app.cart.data.CartItemInfo as CartItem
import app.cart.data.RawCartInfo
import com.wellarix.domain.catalog.ProductType
import com.wellarix.domain.customer.AuthState
import com.wellarix.graphql.common.type.BundleOptionInput
import productlist.ProductItem

/**
 * kind should be one of the constants below; any other value returns Unit.
 */
internal class CartMapper(private val kind: Int) : (Any?) -> Any? {

    companion object {
        /**
         * Codes 0 to 3 and 16 have no branch in invoke and reach else, so they return Unit just as
         * 14 and 15 do.
         */
        private const val IGNORE_UNIT = 0
        private const val IGNORE_THROWABLE = 1
        private const val IGNORE_UNIT2 = 2
        private const val IGNORE_AUTH_STATE = 3
        private const val AVAILABLE_ITEMS = 4
        private const val EXCLUDE_ITEMS = 5
        private const val IS_EMPTY_LIST = 6
        private const val SELECTED_PRODUCT_ID = 7
        private const val FIND_PRODUCT_BY_ID = 8
        private const val FIND_BUNDLE_PRODUCT = 9
        private const val HAS_MULTIPLE_OPTIONS = 10
        private const val JOIN_LINES = 11
        private const val AUTH_STATE_OF = 12
        private const val IS_AUTHORIZED_NAMED = 13
        private const val IGNORE_UNIT3 = 14
        private const val IGNORE_ERROR2 = 15
        private const val IGNORE_STRING = 16
        /**
         * Instances hold no state beyond kind, so each shared object can be reused by any number
         * of callers.
         */
        internal val IgnoreUnit = CartMapper(IGNORE_UNIT)
        internal val IgnoreError = CartMapper(IGNORE_THROWABLE)
        internal val IgnoreUnit2 : CartMapper = CartMapper(IGNORE_UNIT2)
        internal val IgnoreAuthState = CartMapper(IGNORE_AUTH_STATE)
        internal val AvailableItems = CartMapper(AVAILABLE_ITEMS)
        internal val ExcludeItems  = CartMapper(EXCLUDE_ITEMS)
        internal val IsEmptyList = CartMapper(IS_EMPTY_LIST)
        internal val SelectedProductId = CartMapper(SELECTED_PRODUCT_ID)
        internal val FindProductById = CartMapper(FIND_PRODUCT_BY_ID)
        internal val FindBundleProduct = CartMapper(FIND_BUNDLE_PRODUCT)
        internal val HasMultipleOptions = CartMapper(HAS_MULTIPLE_OPTIONS)
        internal val JoinLines = CartMapper(JOIN_LINES)
        internal val AuthStateOf = CartMapper(AUTH_STATE_OF)
        internal val IsAuthorized = CartMapper(IS_AUTHORIZED_NAMED)
        internal val IgnoreUnit3 : CartMapper = CartMapper(IGNORE_UNIT3)
        internal val IgnoreError2 = CartMapper(IGNORE_ERROR2)
        internal val IgnoreString : CartMapper = CartMapper(IGNORE_STRING)
    }

    override fun invoke(value: Any?): Any?  = when (kind) {
        IGNORE_ERROR2 -> Unit
        IGNORE_UNIT3 -> Unit
        // Keeps only the AuthState from the pair's second slot and drops the first.
        AUTH_STATE_OF -> (value as Pair<*, AuthState>).second
        AVAILABLE_ITEMS -> {
            (value as RawCartInfo).items.filter {
                // Keeps items that are not being added and whose price is exactly 0f; with two
                // such items priced 0f and 12.5f, only the first is kept.
                !it.isAddingToCart && it.price == 0f
            }
        }
        EXCLUDE_ITEMS -> {
            val (cartLines, imagesExcluded) = value as Pair<List<CartItem>, List<String>>
            // Drops every line whose sku appears in the second list, scanning that list once for
            // each line.
            cartLines.filter { !imagesExcluded.contains(it.sku) }
        }
        IS_EMPTY_LIST -> (value as List<*>).isEmpty()
        SELECTED_PRODUCT_ID -> (value as ProductItem).productId
        FIND_PRODUCT_BY_ID -> {
            val (productId, cartInfo) = value as Pair<Int?, Cart2>
            // Returns the first cart item, in cart order, whose catalog id equals productId, or
            // null when none matches.
            cartInfo.items.firstOrNull { it.catalogItemInfo.id == productId }
        }
        HAS_MULTIPLE_OPTIONS -> {
            val (cartLines, isRefreshing, deliveryOptions) = value as Triple<List<*>, Boolean, List<*>>
            // Needs at least one line, no refresh in progress and two or more delivery options;
            // three lines, not refreshing and one option gives false.
            cartLines.isNotEmpty() && !isRefreshing && deliveryOptions.size > 1
        }
        FIND_BUNDLE_PRODUCT -> {
            // Returns the first cart item matching the selected product's id, variant and (for
            // bundles) options, or null; only option ids are compared pairwise in list order.
            val (selectedItem, cartInfo) = value as Pair<ProductItem, Cart2>
            // Both sides have their value lists sorted before comparing, so the order of an option's
            // values does not matter.
            cartInfo.items.mapNotNull {
                // checking if product ID matching
                var itemFound = it.catalogItemInfo.id == selectedItem.productId
                // checking if selected option is matching with one of available option from cart
                val optionFound = it.cartItemsInfo.map { info -> info.selectedBundleOptions }.firstOrNull { selectedBundleOptions ->
                    selectedBundleOptions?.map { o -> o.id to o.values.map { v -> v.id }.sorted() } == selectedItem.selectedBundleOptionsWithData?.map { o -> o.id to o.values.map { v -> v.id }.sorted() }
                } != null
                // checking if variant is the same
                if (itemFound) {
                    // A selection without a variant id accepts an item with any variant.
                    itemFound = it.variant?.variantId == selectedItem.variant?.variantId || selectedItem.variant?.variantId == null
                }
                // a BUNDLE product also needs one of its cart options to match
                if (itemFound) {
                    // Non-bundle items skip the option check entirely, so optionFound matters only
                    // here.
                    itemFound = it.type != ProductType.BUNDLE || optionFound
                }
                // Returning null drops the item from mapNotNull, so firstOrNull picks the earliest
                // match.
                if (itemFound) it else null
            }
                    .firstOrNull()
                    ?.apply {
                        // Without option data on the selection, the found item's existing
                        // bundleOptionsInput is left as it was.
                        if (selectedItem.selectedBundleOptionsWithData != null) {
                            bundleOptionsInput = selectedItem.selectedBundleOptionsWithData.map { option ->
                                val selectedValues = if (option.values.isEmpty()) {
                                    emptyList()
                                } else {
                                    option.values.map { it.id.toString() }
                                }
                                BundleOptionInput(option.id, 0.0, selectedValues)
                            }
                        }
                    }
        }
        JOIN_LINES -> {
            val text = value as Triple<List<String>, *, *>
            // Only the triple's first list is used; ["a", "b"] gives "a\nb" and an empty list
            // gives an empty string.
            text.first.joinToString("\n")
        }
        IS_AUTHORIZED_NAMED -> {
            val (name, pagerPosition) = value as Pair<String, CapsulesPagerFragment>
            // True only when the name has a non-whitespace character and the second value equals
            // CapsulesPagerFragment.AUTHORIZED.
            name.isNotBlank() && pagerPosition == CapsulesPagerFragment.AUTHORIZED
        }
        else -> Unit
    }
}
