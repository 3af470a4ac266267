/*
 * Wires a presentation model that changes a product's cart quantity in response to UI requests.
 * onCreate builds three streams, each disposed on destroy. Add requests go straight to a
 * quantity-1 change. Selections open addLoader and run the chosen intent. Delete requests open
 * basketLoader and run the chosen request. submitCartChange picks delete, update or add from the
 * cart line found by cartLineToChange, and the helper classes call back into the presenter through
 * its internal members.
 */
package app.cart.rx

import me.dmdev.rxpm.PresentationModel as Bindings
import com.wellarix.data.analytics.AdjustAnalytics
import com.wellarix.data.analytics.Firebase
import com.wellarix.data.system.ResourceProvider
import com.wellarix.domain.cart.CartItemAdd
import com.wellarix.domain.cart.CartItemDelete
import com.wellarix.domain.cart.CartItemUpdate
import com.wellarix.domain.cart.interactors.CartAddItemInteractor
import com.wellarix.domain.cart.interactors.CartDeleteItemInteractor
import com.wellarix.domain.cart.interactors.CartUpdateItemInteractor
import com.wellarix.domain.catalog.ProductType
import com.wellarix.domain.catalog.interactors.RetailRocketInteractor
import com.wellarix.domain.product.ProductInfo
import me.dmdev.rxpm.widget.dialogControl as newDialogControl
import me.dmdev.rxpm.action as eventRelay
import me.dmdev.rxpm.state as stateRelay
import me.dmdev.rxpm.command
import io.reactivex.Completable
import io.reactivex.Maybe

/**
 * Presenter that adds, updates and removes the cart items of products.
 */
