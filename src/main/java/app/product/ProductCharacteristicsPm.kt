package app.product

import app.address.BasePresentationModel
import app.binding.action
import app.cart.rx.CartContract
import app.cart.rx.ProductQuantityPmImpl
import app.command.dialog
import app.config.StringResources
import app.detail.item.CharacteristicItem
import app.detail.item.HeaderItem
import app.dispatch2.DispatchTask
import app.dispatch2.task
import app.dispatch2.upstream
import app.rx.functions.ProductCommonInfoPm
import app.rx.functions.ProductCommonInfoPmImpl
import com.wellarix.data.system.ResourceProvider
import com.wellarix.domain.catalog.interactors.CapsuleCupImageByNameInteractor
import com.wellarix.domain.catalog.interactors.RetailRocketInteractor
import com.wellarix.domain.catalog.interactors.UpsellProductsInteractor
import com.wellarix.domain.product.ProductInfoByIdInteractor
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Delegates common-info and cart calls to the injected models. attach casts them to
 * ProductCommonInfoPmImpl and ProductQuantityPmImpl, so any other implementation throws
 * ClassCastException there.
 */
internal class ProductCharacteristicsPm(
    private val productId: Int,
    private val capsuleCupImageInteractor: CapsuleCupImageByNameInteractor,
    private val productInfoInteractor: ProductInfoByIdInteractor,
    private val upsellProductsInteractor: UpsellProductsInteractor,
    private val resourceProvider: ResourceProvider,
    private val productCommonInfoPm: ProductCommonInfoPm,
    private val retailRocketInteractor: RetailRocketInteractor,
    private val quantityPm: CartContract,
    private val sku: String
) : BasePresentationModel(),
    ProductCommonInfoPm by productCommonInfoPm,
    CartContract by quantityPm {

    private val pendingState = task<Boolean>()
    private val characteristicsState: DispatchTask<List<CharacteristicItem>> = task()
    private val quantityState = action<Unit>()

    private val productState = action<Product>()

    private val priceState = action<Price>()

    private val stockState = action<Stock>()

    private val scope = dialog()

    override fun bindStreams() {
        // Runs once per productState emission, including each reload after a quantity change, and
        // appends one upsell container per run.
        addDisposable(
            upstream(productState)
                .map { retailRocketInteractor.getUpSellProducts(sku) }
                .flatMapCompletable { upsellRequest ->
                    upsellRequest.flatMap { response ->
                        val upsellProductSkus = response.map { it.sku }
                        upsellProductsInteractor.execute(upsellProductSkus).map { result ->
                            val upsellById = result.associateBy { it.id }
                            // Keeps the order of the recommendation response. Entries with no
                            // matching loaded product are dropped instead of failing the whole
                            // list.
                            response
                                .mapNotNull { upsellItem -> upsellById[upsellItem.sku] }
                                .map { upsellProduct ->
                                    val imageUrl = upsellProduct.images.firstOrNull()?.url
                                    // A product without a rating is shown with a rating of 0.
                                    val itemRating = (upsellProduct.averageRating ?: 0.0f).toDouble()
                                    ProductRelatedItem.UpSellProduct(
                                        upsellProduct.id,
                                        upsellProduct.name,
                                        itemRating,
                                        upsellProduct.reviews.count,
                                        upsellProduct.price.formattedAmount().withCurrency(),
                                        upsellProduct.price.hidePrice,
                                        imageUrl
                                    )
                                }
                        }
                    }.flatMapCompletable { items ->
                        Completable.fromAction {
                            val itemsContent = HeaderItem(
                                resourceProvider.getString(StringResources.product_info_upsell_products),
                                resourceProvider.getString(StringResources.content_desc_upsell)
                            )
                            // No position is passed, so the container goes after the
                            // characteristics already in the list.
                            addCharacteristic(
                                CharacteristicItem.Container(
                                    ProductRelatedType.UPSELL_PRODUCTS.ordinal,
                                    listOf(itemsContent) + items
                                )
                            )
                        }
                    }
                }
                .subscribe()
        )

        addDisposable(
            upstream(priceState)
                .map { it.formattedAmount() }
                .flatMapCompletable { price ->
                    Completable.fromAction {
                        //setting price data
                        addCharacteristic(
                            CharacteristicItem.Single(
                                view = R.layout.item_characteristic_price,
                                text = price.withCurrency(),
                                type = ProductSpecType.EXCLUSIVE_PRICE.ordinal,
                                isBold = true
                            )
                        )
                    }
                }
                .subscribe()
        )

        // Only stock that passes the filter gets a placeholder. It is inserted at index
        // QUANTITY.ordinal instead of appended.
        addDisposable(
            upstream(stockState)
                .filter { it.isOutOfStream }
                .subscribe {
                    //adding quantity placeholder
                    addCharacteristic(
                        CharacteristicItem.Single(
                            view = R.layout.item_characteristic_quantity,
                            text = "",
                            type = ProductSpecType.QUANTITY.ordinal
                        ), ProductSpecType.QUANTITY.ordinal
                    )
                }
        )
    }

    override fun attach() {
        (productCommonInfoPm as ProductCommonInfoPmImpl).attachView(this)
        (quantityPm as ProductQuantityPmImpl).attachView(this)

        // Only the first product emission is used. Product, price and stock are pushed in that
        // order before the pending flag is cleared.
        addDisposable(
            productInfoInteractor.execute(productId).firstOrError()
                //start data loading
                .doOnSuccess { productState.consumer.accept(it) }
                .doOnSuccess {
                    priceState.consumer.accept(it.price)
                    stockState.consumer.accept(it.stock)
                }
                .flatMapCompletable { Completable.fromAction { pendingState.consumer.accept(false) } }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        )

        // handle quantity changes
        val quantityChanges = upstream(quantityState).map { productId }
        // Each quantity change reloads the product and re-emits only productState. Price and stock
        // are not pushed again.
        addDisposable(
            quantityChanges.flatMapSingle { id ->
                // currently need to request all required updated
                productInfoInteractor.execute(id).firstOrError()
                    .doOnSuccess { productState.consumer.accept(it) }
            }.subscribe()
        )
    }

    /**
     * With an empty list, the header and item are created together and position is ignored.
     * Otherwise position must lie in 0..size, or add throws IndexOutOfBoundsException. For a list
     * of size 3, position 1 puts the item at index 1 and shifts the rest. Position 0 would place
     * the item before the header.
     */
    private fun addCharacteristic(item: CharacteristicItem, position: Int? = null) {
        val current = characteristicsState.value.orEmpty()

        val items = if (current.isEmpty()) {
            // the first item is preceded by the section header
            val title = resourceProvider.getString(StringResources.product_info_characteristics)
            listOf(HeaderItem(title, title), item)
        }
        else if (position != null) current.toMutableList().also { it.add(position, item) }
        else current + listOf(item)

        characteristicsState.consumer.accept(items)
    }
}
