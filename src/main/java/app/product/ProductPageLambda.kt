/*
 * Holds the product page's reactive steps in one class, where the kind number picks what invoke
 * does with its input through the given presenter. Some kinds return Completables for
 * recommendation tracking calls; these swallow errors, subscribe on the io scheduler and observe
 * on the Android main thread, and the caller must subscribe to them. Other kinds push product data
 * into the presenter's relays. Kind 3 shows an upsell accessory and then chains kind 5, which adds
 * a titled carousel, into kind 6, which reports that carousel as viewed.
 */
package app.product

import android.text.Spanned
import app.config.StringResources2
import bundle.BundleProductItem
import bundle.CatalogItem
import bundle.ConfigurableProductItem
import bundle.SimpleProductItem
import com.wellarix.data.analytics.Firebase
import com.wellarix.domain.catalog.Accessory
import com.wellarix.domain.catalog.Image
import com.wellarix.domain.product.ProductInfo
import com.wellarix.domain.product.ProductInfoGroup
import com.wellarix.domain.product.toCatalogItemsList
import com.wellarix.extension.html
import app.detail.item.DescriptionBlockItem
import app.detail.item.DescriptionText
import app.detail.item.HeaderItem
import app.detail.item.DetailItem as ProductDetailsItem
import app.detail.item.SimilarProductsItem
import kotlin.jvm.internal.Lambda

