/*
 * Presentation model of one category's product list. onCreate combines the category's banners and
 * product groups into one catalog item list for productsState, and wires the row actions: opening
 * an item sends an analytics event, a quantity tap forwards the product info to the cart child
 * model, and a bundle info tap opens the options dialog. Cart state, events and loaders come from
 * productQuantityPm, attached as a child in init, and its messages become a connection error
 * dialog.
 */
package app.productselection

import app.address.BasePresentationModel
import app.cart.rx.CartContract
import app.cart.rx.CartPresenter
import app.catalog.filter.CategoryFilters
import app.catalog.filter.filteredBy
import app.config.AccessoryOpenEvent
import app.config.CategoryOpen
import app.config.ProductListOpen
import app.config.StringResources2
import me.dmdev.rxpm.action
import me.dmdev.rxpm.state
import me.dmdev.rxpm.widget.dialogControl
import ok.ErrorLogger
import bundle.BundleProductItem
import bundle.CatalogItem
import bundle.ConfigurableProductItem
import bundle.SimpleProductItem
import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.domain.banners.BannersOfCategoryInteractor
import com.wellarix.domain.catalog.Accessory
import com.wellarix.domain.catalog.Capsule
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.catalog.ConfigurableProduct
import com.wellarix.domain.catalog.Product
import com.wellarix.domain.product.ProductInfoGroup
import com.wellarix.domain.product.ProductInfoInCategoryInteractor
import java.util.Date
import java.util.concurrent.TimeUnit

class ProductListPresentationModel(
        val categoryType: CategoryType,
        val productInfoInCategoryInteractor: ProductInfoInCategoryInteractor,
        val bannersOfCategoryInteractor: BannersOfCategoryInteractor,
        val productQuantityPm: CartPresenter,
        val belriNorMode: Boolean
) : BasePresentationModel(), CartContract {

    val productsState = state<List<CatalogItem>>()
    val bannerState = action<Any>()
    val sleeveState = action<Any>()
    val quantityState = action<Any>()
    val productInfoState = action<Any>()
    val productInfoLauncher = dialogControl<Any, Unit>()
    val errorSubject = dialogControl<Int, Unit>()

    /**
     * Sends one analytics event per product kind, tagged BelriNor or OrderScreen by
     * belriNorMode; other Product types send nothing.
     */
    private fun openProductInfo(product: Product, itemId: Int) {
        when (product) {
            is Capsule -> sendMessage(CategoryOpen(itemId, (if (belriNorMode) OpenedFrom.ProductInfoOpenedFrom.BelriNor else OpenedFrom.ProductInfoOpenedFrom.OrderScreen).text))
            is Accessory -> sendMessage(AccessoryOpenEvent(itemId, (if (belriNorMode) OpenedFrom.ProductInfoOpenedFrom.BelriNor else OpenedFrom.ProductInfoOpenedFrom.OrderScreen).text))
            is ConfigurableProduct -> sendMessage(ProductListOpen(itemId, (if (belriNorMode) OpenedFrom.ProductInfoOpenedFrom.BelriNor else OpenedFrom.ProductInfoOpenedFrom.OrderScreen).text))
        }
    }

    /**
     * The CartContract members are forwarded to the child cart model, so the view binds cart state
     * through this model.
     */
    override val state get() = productQuantityPm.state
    override val events get() = productQuantityPm.events
    override val basketLoader get() = productQuantityPm.basketLoader
    override val addRequests get() = productQuantityPm.addRequests
    override val selectionRequests get() = productQuantityPm.selectionRequests
    override val addLoader get() = productQuantityPm.addLoader

    override fun onCreate() {
        // The date is taken once per onCreate, so the banner query uses the creation time for the
        // whole subscription.
        val date = Date()
        addDisposable(
                io.reactivex.Observable.combineLatest(bannersOfCategoryInteractor.execute(categoryType, date), productInfoInCategoryInteractor.execute(categoryType, belriNorMode))
                        { banners: List<Any>, products: List<ProductInfoGroup> ->
                            banners to products
                        }
                        .flatMap { (banners, products) ->
                            CategoryFilters.categoryBuckets[categoryType]?.map { _ ->
                                ((if (banners.isNotEmpty()) listOf(bundle.BannerGroupItem(banners.map { it as com.wellarix.domain.banners.CatalogBanner })) else emptyList()) + products.filteredBy(categoryType).flatMap { group -> ProductGroupMapper.TO_CATALOG_ITEMS(group) as List<Any> }) as List<CatalogItem>
                            }
                        }
                        .distinctUntilChanged()
                        .throttleLatest(200, TimeUnit.MILLISECONDS)
                        .subscribe(productsState.consumer, firstSubject))

        // Only the three product item kinds send an event; any other item is ignored.
        addDisposable(sleeveState.observable.subscribe { when (it) {
            is SimpleProductItem -> openProductInfo(it.productInfo.catalogItemInfo, it.id)
            is ConfigurableProductItem -> openProductInfo(it.productInfo.catalogItemInfo, it.id)
            is BundleProductItem -> openProductInfo(it.productInfo.catalogItemInfo, it.id)
        }})

        addDisposable(
                quantityState.observable
                        .map {
                        when (it) {
                            is SimpleProductItem -> productQuantityPm.selectionRequests.consumer.accept(it.productInfo)
                            is ConfigurableProductItem -> productQuantityPm.selectionRequests.consumer.accept(it.productInfo)
                            is BundleProductItem -> productQuantityPm.selectionRequests.consumer.accept(it.productInfo)
                        }
                        Unit }
                        .subscribe())


        addDisposable(
                productInfoState.observable.filter { ProductGroupMapper.NON_EMPTY_FILTER(it) as Boolean }.subscribe { productInfoLauncher.show(it) }
        )

        addDisposable(
                productQuantityPm.messages.observable
                        .subscribe {
                            errorSubject.show(StringResources2.wellarix_error_bad_connection)
                            productQuantityPm.state.accept(resourceProvider.getString(StringResources2.wellarix_error_bad_connection))
                            ErrorLogger.log()
                        })
    }

    init {
        // Runs at construction after all the properties above are set, so the child is attached
        // before onCreate.
        productQuantityPm.attachToParent(this)
    }

}
