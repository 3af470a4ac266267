/*
 * Twelve numbered cases plus a fallback for any other caseIndex run product-detail behaviour
 * against one ProductPresenter. These cover recommendation tracking, cart selection, building the
 * page content, an instalment price string, merging upsell lists, loading product info and
 * choosing a model link. Case 3 clears and rebuilds contentItems, then creates instances for cases
 * 6 and 7 and subscribes to the upsell stream, so those two cases run once per upsell emission.
 * Every tracking case turns errors into completion with onErrorComplete, subscribes on the io
 * scheduler and delivers on the Android main thread.
 */
package app.product

import com.wellarix.data.analytics.Firebase
import com.wellarix.domain.catalog.ConfigurableProduct
import com.wellarix.domain.product.ProductInfo
import com.wellarix.domain.product.ProductInfoGroup
import com.wellarix.domain.product.toCatalogItemsList
import com.wellarix.domain.product.withModel
import com.wellarix.extension.html
import com.wellarix.extension.toPrice

import bundle.BundleProductItem
import bundle.CatalogItem
import bundle.ConfigurableProductItem
import bundle.SimpleProductItem
import io.reactivex.internal.operators.completable.CompletableEmpty as EmptyCompletion
import app.detail.item.CharacteristicItem
import app.detail.item.DescriptionBlockItem
import app.detail.item.DescriptionText
import app.detail.item.HeaderItem
import app.detail.item.SimilarProductsItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Completable as Completion
import io.reactivex.schedulers.Schedulers
import app.config.ProductDetailOpen
import app.config.StringResources2 as StringResources
import state.consumer
import state.sink
import state.update
import state.get
import state.getOrNull

/**
 * Callbacks of [ProductPresenter], selected by [caseIndex].
 */
