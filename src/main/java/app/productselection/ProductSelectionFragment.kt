/*
 * Fragment showing one category's product list and its dialogs. providePresentationModel picks the
 * CategoryType from the page arguments and gets the model from Koin, and the adapter built in init
 * turns row clicks into presentation model actions. onBindPresentationModel feeds product lists
 * into the adapter, shows cart messages as toasts, and keeps one confirm, one quantity and one
 * bundle options dialog, each in step with its dialog control. Scroll requests made before items
 * arrive are kept and replayed by updateProducts.
 */
package app.productselection

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.address.BaseBindingFragment
import app.binding.CoordinatorListBinding
import app.callback.PagerCategory
import app.callback.PagerCategoryTab
import app.cart.filter.FilterItemDelegate
import app.catalog.filter.FilterItemsAdapter
import app.detail.item.ProductItemDelegate
import bundle.BundleProductItem
import bundle.CatalogItem
import bundle.HeaderItem
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.product.ProductInfo
import com.wellarix.ui.base.list.stickyheaders.StickyHeadersLayoutManager
import contactadapter.Identifiable
import org.koin.core.parameter.parametersOf
import me.dmdev.rxpm.bindTo
import me.dmdev.rxpm.passTo
import me.dmdev.rxpm.widget.DialogControl
import productlist.ProductAdapterDelegate

