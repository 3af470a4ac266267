package app.dialog.consumers

import android.app.Dialog
import app.cart.rx.CartIntent
import app.cart.rx.QuantityControl
import com.wellarix.domain.product.ProductInfo
import dialogs.ConfirmDialog
import dialogs.QuantityDialog
import com.bluelinelabs.conductor.Controller
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import me.dmdev.rxpm.widget.DialogControl

/**
 * Shows the basket's cart dialog while [control] is displayed and closes it otherwise: kind 5 the
 * quantity choice (addLoader), kind 6 the typed quantity (basketLoader). The dialog shown is kept
 * in [dialogRef] for [close].
 */
class DialogStateConsumer(
    private val control: DialogControl<ProductInfo, *>,
    private val dialogRef: Ref.ObjectRef<Any?>,
    private val close: () -> Unit,
    private val host: Controller,
    private val kind: Int,
) : Consumer<DialogControl.Display> {
    override fun accept(display: DialogControl.Display) {
        close()
        if (display !is DialogControl.Display.Displayed<*>) return
        val product = display.data as ProductInfo
        val context = host.activity!!
        @Suppress("UNCHECKED_CAST")
        val dialog: Dialog = when (kind) {
            5 -> ConfirmDialog(context, product, control as DialogControl<ProductInfo, CartIntent>)
            else -> QuantityDialog(context, product, control as QuantityControl)
        }
        dialogRef.element = dialog
        dialog.show()
    }
}
