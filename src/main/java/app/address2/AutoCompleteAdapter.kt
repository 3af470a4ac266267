/*
 * Shows area suggestions for an autocomplete field. An Rx stream pushes lists in through accept,
 * getView renders each item's displayName, and tapping a row passes that item back through
 * onItemChoose. Filtering is delegated to AutoCompleteFilter.
 */
package app.address2

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.config.LayoutResources
import app.config.ViewIds
import app.binding.LayoutSwitchBinding
import io.reactivex.functions.Consumer

class AutoCompleteAdapter(context: Activity, onItemChoose: (AutoCompleteItem) -> Unit) : BaseAdapter(), Consumer<List<AutoCompleteItem>?>, Filterable {
    val inflater: LayoutInflater = LayoutInflater.from(context)
    var items: List<AutoCompleteItem> = emptyList()

    /**
     * Relies on getView storing the AutoCompleteItem in each row's tag.
     */
    val clickListener = View.OnClickListener { onItemChoose(it.tag as AutoCompleteItem) }

    override fun accept(value: List<AutoCompleteItem>?) {
        // A null list clears the suggestions instead of failing.
        items = value.orEmpty()
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    /**
     * Ids are positions, so they change whenever the list is replaced.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getFilter(): Filter =
        AutoCompleteFilter(this)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = inflater.inflate(LayoutResources.item_address_autocomplete, parent, false)
        // Throws if the inflated layout lacks the name view, and the message reports that view's
        // resource name.
        val nameView = ViewBindings.findChildViewById(view, ViewIds.name) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.name))
        val root = view as ConstraintLayout
        LayoutSwitchBinding(root, nameView, root, 3)
        root.setOnClickListener(clickListener)
        val item = items[position]
        root.tag = item
        nameView.text = item.displayName

        return root
    }
}
