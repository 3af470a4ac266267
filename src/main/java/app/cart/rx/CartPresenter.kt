package app.cart.rx

import app.rx.functions.LambdaAdapter
import app.rx.functions.LambdaConsumer
import app.presentation.Bindings
import com.wellarix.data.analytics.AdjustAnalytics
import com.wellarix.data.analytics.Firebase
import com.wellarix.data.firebase.FirebaseCleanupAction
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
import dialogs.newDialogControl
import events.eventRelay
import relays.observable
import relays.stateRelay
import io.reactivex.Completable

/**
 * Presenter that adds, updates and removes the cart items of products.
 */
class CartPresenter(internal val resources: ResourceProvider,
                    private val addItemInteractor: CartAddItemInteractor,
                    private val updateItemInteractor: CartUpdateItemInteractor,
                    private val deleteItemInteractor: CartDeleteItemInteractor,
                    private val productListName: Firebase.ProductListName?,
                    private val analytics: AdjustAnalytics,
                    internal val retailRocket: RetailRocketInteractor) : Bindings(), FilterItem {

    override val state = stateRelay<CartState?>()
    override val events = stateRelay<CartEvent?>()

    override val addRequests = eventRelay<ProductInfo>()
    override val selectionRequests = eventRelay<ProductInfo>()

    override val addLoader = newDialogControl()
    override val basketLoader = newDialogControl()

    internal val selectionRelay = eventRelay<ProductInfo>()
    internal val deleteRequests = eventRelay<ProductInfo>()

    val messages = stateRelay<Any?>()

    /**
     * Each stream is bound, so it is owned and released by Bindings.
     */
    override fun bindStreams() {
        // Forward selection requests to the selection relay
        bind(selectionRequests.stream().subscribe(selectionRelay.asConsumer()))

        // Add each requested product to the cart
        bind(addRequests.stream()
                .flatMapCompletable(LambdaAdapter(AddProductToCartFunction(this), 24))
                .subscribe(FirebaseCleanupAction(2), LambdaConsumer(logAddError, 21)))

        // Handle selected products
        bind(selectionRelay.observable
                .flatMapMaybe(LambdaAdapter(CartEventMapper(this, 2), 26))
                .flatMapMaybe(LambdaAdapter(CartActionTransformer(this), 27))
                .subscribe(LambdaConsumer(CartEventMapper(this, 3), 22), LambdaConsumer(logSelectionError, 23)))

        // Handle delete requests; errors are shown and the stream is subscribed again
        bind(deleteRequests.stream()
                .flatMapMaybe(LambdaAdapter(CartEventMapper(this, 4), 28))
                .flatMapMaybe(LambdaAdapter(CartRequestTransformer(this), 25))
                .doOnError(LambdaConsumer(CartEventMapper(this, 0), 18))
                .retry()
                .subscribe(LambdaConsumer(CartEventMapper(this, 1), 19), LambdaConsumer(logDeleteError, 20)))
    }

    /**
     * Adds, updates or removes the cart item of a product so that it holds the new quantity.
     */
    fun submitCartChange(newQuantity: Long, product: ProductInfo): Completable {
        val catalogItemInfo = product.catalogItemInfo
        // A bundle matches the cart item whose selected options equal the input as sets of (id,
        // sorted non-null values). For example, id 5 with values 3, null and 1 becomes (5, [1,
        // 3]). Checking containment both ways ignores order.
        val selectedItem = if (product.type == ProductType.BUNDLE) {
            product.cartItemsInfo.firstOrNull { item ->
                val bundleOptions = item.selectedBundleOptions ?: emptyList()
                val actualBundleOptions = product.bundleOptionsInput?.map {
                    it.id to it.value
                            .mapNotNull { value -> value?.toInt() }
                            .sorted()
                } ?: emptyList()
                bundleOptions.containsAll(actualBundleOptions) &&
                        actualBundleOptions.containsAll(bundleOptions)
            }
        } else {
            // Non-bundles use the first cart item, or null if the cart holds none.
            product.cartItemsInfo.firstOrNull()
        }

        // With no matching item, the old quantity counts as 0.
        val oldQuantity = selectedItem?.quantity ?: 0

        val cartInfo: Completable = when {
            // A quantity of 0 with an existing item deletes that item. This check must stay ahead
            // of the update branch.
            selectedItem != null && newQuantity == 0L -> deleteItemInteractor
                    .execute(CartItemDelete(
                            productCartId = selectedItem.productCartId,
                            cartQuantity = oldQuantity,
                            productId = catalogItemInfo.sku,
                            productVariantId = product.variant?.variantId,
                            bundleOptions = selectedItem.bundleOptions
                    ))

            // Only an item with positive quantity is updated. AddToCartAction then receives both
            // the new and old quantities.
            selectedItem != null && selectedItem.quantity > 0 -> updateItemInteractor
                    .execute(CartItemUpdate(
                            productCartId = selectedItem.productCartId,
                            productId = catalogItemInfo.sku,
                            cartId = selectedItem.cartId,
                            productVariantId = product.variant?.variantId,
                            bundleOptions = selectedItem.bundleOptions,
                            cartQuantity = newQuantity
                    ))
                    .doOnComplete(AddToCartAction(newQuantity, oldQuantity, selectedItem, product, this))

            else -> {
                // Everything else adds, including a matched item with quantity 0 or less. Missing
                // options are sent as an empty list.
                val option = product.bundleOptionsInput ?: arrayListOf()
                addItemInteractor
                        .execute(CartItemAdd(productId = catalogItemInfo.sku,
                                quantity = newQuantity,
                                bundleOptions = option,
                                productType = product.type,
                                selectedVariant = product.variant,
                                bundleOptionNamedInput = selectedItem?.bundleOptions),
                                productListName = productListName)
            }
        }

        return cartInfo
    }
}
