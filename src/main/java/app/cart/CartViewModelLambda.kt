package app.cart

import app.cart.data.Cart2
import app.cart.data.CartItemInfo
import app.detail.FreeGiftItem
import app.wishlist.selectShownChoices
import bundle.BundleProductItem
import com.wellarix.domain.product.ProductInfoGroup
import com.wellarix.domain.product.toCatalogItemsList
import com.wellarix.domain.product.toProductInfo
import app.config.MyOrdersOpen
import app.config.WarningShow
import app.config.LoginScreenOpen
import app.config.ColorResources
import app.config.StringResources2
import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.domain.cart.CartItemAdd
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.catalog.Product
import com.wellarix.domain.catalog.ProductType
import com.wellarix.domain.customer.AuthState
import com.wellarix.domain.models.StoreConfig
import com.wellarix.domain.product.ProductInfo
import com.wellarix.extension.toPrice
import io.reactivex.Completable
import io.reactivex.Observable
import me.dmdev.rxpm.bindProgress
import ok.ErrorLogger
import productlist.HeaderItem
import productlist.ProductItem
import java.util.Optional

/** The basket's stream steps under the name bindStreams calls them by. */
internal typealias CartStreamStep = CartViewModelLambda

/**
 * One step of the basket's streams, chosen by [kind] (the kinds CartPresenter.onCreate uses).
 * Each branch casts its input to what its stream emits.
 */
