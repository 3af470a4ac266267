/*
 * Keeps a local copy of a shopping cart in step with a GraphQL backend. Add, update and remove
 * calls each send a mutation and mark the affected line as busy while it runs. On reply, the
 * returned cart fragment is turned into a RawCartInfo, CartTotals and promo-block strings, held in
 * three StorageRelay fields; applyCart does the same for a Cart entity from a fetch. Fetches go
 * through observeCartRequest, which counts requests in flight in pendingRequests and stores any
 * Cart they emit. For three countries each mutation is sent in its no-pop-up form, which
 * toPromoPopUp maps to no pop-up. Subclasses supply the cart id and the fetch request.
 */
package app.cart2

import app.cart.data.BundleOption
import app.cart.data.CartAddress
import app.cart.data.CartAddressRegion
import app.cart.data.CartItem
import app.cart.data.CartItemInfo
import app.cart.data.LabeledValue
import app.cart.data.RawCartInfo
import app.cart.data.SkuSelection
import order.filter.AttributeValueIndexMatcher
import app.cart3.AttributeValueMatcher
import app.cart3.CartItemPrice
import app.core.dispatch.ActionDispatcher
import com.wellarix.data.StorageRelay
import com.wellarix.data.backend.ApiService
import com.wellarix.data.backend.handleRequestError
import com.wellarix.data.backend.dto.address.toCartAddressRegion
import com.wellarix.data.backend.dto.payment.toPaymentMethod
import com.wellarix.data.gateway.BlockedGateway
import com.wellarix.data.system.Currency
import com.wellarix.data.system.TokenProvider
import com.wellarix.domain.cart.CartItemAdd
import com.wellarix.domain.cart.CartItemDelete
import com.wellarix.domain.cart.CartItemUpdate
import com.wellarix.domain.cart.CartTotals
import com.wellarix.domain.cart.LabeledPrice
import com.wellarix.domain.catalog.ProductType
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.CustomerAddress
import com.wellarix.domain.delivery.methods.ShippingMethod
import com.wellarix.domain.models.Price
import com.wellarix.domain.payment.models.PaymentMethod
import com.wellarix.extension.ApolloValue
import com.wellarix.extension.containsOf
import com.wellarix.extension.rx
import com.wellarix.graphql.common.fragment.CartFragment
import com.wellarix.graphql.common.fragment.PromoPopUp
import com.wellarix.graphql.common.mutations.cart.AddCartItemBundleMutation
import com.wellarix.graphql.common.mutations.cart.AddCartItemBundleNoPopUpMutation
import com.wellarix.graphql.common.mutations.cart.AddCartItemConfigurableMutation
import com.wellarix.graphql.common.mutations.cart.AddCartItemConfigurableNoPopUpMutation
import com.wellarix.graphql.common.mutations.cart.AddCartItemSimpleMutation
import com.wellarix.graphql.common.mutations.cart.AddCartItemSimpleNoPopUpMutation
import com.wellarix.graphql.common.mutations.cart.AddCartItemVirtualMutation
import com.wellarix.graphql.common.mutations.cart.AddCartItemVirtualNoPopUpMutation
import com.wellarix.graphql.common.mutations.cart.RemoveCartItemMutation
import com.wellarix.graphql.common.mutations.cart.RemoveCartItemNoPopUpMutation
import com.wellarix.graphql.common.mutations.cart.UpdateCartItemsMutation
import com.wellarix.graphql.common.mutations.cart.UpdateCartItemsNoPopUpMutation
import com.wellarix.magentographql.entity.Cart
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.rx2.rxSingle
import java.util.concurrent.Executors
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Base for cart repositories: the mutation flows and the mapping into storage live here, while
 * subclasses provide getCartId and getCartRequest, which refreshCart, selectShippingMethod and
 * cartRefresher call.
 */