class ProductPageLambda(
    val presenter: ProductDetailPresenter,
    val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        when (kind) {
            // Expects a Pair whose first component is a Number, truncated to Int as productAlgoId.
            // Because of onErrorComplete, a failed tracking call completes instead of ending the
            // caller's stream; kind 2 works the same way with addRecommendedProduct.
            0 -> {
                val event = input as Pair<*, *>
                val productAlgoId = (event.component1() as Number).toInt()
                val completable = this.presenter.retailRocketInteractor.clickRecommendedProduct(productAlgoId)
                val subscribed = completable.onErrorComplete().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                val mainThread = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                return subscribed.observeOn(mainThread)
            }
            // Each of the three item types sends its product info to the quantity selection
            // requests and returns its itemId paired with the product name. Any other CatalogItem
            // sends nothing and returns 0 with an empty name.
            1 -> {
                val productItem = input as CatalogItem
                val presenter = this.presenter
                val productName: String
                val productId: Int
                if (productItem is SimpleProductItem) {
                    val productConsumer = presenter.quantityPm.selectionRequests.consumer
                    productConsumer.accept(productItem.productInfo)
                    productName = productItem.productInfo.catalogItemInfo.name
                    productId = productItem.itemId
                } else if (productItem is ConfigurableProductItem) {
                    val productConsumer = presenter.quantityPm.selectionRequests.consumer
                    productConsumer.accept(productItem.productInfo)
                    productName = productItem.productInfo.catalogItemInfo.name
                    productId = productItem.itemId
                } else if (productItem is BundleProductItem) {
                    val productConsumer = presenter.quantityPm.selectionRequests.consumer
                    val productInfo = productItem.productInfo
                    productConsumer.accept(productInfo)
                    productName = productInfo.catalogItemInfo.name
                    productId = productItem.itemId
                } else {
                    productId = 0
                    productName = ""
                }
                return productId to productName
            }
            2 -> {
                val event = input as Pair<*, *>
                val productAlgoId = (event.component1() as Number).toInt()
                val completable = this.presenter.retailRocketInteractor.addRecommendedProduct(productAlgoId)
                val subscribed = completable.onErrorComplete().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                val mainThread = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                return subscribed.observeOn(mainThread)
            }
            3 -> {
                val upsellProduct = input as Accessory?
                val presenter = this.presenter
                // quantityRelay is cleared before the null check, so a null input still empties
                // the list and then throws NullPointerException.
                presenter.quantityRelay.consumer.accept(emptyList())
                upsellProduct!!
                val galleryConsumer = presenter.stateRelay.consumer
                // Disabled images are dropped and the rest are sorted by position. For example,
                // positions 3, 1 and 2, with 2 disabled, give [1, 3].
                val gallery = upsellProduct.gallery.filter { image: Image -> !image.disabled }
                galleryConsumer.accept(gallery.sortedBy { it.position })
                val upsellDescription = upsellProduct.description
                // Without a description no block is added. With one, the block holds the name
                // first, only when the name is not blank, then the description parsed as HTML.
                if (upsellDescription != null) {
                    val infoItems = ArrayList<DescriptionText>()
                    val upsellName = upsellProduct.name
                    if (!upsellName.isBlank()) {
                        infoItems.add(DescriptionText(upsellName, true))
                    }
                    val htmlDescription: Spanned = html(upsellDescription)
                    infoItems.add(DescriptionText(htmlDescription, false))
                    val item = DescriptionBlockItem(infoItems)
                    val infoState = presenter.quantityRelay
                    val currentItems = infoState.valueOrNull ?: emptyList()
                    infoState.consumer.accept(currentItems + listOf(item))
                }
                val uid = upsellProduct.uid
                // Each emission of upsell products passes through kind 5 to update the carousel,
                // then through kind 6 to report the view. The subscription is handed to
                // presenter.addDisposable.
                val upsellProducts = presenter.upsellInteractor.invoke(uid)
                val titledProducts = upsellProducts.map(ProductPageLambda(presenter, 5))
                val disposable = titledProducts
                    .flatMapCompletable(ProductPageLambda(presenter, 6) as (Any?) -> io.reactivex.Completable)
                    .subscribe()
                presenter.addDisposable(disposable)
                return Unit
            }
            4 -> {
                val upsellProduct = input as Accessory
                val sortingGroupId = upsellProduct.sortingGroupId
                // Without a sortingGroupId nothing is reported and a completed Completable is
                // returned, so the caller's flatMapCompletable still finishes.
                if (sortingGroupId != null) {
                    val completable = this.presenter.retailRocketInteractor.viewProduct(
                        sortingGroupId,
                        listOf(upsellProduct.id)
                    )
                    val subscribed = completable.onErrorComplete().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    val mainThread = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                    return subscribed.observeOn(mainThread)
                }
                return io.reactivex.Completable.complete()
            }
            5 -> {
                val products = input as Pair<*, *>
                // An empty product list returns the pair unchanged without touching the relay, so
                // no header or carousel appears for it.
                if (!(products.second as List<*>).isEmpty()) {
                    val actualTitle = products.first as CharSequence
                    val presenter = this.presenter
                    val title = (if (actualTitle.length == 0) {
                        presenter.resourceProvider.getString(StringResources2.upsell_products_title)
                    } else {
                        actualTitle
                    }) as String
                    // The header is added only once: later emissions find the HeaderItem with
                    // groupId upsellHeaderId and skip it.
                    val header = presenter.quantityRelay.value.firstOrNull {
                        it is HeaderItem && it.groupId == "upsellHeaderId"
                    }
                    val infoState = presenter.quantityRelay
                    if (header == null) {
                        val headerItem = HeaderItem(title, "upsellHeaderId")
                        val currentItems = infoState.valueOrNull ?: emptyList()
                        infoState.consumer.accept(currentItems + listOf(headerItem))
                    }
                    // Any carousel whose listId equals the title is dropped before the new one is
                    // appended, so a repeated title replaces its carousel instead of adding a
                    // second one. For example, ("", [a, b]) with no header yields the header and
                    // one SimilarProductsItem of two catalog items, both under the resource title.
                    val carouselItems = infoState.value.filterNot {
                        it is SimilarProductsItem && it.listId == title
                    }
                    val upsellInfos = products.second as List<ProductInfo>
                    val catalogItems = ProductInfoGroup(title, "", upsellInfos).toCatalogItemsList()
                    infoState.accept(carouselItems + SimilarProductsItem(title, catalogItems))
                    // The original pair is returned, so kind 6 gets the pair's own first element,
                    // not the fallback title.
                    return products
                }
                return products
            }
            6 -> {
                val products = input as Pair<*, *>
                if (!(products.second as Collection<*>).isEmpty()) {
                    val completable = this.presenter.retailRocketInteractor.viewRecommendedProduct(products.first as String)
                    val subscribed = completable.onErrorComplete().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    val mainThread = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                    return subscribed.observeOn(mainThread)
                }
                return io.reactivex.Completable.complete()
            }
            7 -> {
                val productId = input as Int
                // firstOrError takes the first emitted product info; if the source completes
                // without one, the Single fails with NoSuchElementException.
                return this.presenter.productInfoInteractor.execute(productId).firstOrError()
            }
            8 -> {
                val item = input as BundleProductItem?
                val command = this.presenter.bundleCommand
                // A null item throws NullPointerException before the dialog is shown.
                command.show(item!!)
                return Unit
            }
            else -> {
                // Every kind above 8 lands here. It records PLP as both category and technology,
                // then returns the presenter's productId.
                Firebase.addCategoryAndTechnology("PLP", "PLP")
                return this.presenter.productId
            }
        }
    }
}
