package app.rx.functions

import me.dmdev.rxpm.State
import me.dmdev.rxpm.widget.CheckControl

/**
 * The product name, price, stock and wishlist block shared by the product detail screens. The
 * member names are those of its implementation (ProductWishlistPresenter); the screens' names for
 * them are extension vals in app/product/ProductCommonInfoNames.kt.
 */
interface ProductCommonInfoPm {
    /** The toolbar title: the product's sorting group, or its name when it has none. */
    val sortingGroup: State<String>
    val name: State<String>
    val isOutOfStock: State<Boolean>
    /** True for a signed-in customer: only then the wishlist button shows. */
    val wishlistStateRelay: State<Boolean>
    /** Checked while the product is in the wishlist; the user's checks add or remove it. */
    val wishlistFlag: CheckControl
    val priceText: State<String>
    /** The crossed-out past price text. */
    val loadingState: State<String>
    /** The crossed-out past price shows: the product has a past price and is in stock. */
    val wishlistMessage: State<Boolean>
    /** An add to the cart is in progress (the add button's progress). */
    val wishlistButtonVisible: State<Boolean>
    /** How many of the product the cart holds. */
    val cartCount: State<Int>
    /** The price's colour (red with a past price). */
    val textColor: State<Int>
    /** The discount rule line shows. */
    val errorMessageVisible: State<Boolean>
    /** The discount rule text. */
    val errorMessage: State<String>
    /** The product can be added to the cart: in stock and not a bundle. */
    val purchasable: State<Boolean>
}

/** The implementation the product presenters attach as their child model. */
typealias ProductCommonInfoPmImpl = ProductWishlistPresenter
