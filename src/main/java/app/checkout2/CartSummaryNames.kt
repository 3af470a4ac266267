package app.checkout2

import app.cart.data.Cart2
import app.cart.data.CartItemInfo
import app.cart3.CartItemPrice
import me.dmdev.rxpm.State

/* The names the order summary mapper (CartSummaryMapper) uses for the cart and its model. */

typealias CheckoutViewModel = CartViewModel
internal typealias CartLineItem = ProductsUiModel
internal typealias SummaryLine = PriceUiModel

val Cart2.products get() = items
val Cart2.itemsCount get() = totalItemCount
val CartItemInfo.id get() = productCartId
val CartItemPrice.price get() = totalPrice

/** The bundle selections of a cart line: (option id, ids of the chosen values). */
val CartItemInfo.selectedOptions: List<Pair<Int, List<Int>>>?
    get() = selectedBundleOptions?.map { option -> option.id to option.values.map { it.id } }

val CartViewModel.summaryLines get() = cartSummaryState
val CartViewModel.cartLines get() = cartItemsState
val CartViewModel.totalQuantity get() = loyaltyStatusState
val CartViewModel.isSummaryExpanded get() = isPlacingOrderState
fun CartViewModel.context() = resourceProvider

fun <T> State<T>.get(): T? = valueOrNull
