package app.dialogbinding

import android.app.Dialog
import app.cart.rx.CartIntent
import app.cart.rx.QuantityControl
import bundle.BundleProductItem
import com.bluelinelabs.conductor.Controller
import com.wellarix.domain.product.ProductInfo
import dialogs.BundleInfoDialog
import dialogs.ConfirmDialog
import dialogs.QuantityDialog
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import me.dmdev.rxpm.widget.DialogControl

/**
 * The accessory screen's dialogs: shown while [control] is displayed, closed otherwise. Kind 7 the
 * quantity choice (addLoader), 8 the typed quantity (basketLoader), 9 a bundle's contents. The
 * dialog shown is kept in [dialogRef] for [close].
 */
class DialogDisplayConsumer(
    private val control: DialogControl<*, *>,
    private val dialogRef: Ref.ObjectRef<Dialog?>,
    private val close: () -> Unit,
    private val host: Controller,
    private val kind: Int,
) : Consumer<DialogControl.Display> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(display: DialogControl.Display) {
        close()
        if (display !is DialogControl.Display.Displayed<*>) return
        val context = host.activity ?: return
        val dialog = when (kind) {
            7 -> ConfirmDialog(context, display.data as ProductInfo, control as DialogControl<ProductInfo, CartIntent>)
            8 -> QuantityDialog(context, display.data as ProductInfo, control as QuantityControl)
            else -> BundleInfoDialog(context, display.data as BundleProductItem, control as DialogControl<BundleProductItem, Unit>)
        }
        dialogRef.element = dialog
        dialog.show()
    }
}
