/*
 * Shows each bundle option as a list row with a thumbnail and a caption. getView inflates the
 * sleeve_selection layout, finds its image and text views, loads the option product's thumbnail
 * through Glide and writes the label and quantity, while the base ArrayAdapter holds the same list
 * for counting rows.
 */
package app.productselection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.MultiRootBinding as GetDirectionsBinding
import app.checkout.b
import app.checkout.f
import com.bumptech.glide.Glide
import app.config.R
import com.wellarix.domain.models.OptionItem
import com.wellarix.extension.nullIfEmpty

class OptionItemAdapter(array: List<OptionItem.Option>, context: Context)
    : ArrayAdapter<OptionItem.Option>(context, R.layout.sleeve_selection, array) {

    /**
     * The same list is given to the superclass; getView reads rows from here by position, so both
     * must stay one list.
     */
    val options: List<OptionItem.Option> = array

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new row is inflated on every call with no parent attached, so convertView plays no
        // part.
        val item = LayoutInflater.from(parent.context).inflate(R.layout.sleeve_selection, null, false)
        // A layout lacking either ID fails at once with an exception naming the missing resource.
        val imageView = androidx.viewbinding.ViewBindings.findChildViewById(item, R.id.imageView) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + item.resources.getResourceName(R.id.imageView))
        val textView = androidx.viewbinding.ViewBindings.findChildViewById(item, R.id.textView) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + item.resources.getResourceName(R.id.textView))
        val layout = item as LinearLayout
        GetDirectionsBinding(layout, imageView, textView, 5)
        val glide = Glide.with(layout.context)
        // A null product, thumbnail or url at any step hands Glide null.
        glide.load(options[position].product?.thumbnail?.url?.nullIfEmpty()).f().b().into(imageView)
        textView.text = "${options[position].label} \u0445 ${options[position].quantity}"

        return layout
    }

}
