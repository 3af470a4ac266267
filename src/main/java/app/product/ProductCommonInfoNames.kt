/*
 * Gives the product screens readable names for the members of ProductCommonInfoPm. Each property
 * is a getter that returns an existing state or check control, so no new state is created, and
 * every read yields the object the model owns. Several names lead to one member, so a value pushed
 * into that member reaches every view bound through any of its names.
 */
package app.product

import app.rx.functions.ProductCommonInfoPm
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.State
import me.dmdev.rxpm.widget.CheckControl

// The product screens' names for the ProductCommonInfoPm members (see names.md).

val ProductCommonInfoPm.toolbarTitle: State<String> get() = sortingGroup
/**
 * productInfo and toolbarTitle return the same sortingGroup state, so both show one text.
 */
val ProductCommonInfoPm.productInfo: State<String> get() = sortingGroup
val ProductCommonInfoPm.price: State<String> get() = priceText
val ProductCommonInfoPm.crossedPrice: State<String> get() = loadingState
/**
 * promoted returns the same loadingState as crossedPrice.
 */
val ProductCommonInfoPm.promoted: State<String> get() = loadingState
val ProductCommonInfoPm.crossedPriceVisible: State<Boolean> get() = wishlistMessage
val ProductCommonInfoPm.priceColor: State<Int> get() = textColor
val ProductCommonInfoPm.wishlistVisible: State<Boolean> get() = wishlistStateRelay
/**
 * wishlistVisible, inWishlist and wishlistState all read wishlistStateRelay. Likewise,
 * wishlistControl and wishlistToggle below share wishlistFlag.
 */
val ProductCommonInfoPm.inWishlist: State<Boolean> get() = wishlistStateRelay
val ProductCommonInfoPm.wishlistState: State<Boolean> get() = wishlistStateRelay
val ProductCommonInfoPm.wishlistControl: CheckControl get() = wishlistFlag
val ProductCommonInfoPm.wishlistToggle: CheckControl get() = wishlistFlag
val ProductCommonInfoPm.discountRule: State<String> get() = errorMessage
val ProductCommonInfoPm.discountVisible: State<Boolean> get() = errorMessageVisible
val ProductCommonInfoPm.discountRuleVisibility: State<Boolean> get() = errorMessageVisible
val ProductCommonInfoPm.quantity: State<Int> get() = cartCount
/**
 * progress, addProgress and addToBasketProgress are one state, wishlistButtonVisible.
 */
val ProductCommonInfoPm.progress: State<Boolean> get() = wishlistButtonVisible
val ProductCommonInfoPm.addProgress: State<Boolean> get() = wishlistButtonVisible
val ProductCommonInfoPm.addToBasketProgress: State<Boolean> get() = wishlistButtonVisible
val ProductCommonInfoPm.configurable: State<Boolean> get() = purchasable
val ProductCommonInfoPm.outOfStock: State<Boolean> get() = isOutOfStock

/** The product presenters attach their child models (common info, quantity) with this name. */
fun PresentationModel.attachView(parent: PresentationModel) = attachToParent(parent)
