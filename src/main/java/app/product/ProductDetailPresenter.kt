package app.product

import app.address.BasePresentationModel
import app.util.BindingUtils
import app.dispatch2.StateFactory
import app.presentation.Bindings
import app.state.BooleanStateFactory
import com.wellarix.domain.catalog.interactors.RetailRocketInteractor
import com.wellarix.domain.catalog.interactors.UpsellProductsInteractor
import com.wellarix.domain.product.ProductInfoByIdInteractor
import com.wellarix.ui.order.productcommon.ProductCommonInfoPm
import com.wellarix.ui.order.productcommon.ProductCommonInfoPmImpl
import app.cart.rx.CartContract
import com.wellarix.ui.order.quantity.ProductQuantityPmImpl
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Members of ProductCommonInfoPm and CartContract are delegated to the injected instances, so this
 * presenter exposes them without forwarding code.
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

    val stateRelay = StateFactory.state(this, null, 7)
    val quantityRelay = StateFactory.state(this, null, 7)
    val tabRelay = BindingUtils.action(this, null)
    val infoRelay = BindingUtils.action(this, null)
    val priceRelay = BindingUtils.action(this, null)
    val filterRelay = BindingUtils.action(this, null)
    val booleanState = BooleanStateFactory.create(this)

    override fun observeInputs() {
        Bindings.observableOf(infoRelay)
            .map(ProductActionMapper(this))
            .flatMapCompletable(ProductDetailPmFunctions(this, 0))
            .subscribe()
            .let(::sendMessage)

        Bindings.observableOf(priceRelay)
            .map(ProductDetailPmFunctions(this, 1))
            .flatMapCompletable(ProductDetailPmFunctions(this, 2))
            .subscribe()
            .let(::sendMessage)

        Bindings.observableOf(filterRelay)
            .filter(ProductDetailStaticFunctions.ACTION_FILTER)
            .subscribe(ProductDetailPmFunctions(this, 8))
            .let(::sendMessage)
    }

    /**
     * These casts require the concrete Impl types; any other implementation throws
     * ClassCastException here. The children are attached before the subscriptions below start.
     */
    override fun attach() {
        (productCommonInfoPm as ProductCommonInfoPmImpl).attachToParent(this)
        (quantityPm as ProductQuantityPmImpl).attachToParent(this)

        // firstOrError keeps only the first emission; if the stream completes without one, the
        // chain errors with NoSuchElementException.
        productInfoInteractor.execute(productId)
            .firstOrError()
            .doOnSuccess(ProductLoadedHandler(this))
            .map(ProductDetailStaticFunctions.PRODUCT_INFO_MAPPER)
            .doOnSuccess(ProductDetailPmFunctions(this, 3))
            .flatMapCompletable(ProductDetailPmFunctions(this, 4))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
            .let(::sendMessage)

        Bindings.observableOf(tabRelay)
            .map(ProductDetailPmFunctions(this, 9))
            .flatMapSingle(ProductDetailPmFunctions(this, 7))
            .subscribe(quantityPm.getQuantityStream().consumer, firstSubject)
            .let(::sendMessage)
    }
}
