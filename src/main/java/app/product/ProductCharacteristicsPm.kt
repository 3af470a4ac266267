package app.product

import app.address.BasePresentationModel
import app.cart.rx.CartContract
import app.cart.rx.CartPresenter as ProductQuantityPmImpl
import app.config.StringResources2 as StringResources
import app.detail.item.Cup
import app.detail.item.DetailItem
import app.detail.item.HeaderItem
import app.rx.functions.ProductCommonInfoPm
import app.rx.functions.ProductCommonInfoPmImpl
import bundle.BundleProductItem
import bundle.CatalogItem
import com.wellarix.data.system.ResourceProvider
import com.wellarix.domain.catalog.Image
import com.wellarix.domain.catalog.RawProduct
import com.wellarix.domain.catalog.interactors.CapsuleCupImageByNameInteractor
import com.wellarix.domain.catalog.interactors.RetailRocketInteractor
import com.wellarix.domain.catalog.interactors.UpsellProductsInteractor
import com.wellarix.domain.product.ProductInfoByIdInteractor
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import me.dmdev.rxpm.action
import me.dmdev.rxpm.state
import me.dmdev.rxpm.widget.dialogControl

/**
 * Delegates common-info and cart calls to the injected models. attach casts them to
 * ProductCommonInfoPmImpl and ProductQuantityPmImpl, so any other implementation throws
 * ClassCastException there. The capsule screen's presentation model; its callbacks are
 * ProductInfoActions.
 */
class ProductCharacteristicsPm(
    private val productId: Int,
    val capsuleCupImageInteractor: CapsuleCupImageByNameInteractor,
    val productInfoInteractor: ProductInfoByIdInteractor,
    val upsellProductsInteractor: UpsellProductsInteractor,
    val stringProvider: ResourceProvider,
    private val productCommonInfoPm: ProductCommonInfoPm,
    val retailRocketInteractor: RetailRocketInteractor,
    val quantityPm: CartContract,
    val openedFrom: String
) : BasePresentationModel(),
    ProductCommonInfoPm by productCommonInfoPm,
    CartContract by quantityPm {

    /** The gallery images. */
    val galleryState = state<List<Image>>()
    /** The characteristics, cup sizes, descriptions and upsell lists. */
    val characteristicsState = state<List<DetailItem>>(emptyList())
    /** Add-to-basket taps. */
    val quantityState = action<Unit>()
    /** An upsell product's tap (opens it). */
    val productState = action<CatalogItem>()
    /** An upsell product's add button. */
    val priceState = action<CatalogItem>()
    /** An upsell bundle's info button. */
    val stockState = action<BundleProductItem>()
    /** The bundle's extra selections. */
    val scope = dialogControl<BundleProductItem, Unit>()

    /** The product the add button adds (ProductInfoActions' last kind). */
    val pageOpened get() = productId

    override fun onCreate() {
        super.onCreate()
        bindStreams()
        attach()
    }

    fun bindStreams() {
        // An upsell product's tap opens it, then the click is tracked.
        addDisposable(
            productState.observable
                .map { UpsellProductSelector(this)(it) }
                .flatMapCompletable { ProductInfoActions(this, 1)(it) as Completable }
                .subscribe()
        )
        // An upsell product's add button puts it in the cart, then the add is tracked.
        addDisposable(
            priceState.observable
                .map { ProductInfoActions(this, 2)(it) }
                .flatMapCompletable { ProductInfoActions(this, 3)(it) as Completable }
                .subscribe()
        )
        // Only bundles with extra selections open the bundle dialog.
        addDisposable(
            stockState.observable
                .filter { ProductMapperLambda.ENABLED_FILTER(it) as Boolean }
                .subscribe { ProductInfoActions(this, 10)(it) }
        )
    }

    fun attach() {
        (productCommonInfoPm as ProductCommonInfoPmImpl).attachToParent(this)
        (quantityPm as ProductQuantityPmImpl).attachToParent(this)

        // Only the first product emission is used: it is reported as viewed, fills the gallery and
        // the characteristics, then the product view is tracked.
        addDisposable(
            productInfoInteractor.execute(productId).firstOrError()
                .doOnSuccess { ProductViewAnalytics(this)(it) }
                .doOnSuccess { ProductInfoActions(this, 4)(it) }
                .flatMapCompletable { ProductInfoActions(this, 5)(it) as Completable }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, firstSubject)
        )

        // Each add-to-basket tap loads the product again (current cart state) and adds it.
        addDisposable(
            quantityState.observable
                .map { ProductInfoActions(this, 11)(it) }
                .flatMapSingle { ProductInfoActions(this, 9)(it) as Single<*> }
                .subscribe({}, firstSubject)
        )
    }

    /** The cup size's image, as a Cup; empty when the size has no image. */
    fun printSingeItem(cupSize: RawProduct.CupSize, isOriginal: Boolean): Maybe<Cup> =
        CupSizeSelectionHandler(this, isOriginal)(cupSize) as Maybe<Cup>

    /**
     * With an empty list, the header and item are added together and position is ignored.
     * Otherwise the item goes to position (at most the end), or is appended without one.
     * The cups arrive on the main thread while the other characteristics are added on the product's thread.
     */
    @Synchronized
    fun addCharacteristic(item: DetailItem, position: Int? = null) {
        val current = characteristicsState.valueOrNull.orEmpty()

        val items = if (current.isEmpty()) {
            // the first item is preceded by the section header
            val title = stringProvider.getString(StringResources.product_info_characteristics)
            listOf(HeaderItem(title, title), item)
        }
        else if (position != null) current.toMutableList().also { it.add(minOf(position, it.size), item) }
        else current + listOf(item)

        characteristicsState.consumer.accept(items)
    }
}
