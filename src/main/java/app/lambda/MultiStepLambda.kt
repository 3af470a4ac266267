/*
 * Runs one of several unrelated callbacks behind a single one-argument function, chosen by `mode`,
 * with `first`, `second` and `third` cast to whatever that branch expects. Mode 0 drives a frame:
 * it delivers the frame time to waiting animations, then recomposes invalidated compositions until
 * no more are affected and applies their changes. Mode 1 builds a configured WebView, mode 2
 * filters and flattens catalog product groups into a list of display items, mode 3 attaches an
 * interop view holder to its layout node, and mode 4 registers a saved-value provider. Any other
 * mode handles a failure by notifying a callback and draining a queue.
 */
package app.lambda

import android.content.Context
import android.os.Trace
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.d0_2
import androidx.compose.ui.platform.n
import androidx.compose.ui.platform.w_2
import app.callbacks.ComposeHost
import app.callbacks.UndeliveredHandler
import app.cart.filter.AttributeFilter
import app.cart.filter.CatalogFilter
import app.cart.filter.CoffeeType
import app.cart.filter.CoffeeTypeFilter
import app.cart.filter.CupSizeFilter
import app.cart.filter.IntensityFilter
import app.cart.filter.LinkedModelFilter
import app.cart.filter.PriceRange
import app.catalog.filter.CategoryFilters
import app.catalog.filter.ProductMatcher
import app.catalog2.FailureCallback
import app.cms.ReferenceDispatcher
import app.collection.IdentityValueSet
import app.intensity.IntensityKeys
import app.node.LayoutOwner
import app.node.LayoutTreeNode
import app.node.SavedValueSource
import app.product.DispatchLambda
import app.productselection.ProductGroupMapper
import app.productselection.ProductListPresentationModel
import app.res.ProductResultCallback
import app.res.TabbyJsBridge
import app.saveable.StateRegistry
import app.snapshot.SharedSnapshot
import app.snapshot.Snapshots
import app.view.ViewSupport
import app.viewinterop.ComposeViewHolder
import app.webkey.WebViewKeyListener
import bundle.BannerGroupItem
import com.wellarix.domain.catalog.Capsule
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.catalog.ConfigurableProduct
import com.wellarix.domain.catalog.price.DiscountPrice
import com.wellarix.domain.product.ProductInfo
import com.wellarix.domain.product.ProductInfoGroup
import com.wellarix.extension.containsOf
import java.util.LinkedHashSet
import java.util.WeakHashMap
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * A single-argument lambda whose body is chosen by [mode]; [first], [second] and [third]
 * hold the values captured for that body.
 */
class MultiStepLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val mode: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Builds the mode 2 function: the model becomes `first`, banners `second` and product groups
     * `third`, which is the slot order the mode 2 branch reads.
     */
    constructor(
        banners: List<*>,
        productGroups: List<*>,
        model: ProductListPresentationModel,
    ) : this(model, banners, productGroups, 2)

    /**
     * Each branch casts its captured values and `p1` without checks, so building an instance with
     * a `mode` whose branch does not match the captured types fails with a ClassCastException only
     * when it is invoked.
     */
    override fun invoke(p1: Any?): Any? = when (mode) {

        // ── mode 0: frame callback, sends the frame then recomposes and applies ──
        0 -> {
            // In mode 0 the argument is the frame time in nanoseconds, sent to every awaiter on
            // the broadcast frame clock.
            val frameTimeNanos = (p1 as Number).toLong()
            // Only sends a frame when something waits on the clock; recomposition below runs
            // either way.
            if ((first as CompositionRecomposer).broadcastFrameClock.hasAwaiters()) {
                val recomposer = first as CompositionRecomposer
                Trace.beginSection("Recomposer:animation")
                try {
                    recomposer.broadcastFrameClock.sendFrame(frameTimeNanos)
                    // After the frame is sent, the global snapshot is advanced only if it holds
                    // modified state, so writes made by animations become visible to the recompose
                    // pass that follows.
                    val hasChanges = synchronized(Snapshots.lock) {
                        val modified = (Snapshots.currentGlobal.get() as SharedSnapshot).modified
                        modified != null && !modified.isEmpty()
                    }
                    if (hasChanges) {
                        Snapshots.advanceGlobal()
                    }
                } finally {
                    Trace.endSection()
                }
            }
            val recomposer = first as CompositionRecomposer
            @Suppress("UNCHECKED_CAST")
            val toRecompose = second as MutableList<CompositionHandle>
            @Suppress("UNCHECKED_CAST")
            val toApply = third as MutableList<CompositionHandle>
            Trace.beginSection("Recomposer:recompose")
            try {
                // Pending changes are recorded and the invalidation list is moved into
                // `toRecompose` under the state lock, then cleared, so later invalidations go into
                // the next frame's batch.
                synchronized(recomposer.stateLock) {
                    CompositionRecomposer.recordChanges(recomposer)
                    val invalidations = recomposer.compositionInvalidations
                    for (index in 0 until invalidations.size) {
                        toRecompose.add(invalidations[index] as CompositionHandle)
                    }
                    recomposer.compositionInvalidations.clear()
                }
                // Collects the state values changed by each recompose; it is read below to find
                // further compositions that must run in the same frame.
                val modifiedValues = IdentityValueSet<Any>()
                // Grows across passes, so a composition already recomposed this frame is never
                // queued again by the cascade and the loop ends.
                val alreadyComposed = IdentityValueSet<CompositionHandle>()
                // Each pass recomposes the whole queue; the pass repeats only while the cascade
                // step below adds compositions that observe a modified value.
                while (toRecompose.isNotEmpty()) {
                    try {
                        for (index in 0 until toRecompose.size) {
                            val composition = toRecompose[index]
                            alreadyComposed.add(composition)
                            // A non-null result is a composition with changes waiting to be
                            // applied; a null result adds nothing to `toApply`.
                            val recomposed = CompositionRecomposer.performRecompose(recomposer, composition, modifiedValues)
                            if (recomposed != null) {
                                toApply.add(recomposed)
                            }
                        }
                    } finally {
                        // Clearing in `finally` keeps a failed recompose from leaving stale
                        // entries that would be recomposed again.
                        toRecompose.clear()
                    }
                    if (modifiedValues.size > 0) {
                        synchronized(recomposer.stateLock) {
                            // Queue every other known composition that observes one of the modified values
                            val known = recomposer.knownCompositions
                            for (index in 0 until known.size) {
                                val composition = known[index] as CompositionHandle
                                // For example, if A was recomposed and wrote value V that B
                                // observes, B is queued here and recomposed on the next pass,
                                // while A is skipped.
                                if (!alreadyComposed.contains(composition)) {
                                    var valueIndex = 0
                                    while (valueIndex < modifiedValues.size) {
                                        val value = modifiedValues.values[valueIndex]
                                            ?: throw NullPointerException("null cannot be cast to non-null type T of androidx.compose.runtime.collection.IdentityArraySet")
                                        valueIndex++
                                        if (composition.observations.indexOf(value) >= 0 ||
                                            composition.derivedStates.indexOf(value) >= 0
                                        ) {
                                            toRecompose.add(composition)
                                            // One matching value is enough, so each composition is
                                            // added at most once per pass.
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Changes are applied only after every cascade pass is done, so all compositions
                // updated in this frame are applied together.
                if (toApply.isNotEmpty()) {
                    try {
                        for (index in 0 until toApply.size) {
                            toApply[index].applyChanges()
                        }
                    } finally {
                        // The apply list is emptied even when an apply throws, so the next frame
                        // does not apply the same changes twice.
                        toApply.clear()
                    }
                }
                // Called under the state lock once the frame's recompose and apply work has
                // finished.
                synchronized(recomposer.stateLock) { recomposer.nextAwaiter() }
            } finally {
                Trace.endSection()
            }
        }

        // ── mode 1: WebView factory creation block ────────────────────────────
        1 -> {
            // In mode 1 the argument is the context for the new WebView, `first` the dispatcher
            // behind the JavaScript bridge, `second` an optional chrome client and `third` the URL
            // to load.
            val ctx = p1 as Context
            WebView(ctx).apply {
                // The view fills its parent in both directions.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                settings.javaScriptEnabled = true
                settings.allowFileAccess = true
                settings.domStorageEnabled = true
                // Exposes the bridge to page scripts as the global object `tabbyMobileSDK`; it
                // must be registered before `loadUrl` so the first page can reach it.
                addJavascriptInterface(TabbyJsBridge(first as ReferenceDispatcher), "tabbyMobileSDK")
                // A plain WebViewClient makes link navigations load inside this view rather than
                // being handed to an outside browser.
                webViewClient = WebViewClient()
                // A null `second` leaves the WebView without a chrome client.
                webChromeClient = second as WebChromeClient?
                setOnKeyListener(WebViewKeyListener(this, 1))
                // Loading happens last, after every setting and client is in place; `apply`
                // returns the configured WebView as the result.
                loadUrl(third as String)
            }
        }

        // ── mode 2: filtered category product groups builder ──────────────────
        2 -> {
            // first = ProductListPresentationModel, second = banners, third = product groups
            val banners = second as List<*>
            // The banner group item is placed in front of all products, and only when there is at
            // least one banner.
            val bannerItems: List<Any?> =
                if (banners.isNotEmpty()) listOf(BannerGroupItem(banners)) else emptyList()
            val type = (first as ProductListPresentationModel).categoryType
            // Starts as the unfiltered groups and stays that way when the category has no filter
            // selection or its value is null.
            var groups: Iterable<*> = third as List<*>
            // Filters are looked up by the model's category type, which also decides how cup size
            // filters are read further down.
            val selection = CategoryFilters.filtersByCategory[type]
            if (selection != null) {
                @Suppress("UNCHECKED_CAST")
                val filters = selection.value() as List<CatalogFilter>?
                if (filters != null) {
                    // Each filter in the list narrows the products left by the ones before it, so
                    // all filters must hold for a product to stay.
                    val filteredGroups = ArrayList<ProductInfoGroup>()
                    @Suppress("UNCHECKED_CAST")
                    val productGroups = groups as Iterable<ProductInfoGroup>
                    for (group in productGroups) {
                        var products: List<ProductInfo> = group.products
                        for (filter in filters) {
                            when (filter) {
                                is PriceRange -> {
                                    // Discount price is used when present, otherwise the list
                                    // price, and both bounds are inclusive; with max 10 and min 5,
                                    // a product priced 12 with a discount of 8 stays.
                                    val max = filter.max
                                    if (max != null) {
                                        val limit = max.toDouble()
                                        products = products.filter { info ->
                                            val discountPrice: DiscountPrice? = info.catalogItemInfo.discountPrice
                                            val value = if (discountPrice != null) {
                                                discountPrice.value
                                            } else {
                                                info.catalogItemInfo.price.toFloat()
                                            }
                                            value <= limit
                                        }
                                    }
                                    // The minimum is applied after the maximum, so either bound
                                    // can be set on its own and a range with only a minimum still
                                    // filters.
                                    val min = filter.min
                                    if (min != null) {
                                        val limit = min.toDouble()
                                        products = products.filter { info ->
                                            val discountPrice: DiscountPrice? = info.catalogItemInfo.discountPrice
                                            val value = if (discountPrice != null) {
                                                discountPrice.value
                                            } else {
                                                info.catalogItemInfo.price.toFloat()
                                            }
                                            value >= limit
                                        }
                                    }
                                }
                                is LinkedModelFilter -> {
                                    // An empty value list turns this filter off; otherwise
                                    // products that are not configurable or have no same-model
                                    // links are removed.
                                    val values = filter.values.ifEmpty { null }
                                    if (values != null) {
                                        products = products.filter { info ->
                                            val product = info.catalogItemInfo as? ConfigurableProduct
                                            val sameModelLinks = product?.sameModelLinks
                                            if (product != null && sameModelLinks != null) {
                                                sameModelLinks.containsOf(w_2(values, 15))
                                            } else {
                                                false
                                            }
                                        }
                                    }
                                }
                                is IntensityFilter -> {
                                    // No selected intensity means no filtering by strength.
                                    val intensities = filter.intensities.ifEmpty { null }
                                    if (intensities != null) {
                                        // Coffee strengths covered by each selected intensity
                                        val strengths = LinkedHashSet<Int>()
                                        // Light covers strengths 1 to 5, mild 6 to 8 and intense 9
                                        // to 13; choosing light and intense keeps strengths 1–5
                                        // and 9–13 but drops 7.
                                        if (intensities.contains(IntensityKeys.light_intensity)) {
                                            for (strength in 1 until 6) strengths.add(strength)
                                        }
                                        if (intensities.contains(IntensityKeys.mild_intensity)) {
                                            for (strength in 6 until 9) strengths.add(strength)
                                        }
                                        if (intensities.contains(IntensityKeys.intense_intensity)) {
                                            for (strength in 9 until 14) strengths.add(strength)
                                        }
                                        // A product that is not a capsule, or has no strength,
                                        // counts as strength 0 and is never kept by this filter.
                                        products = products.filter { info ->
                                            val capsule = info.catalogItemInfo as? Capsule
                                            strengths.contains(capsule?.coffeeStrength ?: 0)
                                        }
                                    }
                                }
                                is AttributeFilter -> {
                                    // An empty value list turns this filter off; otherwise a
                                    // product stays only when `containsOf` holds for the values
                                    // and a matcher built over it.
                                    val values = filter.values.ifEmpty { null }
                                    if (values != null) {
                                        products = products.filter { info ->
                                            values.containsOf(ProductMatcher(1, info))
                                        }
                                    }
                                }
                                is CoffeeTypeFilter -> {
                                    // IS_MILK keeps only configurable products marked as milk; any
                                    // other type value leaves the products unchanged.
                                    if (filter.type == CoffeeType.IS_MILK) {
                                        products = products.filter { info ->
                                            (info.catalogItemInfo as? ConfigurableProduct)?.isMilk == true
                                        }
                                    }
                                    // IS_BLACK keeps everything not marked as milk, including
                                    // products that are not configurable at all.
                                    if (filter.type == CoffeeType.IS_BLACK) {
                                        products = products.filter { info ->
                                            (info.catalogItemInfo as? ConfigurableProduct)?.isMilk != true
                                        }
                                    }
                                }
                                is CupSizeFilter -> {
                                    // Cup sizes are read one way for Vertuo capsules and another
                                    // for Original capsules; in any other category this filter has
                                    // no effect.
                                    if (type == CategoryType.CAPSULES_VERTUO) {
                                        val options = filter.options.ifEmpty { null }
                                        if (options != null) {
                                            products = products.filter { info ->
                                                options.containsOf(ProductMatcher(0, info))
                                            }
                                        }
                                    } else if (type == CategoryType.CAPSULES_ORIGINAL) {
                                        val options = filter.options.ifEmpty { null }
                                        if (options != null) {
                                            products = products.filter { info ->
                                                val capsule = info.catalogItemInfo as? Capsule
                                                // An Original capsule stays only when one of its cup
                                                // sizes is available and has the id of a selected
                                                // option; unavailable sizes never match.
                                                capsule?.coffeeCupSizes?.any { size ->
                                                    size.available && options.any { it.id == size.id }
                                                } == true
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // A group left with no products is dropped instead of being shown empty.
                        val remaining = products.ifEmpty { null }
                        if (remaining != null) {
                            filteredGroups.add(ProductInfoGroup(group.label, group.groupId, remaining))
                        }
                    }
                    // Filtered groups take the place of the input only when a filter list was
                    // found.
                    groups = filteredGroups
                }
            }
            // Each group is turned into its own list of display items, and the lists are joined in
            // group order.
            val mapped = groups.map { ProductGroupMapper.instance.invoke(it) }
            var items: List<Any?> = emptyList()
            for (part in mapped) {
                @Suppress("UNCHECKED_CAST")
                items = items + (part as List<Any?>)
            }
            // The result is the banner item, if any, followed by every group's items.
            bannerItems + items
        }

        // ── mode 3: attaches a view holder to its owner view ──────────────────
        3 -> {
            // In mode 3 the argument is the layout owner, `first` the view holder, `second` its
            // layout node and `third` a reference to the view the holder should show.
            val owner = p1 as LayoutOwner
            val view = owner as? AndroidComposeView
            val holder = first as ComposeViewHolder
            // The holder is registered and attached only when the owner is an AndroidComposeView;
            // with any other owner this step is skipped.
            if (view != null) {
                val node = second as LayoutTreeNode
                // Holder and node are recorded in maps for both directions, with the holder added
                // as a child view between the two inserts.
                view.`getAndroidViewsHandler$ui_release`().holderToLayoutNode.put(holder, node)
                view.`getAndroidViewsHandler$ui_release`().addView(holder)
                view.`getAndroidViewsHandler$ui_release`().layoutNodeToHolder.put(node, holder)
                @Suppress("UNUSED_VARIABLE")
                val viewRegistry: WeakHashMap<*, *> = ViewSupport.registry
                // 1 is View.IMPORTANT_FOR_ACCESSIBILITY_YES, so accessibility services always see
                // the holder view.
                holder.importantForAccessibility = 1
                ViewSupport.setAccessibilityDelegate(holder, n(node, view, view))
            }
            // The wrapped view is set whenever the reference holds one, even when the owner did
            // not attach the holder.
            val element = (third as Ref.ObjectRef<*>).element
            if (element != null) {
                holder.`setView$ui_release`(element as View)
            }
            // Mode 3 returns Unit.
            Unit
        }

        // ── mode 4: registers a value provider and returns its disposal result ──
        4 -> {
            // In mode 4 `first` is the registry, `second` the key and `third` the source that
            // supplies the value to save.
            val provider = DispatchLambda(third as SavedValueSource, 11)
            val entry = (first as StateRegistry).register(second as String, provider)
            // The registry entry returned for the key is handed to `d0_2`, and its result is what
            // this mode returns.
            d0_2(entry, 1)
        }

        // ── other modes: failure handler that drains the pending elements ─────
        else -> {
            // In every mode other than 0 to 4 the argument is the failure cause, passed first to
            // the failure callback and then to the queue.
            val cause = p1 as Throwable
            (first as FailureCallback).invoke(cause)
            val host = second as ComposeHost
            // The queue is failed with the cause before draining, so the drain loop below only
            // sees elements that were already queued.
            host.queue.fail(cause, false)
            do {
                // Elements are polled one at a time and each goes to the undelivered handler with
                // the cause; the loop stops at the first poll that yields no element.
                val element = ProductResultCallback.valueOrNull(host.queue.poll())
                val handled = if (element != null) {
                    (third as UndeliveredHandler).invoke(element, cause)
                    Unit
                } else {
                    null
                }
            } while (handled != null)
            Unit
        }
    }
}
