/*
 * Turns each index into one presenter update. Branches 0–6, 8 and 9 cast params to the value their
 * chain delivers, push it into presenter fields with Bindings.stateRelay, and return Unit. Branch
 * 7 and the fallback instead return the interactor's result for the caller to subscribe to, and
 * the presenter casts the fallback's result to Completable. A params value of the wrong type
 * throws ClassCastException. Any index outside 0–9 reaches the fallback.
 */
package app.rx.functions

import com.wellarix.domain.catalog.Product
import com.wellarix.domain.catalog.ProductType
import com.wellarix.domain.product.ProductInfo
import presentation.Bindings
import app.config.ColorResources
import com.wellarix.data.analytics.Facebook
import com.wellarix.data.analytics.Firebase

// Runs one of the presenter's stream callbacks, chosen by index.
class WishlistCallback(private val presenter: ProductWishlistPresenter, private val index: Int) :
    Function1<Any?, Any?> {
    override fun invoke(params: Any?): Any? {
        return when (index) {
            0 -> {
                val priceText = params as String
                Bindings.stateRelay(presenter.priceText).accept(priceText)
                Unit
            }
            1 -> {
                // first is the toMessageFlag result and second is isOutOfStock. (true, false)
                // shows the message in lightRed. (true, true) hides the message but keeps
                // lightRed. Any pair whose first is false hides the message and uses black.
                val result = params as Pair<*, *>
                val stateChanged = result.first as Boolean
                val message = result.second as Boolean
                val showMessage = stateChanged && !message
                Bindings.stateRelay(presenter.wishlistMessage).accept(showMessage)
                val cartCountColor = if (stateChanged) ColorResources.lightRed else ColorResources.black
                Bindings.stateRelay(presenter.textColor)
                    .accept(presenter.resourceProvider.getColor(cartCountColor))
                Unit
            }
            2 -> {
                val errorMessage = params as String
                Bindings.stateRelay(presenter.errorMessage).accept(errorMessage)
                Unit
            }
            3 -> {
                val errorMessageVisibility = params as Boolean
                Bindings.stateRelay(presenter.errorMessageVisible).accept(errorMessageVisibility)
                Unit
            }
            4 -> {
                val loadingState = params as String
                Bindings.stateRelay(presenter.loadingState).accept(loadingState)
                Unit
            }
            5 -> {
                val buttonState = params as Boolean
                Bindings.stateRelay(presenter.wishlistButtonVisible).accept(buttonState)
                Unit
            }
            6 -> {
                val it = params as ProductInfo
                Bindings.stateRelay(presenter.name).accept(it.catalogItemInfo.name)
                // A null or empty sortingGroup falls back to the product name, so both null and an
                // empty string show the name.
                Bindings.stateRelay(presenter.sortingGroup).accept(
                    it.catalogItemInfo.sortingGroup?.let {
                        if (it.length == 0) null else it
                    } ?: it.catalogItemInfo.name
                )
                // Sums the quantities of all cart lines: lines of 2 and 3 give 5, and an empty
                // cart gives 0.
                var amount = 0
                for (element in it.cartItemsInfo) {
                    amount += element.quantity
                }
                Bindings.stateRelay(presenter.cartCount).accept(amount)
                Bindings.stateRelay(presenter.isOutOfStock)
                    .accept(it.catalogItemInfo.isOutOfStock)
                // The product is purchasable only when it is in stock and not a BUNDLE, so an
                // in-stock bundle is not purchasable.
                Bindings.stateRelay(presenter.purchasable).accept(
                    if ((!it.catalogItemInfo.isOutOfStock) && it.catalogItemInfo
                            .type != ProductType.BUNDLE
                    ) true else false
                )
                Unit
            }
            7 -> {
                val it = params as ProductInfo
                presenter.getCustomerWishlistProductInteractor.execute(it.catalogItemInfo.sku)
            }
            8 -> {
                val it = params as Product
                // Any product returned by the lookup counts as being in the wishlist; its contents
                // are not read.
                Bindings.stateRelay(presenter.wishlistFlag.checked).accept(true)
                Unit
            }
            9 -> {
                val error = params as Throwable
                // Every lookup error unchecks the box, whatever the error is.
                Bindings.stateRelay(presenter.wishlistFlag.checked).accept(false)
                Unit
            }
            else -> {
                // params is the pair (toAdd, product). product must be non-null, because product!!
                // throws on null.
                val (toAdd, product) = params as Pair<Boolean, Product?>
                if (toAdd)
                    // The Firebase and Facebook calls run only after the add completes, and a
                    // removal sends neither.
                    presenter.addProductToWishlistInteractor.execute(product!!).doOnComplete { Firebase.addToWishlist(product); Facebook.addToWishlist(product) }
                else
                    presenter.removeProductFromWishlistInteractor.execute(product!!)
            }
        }
    }
}
