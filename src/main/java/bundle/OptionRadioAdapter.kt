/*
 * Supplies one radio row per product-bearing option for the bundle option grid, each with a
 * thumbnail and a label, checked when it equals selectedOption. Check changes go to an
 * OptionCheckListener built with this adapter and the row's option.
 */
package bundle

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import com.bumptech.glide.Glide
import com.wellarix.domain.models.OptionItem
import com.wellarix.extension.nullIfEmpty
import app.binding.MultiRootBinding as GetDirectionsBinding
import app.checkout.b
import app.checkout.f
import app.cart.filter.OptionCheckListener
import app.config.LayoutResources
import app.config.ViewIds

class OptionRadioAdapter(
    context: Context,
    val options: ArrayList<OptionItem.Option>,
    var selectedOption: OptionItem.Option?,
    val onOptionChecked: OptionClickHandler
) :
    ArrayAdapter<OptionItem.Option>(context, LayoutResources.radio_view, options) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val option = options[position]
        val inflater = LayoutInflater.from(parent.context)
        // convertView is ignored, so every call inflates a fresh row with no earlier listener
        // attached.
        val view = inflater.inflate(LayoutResources.radio_view, null, false)
        var viewId = ViewIds.imageView
        val imageView: ImageView? = androidx.viewbinding.ViewBindings.findChildViewById(view, viewId)
        if (imageView != null) {
            viewId = ViewIds.radioButton
            val radioButton: RadioButton? = androidx.viewbinding.ViewBindings.findChildViewById(view, viewId)
            if (radioButton != null) {
                val root = view as LinearLayout
                // binding over the inflated row views
                GetDirectionsBinding(root, imageView, radioButton, 4)

                radioButton.setOnCheckedChangeListener(null)
                // The checked state is set before the listener is attached, so drawing the current
                // selection reports no change; a null selectedOption leaves every row unchecked.
                radioButton.isChecked = option == selectedOption

                // Safe calls let a missing product, thumbnail or URL pass null to Glide.
                Glide.with(root.context).load(option.product?.thumbnail?.url?.nullIfEmpty())
                    .f().b().into(imageView)

                radioButton.text = option.label
                radioButton.setOnCheckedChangeListener(OptionCheckListener(2, this, option))

                return root
            }
        }
        // viewId names the child whose lookup failed.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
    }

}
