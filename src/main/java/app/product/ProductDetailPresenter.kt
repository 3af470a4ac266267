/*
 * Presentation model for one product's detail screen. On creation it wires its action relays into
 * reactive chains, attaches its two delegated child models and starts loading the product by id.
 * Each chain passes values to ProductPageLambda, chosen by an integer index, and the results end
 * up in completables, in a Single or in the cart model's selection requests. Errors from the load
 * and tab chains go to firstSubject, and every subscription is registered through addDisposable.
 */
package app.product

import app.address.BasePresentationModel
import app.util.BindingUtils
import app.dispatch2.StateFactory
import app.presentation.Bindings
import bundle.BundleProductItem
import bundle.CatalogItem
import com.wellarix.domain.catalog.Image
import app.detail.item.DetailItem as ProductDetailsItem
import io.reactivex.Completable
import me.dmdev.rxpm.widget.dialogControl
import com.wellarix.domain.catalog.interactors.RetailRocketInteractor
import com.wellarix.domain.catalog.interactors.UpsellProductsInteractor
import com.wellarix.domain.product.ProductInfoByIdInteractor
import app.rx.functions.ProductCommonInfoPm
import app.rx.functions.ProductCommonInfoPmImpl
import app.cart.rx.CartContract
import app.cart.rx.CartPresenter as ProductQuantityPmImpl
import app.product.UpsellNavigationMapper as ProductActionMapper
import app.product.ProductAnalyticsLambda as ProductLoadedHandler
import io.reactivex.Single
import com.wellarix.domain.product.ProductInfo
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Members of ProductCommonInfoPm and CartContract are delegated to the injected instances, so the
 * presenter exposes them directly.
 */
class ProductDetailPresenter(
    val productId: Int,
    val productInfoInteractor: ProductInfoByIdInteractor,
    val productCommonInfoPm: ProductCommonInfoPm,
    val quantityPm: CartContract,
    val upsellInteractor: UpsellProductsInteractor,
    val retailRocketInteractor: RetailRocketInteractor,
    val openedFrom: String
) : BasePresentationModel(), ProductCommonInfoPm by productCommonInfoPm, CartContract by quantityPm {

    val stateRelay = StateFactory.state<List<Image>>(this, null, 7)
    val quantityRelay = StateFactory.state<List<ProductDetailsItem>>(this, null, 7)
    val tabRelay = BindingUtils.action<Unit>(this, null)
    val infoRelay = BindingUtils.action<CatalogItem>(this, null)
    val priceRelay = BindingUtils.action<CatalogItem>(this, null)
    val filterRelay = BindingUtils.action<BundleProductItem>(this, null)
    val booleanState = dialogControl<BundleProductItem, Unit>()

    override fun onCreate() {
        super.onCreate()
        // observeInputs runs before attach, so the relay chains are subscribed before the product
        // load starts.
        observeInputs()
        attach()
    }

    fun observeInputs() {
        Bindings.observableOf(infoRelay)
            .map(ProductActionMapper(this))
            .flatMapCompletable { ProductPageLambda(this, 0)(it) as Completable }
            .subscribe()
            .let(::addDisposable)

        Bindings.observableOf(priceRelay)
            .map { ProductPageLambda(this, 1)(it) }
            .flatMapCompletable { ProductPageLambda(this, 2)(it) as Completable }
            .subscribe()
            .let(::addDisposable)

        // Only filter items that ENABLED_FILTER accepts reach handler 8.
        Bindings.observableOf(filterRelay)
            .filter { ProductMapperLambda.ENABLED_FILTER(it) as Boolean }
            .subscribe { ProductPageLambda(this, 8)(it) }
            .let(::addDisposable)
    }

    fun attach() {
        (productCommonInfoPm as ProductCommonInfoPmImpl).attachToParent(this)
        (quantityPm as ProductQuantityPmImpl).attachToParent(this)

        // Takes only the first emission of the product stream. Completion without any emission
        // becomes an error, which is delivered to firstSubject.
        productInfoInteractor.execute(productId)
            .firstOrError()
            .doOnSuccess { ProductLoadedHandler(this)(it) }
            .map { ProductMapperLambda.ACCESSORY_MAPPER(it) }
            .doOnSuccess { ProductPageLambda(this, 3)(it) }
            .flatMapCompletable { ProductPageLambda(this, 4)(it) as Completable }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, firstSubject)
            .let(::addDisposable)

        Bindings.observableOf(tabRelay)
            .map { ProductPageLambda(this, 9)(it) }
            .flatMapSingle { ProductPageLambda(this, 7)(it) as Single<ProductInfo> }
            .subscribe(quantityPm.selectionRequests.consumer, firstSubject)
            .let(::addDisposable)
    }
}
