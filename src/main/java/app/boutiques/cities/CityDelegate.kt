/*
 * Builds and binds rows for city items in a delegate-based list. isForItem claims CitiesInfoItem
 * values, and createViewHolder inflates the row and wraps its two views in a MultiRootBinding.
 * Each CityViewHolder keeps the item it last bound, so a tap passes that item to onSelect.
 */
package app.boutiques.cities

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import app.binding.MultiRootBinding
import app.config.LayoutResources
import app.config.ViewIds
import com.wellarix.extension.setVisible
import contactadapter.AdapterDelegate
import contactadapter.ItemViewHolder
import recycler.AdapterHolder

/**
 * Rows of the city list (item_city_info): the city name and a check mark on the selected city; a
 * tap hands the row to onSelect.
 */
class CityDelegate(private val onSelect: (CitiesInfoItem) -> Unit) : AdapterDelegate() {

    override fun isForItem(item: Any): Boolean = item is CitiesInfoItem

    override fun createViewHolder(parent: ViewGroup): AdapterHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutResources.item_city_info, parent, false)
        // missingId is moved to each id before its lookup, so the exception names the first view
        // not found. If both views are absent, that is checkedView.
        var missingId = ViewIds.checkedView
        val checkedView = ViewBindings.findChildViewById(view, missingId) as ImageView?
        if (checkedView != null) {
            missingId = ViewIds.title
            val title = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView?
            if (title != null) {
                return CityViewHolder(MultiRootBinding(view as LinearLayout, checkedView, title, 6), onSelect)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class CityViewHolder(val binding: MultiRootBinding, onSelect: (CitiesInfoItem) -> Unit) : ItemViewHolder(binding.root) {
        /**
         * Null until the first bindItem, so a tap before then calls nothing. After a rebind, taps
         * pass the new item.
         */
        var item: CitiesInfoItem? = null

        init {
            binding.root.setOnClickListener { item?.let(onSelect) }
        }

        override fun bindItem(item: Any) {
            // Any item that is not a CitiesInfoItem throws ClassCastException here.
            item as CitiesInfoItem
            this.item = item
            (binding.extra as AppCompatTextView).text = item.name
            (binding.view as ImageView).setVisible(item.checked)
        }
    }
}
