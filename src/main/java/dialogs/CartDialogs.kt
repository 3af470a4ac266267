package dialogs

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import app.calendar.style.ButtonType
import app.cart.rx.CartIntent
import app.cart.rx.OtherCartEvent
import app.cart.rx.QuantityCartEvent
import app.cart.rx.QuantityControl
import app.cart.rx.cartLineToChange
import app.config.StringResources2
import app.dialog.CustomDialogBuilder
import bundle.BundleProductItem
import com.wellarix.domain.product.ProductInfo
import com.wellarix.domain.product.categoryTypeForAnalytics
import me.dmdev.rxpm.widget.DialogControl

/** The typed-quantity dialog (app.cart.rx.QuantityDialog) of a screen's cart presenter. */
fun QuantityDialog(context: Context, product: ProductInfo, control: QuantityControl): Dialog =
    app.cart.rx.QuantityDialog(context as Activity, product, control)

/** What a bundle holds besides its choices: each extra selection's title and its options. */
fun BundleInfoDialog(context: Context, item: BundleProductItem, control: DialogControl<BundleProductItem, Unit>): Dialog =
    CustomDialogBuilder(context as Activity).apply {
        setTitle(item.productInfo.catalogItemInfo.name)
        params.message = item.extraSelections.joinToString("\n\n") { selection ->
            selection.title + "\n" + selection.options.joinToString("\n") { option ->
                if (option.quantity > 1) "${option.quantity} x ${option.label}" else option.label
            }
        }
        putButton(ButtonType.POSITIVE, android.R.string.ok) { control.dismiss() }
        params.cancellable = { control.dismiss() }
    }.buildDialog()

/** The quantities the choice dialog offers; "other" opens the typed quantity. */
private val CHOICE_QUANTITIES = (1L..10L).toList()

/**
 * The quantity choice of a screen's cart presenter (addLoader): a list of quantities, the one of
 * the cart line that a pick changes checked (a bundle's: its selection's line), and "other" (not
 * for machines) for the typed quantity. A chosen quantity is the product's new cart quantity.
 */
fun ConfirmDialog(context: Context, product: ProductInfo, control: DialogControl<ProductInfo, CartIntent>): Dialog {
    val offersOther = !product.categoryTypeForAnalytics.isMachine()
    val labels = CHOICE_QUANTITIES.map { it.toString() } +
        (if (offersOther) listOf(context.getString(StringResources2.common_other)) else emptyList())
    val inCart = product.cartLineToChange()?.quantity?.toLong()
    return AlertDialog.Builder(context)
        .setTitle(StringResources2.catalog_product_quantity)
        .setSingleChoiceItems(labels.toTypedArray(), CHOICE_QUANTITIES.indexOf(inCart)) { dialog, which ->
            control.sendResult(
                if (which < CHOICE_QUANTITIES.size) QuantityCartEvent(CHOICE_QUANTITIES[which], product)
                else OtherCartEvent(product))
            dialog.dismiss()
        }
        .setOnCancelListener { control.dismiss() }
        .create()
}
