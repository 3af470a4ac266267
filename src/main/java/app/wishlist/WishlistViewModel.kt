/*
 * Builds the wishlist screen's state from two interactor streams and routes the view's actions to
 * handlers. In onCreate, the cart's product infos and the wishlist's products are combined and
 * turned into rows on the io scheduler, then put into items on the main thread. Category ids go
 * the same way into categoryIds. Every subscription is tied to the model's lifetime through
 * untilDestroy, errors of both streams go to messageSender, and the cart presenter is attached in
 * init, before onCreate runs.
 */
package app.wishlist

import app.address.BasePresentationModel
import app.cart.rx.CartPresenter
import bundle.BundleProductItem
import bundle.CatalogItem
import bundle.ConfigurableProductItem
import bundle.SimpleProductItem
import com.wellarix.domain.cart.interactors.CategoryIdsInteractor
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.customer.interactors.CustomerWishlistInteractor
import com.wellarix.domain.customer.interactors.RefreshCustomerWishlistInteractor
import com.wellarix.domain.product.ProductInfoInCartInteractor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import me.dmdev.rxpm.action
import me.dmdev.rxpm.state
import me.dmdev.rxpm.widget.dialogControl

/**
 * The wishlist screen: the customer's wishlist products with their cart state, grouped in sections
 * (toWishlistItems); a row's quantity tap goes to the cart presenter [cartPm], a row tap opens the
 * product, the empty state's button opens the capsule catalogue.
 */
class WishlistViewModel(
    private val customerWishlistInteractor: CustomerWishlistInteractor,
    private val refreshCustomerWishlistInteractor: RefreshCustomerWishlistInteractor,
    private val productInfoInCartInteractor: ProductInfoInCartInteractor,
    private val categoryIdsInteractor: CategoryIdsInteractor,
    val cartPm: CartPresenter
) : BasePresentationModel() {

    /**
     * Set only by the combined stream in onCreate; each emission replaces the whole list.
     */
    val items = state<List<CatalogItem>>()
    val wishlistEmpty = state<Boolean>()
    /**
     * Starts as false, so a bound view has a value before any refresh.
     */
    val refreshing = state(false)
    internal val categoryIds = state<Map<CategoryType, Int>>()

    val bundleInfoDialog = dialogControl<BundleProductItem, Unit>()

    /** The toolbar's back arrow works as the back key. */
    val backAction get() = eventRelay
    val refreshAction = action<Unit>()
    val continueAction = action<Unit>()
    /**
     * Row taps; quantity taps on the same rows arrive separately through quantityClickAction.
     */
    val productSelectAction = action<CatalogItem>()
    val quantityClickAction = action<CatalogItem>()
    val bundleInfoAction = action<BundleProductItem>()

    internal val refreshWishlist get() = refreshCustomerWishlistInteractor

    init {
        // The cart presenter lives and binds with this screen (its dialogs and messages).
        cartPm.attachToParent(this)
    }

    override fun onCreate() {
        super.onCreate()

        // combineLatest waits until both sources have emitted once, then pairs their latest values
        // on every later emission, so a cart change alone rebuilds the rows with the last
        // wishlist. An error ends the stream once messageSender has it.
        Observable.combineLatest(
                productInfoInCartInteractor.execute(),
                customerWishlistInteractor.execute(),
                BiFunction { infos: List<com.wellarix.domain.product.ProductInfo>,
                             products: List<com.wellarix.domain.catalog.Product> -> infos to products })
                .map { toWishlistItems(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items.consumer, messageSender)
                .untilDestroy()

        categoryIdsInteractor.execute()
                .map(WishlistFunctions.TO_MAP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(categoryIds.consumer, messageSender)
                .untilDestroy()

        refreshAction.observable.subscribe { refresh() }.untilDestroy()
        continueAction.observable.subscribe { onContinueClick() }.untilDestroy()
        productSelectAction.observable.subscribe { openProduct(it) }.untilDestroy()
        quantityClickAction.observable.subscribe { onItemClick(it) }.untilDestroy()
        // Only bundles with extra selections have something to show.
        bundleInfoAction.observable
                .filter(WishlistFunctions.NON_EMPTY)
                .subscribe { onBundleInfoClick(it) }
                .untilDestroy()

        // Called after all subscriptions above are in place; refreshAction later runs the same
        // call.
        refresh()
    }

    private fun openProduct(item: CatalogItem) {
        // productOpenMessage gives null for product classes other than Capsule, Accessory and
        // ConfigurableProduct, and ?: return then sends nothing; rows of other item kinds, such as
        // headers, match no branch and are ignored.
        when (item) {
            is SimpleProductItem -> sendMessage2(productOpenMessage(item.productInfo.catalogItemInfo) ?: return)
            is ConfigurableProductItem -> sendMessage2(productOpenMessage(item.productInfo.catalogItemInfo) ?: return)
            is BundleProductItem -> sendMessage2(productOpenMessage(item.productInfo.catalogItemInfo) ?: return)
        }
    }
}