abstract class CartRepository3(
    private val api: ApiService,
    private val moshi: Moshi,
    internal val tokenProvider: TokenProvider,
    blockedGateway: BlockedGateway,
) {
    /**
     * Latest cart as stored locally; both updateCartState and applyCart replace it whole, and
     * updateCartItem rewrites single lines of it to toggle their busy flag.
     */
    internal val cartStorage = StorageRelay<RawCartInfo>()
    /**
     * Money figures of the latest cart, written right after cartStorage by the same two mapping
     * methods.
     */
    val totalsStorage: StorageRelay<CartTotals> = StorageRelay()
    /**
     * Contents of the promo pop-up blocks; only replaced by a non-empty list that differs from the
     * stored one.
     */
    internal val promoBlocksStorage: StorageRelay<List<String>> = StorageRelay()
    /**
     * Count of cart fetches in flight, starting at 0; observeCartRequest raises it on subscribe
     * and lowers it when the request ends.
     */
    internal val pendingRequests: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    /**
     * Scheduler over one dedicated thread, so work put on it runs one task at a time in submission
     * order.
     */
    protected val scheduler: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor())
    /**
     * Turns a cart id into a fresh cart request by calling getCartRequest.
     */
    protected val cartRefresher = { cartId: String -> getCartRequest() }

    /**
     * Id of the current cart as the subclass knows it; nullable, so callers must handle the case
     * of no cart.
     */
    abstract fun getCartId(): String?

    abstract fun getCartRequest(): Single<*>

    // Extracts the cart fragment from the response of any of the cart mutations.
    internal fun findCartFragment(result: Any?): CartFragment? = when (result) {
        is AddCartItemSimpleMutation.Data -> result.addCartItem?.cart?.fragments?.cartFragment
        is AddCartItemBundleMutation.Data -> result.addCartItem?.cart?.fragments?.cartFragment
        is AddCartItemConfigurableMutation.Data -> result.addCartItem?.cart?.fragments?.cartFragment
        is AddCartItemSimpleNoPopUpMutation.Data -> result.addCartItem?.cart?.fragments?.cartFragment
        is AddCartItemBundleNoPopUpMutation.Data -> result.addCartItem?.cart?.fragments?.cartFragment
        is AddCartItemConfigurableNoPopUpMutation.Data -> result.addCartItem?.cart?.fragments?.cartFragment
        is AddCartItemVirtualMutation.Data -> result.addCartItem?.cart?.fragments?.cartFragment
        is AddCartItemVirtualNoPopUpMutation.Data -> result.addCartItem?.cart?.fragments?.cartFragment
        is UpdateCartItemsMutation.Data -> result.updateCartItems?.cart?.fragments?.cartFragment
        is UpdateCartItemsNoPopUpMutation.Data -> result.updateCartItems?.cart?.fragments?.cartFragment
        is RemoveCartItemMutation.Data -> result.removeItemFromCart?.cart?.fragments?.cartFragment
        is RemoveCartItemNoPopUpMutation.Data -> result.removeItemFromCart?.cart?.fragments?.cartFragment
        else -> null
    }

    // Extracts the promo pop-up from the response of a cart mutation that asks for one.
    internal fun toPromoPopUp(value: ApolloValue<*>): PromoPopUp? = when (val result = value.value) {
        is AddCartItemSimpleMutation.Data -> result.addCartItem?.promo_popup?.fragments?.promoPopUp
        is AddCartItemBundleMutation.Data -> result.addCartItem?.promo_popup?.fragments?.promoPopUp
        is AddCartItemConfigurableMutation.Data -> result.addCartItem?.promo_popup?.fragments?.promoPopUp
        is AddCartItemVirtualMutation.Data -> result.addCartItem?.promo_popup?.fragments?.promoPopUp
        is UpdateCartItemsMutation.Data -> result.updateCartItems?.promo_popup?.fragments?.promoPopUp
        is RemoveCartItemMutation.Data -> result.removeItemFromCart?.promo_popup?.fragments?.promoPopUp
        else -> null
    }

    /**
     * Maps a mutation's cart fragment into the three storages, in the order cart, totals, promo
     * blocks. Missing strings become "", a missing or unknown country becomes Country.default, and
     * a missing region becomes an empty region. members, lgPointsUsed and lgCashbackUsed are read
     * from the cart already stored, since this mapping keeps those values rather than taking them
     * from the fragment. If nothing was stored yet they come out null.
     */
    internal fun updateCartState(cartFragment: CartFragment, popUp: PromoPopUp?) {
        // Both addresses share one mapping shape; only the shipping one comes from the first entry
        // of shipping_addresses, so any later entries are ignored.
        val rawCart = RawCartInfo(
            id = cartFragment.id,
            warnings = cartFragment.warning_messages?.filterNotNull() ?: emptyList(),
            couponCode = cartFragment.applied_coupons?.firstOrNull()?.code,
            billingAddress = cartFragment.billing_address?.fragments?.billingAddressFragment?.let { address ->
                CartAddress(
                    city = address.city,
                    company = address.company ?: "",
                    country = Country.getByCode(address.country.code) ?: Country.default,
                    firstName = address.firstname,
                    lastName = address.lastname,
                    postcode = address.postcode ?: "",
                    region = address.region?.toCartAddressRegion() ?: CartAddressRegion("", ""),
                    street = address.street.filterNotNull(),
                    telephone = address.telephone ?: "",
                )
            },
            shippingAddress = cartFragment.shipping_addresses.firstOrNull()?.fragments?.shippingAddressFragment?.let { address ->
                CartAddress(
                    city = address.city,
                    company = address.company ?: "",
                    country = Country.getByCode(address.country.code) ?: Country.default,
                    firstName = address.firstname,
                    lastName = address.lastname,
                    postcode = address.postcode ?: "",
                    region = address.region?.toCartAddressRegion() ?: CartAddressRegion("", ""),
                    street = address.street.filterNotNull(),
                    telephone = address.telephone ?: "",
                )
            },
            items = cartFragment.items?.mapNotNull { item ->
                val cartItemFragment = item?.fragments?.cartItemFragment ?: return@mapNotNull null
                // The first configurable option's value id picks the variant; for non-configurable
                // lines it is null.
                val variantValueId = cartItemFragment.asConfigurableCartItem?.configurable_options?.firstOrNull()?.value_id
                // product.id falls back to -1 and sku to "" below when the backend leaves them
                // out.
                val product = cartItemFragment.product
                // row_total from this block becomes the line's finalPrice; the totals further down
                // use row_total_including_tax instead.
                val itemPrices = cartItemFragment.prices?.fragments?.cartItemPricesFragment
                // First variant whose attributes match the chosen value id; when one is found its
                // name and image win over the parent product's, otherwise the parent's are used.
                val variant = product.asConfigurableProduct?.variants
                    ?.firstOrNull { it?.attributes?.containsOf(AttributeValueMatcher(variantValueId)) == true }
                    ?.product
                // Items whose fragment is null are dropped by mapNotNull, and toAddingToCart then
                // clears the busy flag on every line, because a fresh server cart means no request
                // is pending for them.
                CartItem(
                    id = cartItemFragment.id.toInt(),
                    productId = product.id ?: -1,
                    sku = product.sku ?: "",
                    quantity = cartItemFragment.quantity.toInt(),
                    name = variant?.name ?: product.name ?: "",
                    variantId = variant?.id,
                    finalPrice = itemPrices?.row_total?.value?.toFloat() ?: 0f,
                    image = variant?.small_image?.url ?: product.small_image?.url,
                    bundleOptions = cartItemFragment.asBundleCartItem?.bundle_options?.filterNotNull()?.map {
                        // Each bundle option becomes a pair of its id and the ids of its non-null
                        // values, the same shape SkuSelection.options is compared with in
                        // updateCartItem.
                        it.id to it.values.filterNotNull().map { it.id }
                    },
                    bundleOptionsDetailed = cartItemFragment.asBundleCartItem?.bundle_options?.filterNotNull()?.map {
                        // Detailed form of the same options, keeping labels and type for display.
                        BundleOption(
                            id = it.id,
                            label = it.label,
                            type = it.type,
                            values = it.values.filterNotNull().map { LabeledValue(it.id, it.label) }
                        )
                    }
                )
            }?.toAddingToCart() ?: emptyList(),
            itemsCount = cartFragment.items?.size ?: 0,
            packsCount = cartFragment.items?.size ?: 0,
            carriagePaxCountsRelation = emptyMap(),
            email = cartFragment.email,
            payments = cartFragment.available_payment_methods?.mapNotNull { it?.toPaymentMethod() } ?: emptyList(),
            members = ActionDispatcher(memberId = cartStorage.value()?.members?.memberId),
            lgPointsUsed = cartStorage.value()?.lgPointsUsed,
            lgCashbackUsed = cartStorage.value()?.lgCashbackUsed,
        )
        // The cart is stored before totals are computed, so observers of cartStorage see the new
        // cart before totalsStorage changes.
        cartStorage.update(rawCart)

        // Shipping price is the selected method's amount on the first shipping address, or 0 when
        // none is chosen.
        val shippingPrice = cartFragment.shipping_addresses.firstOrNull()?.fragments?.shippingAddressFragment
            ?.selected_shipping_method?.amount?.value?.toFloat() ?: 0f
        // Every missing price below defaults to 0, so a fragment without a prices block yields
        // all-zero totals and empty tax and discount lists.
        val prices = cartFragment.prices?.fragments?.cartPricesFragment
        val totalsData = CartTotals(
            prices?.subtotal_excluding_tax?.value?.toFloat() ?: 0f,
            prices?.subtotal_including_tax?.value?.toFloat() ?: 0f,
            shippingPrice,
            prices?.applied_taxes?.filterNotNull()?.map {
                // Tax amounts are kept as doubles with the currency formatted from Currency, while
                // the subtotals are cut to Float.
                LabeledPrice(it.label, Price(it.amount.value ?: 0.0, Currency.currencyFormatted()))
            } ?: emptyList(),
            prices?.grand_total?.value?.toFloat() ?: 0f,
            prices?.discounts?.sumOf { it?.fragments?.discountFragment?.amount?.value ?: 0.0 }?.toFloat() ?: 0f,
            prices?.discounts?.map {
                // Discount total sums amounts with a missing one counted as 0: amounts 5.0 and
                // null give 5.0. This list keeps null entries as a label of "" and an amount of 0.
                LabeledPrice(
                    it?.fragments?.discountFragment?.label ?: "",
                    Price(it?.fragments?.discountFragment?.amount?.value ?: 0.0, Currency.currencyFormatted())
                )
            } ?: emptyList(),
            cartFragment.items?.map { item ->
                val cartItemFragment = item?.fragments?.cartItemFragment
                // A missing item fragment still yields a price entry, with id 0 and zero prices,
                // so this list has one entry per raw item.
                val itemPrices = cartItemFragment?.prices?.fragments?.cartItemPricesFragment
                // Per-line id comes from toIntOrNull, so a non-numeric id turns into 0 rather than
                // throwing as toInt does in the item mapping above.
                CartItemPrice(
                    id = cartItemFragment?.id?.toIntOrNull() ?: 0,
                    oneItemPrice = itemPrices?.price?.value?.toFloat() ?: 0f,
                    lgDiscount = itemPrices?.total_item_discount?.value?.toFloat() ?: 0f,
                    totalPrice = itemPrices?.row_total_including_tax?.value?.toFloat() ?: 0f
                )
            } ?: emptyList()
        )
        // Totals go out after the cart, before any promo change.
        totalsStorage.update(totalsData)

        // Only pop-up mutations carry blocks; a null popUp leaves the stored blocks as they are.
        popUp?.blocks?.let { blocks ->
            val oldValue = promoBlocksStorage.value()
            // Blocks without content are skipped.
            val value = blocks.mapNotNull { it?.block?.content }
            // An empty list never clears old content: stored ["a"] with new [] stays ["a"], new
            // ["a"] is skipped as unchanged, and new ["b"] replaces it.
            if (!(oldValue == value || value.isEmpty())) {
                promoBlocksStorage.update(value)
            }
        }
    }

    /**
     * Sets the busy flag (isAddingToCart) on the stored cart lines that a selection points to;
     * quantityChange true marks them as waiting for the backend, false clears the mark.
     */
    internal fun updateCartItem(sku: SkuSelection, quantityChange: Boolean) {
        // Items are matched on sku, variantId and the bundle options in the selection (two lines of
        // one bundle differ in their options only). Every matching item is replaced by the copy
        // made from the first match.
        val cartData = cartStorage.value()?.items?.firstOrNull { (it.sku == sku.sku) && (it.variantId == sku.variantId) && (it.bundleOptions == sku.options) }

        // When the selection matches no stored line, the update below hands back the same cart
        // unchanged.
        if (cartData != null) {
            // The copy is taken from the first match, so every matching line becomes that copy.
            val updatedCartData = cartData.copy(isAddingToCart = quantityChange)
            cartStorage.value()?.let { rawData ->
                val cartItems = rawData.items.map {
                    if ((it.sku == sku.sku) && (it.variantId == sku.variantId) && (it.bundleOptions == sku.options)) updatedCartData else it
                }
                // Only the items list is replaced; all other cart fields stay as stored.
                val updatedRaw = rawData.copyWithItems(cartItems)
                cartStorage.update(updatedRaw)
            }
        } else {
            // Passes the stored cart through unchanged.
            cartStorage.update { rawData -> rawData }
        }
    }

    /**
     * Clears the busy flag on every line of a freshly mapped cart.
     */
    private fun List<CartItemInfo>.toAddingToCart(): List<CartItemInfo> = map { it.copy(isAddingToCart = false) }

    /**
     * Adds a product to the cart. The mutation is chosen by country and product type; the
     * selection built from the request marks the matching stored line busy for the life of the
     * request. The server cart is stored on success, which returns nothing beyond completion.
     */
    fun addCartItem(cartId: String, cartItemAdd: CartItemAdd): Completable {
        // These countries use the mutations without the promo pop-up.
        val hasNoPopUp = listOf(Country.SOUTH_AFRICA, Country.KUWAIT, Country.MOROCCO).contains(Country.sharedOrDefault)
        // A null mutation means the product type is none of the four handled here.
        val mutation = (if (hasNoPopUp) {
            when (cartItemAdd.type) {
                // Simple, virtual and bundle adds send the quantity as a Double, as the mutations
                // expect.
                ProductType.SIMPLE -> AddCartItemSimpleNoPopUpMutation(cartId, cartItemAdd.sku, cartItemAdd.quantity.toDouble())
                // Virtual products take the same arguments as simple ones.
                ProductType.VIRTUAL -> AddCartItemVirtualNoPopUpMutation(cartId, cartItemAdd.sku, cartItemAdd.quantity.toDouble())
                // Bundle adds also pass the chosen bundle options.
                ProductType.BUNDLE -> AddCartItemBundleNoPopUpMutation(
                    cartId,
                    cartItemAdd.sku,
                    cartItemAdd.quantity.toDouble(),
                    cartItemAdd.bundleOptionInput
                )
                // Without a model, the variant sku and colour name go as "" and the index as 0.
                ProductType.CONFIGURABLE -> AddCartItemConfigurableNoPopUpMutation(
                    cartId,
                    cartItemAdd.sku,
                    cartItemAdd.model?.variantSku ?: "",
                    cartItemAdd.model?.colorName ?: "",
                    cartItemAdd.model?.index ?: 0,
                    cartItemAdd.quantity.toDouble()
                )
                else -> null
            }
        } else {
            // Same choices as above, in the forms whose answers carry a promo pop-up.
            when (cartItemAdd.type) {
                // Simple product add that asks for a pop-up.
                ProductType.SIMPLE -> AddCartItemSimpleMutation(cartId, cartItemAdd.sku, cartItemAdd.quantity.toDouble())
                // Virtual product add that asks for a pop-up.
                ProductType.VIRTUAL -> AddCartItemVirtualMutation(cartId, cartItemAdd.sku, cartItemAdd.quantity.toDouble())
                // Bundle product add that asks for a pop-up.
                ProductType.BUNDLE -> AddCartItemBundleMutation(
                    cartId,
                    cartItemAdd.sku,
                    cartItemAdd.quantity.toDouble(),
                    cartItemAdd.bundleOptionInput
                )
                // Configurable product add that asks for a pop-up, with the same fallbacks for a
                // missing model.
                ProductType.CONFIGURABLE -> AddCartItemConfigurableMutation(
                    cartId,
                    cartItemAdd.sku,
                    cartItemAdd.model?.variantSku ?: "",
                    cartItemAdd.model?.colorName ?: "",
                    cartItemAdd.model?.index ?: 0,
                    cartItemAdd.quantity.toDouble()
                )
                else -> null
            }
        }) ?: return Completable.complete()
        // Selection used to find the stored line: sku, the model's variantId and the bundle
        // options, matching how updateCartItem compares lines.
        val sku = SkuSelection(cartItemAdd.sku, cartItemAdd.model?.variantId, cartItemAdd.bundleOptions)
        // Order of the chain: the line is flagged on subscribe, the flag is cleared on success,
        // and only then is the returned cart stored. On failure the flag is cleared and the error
        // passes on.
        return api.apolloClient.mutate(mutation)
            .rx()
            .handleRequestError(moshi)
            .doOnSubscribe {
                //update cart storage with adding flag
                updateCartItem(sku, true)
            }
            .doOnSuccess {
                // Clears the flag on the old cart first; the stored cart is then replaced in
                // flatMap if the answer holds a fragment.
                updateCartItem(sku, false)
            }
            .flatMap { result ->
                findCartFragment(result.value)?.let { cartFragment ->
                    updateCartState(cartFragment, toPromoPopUp(result))
                }
                // An answer without a cart fragment leaves the stored cart as it was after the
                // flag was cleared.
                Single.just(result)
            }
            .doOnError {
                // On failure the line is unflagged, so no spinner is left behind.
                updateCartItem(sku, false)
            }
            .ignoreElement()
    }

    /**
     * Wraps any cart fetch: a value that is a Cart is stored through applyCart. The pending count
     * goes up on subscribe and down in doFinally, which runs on success, error and disposal alike,
     * so the count returns to where it was. Both changes hold the subject's lock so concurrent
     * fetches don't lose a step. Errors are printed and still passed on.
     */
    fun <T> Single<T>.observeCartRequest(): Single<T> {
        return doOnSuccess { cart -> if (cart is Cart) applyCart(cart) }
            .doOnSubscribe { synchronized(pendingRequests) { pendingRequests.onNext((pendingRequests.value ?: 0) + 1) } }
            .doFinally { synchronized(pendingRequests) { pendingRequests.onNext((pendingRequests.value ?: 0) - 1) } }
            .doOnError { it.printStackTrace() }
    }

    /**
     * Removes a line by its cart item id. It uses the same flag, store and unflag chain as
     * addCartItem, with the no-pop-up form for the same three countries.
     */
    fun deleteItem(cartId: String, cartItemDelete: CartItemDelete): Completable {
        // Only the server id identifies the line to remove; sku, variant and options just locate
        // the stored line to flag.
        val mutation = when (Country.sharedOrDefault) {
            in listOf(Country.SOUTH_AFRICA, Country.KUWAIT, Country.MOROCCO) -> RemoveCartItemNoPopUpMutation(cartId, cartItemDelete.id)
            else -> RemoveCartItemMutation(cartId, cartItemDelete.id)
        }
        // Selection for the busy flag, built from the delete request.
        val sku = SkuSelection(cartItemDelete.sku, cartItemDelete.variantId, cartItemDelete.bundleOptions)
        // Same chain order as in addCartItem.
        return api.apolloClient.mutate(mutation)
            .rx()
            .handleRequestError(moshi)
            // The line shows its change on the way (a spinner in place of its quantity button) until the answer.
            .doOnSubscribe { updateCartItem(sku, true) }
            .doOnSuccess {
                //update cart storage with removing flag
                updateCartItem(sku, false)
            }
            .flatMap { result ->
                findCartFragment(result.value)?.let { cartFragment ->
                    updateCartState(cartFragment, toPromoPopUp(result))
                }
                // The answer is passed on only to finish the chain; ignoreElement drops it.
                Single.just(result)
            }
            .doOnError {
                // Failure unflags the line and the error reaches the caller.
                updateCartItem(sku, false)
            }
            .ignoreElement()
    }

    /**
     * Hands the address to setBillingAddress for the given cart. rxSingle defers the call until
     * subscription, so each subscriber triggers it again.
     */
    fun updateCustomerAddress(customerAddress: CustomerAddress, cartId: String): Single<Unit> {
        // The coroutine only emits the address, which starts the flatMap.
        return rxSingle(EmptyCoroutineContext) { customerAddress }
            .flatMap { setBillingAddress(cartId, customerAddress) }
    }

    /**
     * Fetches the cart again through observeCartRequest, so the fetch is counted in
     * pendingRequests and a returned Cart is stored.
     */
    fun refreshCart(showLoading: Boolean): Completable {
        // showLoading is only emitted to start the chain.
        return rxSingle(EmptyCoroutineContext) { showLoading }
            .flatMapCompletable { getCartRequest().observeCartRequest().ignoreElement() }
    }

    /**
     * Sets the shipping method and then fetches the cart; andThen starts the fetch only after the
     * setting has completed, and a failure skips the fetch.
     */
    fun selectShippingMethod(shippingMethod: ShippingMethod): Completable {
        // The fetch goes through observeCartRequest, so its result is stored.
        return rxSingle(EmptyCoroutineContext) { shippingMethod }
            .flatMapCompletable { setShippingMethod(it).andThen(getCartRequest().observeCartRequest().ignoreElement()) }
    }

    /**
     * Maps a fetched Cart entity into the same three storages as updateCartState. It differs in
     * where some values come from: members is built from cart.loyalty?.score, and lgPointsUsed and
     * lgCashbackUsed come from the cart itself, not from what was stored before. Variants are
     * matched with AttributeValueIndexMatcher.
     */
    fun applyCart(cart: Cart) {
            // Names, postcode and company fall back to "", and country to Country.default when
            // missing or unknown; street and telephone are taken as they come.
            val rawCart = RawCartInfo(
                id = cart.id,
                warnings = cart.warningMessages.orEmpty(),
                couponCode = cart.appliedCoupons?.firstOrNull()?.code,
                billingAddress = cart.billingAddress?.let { address ->
                    CartAddress(
                        city = address.city,
                        company = address.company ?: "",
                        country = address.country?.let { Country.getByCode(it.code) } ?: Country.default,
                        firstName = address.firstName ?: "",
                        lastName = address.lastName ?: "",
                        postcode = address.postCode ?: "",
                        region = address.region?.let {
                            // Region code and label fall back to "" each.
                            CartAddressRegion(code = it.code ?: "", label = it.label ?: "")
                        } ?: CartAddressRegion("", ""),
                        street = address.street,
                        telephone = address.telephone,
                    )
                },
                shippingAddress = cart.shippingAddresses.firstOrNull()?.let { address ->
                    CartAddress(
                        city = address.city,
                        company = address.company ?: "",
                        country = address.country?.let { Country.getByCode(it.code) } ?: Country.default,
                        firstName = address.firstName ?: "",
                        lastName = address.lastName ?: "",
                        postcode = address.postCode ?: "",
                        region = address.region?.let {
                            // Same region fallback for the shipping address.
                            CartAddressRegion(code = it.code ?: "", label = it.label ?: "")
                        } ?: CartAddressRegion("", ""),
                        street = address.street,
                        telephone = address.telephone,
                    )
                },
                items = cart.items.map { item ->
                    val variantId = item.configurableOptions?.firstOrNull()?.valueId
                    // First variant whose attributes match the first configurable option's value
                    // id; with no match the parent product's name and image are used.
                    val variant = item.product.variants?.firstOrNull { it.attributes.containsOf(AttributeValueIndexMatcher(variantId)) }?.product
                    // Every item is mapped here, with no skipping, and toAddingToCart clears all
                    // busy flags.
                    CartItem(
                        id = item.id.toInt(),
                        productId = item.product.id ?: -1,
                        sku = item.product.sku,
                        quantity = item.quantity,
                        name = variant?.name ?: item.product.name,
                        variantId = variant?.id,
                        finalPrice = item.prices.rowTotal?.value?.toFloat() ?: 0f,
                        image = variant?.smallImage?.url ?: item.product.smallImage?.url,
                        bundleOptions = item.bundleOptions?.map {
                            // Pairs of option id and value ids, the shape updateCartItem compares
                            // selections against.
                            it.id to it.values.map { it.id }
                        },
                        bundleOptionsDetailed = item.bundleOptions?.map {
                            // Detailed options keep labels and type for display.
                            BundleOption(
                                id = it.id,
                                label = it.label,
                                type = it.type,
                                values = it.values.map { LabeledValue(it.id, it.label) }
                            )
                        }
                    )
                }.toAddingToCart(),
                itemsCount = cart.items.size,
                packsCount = cart.items.size,
                carriagePaxCountsRelation = emptyMap(),
                email = cart.email,
                payments = cart.availablePaymentMethods.map { PaymentMethod(it.code, it.title) },
                members = ActionDispatcher(memberId = cart.loyalty?.score),
                lgPointsUsed = cart.lgPointsUsed,
                lgCashbackUsed = cart.lgCashbackUsed,
            )
            // Cart first, then totals, then promo blocks, as in updateCartState.
            cartStorage.update(rawCart)

            // Shipping price is the selected method on the first shipping address, or 0.
            val shippingPrice = cart.shippingAddresses.firstOrNull()?.selectedShippingMethod?.amount?.value?.toFloat() ?: 0f
            // Subtotals, taxes, grand total and line prices are read without fallbacks here; only
            // discounts, a missing item discount and the shipping price default.
            val totalsData = with(cart.prices) {
                // Same field order as the CartTotals built in updateCartState.
                CartTotals(
                    subtotalExcludingTax.value.toFloat(),
                    subtotalIncludingTax.value.toFloat(),
                    shippingPrice,
                    appliedTaxes.map {
                        // Each tax keeps its label and amount with the formatted currency.
                        LabeledPrice(it.label, Price(it.amount.value, Currency.currencyFormatted()))
                    },
                    grandTotal.value.toFloat(),
                    discounts?.sumOf { it?.amount?.value ?: 0.0 }?.toFloat() ?: 0f,
                    discounts?.filterNotNull().orEmpty().map {
                        // Null discounts are dropped from the list but count as 0 in the sum
                        // above: amounts 3.0 and null give a total of 3.0 and one labelled entry.
                        LabeledPrice(it.label, Price(it.amount.value, Currency.currencyFormatted()))
                    },
                    cart.items.map {
                        // A non-numeric line id becomes 0.
                        CartItemPrice(
                            id = it.id.toIntOrNull() ?: 0,
                            oneItemPrice = it.prices.price.value.toFloat(),
                            lgDiscount = it.prices.totalItemDiscount?.value?.toFloat() ?: 0f,
                            totalPrice = it.prices.rowTotalIncludingTax.value.toFloat()
                        )
                    }
                )
            }
            // Totals go out after the cart.
            totalsStorage.update(totalsData)
            // The same promo rule as updateCartState: blocks are stored only when non-empty and
            // different from the stored list.
            val cartPromo = cart.promoPopup
            // No pop-up leaves the stored blocks untouched.
            if (cartPromo != null) {
                // The local copies only narrow the nullable values.
                val popup = cartPromo
                // The pop-up's block list may itself be null.
                val list = popup.blocks
                // A null block list also leaves the stored blocks untouched.
                if (list != null) {
                    // Narrowed copy of the block list.
                    val blocks = list
                    // Local handle on the promo storage.
                    val promoBlocks: StorageRelay<List<String>> = promoBlocksStorage
                    // Current blocks, compared before any write.
                    val oldValue = promoBlocks.value()
                    // Unlike updateCartState, every block's content is taken as is, with no null
                    // filtering.
                    val value = blocks.map { it.block.content }
                    // An empty list or one equal to the stored list is not written.
                    if (!(oldValue == value || value.isEmpty())) {
                        // Writes the new block contents.
                        promoBlocks.update(value)
                    }
                }
            }
        }

    /**
     * Sets a line's quantity by its cart item id. It uses the flag, store and unflag chain of
     * addCartItem, with the no-pop-up form for the same three countries.
     */
    fun updateItem(cartItemUpdate: CartItemUpdate, cartId: String): Completable {
        // Quantity goes to the backend as a Double.
        val mutation = when (Country.sharedOrDefault) {
            in listOf(Country.SOUTH_AFRICA, Country.KUWAIT, Country.MOROCCO) -> UpdateCartItemsNoPopUpMutation(cartId, cartItemUpdate.id, cartItemUpdate.quantity.toDouble())
            else -> UpdateCartItemsMutation(cartId, cartItemUpdate.id, cartItemUpdate.quantity.toDouble())
        }
        // Selection used to flag the stored line while the change is on its way.
        val sku = SkuSelection(cartItemUpdate.sku, cartItemUpdate.variantId, cartItemUpdate.bundleOptions)
        // Same chain order as in addCartItem.
        return api.apolloClient.mutate(mutation)
            .rx()
            .handleRequestError(moshi)
            // The line shows its change on the way (a spinner in place of its quantity button) until the answer.
            .doOnSubscribe { updateCartItem(sku, true) }
            .doOnSuccess {
                //update cart storage with removing flag
                updateCartItem(sku, false)
            }
            .flatMap { result ->
                findCartFragment(result.value)?.let { cartFragment ->
                    updateCartState(cartFragment, toPromoPopUp(result))
                }
                // The answer is passed on only to finish the chain.
                Single.just(result)
            }
            .doOnError {
                // Failure unflags the line and the error reaches the caller.
                updateCartItem(sku, false)
            }
            .ignoreElement()
    }

    /** How many cart fetches are in flight. */
    val stateSubject: io.reactivex.Observable<Int> get() = pendingRequests

    /** The raw cart, for callers that wait for the next one after a refresh. */
    val cartUpdates get() = cartStorage

    /** The contents of the promo pop-up blocks the cart came with. */
    val cartChanges get() = promoBlocksStorage

    /**
     * Same as addCartItem.
     */
    fun addItem(cartId: String, cartItemAdd: CartItemAdd): Completable = addCartItem(cartId, cartItemAdd)

    /** Stores a cart the server returned. */
    fun mutateCart(cart: Cart) = applyCart(cart)

    /**
     * Runs SetShippingMethodAction for this repository inside a coroutine and hands its result to
     * CartResultCallback, which yields the Completable.
     */
    fun setShippingMethod(shippingMethod: ShippingMethod): Completable =
        rxSingle(EmptyCoroutineContext) { SetShippingMethodAction(this@CartRepository3, shippingMethod)() }
            .flatMapCompletable(CartResultCallback(this))

    /**
     * Runs recyclingBagCoroutine with the flag and hands its result to CartResultCallback, like
     * setShippingMethod.
     */
    fun setRecycle(recycle: Boolean): Completable =
        rxSingle(EmptyCoroutineContext) { recyclingBagCoroutine(recycle) }
            .flatMapCompletable(CartResultCallback(this))
}
