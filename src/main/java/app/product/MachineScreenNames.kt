package app.product

import android.graphics.Color
import android.widget.RadioGroup
import app.binding.ScreenMachineInfoBinding
import app.calendar.style.ColorRadioButton
import app.dialog.consumers.DialogStateConsumer
import app.rx.functions.ProductWishlistPresenter
import bundle.BundleProductItem
import com.bluelinelabs.conductor.Controller
import com.wellarix.domain.catalog.ModelLink
import com.wellarix.domain.product.ProductInfo
import dialogs.BundleInfoDialog
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import me.dmdev.rxpm.State
import me.dmdev.rxpm.widget.DialogControl

// The machine screen's (ProductDetailFragment) names for its presenter's members.

/** The machine screen's presenter as MachineInfoViewBinder names it. */
internal typealias MachineInfoPresentationModel = ProductPresenter

/** A related product's tap (opens it). */
internal val ProductPresenter.catalogItem get() = recommendedProductClicks

/** A related product's add button. */
internal val ProductPresenter.relatedCatalogItem get() = addRecommendedProductClicks

/** A related bundle's info button. */
internal val ProductPresenter.bundleItem get() = bundleClicks

/** The add button shows: the product can be added to the cart. */
internal val ProductWishlistPresenter.filterRelay: State<Boolean> get() = purchasable

/** The crossed-out past price text. */
internal val ProductWishlistPresenter.quantityRelay: State<String> get() = loadingState

/** The crossed-out past price shows. */
internal val ProductWishlistPresenter.infoRelay: State<Boolean> get() = wishlistMessage

/** The machine's colour variants (model links). */
internal val ProductPresenter.sameModels get() = modelLinks

internal val ProductPresenter.galleryState get() = galleryItems

/** The details list (description, characteristics, upsell carousels). */
internal val ProductPresenter.sameModelsState get() = contentItems

/** The tabby banner text. */
internal val ProductPresenter.filterState get() = tabbyBannerText

/** The colour chosen (the variant id the radio button is tagged with). */
internal val ProductPresenter.colorSelection get() = itemClicks

/** A bundle's extra selections dialog. */
internal val ProductPresenter.selectionRelay get() = bundleCommand

/**
 * Rebuilds the colour choice from the model links, one ColorRadioButton per link tagged with its
 * variant id; the selected variant's button is checked.
 */
internal fun ProductDetailFragment.setSameModels(links: List<ModelLink>) {
    val group = binding.productColor.content as RadioGroup
    group.removeAllViews()
    for (link in links) {
        // parseColor throws IllegalArgumentException on a malformed colorHex.
        val mainColor = Color.parseColor(link.colorHex)
        val button = ColorRadioButton(activity!!)
        button.tag = link.variantId
        button.mainColor = mainColor
        // Added at index 0, so links [A, B, C] show as C, B, A.
        group.addView(button, 0)
        val selected = (presentationModel as ProductPresenter).selectedLink.valueOrNull
        if (selected != null && link.variantId == selected.variantId) {
            // performClick, unlike setChecked, also fires the button's click listener.
            button.performClick()
        }
    }
}

/**
 * Shows the dialog of [control] while it is displayed: kind 13 the quantity choice (addLoader),
 * 14 the typed quantity (basketLoader), any other kind a bundle's extra selections.
 */
@Suppress("UNCHECKED_CAST")
internal fun ClickDispatcher(
    control: DialogControl<*, *>,
    dialogRef: Ref.ObjectRef<Any?>,
    close: () -> Unit,
    host: Controller,
    kind: Int
): Consumer<DialogControl.Display> = when (kind) {
    13 -> DialogStateConsumer(control as DialogControl<ProductInfo, *>, dialogRef, close, host, 5)
    14 -> DialogStateConsumer(control as DialogControl<ProductInfo, *>, dialogRef, close, host, 6)
    else -> Consumer { display ->
        close()
        if (display is DialogControl.Display.Displayed<*>) {
            val dialog = BundleInfoDialog(
                host.activity!!,
                display.data as BundleProductItem,
                control as DialogControl<BundleProductItem, Unit>
            )
            dialogRef.element = dialog
            dialog.show()
        }
    }
}
