/*
 * Runs one numbered action on a product detail screen, each a function object that takes and
 * returns Any?. Case 4 is the main path: it clears the characteristics list for a ProductInfo and,
 * for a Capsule, fills it with gallery, rating, text and custom items. It then subscribes to
 * upsell products, which flow through case 6 (merged into state) and case 7 (a view event). Cases
 * 1, 3, 5 and 7 return Completables that swallow errors, run on the io scheduler and deliver on
 * the Android main thread; nothing happens until they are subscribed. Case 9 loads a product and
 * sends it through case 8 to the cart.
 */
package app.product

import bundle.BundleProductItem
import bundle.ConfigurableProductItem
import bundle.SimpleProductItem
import app.detail.item.CharacteristicAromaticItem
import app.detail.item.CharacteristicItem
import app.detail.item.CharacteristicRateItem
import app.detail.item.CharacteristicStrengthItem
import app.detail.item.CupsItem
import app.detail.item.DescriptionBlockItem
import app.detail.item.DescriptionText
import app.detail.item.HeaderItem
import app.detail.item.SimilarProductsItem
import com.wellarix.data.analytics.Firebase
import com.wellarix.domain.catalog.Capsule
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.catalog.Characteristic
import com.wellarix.domain.product.ProductInfo
import com.wellarix.domain.product.ProductInfoGroup
import com.wellarix.domain.product.toCatalogItemsList
import com.wellarix.extension.html
import com.wellarix.extension.isInFiveRange
import com.wellarix.extension.isInTwelveRange
import app.config.StringResources2

