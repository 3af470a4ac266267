/*
 * Drives a product screen's info and wishlist fields from reactive streams. load() fetches one
 * product-info stream and splits it into separate chains. Each chain maps the info through a
 * ProductInfoFunctions step and hands the result to a WishlistCallback, whose index picks which
 * fields get written. The wishlist checkbox starts from a lookup by the product's sku, and each
 * later user toggle goes to the add or remove interactor. Every subscription is registered through
 * addDisposable from the Bindings base.
 */
package app.rx.functions

import app.rx.functions.FunctionOf as CallbackAdapter
import app.rx.functions.ConsumerOf as ConsumerAdapter
import app.rx.functions.ConsumerOf as LambdaConsumer
import app.rx.functions.FunctionOf as LambdaFunction
import io.reactivex.Completable
import io.reactivex.Observable
import ai.CombineFunctions
import com.wellarix.data.system.ResourceProvider
import com.wellarix.domain.customer.interactors.AddProductToWishlistInteractor
import com.wellarix.domain.customer.interactors.AuthStateInteractor
import com.wellarix.domain.customer.interactors.GetCustomerWishlistProductInteractor
import com.wellarix.domain.customer.interactors.RemoveProductFromWishlistInteractor
import com.wellarix.domain.product.ProductInfoByIdInteractor
import me.dmdev.rxpm.widget.checkControl
import presentation.Bindings
import presentation.ObservableField
import app.dispatch2.StateFactory
import me.dmdev.rxpm.widget.CheckControl

/**
 * quantity is only passed on to the product-info lookup; resourceProvider is read by callback 1 to
 * resolve text colours.
 */
