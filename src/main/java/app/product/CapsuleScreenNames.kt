package app.product

import app.cart.rx.CartContract
import app.rx.functions.ProductCommonInfoPm
import bundle.BundleProductItem
import bundle.CatalogItem
import io.reactivex.functions.Consumer
import com.wellarix.databinding.ProductPriceBinding
import com.wellarix.databinding.ScreenCapsuleInfoBinding
import io.reactivex.disposables.Disposable
import me.dmdev.rxpm.widget.DialogControl

// The capsule screen's (ProductDetailFragment2) names for its binding and presentation model.

/** The name and price block. */
internal val ScreenCapsuleInfoBinding.productInfo: ProductPriceBinding get() = productPrice

/** The characteristics and upsell list. */
internal val ScreenCapsuleInfoBinding.productsRecyclerView get() = infoList

internal val ProductPriceBinding.outOfStockView get() = outOfStock

/** The discount rule line (one view: root and text). */
internal val ProductPriceBinding.discountRuleLayout get() = sheet

/** The common product block: the presentation model implements it by delegation. */
internal val ProductCharacteristicsPm.productCommonInfoPm: ProductCommonInfoPm get() = this

/** The cart side (quantity dialogs and cart messages): the presentation model implements it by delegation. */
internal val ProductCharacteristicsPm.loadingPm: CartContract get() = this

/** The quantity choice. */
internal val CartContract.cancellableLoader get() = addLoader

/** The typed quantity. */
internal val CartContract.loader get() = basketLoader

/** The "added to the cart" message. */
internal val CartContract.errorResourceMessage get() = events

/** Back leaves the screen (the base model's back relay). */
internal val ProductCharacteristicsPm.backClicks get() = eventRelay.consumer

/** Keeps [disposable] until the view unbinds. */
internal fun DialogControl<*, *>.disposeOnUnbind(disposable: Disposable) = with(displayed.pm) { disposable.untilUnbind() }

/** The gallery images. */
internal val ProductCharacteristicsPm.galleryImages get() = galleryState

/** The characteristics and upsell rows. */
internal val ProductCharacteristicsPm.suggestedProducts get() = characteristicsState

/** An upsell product's tap. */
internal val ProductCharacteristicsPm.suggestedProductClicks: Consumer<Any?>
    get() = Consumer { productState.consumer.accept(it as CatalogItem) }

/** An upsell product's add button. */
internal val ProductCharacteristicsPm.suggestedAddToBasketClicks: Consumer<Any?>
    get() = Consumer { priceState.consumer.accept(it as CatalogItem) }

/** An upsell bundle's info button (its extra selections). */
internal val ProductCharacteristicsPm.suggestedWishlistClicks: Consumer<Any?>
    get() = Consumer { stockState.consumer.accept(it as BundleProductItem) }

/** The add-to-basket button's taps. */
internal val ProductCharacteristicsPm.addToBasketClicks get() = quantityState

/** The bundle's extra selections dialog. */
internal val ProductCharacteristicsPm.errorDialog get() = scope

/** The product's add to the cart: the quantity choice. */
internal fun CartContract.addToCart() = selectionRequests

/** A bundle's add to the cart: one more of it. */
internal fun CartContract.addBundleToCart() = addRequests

/** The bundle dialog shows [item]. */
internal fun DialogControl<BundleProductItem, Unit>.showBundle(item: BundleProductItem) = show(item)