class PresenterCallback(
    val presenter: ProductPresenter,
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    /**
     * The argument's type depends on caseIndex, and an argument of the wrong type fails with
     * ClassCastException at the cast.
     */
    override fun invoke(p0: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Only the position is used, and the string half of the pair is ignored.
                val (position, _) = p0 as Pair<Int, String>
                val completion = presenter.retailRocketInteractor.clickRecommendedProduct(position)
                // Errors are swallowed, so a failed click report completes normally instead of
                // breaking the caller's chain.
                return completion.onErrorComplete().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }

            1 -> {
                val item = p0 as CatalogItem
                val b = presenter
                // Each of the three item kinds sends its productInfo to the cart's selection
                // requests and yields name to id. Any other item yields "" to 0 and sends nothing.
                val pair = when (item) {
                    is SimpleProductItem -> {
                        b.cartState.selectionRequests.consumer.accept(item.productInfo)
                        item.productInfo.catalogItemInfo.name to item.itemId
                    }

                    is ConfigurableProductItem -> {
                        b.cartState.selectionRequests.consumer.accept(item.productInfo)
                        item.productInfo.catalogItemInfo.name to item.itemId
                    }

                    is BundleProductItem -> {
                        b.cartState.selectionRequests.consumer.accept(item.productInfo)
                        item.productInfo.catalogItemInfo.name to item.itemId
                    }

                    else -> "" to 0
                }
                // The pair is swapped to (id, name), so an item named "Lungo" with id 42 returns
                // Pair(42, "Lungo").
                return Pair(pair.second, pair.first)
            }

            2 -> {
                val (position, _) = p0 as Pair<Int, String>
                val completion = presenter.retailRocketInteractor.addRecommendedProduct(position)
                return completion.onErrorComplete().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }

            3 -> {
                val productInfo = p0 as ConfigurableProduct
                val b = presenter
                // Content is emptied first, so the addContentItem calls below rebuild the page
                // from nothing.
                b.contentItems.sink().accept(emptyList())
                val modelLinks = productInfo.sameModelLinks?.toList() ?: emptyList()
                // The link whose variantId equals categoryId is preferred, otherwise the first
                // link. With no links the result is null and selectedLink keeps its old value.
                val selectedModel = modelLinks.find { it.variantId == b.categoryId } ?: modelLinks.firstOrNull()
                b.modelLinks.sink().accept(modelLinks)
                if (selectedModel != null) {
                    b.selectedLink.sink().accept(selectedModel)
                }
                // The selected model's gallery wins over the product's own gallery.
                val gallery = selectedModel?.gallery ?: productInfo.gallery
                val modelLinksWithoutSelf = productInfo.sameModelLinks?.toList() ?: emptyList()
                b.modelLinks.consumer.accept(modelLinksWithoutSelf)
                // The links are looked up again from the stored value with the same rule, so
                // selectedLink can be accepted twice with the same link.
                b.modelLinks.getOrNull()?.let { links ->
                    val link = links.find { it.variantId == b.categoryId } ?: links.firstOrNull()
                    if (link != null) {
                        b.selectedLink.sink().accept(link)
                    }
                }
                // Disabled gallery entries are dropped, and the rest are shown in ascending
                // position order.
                b.galleryItems.sink().accept(gallery.filter { !it.disabled }.sortedWith(compareBy { it.position }))
                // The description block exists only when a description is present. The product
                // name, flagged true, comes first and only when it is not blank.
                productInfo.description?.let { html ->
                    val list = ArrayList<DescriptionText>()
                    val name = productInfo.name
                    if (name.isNotBlank()) {
                        list.add(DescriptionText(name, true))
                    }
                    list.add(DescriptionText(html.html(), false))
                    b.addContentItem(DescriptionBlockItem(list))
                }
                // The same text serves as both the header title and its group id.
                val charsHeader = b.resourceProvider.getString(StringResources.product_info_characteristics, *arrayOf<Any>())
                b.addContentItem(HeaderItem(charsHeader, charsHeader))
                // Each machine attribute row is added only when present and non-empty. Rows appear
                // in a fixed order: dimensions, warranty, pressure, water tank, preheating time,
                // cups, capsules.
                productInfo.machineDimensions
                    ?.takeIf { it.isNotBlank() }
                    ?.let { b.addCharacteristic(b.resourceProvider.getString(StringResources.machine_info_dimensions), it) }
                productInfo.machineWarranty
                    ?.takeIf { it.isNotBlank() }
                    ?.let { b.addCharacteristic(b.resourceProvider.getString(StringResources.machine_info_warranty), it) }
                productInfo.machinePressurePump
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { b.addCharacteristic(b.resourceProvider.getString(StringResources.machine_info_pressure), it) }
                productInfo.machineWaterTank
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { b.addCharacteristic(b.resourceProvider.getString(StringResources.machine_info_water_tank), it) }
                productInfo.machinePreheatingTime
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { b.addCharacteristic(b.resourceProvider.getString(StringResources.machine_info_preheating_time), it) }
                productInfo.machineCoffeeCups
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { b.addCharacteristic(b.resourceProvider.getString(StringResources.machine_info_coffee_cups), it) }
                productInfo.machineCapsulesCount
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { b.addCharacteristic(b.resourceProvider.getString(StringResources.machine_info_capsules_count), it) }
                // Custom characteristics follow the built-in rows in their list order.
                val chars1 = productInfo.customCharacteristics.map { CharacteristicItem(it) }
                repeat(chars1.size) { index ->
                    chars1.getOrNull(index)?.let { b.addContentItem(it) }
                }
                val upsellTitleMapper = PresenterCallback(b, 6)
                val upsellTracker = PresenterCallback(b, 7)
                // Each upsell emission first goes through case 6, which updates the content, and
                // then case 7, which reports the view. Any error ends the stream quietly, and the
                // subscription is handed to addDisposable.
                val upsellEvents = b.upsellInteractor.invoke(productInfo.uid)
                    .map { upsellTitleMapper(it) }
                    .flatMapCompletable { upsellTracker(it) as Completion }
                    .onErrorComplete()
                    .subscribe()
                b.addDisposable(upsellEvents)
                return Unit
            }

            4 -> {
                val productInfo = p0 as ConfigurableProduct
                // A view event is sent only when sortingGroupId is set. Otherwise an empty
                // Completable is returned, which completes at once.
                return productInfo.sortingGroupId?.let {
                    val completion = presenter.retailRocketInteractor.viewProduct(it, listOf(productInfo.id))
                    completion.onErrorComplete().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                } ?: EmptyCompletion.INSTANCE
            }

            5 -> {
                val productInfo = p0 as ProductInfo
                val price = productInfo.catalogItemInfo.actualPrice()
                // The price is split into four, so an actual price of 100.0 shows toPrice of 25.0
                // in bold.
                return "or 4 interest-free payments of <b>" + (price / 4.0).toPrice() +
                    "</b>.<br><u>Learn more</u>"
            }

            6 -> {
                val products = p0 as Pair<String, List<ProductInfo>>
                // With an empty list the content stays as it is, but the pair is still returned
                // for case 7.
                if (products.second.isNotEmpty()) {
                    val b = presenter
                    // An empty title falls back to the resource title, and the resolved title then
                    // identifies this upsell list.
                    val resolvedTitle = products.first.ifEmpty {
                        b.resourceProvider.getString(StringResources.upsell_products_title)
                    }

                    // The upsell header is added only once.
                    val headerExists = b.contentItems.get().any {
                        it is HeaderItem && it.groupId == "upsellHeaderId"
                    }
                    if (!headerExists) {
                        b.addContentItem(HeaderItem(resolvedTitle, "upsellHeaderId"))
                    }

                    // A previous list with the same title is replaced.
                    val items = b.contentItems.get().filter {
                        !(it is SimilarProductsItem && it.listId == resolvedTitle)
                    }

                    // The group is built with an empty second argument and converted to catalog
                    // items.
                    val upsellItems = ProductInfoGroup(resolvedTitle, "", products.second)
                        .toCatalogItemsList()

                    // The refreshed list is appended at the end, so a replaced list moves after
                    // all other content.
                    b.contentItems.update(items + SimilarProductsItem(resolvedTitle, upsellItems))
                }
                return products
            }

            7 -> {
                val products = p0 as Pair<String, Collection<ProductInfo>>
                // Tracking uses the title and happens only for a non-empty list. An empty list
                // yields an empty Completable.
                return if (products.second.isNotEmpty()) {
                    val completion = presenter.retailRocketInteractor.viewRecommendedProduct(products.first)
                    completion.onErrorComplete().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                } else {
                    EmptyCompletion.INSTANCE
                }
            }

            8 -> {
                val b = presenter
                // The product id from the argument is combined with categoryId. The first emission
                // becomes a Single, and a stream that ends without emitting gives a
                // NoSuchElementException error.
                return b.productInfoInteractor
                    .execute(p0 as Int, b.categoryId)
                    .firstOrError()
            }

            9 -> {
                // The currently selected link is applied, and it may be null when none has been
                // chosen.
                return (p0 as ProductInfo).withModel(presenter.selectedLink.getOrNull())
            }

            10 -> {
                val selected = p0 as BundleProductItem
                presenter.bundleCommand.show(selected)
                return Unit
            }

            11 -> {
                p0 as Unit
                // The argument must be Unit. The category and technology are logged as "PLP", and
                // productId is returned.
                Firebase.addCategoryAndTechnology("PLP", "PLP")
                return presenter.productId
            }

            else -> {
                // The argument is a nullable model id. If no stored link has that variantId,
                // nothing is selected or opened.
                val modelId = p0 as Int?
                val b = presenter
                b.modelLinks.getOrNull()?.find { it.variantId == modelId }?.let { link ->
                    b.selectedLink.sink().accept(link)

                    // A new detail screen opens only when the chosen variant differs from both
                    // productId and categoryId, passing the variant id with the current product id
                    // and uid.
                    if (link.variantId != b.productId && link.variantId != b.categoryId) {
                        b.navigate(ProductDetailOpen(b.productId, link.variantId, b.productUid))
                    }
                }
                return Unit
            }
        }
    }
}