class ProductWishlistPresenter(
    val productId: Int,
    val quantity: Int?,
    val resourceProvider: ResourceProvider,
    val productInfoByIdInteractor: ProductInfoByIdInteractor,
    val getCustomerWishlistProductInteractor: GetCustomerWishlistProductInteractor,
    val addProductToWishlistInteractor: AddProductToWishlistInteractor,
    val removeProductFromWishlistInteractor: RemoveProductFromWishlistInteractor,
    val authStateInteractor: AuthStateInteractor
) : Bindings(), ProductCommonInfoPm {
    /**
     * These fields hold no value until their stream emits. wishlistStateRelay and wishlistFlag start
     * at false.
     */
    override val sortingGroup: ObservableField<String> = StateFactory.create(this, null, 7)
    override val name: ObservableField<String> = StateFactory.create(this, null, 7)
    override val isOutOfStock: ObservableField<Boolean> = StateFactory.create(this, null, 7)
    override val wishlistStateRelay: ObservableField<Boolean> = StateFactory.create(this, false, 6)
    override val wishlistFlag: CheckControl = checkControl(false)
    override val priceText: ObservableField<String> = StateFactory.create(this, null, 7)
    override val loadingState: ObservableField<String> = StateFactory.create(this, null, 7)
    override val wishlistMessage: ObservableField<Boolean> = StateFactory.create(this, null, 7)
    override val wishlistButtonVisible: ObservableField<Boolean> = StateFactory.create(this, null, 7)
    override val cartCount: ObservableField<Int> = StateFactory.create(this, null, 7)
    override val textColor: ObservableField<Int> = StateFactory.create(this, null, 7)
    override val errorMessageVisible: ObservableField<Boolean> = StateFactory.create(this, null, 7)
    override val errorMessage: ObservableField<String> = StateFactory.create(this, null, 7)
    override val purchasable: ObservableField<Boolean> = StateFactory.create(this, null, 7)

    /**
     * Each call subscribes a whole new set of chains, so a second call doubles every field update
     * and every add or remove request.
     */
    override fun load() {
        // Every chain below subscribes to this same productInfo stream separately.
        val productInfo = productInfoByIdInteractor.execute(productId, quantity)
        // Each auth-state emission, converted by mapAuthState, is written into wishlistStateRelay.
        addDisposable(
            authStateInteractor.execute()
                .map(CallbackAdapter(ProductInfoFunctions.mapAuthState, 20))
                .subscribe(Bindings.stateRelay(wishlistStateRelay))
        )
        // Callback 6 fills name, sortingGroup, cartCount, isOutOfStock and purchasable. The
        // combineLatest chain below depends on isOutOfStock being set here.
        addDisposable(
            productInfo
                .subscribe(
                    ConsumerAdapter(WishlistCallback(this, 6), 19),
                    ConsumerAdapter(ProductInfoFunctions.onProductInfoError, 26)
                )
        )
        // Sets the checkbox's starting state: a successful lookup by sku checks it through
        // callback 8, and a lookup error unchecks it through callback 9. flatMapSingle passes a
        // lookup error downstream and ends this chain, so after one failure later product infos
        // get no new lookup.
        addDisposable(
            productInfo
                .flatMapSingle { getCustomerWishlistProductInteractor.execute(it.catalogItemInfo.sku) }
                .subscribe(
                    ConsumerAdapter(WishlistCallback(this, 8), 27),
                    ConsumerAdapter(WishlistCallback(this, 9), 28)
                )
        )
        // Each wishlistFlag change is paired with the product mapped from productInfo. Callback 10
        // reads that pair as (toAdd, product) and adds or removes the product.
        // One change at a time, in the taps' order: an off tapped before the on's answer takes off what the on put.
        // A failed change is logged on its own call, so the next taps are still sent.
        addDisposable(
            wishlistFlag.checkedChanges.observable
                .withLatestFrom(productInfo.map(CallbackAdapter(ProductInfoFunctions.toProduct, 25)), CombineFunctions.toPair)
                .concatMapCompletable { (WishlistCallback(this, 10)(it) as Completable).doOnError(ConsumerAdapter(ErrorHandler, 29)).onErrorComplete() }
                .subscribe()
        )
        // Callback 0 writes the text from toPriceText into priceText.
        addDisposable(
            productInfo
                .map(CallbackAdapter(ProductInfoFunctions.toPriceText, 27))
                .subscribe(
                    ConsumerAdapter(WishlistCallback(this, 0), 25),
                    LambdaConsumer(ProductInfoFunctions.onPriceTextError, 0)
                )
        )
        // combineLatest emits only after both sides have a value, so the message and colour wait
        // for callback 6 to set isOutOfStock. Callback 1 receives the pair (toMessageFlag result,
        // isOutOfStock) and runs again whenever either side changes.
        addDisposable(
            Observable.combineLatest(
                productInfo.map(CallbackAdapter(ProductInfoFunctions.toMessageFlag, 28)),
                isOutOfStock.observable,
                CombineFunctions.toPair
            )
                .subscribe(
                    LambdaConsumer(WishlistCallback(this, 1), 1),
                    LambdaConsumer(ProductInfoFunctions.onMessageFlagError, 2)
                )
        )
        // Callback 2 writes the error text on every emission; whether it is shown is set by the
        // next chain.
        addDisposable(
            productInfo
                .map(CallbackAdapter(ProductInfoFunctions.toErrorMessage, 29))
                .subscribe(
                    LambdaConsumer(WishlistCallback(this, 2), 3),
                    LambdaConsumer(ProductInfoFunctions.onErrorMessageError, 4)
                )
        )
        // Callback 3 sets errorMessageVisible.
        addDisposable(
            productInfo
                .map(LambdaFunction(ProductInfoFunctions.toErrorMessageVisible, 0))
                .subscribe(
                    ConsumerAdapter(WishlistCallback(this, 3), 18),
                    ConsumerAdapter(ProductInfoFunctions.onErrorMessageVisibleError, 20)
                )
        )
        // toLoadingStateSource's result goes into toLoadingState, and callback 4 writes the
        // resulting string into loadingState.
        addDisposable(
            productInfo
                .map(CallbackAdapter(ProductInfoFunctions.toLoadingStateSource, 21))
                .map(CallbackAdapter(ProductInfoFunctions.toLoadingState, 22))
                .subscribe(
                    ConsumerAdapter(WishlistCallback(this, 4), 21),
                    ConsumerAdapter(ProductInfoFunctions.onLoadingStateError, 22)
                )
        )
        // Callback 5 shows or hides the wishlist button.
        addDisposable(
            productInfo
                .map(CallbackAdapter(ProductInfoFunctions.toWishlistButtonVisible, 23))
                .subscribe(
                    ConsumerAdapter(WishlistCallback(this, 5), 23),
                    ConsumerAdapter(ProductInfoFunctions.onWishlistButtonVisibleError, 24)
                )
        )
    }
}