class CartPresenter(internal val resources: ResourceProvider,
                    internal val addItemInteractor: CartAddItemInteractor,
                    private val updateItemInteractor: CartUpdateItemInteractor,
                    private val deleteItemInteractor: CartDeleteItemInteractor,
                    internal val productListName: Firebase.ProductListName?,
                    internal val analytics: AdjustAnalytics,
                    internal val retailRocket: RetailRocketInteractor) : Bindings(), CartContract {

    /**
     * CartEventMapper kind 0 pushes error messages from the delete flow here.
     */
    override val state = command<CartState?>()
    override val events = command<CartEvent?>()

    /**
     * Each value starts a quantity-1 change through AddProductToCartFunction.
     */
    override val addRequests = eventRelay<ProductInfo>()
    /**
     * Forwarded unchanged to selectionRelay in onCreate.
     */
    override val selectionRequests = eventRelay<ProductInfo>()

    /**
     * Shown for a selected product; its CartIntent result picks the action in
     * CartActionTransformer.
     */
    override val addLoader = newDialogControl<ProductInfo, CartIntent>()
    /**
     * Shown for a product being removed; CartRequestTransformer runs its CartRequest result.
     */
    override val basketLoader = newDialogControl<ProductInfo, CartRequest>()

    /**
     * Also fed by CartEventMapper kind 1 with products coming back from the delete flow, which
     * reopens the selection dialog for them.
     */
    internal val selectionRelay = eventRelay<ProductInfo>()
    /**
     * Fed by CartEventMapper kind 3 when the selection dialog returns OtherCartEvent.
     */
    internal val deleteRequests = eventRelay<ProductInfo>()

    val messages = stateRelay<Any?>()

    /**
     * flatMap merges inner sources, so changes for different products can run at once and finish
     * in any order. The add and selection transformers end in onErrorComplete, but
     * CartRequestTransformer does not, so retry is what keeps deleteRequests subscribed after a
     * failed change.
     */
    override fun onCreate() {
        // Forward selection requests to the selection relay
        selectionRequests.observable.subscribe(selectionRelay.consumer).untilDestroy()

        // Add each requested product to the cart
        addRequests.observable
                .flatMapCompletable { AddProductToCartFunction(this)(it) as Completable }
                .subscribe({}, logAddError).untilDestroy()

        // Handle selected products
        selectionRelay.observable
                .flatMapMaybe { CartEventMapper(this, 2)(it) as Maybe<CartIntent> }
                .flatMapMaybe { CartActionTransformer(this)(it) as Maybe<ProductInfo> }
                .subscribe({ CartEventMapper(this, 3)(it) }, logSelectionError).untilDestroy()

        // Handle delete requests; errors are shown and the stream is subscribed again
        deleteRequests.observable
                .flatMapMaybe { CartEventMapper(this, 4)(it) as Maybe<CartRequest> }
                .flatMapMaybe { CartRequestTransformer(this)(it) as Maybe<ProductInfo> }
                .doOnError { CartEventMapper(this, 0)(it) }
                .retry()
                .subscribe({ CartEventMapper(this, 1)(it) }, logDeleteError).untilDestroy()
    }

    /**
     * Adds, updates or removes the cart item of a product so that it holds the new quantity.
     */
    fun submitCartChange(newQuantity: Long, product: ProductInfo): Completable {
        val catalogItemInfo = product.catalogItemInfo
        // Null when no cart line matches, which sends the product to the add branch.
        val selectedItem = product.cartLineToChange()

        // Zero when no line exists. The delete request and AddToCartAction both receive this old
        // quantity.
        val oldQuantity = selectedItem?.quantity ?: 0

        // Branches are tried in order. For example, a line holding 2 with newQuantity 0 is
        // deleted, and with newQuantity 3 it is updated from 2 to 3. A line holding 0 with a
        // non-zero newQuantity falls through to add, reusing that line's bundleOptions.
        val cartInfo: Completable = when {
            selectedItem != null && newQuantity == 0L -> deleteItemInteractor
                    .execute(CartItemDelete(
                            id = selectedItem.productCartId,
                            quantity = oldQuantity,
                            sku = catalogItemInfo.sku,
                            variantId = product.variant?.variantId,
                            bundleOptions = selectedItem.bundleOptions
                    ))

            // Only the update path runs AddToCartAction, and only after the update completes.
            selectedItem != null && selectedItem.quantity > 0 -> updateItemInteractor
                    .execute(CartItemUpdate(
                            id = selectedItem.productCartId,
                            sku = catalogItemInfo.sku,
                            cartId = selectedItem.cartId,
                            variantId = product.variant?.variantId,
                            bundleOptions = selectedItem.bundleOptions,
                            quantity = newQuantity
                    ))
                    .doOnComplete(AddToCartAction(newQuantity, oldQuantity, selectedItem, product, this))

            else -> {
                // A null bundle input becomes an empty list.
                val option = product.bundleOptionsInput ?: arrayListOf()
                // The add request carries productListName as the analytics product list name.
                addItemInteractor
                        .execute(CartItemAdd(sku = catalogItemInfo.sku,
                                quantity = newQuantity,
                                bundleOptionInput = option,
                                type = product.type,
                                model = product.variant,
                                bundleOptions = selectedItem?.bundleOptions),
                                analyticsProductListName = productListName)
            }
        }

        return cartInfo
    }
}

/**
 * The cart line that a new quantity of this product changes (submitCartChange; the quantity choice
 * ticks its quantity). A bundle matches the cart item whose selected options equal the input as
 * sets of (id, sorted non-null values). For example, id 5 with values 3, null and 1 becomes (5, [1,
 * 3]). Checking containment both ways ignores order.
 */
fun ProductInfo.cartLineToChange() = if (type == ProductType.BUNDLE) {
    // Null when no item matches, including when cartItemsInfo is empty.
    cartItemsInfo.firstOrNull { item ->
        val bundleOptions = item.selectedBundleOptions?.map { it.id to it.values.map { v -> v.id }.sorted() } ?: emptyList()
        // Input values are strings. Those that do not parse as Int are dropped, so they never
        // affect the match. A null input list counts as empty.
        val actualBundleOptions = bundleOptionsInput?.map {
            it.id to it.value
                    .mapNotNull { value -> value.toIntOrNull() }
                    .sorted()
        } ?: emptyList()
        // Two empty lists match, so a bundle with no input matches the first item with no selected
        // options. Duplicate pairs are not counted, so [(5,[1])] matches [(5,[1]),(5,[1])].
        bundleOptions.containsAll(actualBundleOptions) &&
                actualBundleOptions.containsAll(bundleOptions)
    }
} else {
    // For other product types the first cart item is used, or null when there is none.
    cartItemsInfo.firstOrNull()
}
