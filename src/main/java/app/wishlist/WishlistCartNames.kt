package app.wishlist

import app.cart.rx.CartPresenter
import me.dmdev.rxpm.Command

/*
 * The wishlist screen's names of the cart presenter's members (app.cart.rx.CartPresenter):
 * productAction = selectionRequests (a row's quantity tap: the quantity choice), errorMessage =
 * state (last cart error text), successMessage = events ("added" text), quantityDialog =
 * basketLoader (typed quantity), confirmDialog = addLoader (quantity choice).
 */
internal val CartPresenter.productAction get() = selectionRequests

// The presenter only ever puts message texts (never null) in these two.
@Suppress("UNCHECKED_CAST")
internal val CartPresenter.errorMessage get() = state as Command<String>
@Suppress("UNCHECKED_CAST")
internal val CartPresenter.successMessage get() = events as Command<String>

internal val CartPresenter.quantityDialog get() = basketLoader
internal val CartPresenter.confirmDialog get() = addLoader