// Each caseId selects one of the presenter's reactive callbacks.
class ProductInfoActions(private val presenter: ProductCharacteristicsPm, private val caseId: Int) : (Any?) -> Any? {
    /**
     * The caseId is fixed at construction, so one instance always runs the same branch. param must
     * match the type that branch casts to, or the cast throws ClassCastException.
     */
    override fun invoke(param: Any?): Any? {
        when (caseId) {
            0 -> {
                val item = param as CupsItem
                // The item comes from the cup-size pipeline in case 4; the 3 is passed to
                // addCharacteristic as given, where the other characteristics pass null.
                presenter.addCharacteristic(item, 3)
                return Unit
            }
            1 -> {
                // The pair has the same (itemId, name) shape that case 2 and UpsellProductSelector
                // return; only the id is used.
                param as Pair<Int, String>
                val productId = param.component1()
                val completable = presenter.retailRocketInteractor.clickRecommendedProduct(productId)
                // onErrorComplete turns any failure into completion, so a failed tracking call
                // never reaches the subscriber's error path.
                return (completable.onErrorComplete().subscribeOn(io.reactivex.schedulers.Schedulers.io())).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            }
            2 -> {
                // All three item types go to the same cart consumer and yield (itemId, name). Any
                // other param skips the cart, so null gives Pair(0, "").
                var itemId = 0
                var name = ""
                if (param is SimpleProductItem) {
                    presenter.quantityPm.addToCart().consumer.accept(param.productInfo)
                    name = param.productInfo.catalogItemInfo.name
                    itemId = param.itemId
                } else if (param is ConfigurableProductItem) {
                    presenter.quantityPm.addToCart().consumer.accept(param.productInfo)
                    name = param.productInfo.catalogItemInfo.name
                    itemId = param.itemId
                } else if (param is BundleProductItem) {
                    presenter.quantityPm.addToCart().consumer.accept(param.productInfo)
                    name = param.productInfo.catalogItemInfo.name
                    itemId = param.itemId
                }
                return Pair<Int, String>(itemId, name)
            }
            3 -> {
                param as Pair<Int, String>
                val productId = param.component1()
                // Same error and thread handling as case 1, applied to the add-recommended-product
                // call.
                val completable = presenter.retailRocketInteractor.addRecommendedProduct(productId)
                return (completable.onErrorComplete().subscribeOn(io.reactivex.schedulers.Schedulers.io())).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            }
            4 -> {
                param as ProductInfo
                // Clearing first makes each ProductInfo rebuild the list from empty. A non-Capsule
                // product leaves it empty and starts no upsell request.
                presenter.characteristicsState.consumer.accept(emptyList())
                val catalogItemInfo = param.catalogItemInfo
                if (catalogItemInfo is Capsule) {
                    // Disabled images are dropped and the rest are ordered by position, ascending.
                    // sortedWith is stable, so images with equal positions keep their gallery
                    // order.
                    presenter.galleryState.consumer.accept(catalogItemInfo.gallery
                            .filterNot { it.disabled }
                            .sortedWith(compareBy { it.position }))

                    catalogItemInfo.coffeeStrength?.let {
                        // A null strength, or one outside what isInTwelveRange accepts, adds no
                        // strength item.
                        if (it.isInTwelveRange()) {
                            presenter.addCharacteristic(CharacteristicStrengthItem(presenter.resourceProvider.getString(StringResources2.capsule_info_intensity), it), null)
                        }
                    }

                    val coffeeSizes = catalogItemInfo.coffeeCupSizes
                    // isOriginal is passed to printSingeItem for every size.
                    val isOriginal = param.catalogItemInfo.categoryTypes.contains(CategoryType.CAPSULES_ORIGINAL)
                    if (coffeeSizes != null && coffeeSizes.isNotEmpty()) {
                        // Each size maps to at most one item, so sizes whose Maybe completes empty
                        // are dropped. toList collects them in emission order and emits one list,
                        // which case 0 wraps as a single CupsItem.
                        val cupSizes = io.reactivex.Observable.fromIterable(coffeeSizes)
                                .flatMapMaybe { presenter.printSingeItem(it, isOriginal) }
                                .toList()
                        val result = cupSizes.map({ cups -> CupsItem(cups) })
                                .subscribe({ ProductInfoActions(presenter, 0)(it) }, ThrowableReporter.Reporter)
                        // An error goes to ThrowableReporter.Reporter and adds no cups item.
                        presenter.addDisposable(result)
                    }

                    catalogItemInfo.coffeeTaste?.let { coffeeTaste ->
                        val tasteIds = catalogItemInfo.coffeeTasteIds
                        // A blank taste or missing taste ids adds nothing.
                        if (coffeeTaste.isNotBlank() && tasteIds != null) {
                            presenter.addCharacteristic(CharacteristicAromaticItem(coffeeTaste, tasteIds), null)
                        }
                    }
                    catalogItemInfo.coffeeDensity?.let {
                        // Density, bitterness, sour and roast share the isInFiveRange gate, and
                        // each adds a CharacteristicRateItem with its own label, in this order.
                        if (it.isInFiveRange()) {
                            presenter.addCharacteristic(CharacteristicRateItem(presenter.resourceProvider.getString(StringResources2.capsule_info_density), it), null)
                        }
                    }
                    catalogItemInfo.coffeeBitterness?.let {
                        if (it.isInFiveRange()) {
                            presenter.addCharacteristic(CharacteristicRateItem(presenter.resourceProvider.getString(StringResources2.capsule_info_bitterness), it), null)
                        }
                    }
                    catalogItemInfo.coffeeSour?.let {
                        if (it.isInFiveRange()) {
                            presenter.addCharacteristic(CharacteristicRateItem(presenter.resourceProvider.getString(StringResources2.capsule_info_sour), it), null)
                        }
                    }
                    catalogItemInfo.coffeeRoastNumber?.let {
                        if (it.isInFiveRange()) {
                            presenter.addCharacteristic(CharacteristicRateItem(presenter.resourceProvider.getString(StringResources2.capsule_info_roast_notes), it), null)
                        }
                    }
                    catalogItemInfo.coffeeOrigin?.let { coffeOrigin ->
                        if (coffeOrigin.isNotBlank()) {
                            presenter.resourceProvider.getString(StringResources2.capsule_info_origin_country).let {
                                presenter.addCharacteristic(CharacteristicItem(Characteristic(it, coffeOrigin)), null)
                            }
                        }
                    }
                    // shortDescription wins whenever it is non-null, even if blank. description is
                    // the fallback, and if both are null no block is added.
                    val description = catalogItemInfo.shortDescription ?: catalogItemInfo.description
                    if (description != null) presenter.addCharacteristic(DescriptionBlockItem(arrayListOf(DescriptionText(description.html(), false))), null)
                    // Each non-blank text adds a header entry flagged true, followed by its HTML
                    // body flagged false. For example, origin and aromatic texts give four entries
                    // in one block.
                    val additionalText = arrayListOf<DescriptionText>()
                    catalogItemInfo.coffeeOriginDescription?.let {
                        if (it.isNotBlank()) {
                            presenter.resourceProvider.getString(StringResources2.capsule_info_origin).let { header ->
                                additionalText.add(DescriptionText(header, true))
                                additionalText.add(DescriptionText(it.html(null), false))
                            }
                        }
                    }
                    catalogItemInfo.coffeeRoastDescription?.let {
                        if (it.isNotBlank()) {
                            presenter.resourceProvider.getString(StringResources2.capsule_info_roast_notes).let { header ->
                                additionalText.add(DescriptionText(header, true))
                                additionalText.add(DescriptionText(it.html(null), false))
                            }
                        }
                    }
                    catalogItemInfo.coffeeAromaticDescription?.let {
                        if (it.isNotBlank()) {
                            presenter.resourceProvider.getString(StringResources2.capsule_info_aromatic_profile).let { header ->
                                additionalText.add(DescriptionText(header, true))
                                additionalText.add(DescriptionText(it.html(null), false))
                            }
                        }
                    }
                    if (additionalText.isNotEmpty()) presenter.addCharacteristic(DescriptionBlockItem(additionalText), null)
                    val sumCharacteristic = arrayListOf<CharacteristicItem>()
                    // Custom characteristics come last among the synchronous additions, in source
                    // order, each with null.
                    for (characteristic in catalogItemInfo.customCharacteristics) {
                        sumCharacteristic.add(CharacteristicItem(characteristic))
                    }
                    sumCharacteristic.forEach {
                        presenter.addCharacteristic(it, null)
                    }

                    // Case 6 merges the list into state and returns the pair unchanged. Case 7
                    // then logs the recommendation view. Its result is cast to io.reactivex.Completable, so both of
                    // its branches must yield that type.
                    val result = presenter.upsellProductsInteractor.invoke(catalogItemInfo.uid)
                            .map { ProductInfoActions(presenter, 6)(it) }
                            .flatMapCompletable { ProductInfoActions(presenter, 7)(it) as io.reactivex.Completable }
                            .subscribe()

                    presenter.addDisposable(result)
                }
                return Unit
            }
            5 -> {
                param as ProductInfo
                // With no sortingGroupId, viewProduct is never called and io.reactivex.Completable.complete() is returned.
                return param.catalogItemInfo.sortingGroupId
                        ?.let {
                            // sortingGroupId goes through toInt() and is sent together with a
                            // one-element list holding the product's id.
                            val completable = presenter.retailRocketInteractor.viewProduct(it.toInt(), listOf(param.catalogItemInfo.id))
                            (completable.onErrorComplete().subscribeOn(io.reactivex.schedulers.Schedulers.io())).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        }
                        ?: io.reactivex.Completable.complete()
            }
            6 -> {
                param as Pair<String, List<ProductInfo>>
                val products = param.second
                var listTitle = param.first
                // Locking on the presenter keeps two runs of this case from interleaving the
                // header check and the list replace. An empty product list changes nothing.
                if (products.isNotEmpty()) synchronized(presenter) {
                    // An empty title falls back to the upsell_products_title string, but the
                    // returned pair keeps the original title.
                    if (listTitle.isEmpty()) listTitle = presenter.stringProvider.getString(StringResources2.upsell_products_title)
                    // The header with groupId "upsellHeaderId" is added only once, however many
                    // upsell lists arrive.
                    if (presenter.characteristicsState.value.firstOrNull { (it as? HeaderItem)?.groupId == "upsellHeaderId" } == null) presenter.addCharacteristic(HeaderItem(listTitle, "upsellHeaderId"), null)
                    // Any earlier SimilarProductsItem with this title is removed before the new
                    // one is appended. So two results titled "A" leave one "A" list, while "A" and
                    // "B" leave both. The state is read again after the header call, which relies
                    // on addCharacteristic having already updated it.
                    val characteristicsWithoutUpsellItem = presenter.characteristicsState.value.filterNot { it is SimilarProductsItem && it.listId == listTitle }
                    presenter.characteristicsState.accept(characteristicsWithoutUpsellItem + SimilarProductsItem(listTitle, ProductInfoGroup(listTitle, "", products).toCatalogItemsList()))
                }
                // The pair is returned unchanged, so case 7 gets the original title and products.
                return param
            }
            7 -> {
                // The cast to List<String> is unchecked. Case 6 passes a List<ProductInfo>, which
                // works because only the list's emptiness is read.
                param as Pair<String, List<String>>
                val productId = param.component1()
                val products = param.second
                return if (products.isNotEmpty()) {
                    // The pair's first component is what gets logged; an empty list logs nothing
                    // and completes at once.
                    val completable = presenter.retailRocketInteractor.viewRecommendedProduct(productId)
                    (completable.onErrorComplete().subscribeOn(io.reactivex.schedulers.Schedulers.io())).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                } else {
                    io.reactivex.Completable.complete()
                }
            }
            8 -> {
                param as ProductInfo
                when {
                    // Routing depends on the enum's declaration order: the constant at index 1
                    // goes to addBundleToCart and all others to addToCart.
                    param.type.ordinal == 1 -> presenter.quantityPm.addBundleToCart().consumer.accept(param)
                    else -> presenter.quantityPm.addToCart().consumer.accept(param)
                }
                return presenter.firstSubject
            }
            9 -> {
                param as Int
                // firstOrError takes only the first ProductInfo and fails with
                // NoSuchElementException if the source completes empty.
                val productInfo = presenter.productInfoInteractor.execute(param)
                        .firstOrError()
                return productInfo.map({ ProductInfoActions(presenter, 8)(it) })
            }
            10 -> {
                param as BundleProductItem
                presenter.scope.showBundle(param)
                return Unit
            }
            else -> {
                // Any caseId other than 0 to 10 records "PLP" as category and technology and
                // returns pageOpened.
                Firebase.addCategoryAndTechnology("PLP", "PLP")
                return presenter.pageOpened
            }
        }
    }
}
