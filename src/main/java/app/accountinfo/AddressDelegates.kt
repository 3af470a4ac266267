package app.accountinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.address.AddAddressItem
import app.address.AddressItem
import app.config.LayoutResources
import app.config.ViewIds
import com.wellarix.domain.customer.CustomerAddress
import com.wellarix.extension.setVisible
import contactadapter.AdapterDelegate
import contactadapter.ItemViewHolder
import recycler.AdapterHolder

/** Finds a required child of [view], naming the missing one. */
private fun <T : View> View.required(id: Int): T =
    findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

/**
 * Rows of the account's saved addresses (item_address): the name on the address, the address on
 * one line and the default mark; a tap on the row or its open button hands the address to onEdit.
 */
class AddressRowDelegate(private val onEdit: (CustomerAddress) -> Unit) : AdapterDelegate() {

    override fun isForItem(item: Any): Boolean = item is AddressItem

    override fun createViewHolder(parent: ViewGroup): AdapterHolder =
        AddressRowHolder(LayoutInflater.from(parent.context).inflate(LayoutResources.item_address, parent, false), onEdit)

    class AddressRowHolder(view: View, onEdit: (CustomerAddress) -> Unit) : ItemViewHolder(view) {
        private val titleText: TextView = view.required(ViewIds.titleText)
        private val addressText: TextView = view.required(ViewIds.addressText)
        private val primaryContainer: View = view.required(ViewIds.isPrimaryAddressContainer)
        private var item: AddressItem? = null

        init {
            val open = View.OnClickListener { item?.let { onEdit(it.row) } }
            view.setOnClickListener(open)
            view.required<View>(ViewIds.openButton).setOnClickListener(open)
        }

        override fun bindItem(item: Any) {
            item as AddressItem
            this.item = item
            titleText.text = item.label
            addressText.text = item.address
            primaryContainer.setVisible(item.row.isDefaultShipping)
        }
    }
}

/** The trailing "add an address" row (item_add); a tap runs onAdd. */
class AddAddressDelegate(private val onAdd: () -> Unit) : AdapterDelegate() {

    override fun isForItem(item: Any): Boolean = item is AddAddressItem

    override fun createViewHolder(parent: ViewGroup): AdapterHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutResources.item_add, parent, false)
        view.required<View>(ViewIds.addLayout).setOnClickListener { onAdd() }
        return object : ItemViewHolder(view) {
            override fun bindItem(item: Any) {}
        }
    }
}
