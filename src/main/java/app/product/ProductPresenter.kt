/*
 * Drives the product detail screen by exposing state and click actions to the view. In onCreate it
 * wires those actions and the product load to callbacks picked by kind number, and passes each
 * subscription to addDisposable through B. Product info behaviour is delegated to productState and
 * cart behaviour to cartState, and both are attached as children in onCreate. One productSingle
 * feeds both the content chain and, when the remote flag is true, the banner text.
 */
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
import app.detail.item.DetailItem as ProductDetailsItem
import app.address.BasePresentationModel as x_2
import app.dispatch2.StateFactory
import app.util.BindingUtils
import bundle.BundleProductItem
import bundle.CatalogItem
import com.wellarix.domain.catalog.ConfigurableProduct
import com.wellarix.domain.catalog.Image
import com.wellarix.domain.catalog.ModelLink
import com.wellarix.domain.product.ProductInfo
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import me.dmdev.rxpm.widget.dialogControl
import app.product.PresenterCallback as ProductPresenterLambda
import app.product.UpsellItemMapper as RecommendedProductMapper
import app.product.ProductSelectTracker as ProductLoadedLambda

class ProductPresenter(
    val productId: Int,
    val categoryId: Int,
    val firebaseApi: FirebaseApi,
    resourceProvider: ResourceProvider,
    val productInfoInteractor: ProductInfoByIdInteractor,
    val productState: ProductWishlistPresenter,
    val cartState: CartPresenter,
    val upsellInteractor: UpsellProductsInteractor,
    val retailRocketInteractor: RetailRocketInteractor,
    val productUid: String,
) : x_2(), ProductCommonInfoPm by productState, CartContract by cartState {

    val modelLinks = StateFactory.create<List<ModelLink>>(this, null, 7)
    val selectedLink = StateFactory.create<ModelLink>(this, null, 7)
    val galleryItems = StateFactory.create<List<Image>>(this, null, 7)
    val contentItems = StateFactory.create<List<ProductDetailsItem>>(this, null, 7)
    val itemClicks = BindingUtils.action<Int>(this, null)
    val addProductClicks = BindingUtils.action<Unit>(this, null)
    /**
     * Keeps its initial value unless the tabby flag is true and the product loads.
     */
    val tabbyBannerText = StateFactory.create(this, String.empty(), 6)
    val recommendedProductClicks = BindingUtils.action<CatalogItem>(this, null)
    val addRecommendedProductClicks = BindingUtils.action<CatalogItem>(this, null)
    val bundleClicks = BindingUtils.action<BundleProductItem>(this, null)
    val bundleCommand = dialogControl<BundleProductItem, Unit>()

    fun addCharacteristic(name: String, value: String) {
        addContentItem(CharacteristicItem(Characteristic(name, value)))
    }

    @Suppress("UNCHECKED_CAST")
    fun addContentItem(item: ProductDetailsItem) {
        val state = contentItems
        val currentItems = state.valueOrNull ?: emptyList()
        state.consumer.accept(currentItems + listOf(item))
    }

    private fun B(disposable: Disposable) = addDisposable(disposable)

    @Suppress("UNCHECKED_CAST")
    private fun y() {
        val recommendedClicks = recommendedProductClicks.observable
        val recommendedProducts = recommendedClicks.map { RecommendedProductMapper(this)(it) }
        val recommendedDisposable = recommendedProducts.flatMapCompletable { ProductPresenterLambda(this, 0)(it) as Completable }.subscribe()
        B(recommendedDisposable)
        val addRecommendedClicks = addRecommendedProductClicks.observable
        val addedProducts = addRecommendedClicks.map { ProductPresenterLambda(this, 1)(it) }
        // An error from adding a recommended product goes to errorHandler and then completes, so
        // one failure does not end the click subscription.
        val addDisposable = addedProducts.flatMapCompletable {
            (ProductPresenterLambda(this, 2)(it) as Completable).doOnError(errorHandler).onErrorComplete()
        }.subscribe()
        B(addDisposable)
        // ENABLED_ONLY falls into the default branch of ProductMapperLambda, so only bundles with
        // at least one extra selection reach callback kind 10.
        val bundlesWithExtras = bundleClicks.observable
            .filter(ProductMapperLambda.ENABLED_ONLY as (Any?) -> Boolean)
        val bundleDisposable = bundlesWithExtras.subscribe { ProductPresenterLambda(this, 10)(it) }
        B(bundleDisposable)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate() {
        y()
        productState.attachToParent(this)
        val cart = cartState
        cart.attachToParent(this)
        val category: Int? = categoryId
        val productSingle = productInfoInteractor.execute(productId, category).firstOrError()
        val loadedProduct = productSingle.doOnSuccess { ProductLoadedLambda(this)(it) }
        // A product that is not a ConfigurableProduct fails the Single with ClassCastException.
        // The error reaches errorHandler and callback kinds 3 and 4 are skipped.
        val configurableProduct = loadedProduct.map { ProductMapperLambda.CONFIGURABLE_MAPPER(it) as ConfigurableProduct }
        val shownProduct = configurableProduct.doOnSuccess { ProductPresenterLambda(this, 3)(it) }
        val productCompletable = shownProduct.flatMapCompletable { ProductPresenterLambda(this, 4)(it) as Completable }
        val mainThread = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
        // The success handler is empty because the callbacks act through side effects; results
        // arrive on the main thread.
        val productDisposable = productCompletable.observeOn(mainThread).subscribe({}, errorHandler)
        B(productDisposable)

        val tabbyEnabled = firebaseApi.tabbyBannerEnabled().onErrorReturnItem(false)
        // ENABLED_CHECKER returns the flag unchanged and serves as the predicate. A failing flag
        // source becomes false through onErrorReturnItem(false).
        val enabledOnly = tabbyEnabled.filter { ProductMapperLambda.ENABLED_CHECKER(it) as Boolean }
        // Subscribes to productSingle a second time, and only after a true flag; a false flag
        // completes empty and the banner is never set.
        val tabbyProduct = enabledOnly.flatMapSingleElement { productSingle }
        val bannerText = tabbyProduct.map { ProductPresenterLambda(this, 5)(it) as String }
            .doOnSuccess(tabbyBannerText.consumer)
        val errorConsumer = errorHandler
        B(bannerText.subscribe({}, errorConsumer))

        val addClicks = addProductClicks.observable
        val productIds = addClicks.map { ProductPresenterLambda(this, 11)(it) }
        // Each click's Single becomes a Maybe whose error is reported and turned into completion.
        // A failed load drops that click but keeps the stream alive.
        val productInfos = productIds.flatMapMaybe {
            (ProductPresenterLambda(this, 8)(it) as Single<ProductInfo>).toMaybe().doOnError(errorConsumer).onErrorComplete()
        }
        // Products from callback kind 9 are pushed into the cart's selection requests.
        val addDisposable = productInfos.map { ProductPresenterLambda(this, 9)(it) as ProductInfo }
            .subscribe(cart.selectionRequests.consumer, errorConsumer)
        B(addDisposable)

        val clicks = itemClicks.observable
        val clicksDisposable = clicks.subscribe { ProductPresenterLambda(this, 12)(it) }
        B(clicksDisposable)
    }
}