class ProductSelectionFragment(
        bundle: Bundle
) : BaseBindingFragment<ProductListPresentationModel, CoordinatorListBinding>(ScreenPlpCategoryInflater.INFLATER, bundle) {

    // Pending scroll targets, applied once the list has items
    var labelScrollTarget: Int? = null
    /**
     * A null value means no scroll by item ID is pending.
     */
    var idScrollTarget: Int? = null
    val adapter: FilterItemsAdapter

    init {
        // The row callbacks are method references, so each click goes to one of the pass-through
        // methods at the end of the class.
        val onProductSelect: (CatalogItem) -> Unit = ::productSelected
        val onQuantityClick: (CatalogItem) -> Unit = ::quantityClicked
        val onAttachBanners: (Any) -> Unit = ::attachBanners
        val onBundleInfoClicked: (BundleProductItem) -> Unit = ::bundleInfoClicked
        val productsAdapter = FilterItemsAdapter(3)
        val delegates = productsAdapter.d
        // The adapter renders rows through these registered delegates, which receive the callbacks
        // above.
        delegates.a(CatalogBannersDelegate(onAttachBanners))
        delegates.a(FilterItemDelegate(17))
        delegates.a(ProductAdapterDelegate(onProductSelect, onQuantityClick))
        delegates.a(ConfigurableProductDelegate(onProductSelect))
        delegates.a(ProductItemDelegate(onProductSelect, onQuantityClick, onBundleInfoClicked, 1))
        adapter = productsAdapter
    }

    override fun providePresentationModel(): ProductListPresentationModel {
        // Both arguments must be present and of these types, or the cast throws.
        val screenType = args.getSerializable("page_type_arg") as PagerCategoryTab
        val pageCategory = args.getSerializable("page_category") as PagerCategory
        // Any category other than MACHINES or COFFEE maps to accessories, and any tab other than
        // ORIGINAL maps to VERTUO; for example, COFFEE with ORIGINAL gives CAPSULES_ORIGINAL.
        val category =
                if (pageCategory == PagerCategory.MACHINES) {
                    if (screenType == PagerCategoryTab.ORIGINAL) {
                        CategoryType.MACHINES_ORIGINAL
                    } else {
                        CategoryType.MACHINES_VERTUO
                    }
                } else if (pageCategory == PagerCategory.COFFEE) {
                    if (screenType == PagerCategoryTab.ORIGINAL) {
                        CategoryType.CAPSULES_ORIGINAL
                    } else {
                        CategoryType.CAPSULES_VERTUO
                    }
                } else {
                    if (screenType == PagerCategoryTab.ORIGINAL) {
                        CategoryType.ACCESSORIES_ORIGINAL
                    } else {
                        CategoryType.ACCESSORIES_VERTUO
                    }
                }

        val koin = getKoin()
        // The category and this fragment are passed as Koin parameters for building the model.
        return koin.get<ProductListPresentationModel>(null) { parametersOf(category, this) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The scroll methods cast the layout manager to this type.
        binding.list.layoutManager = StickyHeadersLayoutManager<FilterItemsAdapter>()
        binding.list.adapter = adapter
    }

    fun scrollToLabel(labelId: Int) {
        // With no items yet, the label is kept and applied by updateProducts when a list arrives.
        if (adapter.items.isNotEmpty()) {
            val layoutManager = binding.list.layoutManager as StickyHeadersLayoutManager<*>
            // Matches the first header whose non-empty groupId parses to labelId, so a groupId of
            // "12" matches 12; a non-numeric groupId makes toInt throw.
            val headerTarget = adapter.items.filterIsInstance<HeaderItem>().filter { it.groupId.isNotEmpty() }.find { it.groupId.toInt() == labelId }
            layoutManager.scrollToPositionWithOffset((adapter.items as List<Any?>).indexOf(headerTarget), 0)
            // Cleared after scrolling so the next list update does not scroll again.
            labelScrollTarget = null
        } else {
            labelScrollTarget = labelId
        }
    }

    fun scrollToItemId(itemId: Int) {
        if (adapter.items.isNotEmpty()) {
            val layoutManager = binding.list.layoutManager as StickyHeadersLayoutManager<*>
            // Only Int ids can match, so an item with another id type is skipped.
            val catalogItem = adapter.items.filterIsInstance<Identifiable>().find { it.id is Int && it.id == itemId }
            layoutManager.scrollToPositionWithOffset((adapter.items as List<Any?>).indexOf(catalogItem), 0)
            idScrollTarget = null
        } else {
            idScrollTarget = itemId
        }
    }

    override fun onBindPresentationModel(view: View, pm: ProductListPresentationModel) {
        pm.productsState bindTo { updateProducts(it) }
        val quantityPm = pm.productQuantityPm
        // Each cart state value and each event is shown as its toString in a short toast.
        quantityPm.state bindTo { message -> Toast.makeText(view.context, message.toString(), Toast.LENGTH_SHORT).show() }
        quantityPm.events bindTo { event -> Toast.makeText(view.context, event.toString(), Toast.LENGTH_SHORT).show() }

        // Each dialog is held in a local captured by its close lambda, so at most one dialog per
        // control is open per binding.
        var addDialog: Dialog? = null
        val closeAddDialog = {
            addDialog?.dismiss()
            addDialog = null
        }
        // Every display emission first closes the current dialog, and a new ConfirmDialog opens
        // only if the data is a ProductInfo, so a hidden state leaves none open. doFinally closes
        // it when the subscription ends.
        val addDisposable = quantityPm.addLoader.displayed.observable
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally { closeAddDialog() }
                .subscribe { display ->
                    closeAddDialog()
                    addDialog = ((display as? DialogControl.Display.Displayed<*>)?.data as? ProductInfo)?.let { dialogs.ConfirmDialog(requireContext(), it, quantityPm.addLoader).apply { show() } }
                }
        // untilUnbind ends the subscription when the view unbinds, which runs doFinally and closes
        // the dialog.
        with(quantityPm) { addDisposable.untilUnbind() }

        var basketDialog: Dialog? = null
        val closeBasketDialog = {
            basketDialog?.setOnDismissListener(null) // taken away, the typed quantity is not closed: it shows again at the next binding
            basketDialog?.dismiss()
            basketDialog = null
        }
        val basketDisposable = quantityPm.basketLoader.displayed.observable
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally { closeBasketDialog() }
                .subscribe { display ->
                    closeBasketDialog()
                    // Same pattern as the confirm dialog, with QuantityDialog driven by the basket
                    // loader.
                    basketDialog = ((display as? DialogControl.Display.Displayed<*>)?.data as? ProductInfo)?.let { dialogs.QuantityDialog(requireContext(), it, quantityPm.basketLoader).apply { show() } }
                }
        with(quantityPm) { basketDisposable.untilUnbind() }

        var productInfoDialog: Dialog? = null
        val closeProductInfoDialog = {
            productInfoDialog?.dismiss()
            productInfoDialog = null
        }
        val productInfoDisposable = pm.productInfoLauncher.displayed.observable
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally { closeProductInfoDialog() }
                .subscribe { display ->
                    closeProductInfoDialog()
                    // Bundle items get an options dialog; any other data gives null, so nothing is
                    // shown.
                    productInfoDialog = createDialog((display as? DialogControl.Display.Displayed<*>)?.data)
                }
        with(pm) { productInfoDisposable.untilUnbind() }
    }

    private fun createDialog(display: Any?): Dialog? =
            if (display is BundleProductItem) {
                // The options of all extra selections are flattened into one list, and the null
                // click listener leaves the rows for display only.
                AlertDialog.Builder(requireContext())
                        .setAdapter(OptionItemAdapter(display.extraSelections.flatMap { it.options }, requireContext()), null)
                        // closed by the customer (Back, a tap outside), the list is over: a new binding does not show it again
                        .setOnCancelListener { presentationModel.productInfoLauncher.dismiss() }
                        .show()
            } else {
                null
            }

    private fun updateProducts(products: List<CatalogItem>) {
        // The list is submitted first so the scroll methods see the new items.
        adapter.accept(products)

        if (labelScrollTarget != null) {
            val labelTarget = labelScrollTarget!!
            // Cleared before the call: with items present scrollToLabel scrolls, and with an empty
            // list it stores the target again, so a pending scroll survives an empty update.
            labelScrollTarget = null
            scrollToLabel(labelTarget)
        }

        if (idScrollTarget != null) {
            val idTarget = idScrollTarget!!
            // Cleared for the same reason as the label target, so scrollToItemId either scrolls or
            // stores it again.
            idScrollTarget = null
            scrollToItemId(idTarget)
        }
    }

    /**
     * These four methods pass the item unchanged to the matching presentation model action.
     */
    private fun productSelected(item: CatalogItem) { item passTo presentationModel.sleeveState }

    private fun quantityClicked(item: CatalogItem) { item passTo presentationModel.quantityState }

    private fun attachBanners(banners: Any) { banners passTo presentationModel.bannerState }

    private fun bundleInfoClicked(item: BundleProductItem) { item passTo presentationModel.productInfoState }
}