internal class CartViewModelLambda(private val viewModel: CartPresenter, private val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = with(viewModel) {
        when (kind) {
            // A signed-in customer gets the wishlist refreshed; the stream goes on with Unit.
            2 -> if (value as AuthState == AuthState.CUSTOMER) {
                refreshCustomerWishlistInteractor.execute().onErrorComplete().andThen(Observable.just(Unit))
            } else {
                Observable.just(Unit)
            }
            // The cart rows: one section per category, the free items last.
            4 -> cartRows(value as Pair<Cart2, List<String>>)
            5 -> value as Boolean
            7, 10 -> refreshCartInteractor.execute().bindProgress(isBusy.consumer).doOnError(errorHandler).onErrorComplete()
            // The gifts of the cart (zero-priced lines that are not free items), as gift rows.
            8 -> wishlistItems.consumer.accept((value as List<*>).filterIsInstance<CartItemInfo>().map {
                FreeGiftItem(it.productCartId, it.name.orEmpty(), it.imageUrl, it.sku, it.quantity)
            })
            9 -> errorHandler.accept(value as Throwable)
            11 -> refreshCustomerWishlistInteractor.execute().bindProgress(isBusy.consumer).onErrorComplete()
            12 -> {
                val code = value as String
                pendingCouponCode = code
                applyCouponInteractor.execute(code)
                    .bindProgress(isBusy.consumer)
                    .doOnComplete(PromoCodeAction(viewModel, 1))
                    .doOnComplete(PromoCodeAction(viewModel, 2))
                    .doOnError {
                        cartMessage.consumer.accept(it.message ?: resourceProvider.getString(StringResources2.cart_coupon_error))
                        emojiSpanner.consumer.accept(true)
                    }
                    .onErrorComplete()
            }
            13 -> showCart(value as Cart2)
            14 -> lastCart = value as Cart2
            // Stock warnings, joined, as a warning message (MainActivity shows it while the basket is on top).
            15 -> sendMessage(WarningShow(value as String))
            // The wishlist's products as rows, with their quantity in the cart.
            16 -> {
                val (inCart, wishlist) = value as Pair<List<ProductInfo>, Any>
                val products = ((wishlist as? Optional<*>)?.orElse(null) ?: wishlist) as? List<Product> ?: emptyList()
                val byId = inCart.associateBy { it.catalogItemInfo.id }
                wishlistProducts = products.map { byId[it.id] ?: it.toProductInfo(emptyList(), false, null) }
                val rows = wishlistProducts.map { product ->
                    product.cartItemsInfo.firstOrNull()?.let { toRow(product, it) } ?: ProductItem(
                        id = product.catalogItemInfo.id,
                        name = product.catalogItemInfo.name,
                        categoryTypes = product.catalogItemInfo.categoryTypes,
                        attributeSet = product.catalogItemInfo.catalogAttributeSet,
                        totalPrice = product.catalogItemInfo.actualPrice().toPrice(), // the price paid, as the catalogue shows it
                        count = 0,
                        pricePerCount = product.catalogItemInfo.actualPrice().toPrice(),
                        productId = product.catalogItemInfo.id,
                        variant = product.variant,
                        iconLink = product.catalogItemInfo.thumbnail.url,
                        inProgress = false,
                        selectedBundleOptions = null,
                        selectedBundleOptionsWithData = null,
                        outOfStock = product.catalogItemInfo.isOutOfStock
                    )
                }.zip(wishlistProducts) { row, product ->
                    // A box's row gives its catalogue price, in the cart or not, in black, red beside a past price while in
                    // stock (as bundle.ProductViewHolder binds the strip's box).
                    val info = product.catalogItemInfo
                    if (product.type != ProductType.BUNDLE) row else row.copy(pricePerCount = info.actualPrice().toPrice(),
                        priceColor = if (!info.isOutOfStock && info.pastPrice() != null) ColorResources.lightRed else ColorResources.black)
                }
                isEmptyCart.consumer.accept(rows.isEmpty())
                rows
            }
            17 -> productOf(value as ProductItem) ?: Unit
            // A machine with no colour yet opens its screen, where the colour is picked (as its catalogue row does); a
            // bundle goes with each sleeve's choice, as its catalogue row sends it.
            18 -> (value as? ProductInfo)?.let {
                if (it.type == ProductType.CONFIGURABLE && it.variant == null) SelectedProductHandler(viewModel)(it)
                else {
                    (ProductInfoGroup("", "", listOf(it)).toCatalogItemsList().single() as? BundleProductItem)?.selectShownChoices()
                    router.selectionRequests.consumer.accept(it)
                }
            }
            19 -> ErrorLogger.report()
            20 -> removeProductFromWishlistInteractor.execute(value as Product).onErrorComplete().subscribe().also(::addDisposable)
            21 -> discardCouponInteractor.execute()
                .bindProgress(isBusy.consumer)
                .doOnComplete(PromoCodeAction(viewModel, 4))
                .doOnError(errorHandler)
                .onErrorComplete()
            // The recycling bag: added when absent, removed when in the cart.
            22 -> (if (cartEmptyState.valueOrNull == true) {
                deleteRecyclingBagInteractor.execute(recyclingBagSku)
            } else {
                router.addItemInteractor.execute(CartItemAdd(recyclingBagSku, 1, emptyList(), ProductType.SIMPLE, model = null, bundleOptions = null), null)
            })
                .bindProgress(isUpdating.consumer)
                .doOnError(errorHandler)
                .onErrorComplete()
            23 -> {
                val (_, authState) = value as Pair<Any, AuthState>
                sendMessage(if (authState == AuthState.GUEST) LoginScreenOpen(OpenedFrom.LoginOpenFrom.Cart) else MyOrdersOpen)
            }
            24 -> {
                val storeConfig = value as StoreConfig
                recyclingBagSku = storeConfig.checkoutRecyclingBagSku
                // A cart shown before the sku came shows its bag as added now.
                lastCart?.let { showBagAdded(it) }
                RecyclingBagListener(viewModel)(storeConfig)
                lastStoreConfig = storeConfig
                storeConfig
            }
            // The points line: the customer joins the loyalty programme.
            25 -> customerLoyaltyInteractor.execute(true)
                .doOnSuccess { customer -> lastStoreConfig?.let { LoyaltyUpdater(viewModel)(it, customer) } }
                .ignoreElement()
                .bindProgress(isBusy.consumer)
                .doOnError(errorHandler)
                .onErrorComplete()
            // A gift's remove button takes it out of the cart.
            // A wishlist row's remove button takes the product off the wishlist.
            26 -> productOf(value as ProductItem)?.let { removeProductFromWishlistInteractor.execute(it.catalogItemInfo) } ?: Completable.complete()
            27 -> isLoggedIn.valueOrNull == true
            28 -> lastCart?.let { CheckoutStartedAnalytics(viewModel)(it) }
            else -> Unit
        }
    }

    /** The wishlist product of a row (its quantity and remove buttons act on it). */
    private fun CartPresenter.productOf(row: ProductItem): ProductInfo? =
        wishlistProducts.firstOrNull { it.catalogItemInfo.id == row.productId }

    /** Cart lines as rows: ProductItem per cart line, under a header per category, free items last. */
    private fun CartPresenter.cartRows(cartAndFree: Pair<Cart2, List<String>>): List<Any> {
        val (cart, freeSkus) = cartAndFree
        val rows = cart.items.flatMap { product ->
            product.cartItemsInfo.map { info -> product to info }
        }
        // Zero-priced lines that are not free items are the gifts, shown in their own row (kind 8).
        val (free, paid) = rows.filter { (_, info) -> info.price != 0f || info.sku in freeSkus }
            .partition { (_, info) -> info.sku in freeSkus }
        val grouped = paid.groupBy { (product, _) -> product.catalogItemInfo.categoryTypes.firstOrNull() ?: CategoryType.OTHER }
            .mapValues { (_, lines) -> lines.map { (product, info) -> toRow(product, info) } }
        val out = ArrayList<Any?>()
        for ((type, title) in SECTIONS) out.addAll(itemsWithHeader(grouped, type, title))
        if (free.isNotEmpty()) {
            out.add(HeaderItem(StringResources2.cart_presents_count, resourceProvider.getString(StringResources2.cart_presents_count, free.size)))
            out.addAll(free.map { (product, info) -> toRow(product, info) })
        }
        return out.filterNotNull()
    }

    private fun CartPresenter.toRow(product: ProductInfo, info: app.cart.data.CartItemInfo) = ProductItem(
        id = info.productCartId,
        name = product.catalogItemInfo.name,
        categoryTypes = product.catalogItemInfo.categoryTypes,
        attributeSet = product.catalogItemInfo.catalogAttributeSet,
        totalPrice = info.price.toPrice(), // a line's price is its row total (CartRepository3)
        count = info.quantity,
        pricePerCount = resourceProvider.getString(StringResources2.common_price_count, info.quantity, (info.price / info.quantity).toPrice()),
        productId = product.catalogItemInfo.id,
        variant = product.variant,
        iconLink = info.imageUrl ?: product.catalogItemInfo.thumbnail.url,
        inProgress = info.isAddingToCart,
        selectedBundleOptions = info.selectedBundleOptions?.flatMapTo(ArrayList()) { option -> option.values.map { it.label } },
        selectedBundleOptionsWithData = info.selectedBundleOptions
    )

    /** Totals, coupon row, stock warnings and the recycling bag of the loaded cart. */
    private fun CartPresenter.showCart(cart: Cart2) {
        val totals = cart.totals
        grandTotal.consumer.accept(totals.grandTotal.toPrice())
        cartError.consumer.accept(totals.subTotalIncludingTax.toPrice())
        val vat = totals.taxes.sumOf { it.price.value.toDouble() }
        freeItems.consumer.accept(vat.toPrice())
        cartAlert.consumer.accept(totals.discountTotal.toPrice())
        // Total excl. VAT: the grand total less its VAT (as the order confirmation gives it), so a coupon's discount counts.
        recyclingBag.consumer.accept((totals.grandTotal - vat.toFloat()).toPrice())
        checkoutEnabled.consumer.accept(totals.discountTotal != 0f)
        itemCount.consumer.accept(cart.totalItemCount)
        val coupon = cart.appliedCoupon
        if (coupon.isNullOrEmpty()) {
            authState.consumer.accept(CartAuthState.AUTHORIZED)
        } else {
            pendingCouponCode = coupon
            wishlistAlerts.consumer.accept(resourceProvider.getString(StringResources2.cart_coupon_description, coupon))
            authState.consumer.accept(CartAuthState.DISCARD)
        }
        refreshSubject.accept(cart.validation.isValid)
        cartItems.consumer.accept(cart.warnings.filterNotNull() +
            cart.validation.quantityValidation.messages + cart.validation.productLineValidation.messages)
        showBagAdded(cart)
    }

    /** The recycling bag's row shows as added when [cart] holds the bag (known once the store's settings gave its sku). */
    private fun CartPresenter.showBagAdded(cart: Cart2) = cartEmptyState.consumer.accept(recyclingBagSku.isNotEmpty() &&
        cart.items.any { item -> item.cartItemsInfo.any { it.sku == recyclingBagSku } })

    companion object {
        private val SECTIONS = listOf(
            CategoryType.CAPSULES_ORIGINAL to StringResources2.cart_capsules_original_count,
            CategoryType.CAPSULES_VERTUO to StringResources2.cart_capsules_vertuo_count,
            CategoryType.MACHINES_ORIGINAL to StringResources2.cart_machines_original_count,
            CategoryType.MACHINES_VERTUO to StringResources2.cart_machines_vertuo_count,
            CategoryType.ACCESSORIES_ORIGINAL to StringResources2.cart_accessories_count,
            CategoryType.ACCESSORIES_VERTUO to StringResources2.cart_accessories_vertuo_count,
            CategoryType.OTHER to StringResources2.cart_other_count
        )
    }
}

/** Resets the checkout's later steps when the basket asks for it. */
internal class ResetSignalHandler(private val viewModel: CartPresenter) : (Unit) -> Unit {
    override fun invoke(signal: Unit) {
        viewModel.resetCheckoutInteractor.execute().onErrorComplete().subscribe().also(viewModel::addDisposable)
    }
}
