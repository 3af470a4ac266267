package app.product

import app.cart.rx.CartContract
import app.cart.rx.CartPresenter
import app.rx.functions.ProductCommonInfoPm
import app.rx.functions.ProductWishlistPresenter
import com.wellarix.data.firebase.FirebaseApi
import com.wellarix.data.system.ResourceProvider
import com.wellarix.domain.catalog.Characteristic
import com.wellarix.domain.catalog.interactors.RetailRocketInteractor
import com.wellarix.domain.catalog.interactors.UpsellProductsInteractor
import com.wellarix.domain.product.ProductInfoByIdInteractor
import com.wellarix.extension.empty
import app.detail.item.CharacteristicItem
import details.ProductDetailsItem

/**
 * Most ProductCommonInfoPm members delegate to productState. The quantity and cart members
 * delegate to cartState.
 */
class ProductPresenter(
    val productId: Int,
    val categoryId: Int,
    val firebaseApi: FirebaseApi,
    val resourceProvider: ResourceProvider,
    val productInfoInteractor: ProductInfoByIdInteractor,
    val productState: ProductWishlistPresenter,
    val cartState: CartPresenter,
    val upsellInteractor: UpsellProductsInteractor,
    val retailRocketInteractor: RetailRocketInteractor,
    val productUid: String,
) : yd.x_2(), ProductCommonInfoPm, CartContract {

    val addItemsState = r4.f_2.D(this, null, 7)
    val addRequestsState = r4.f_2.D(this, null, 7)
    val bannerState = r4.f_2.D(this, null, 7)
    val contentItems = r4.f_2.D(this, null, 7)
    val itemClicks = ja.t1_2.g(this, null)
    val addProductClicks = ja.t1_2.g(this, null)
    val tabbyBannerText = r4.f_2.D(this, String.empty(), 6)
    val recommendedProductClicks = ja.t1_2.g(this, null)
    val addRecommendedProductClicks = ja.t1_2.g(this, null)
    val bundleClicks = ja.t1_2.g(this, null)
    val bundleCommand = b7.m.j(this)

    /**
     * Characteristics go through addContentItem, so they appear in call order.
     */
    fun addCharacteristic(name: String, value: String) {
        addContentItem(CharacteristicItem(Characteristic(name, value)))
    }

    @Suppress("UNCHECKED_CAST")
    fun addContentItem(item: ProductDetailsItem) {
        val state = contentItems
        val currentItems = (state.c() as List<ProductDetailsItem>?) ?: emptyList()
        state.b.accept(currentItems + listOf(item))
    }

    override val quantity
        get() = cartState.quantity

    override val intensity
        get() = productState.intensity

    override val isInCart
        get() = cartState.isInCart

    override val characteristics
        get() = productState.characteristics

    override val badges
        get() = productState.badges

    override val showAddedToCart
        get() = cartState.showAddedToCart

    override val oldPrice
        get() = productState.oldPrice

    override val name
        get() = productState.name

    override val openGallery
        get() = productState.openGallery

    override val images
        get() = productState.images

    override val isOutOfStock
        get() = productState.isOutOfStock

    override val isFavorite
        get() = productState.isFavorite

    override val quantityChanges
        get() = cartState.quantityChanges

    override val availability
        get() = productState.availability

    override val rating
        get() = productState.rating

    override val productAction
        get() = cartState.productAction

    override val showQuantityPicker
        get() = cartState.showQuantityPicker

    override val description
        get() = productState.description

    override val capsuleProperties
        get() = productState.capsuleProperties

    override val price
        get() = productState.price

    @Suppress("UNCHECKED_CAST")
    override fun y() {
        val recommendedClicks = recommendedProductClicks.observable
        val recommendedProducts = recommendedClicks.map(RecommendedProductMapper(this))
        val recommendedDisposable = recommendedProducts.flatMapCompletable(ProductPresenterLambda(this, 0)).j()
        B(recommendedDisposable)
        val addRecommendedClicks = addRecommendedProductClicks.observable
        val addedProducts = addRecommendedClicks.map(ProductPresenterLambda(this, 1))
        val addDisposable = addedProducts.flatMapCompletable(ProductPresenterLambda(this, 2)).j()
        B(addDisposable)
        // Only bundle clicks whose item has extra selections reach the kind 10 handler.
        val bundlesWithExtras = bundleClicks.observable
            .filter(ProductMapperLambda.ENABLED_ONLY as (Any?) -> Boolean)
        val bundleDisposable = bundlesWithExtras.subscribe(ProductPresenterLambda(this, 10))
        B(bundleDisposable)
    }

    @Suppress("UNCHECKED_CAST")
    override fun z() {
        // Both child presenters are attached before loading starts, so the delegated state is in
        // place when the product arrives.
        productState.t(this)
        val cart = cartState
        cart.t(this)
        val category: Int? = categoryId
        // The product stream is cut to its first value, and this same single is reused below for
        // the banner.
        val productSingle = productInfoInteractor.execute(productId, category).firstOrError()
        val loadedProduct = productSingle.d(ProductLoadedLambda(this))
        val configurableProduct = loadedProduct.map(ProductMapperLambda.CONFIGURABLE_MAPPER::invoke)
        val shownProduct = configurableProduct.d(ProductPresenterLambda(this, 3))
        val productCompletable = shownProduct.flatMapCompletable(ProductPresenterLambda(this, 4)::invoke)
        val mainThread = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
        val productDisposable = productCompletable.observeOn(mainThread).subscribe()
        B(productDisposable)

        val tabbyEnabled = firebaseApi.tabbyBannerEnabled().g(false)
        // ENABLED_CHECKER returns the flag unchanged and serves as the predicate. A failing flag
        // source becomes false through g(false).
        val enabledOnly = nh.e_2(1, tabbyEnabled, ProductMapperLambda.ENABLED_CHECKER as (Any?) -> Boolean)
        val tabbyProduct = nh.j_2(0, enabledOnly) { productSingle }
        val bannerText = tabbyProduct.map(ProductPresenterLambda(this, 5)::invoke)
            .d(tabbyBannerText.consumer)
        // Errors from the banner chain and the add-to-cart chain go to the same consumer.
        val errorConsumer = w
        B(ai.d_2.a(bannerText, errorConsumer::accept))

        val addClicks = addProductClicks.observable
        val productIds = addClicks.map(ProductPresenterLambda(this, 11))
        // Each clicked id loads its product info through kind 8. The kind 9 result is then pushed
        // to the cart's productAction.
        val productInfos = productIds.flatMapSingle(ProductPresenterLambda(this, 8))
        val addDisposable = productInfos.map(ProductPresenterLambda(this, 9))
            .subscribe(cart.productAction.e(), errorConsumer)
        B(addDisposable)

        val clicks = itemClicks.observable
        val clicksDisposable = clicks.subscribe(ProductPresenterLambda(this, 12))
        B(clicksDisposable)
    }
}
