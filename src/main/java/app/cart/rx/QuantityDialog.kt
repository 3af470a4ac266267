/*
 * A dialog for typing a product quantity by hand: it inflates the layout, checks that four
 * required child views exist, wraps them in a binding, then wires a text watcher and both buttons.
 * The back and done buttons emit cart events through control, the typed count lives in quantity,
 * and dismissing the dialog calls control.dismiss. The binding is cleared when the window
 * detaches, after which safe throws.
 */
package app.cart.rx

import android.app.Activity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.wellarix.domain.product.ProductInfo
import com.wellarix.ui.base.widget.ErrorFixedTextInputLayout
import app.binding.ActivityResultBinding
import app.config.LayoutResources
import app.config.ViewIds
import androidx.appcompat.app.AppCompatDialog
import app.cart.rx.QuantityControl as BooleanState

class QuantityDialog(
    context: Activity,
    val product: ProductInfo,
    val control: BooleanState
) : AppCompatDialog(context, 0) {

    /**
     * Starts at 0; the done button's listener reads it as the count sent in QuantityChangeEvent.
     */
    var quantity = 0L

    var binding: ActivityResultBinding? = null

    init {
        val view = LayoutInflater.from(context).inflate(LayoutResources.dialog_product_quantity_manual, null, false)

        val back: MaterialButton? = androidx.viewbinding.ViewBindings.findChildViewById(view, ViewIds.back)
        val done: MaterialButton? = androidx.viewbinding.ViewBindings.findChildViewById(view, ViewIds.done)
        val edit: ErrorFixedTextInputLayout? = androidx.viewbinding.ViewBindings.findChildViewById(view, ViewIds.quantityEdit)
        val title: TextView? = androidx.viewbinding.ViewBindings.findChildViewById(view, ViewIds.title)

        // The views are looked up first, so a missing one fails at once with its resource name;
        // the when reports the first missing one in the order back, done, edit, title.
        if (back == null || done == null || edit == null || title == null) {
            val missingId = when {
                back == null -> ViewIds.back
                done == null -> ViewIds.done
                edit == null -> ViewIds.quantityEdit
                title == null -> ViewIds.title
                else -> ViewIds.back
            }
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }

        binding = ActivityResultBinding(view as LinearLayout, back, done, edit, 1)
        setContentView(safe().root)

        safe().quantityEdit.editText?.addTextChangedListener(
            QuantityTextWatcher(this, 0))

        safe().back.setOnClickListener(
            ProductQuantityClickListener(this, 0))
        safe().done.setOnClickListener(
            ProductQuantityClickListener(this, 1))

        setOnDismissListener { control.dismiss() }
    }

    /**
     * Returns the binding, or throws IllegalStateException once onDetachedFromWindow has set it to
     * null.
     */
    fun safe(): ActivityResultBinding = binding ?: error("Must only access binding while fragment is attached!")

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding = null
    }

}
