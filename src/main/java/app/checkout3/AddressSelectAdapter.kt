/*
 * Shows a customer's saved addresses as a radio-button list, followed by one extra row for adding
 * an address. The list arrives through accept, which replaces addresses and redraws. Setting
 * selectedAddress also redraws, and binding ticks the row whose id matches the selection.
 * Positions below addresses.size use view type 0 and are bound from the list; the last position
 * uses type 1, and tapping anywhere on that row calls onAdd.
 */
package app.checkout3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ProductCardBinding
import app.config.LayoutResources
import app.config.ViewIds
import app.formatting.generateAddressLabel
import app.util.countryNameRes
import app.util.BindingUtils
import androidx.viewbinding.ViewBindings
import com.wellarix.domain.customer.CustomerAddress
import io.reactivex.functions.Consumer
import androidx.recyclerview.widget.RecyclerView.ViewHolder as i1_2
import androidx.recyclerview.widget.RecyclerView.Adapter as l0_2

// Fails the inflation the same way generated view bindings do when a required child is absent.
private fun missingView(root: View, id: Int): Nothing {
	// getResourceName gives the full package:type/entry name, so the message says which layout
	// child is absent.
	throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}

class AddressSelectAdapter(context: Context, private val onChoose: (CustomerAddress, Boolean) -> Unit, private val onAdd: ()->Unit):
	l0_2<i1_2>(),
	Consumer<Any?> {

	private val inflater = LayoutInflater.from(context)
	private val resources = context.resources
	var addresses = listOf<CustomerAddress>()
	var selectedAddress: CustomerAddress? = null
		set(value) { field = value; refresh() } // the rows' ticks follow the chosen address

	/** Redraws the rows after addresses or selectedAddress changed. */
	fun refresh() = notifyDataSetChanged()

	/**
	 * Null is ignored and the current list stays shown. A value that is not a List fails here with
	 * ClassCastException, while the element type is not checked at this point.
	 */
	override fun accept(items: Any?) {
		if (items != null) {
			addresses = items as List<CustomerAddress>
			notifyDataSetChanged()
		}
	}

	/**
	 * There is one row per address plus the add row, so an empty list still shows one row. With 3
	 * addresses there are 4 rows, and position 3 is the add row.
	 */
	override fun getItemCount() = addresses.size + 1

	override fun getItemViewType(position: Int) = if (position < addresses.size) 0
		else 1

	override fun onBindViewHolder(holder: i1_2, position: Int) {
		// Only address rows have data to bind; the add row's holder is anonymous and is skipped
		// here.
		if (holder is AddressViewHolder) {
			val address = addresses[position]
			// The radio button is checked when the row's id equals the selected id, which is taken
			// as 0 when nothing is selected.
			val selectedId = selectedAddress?.id ?: 0
			holder.selectedAddress = address
			with(holder.view) {
				(action as ConstraintLayout).tag = address
				(title as AppCompatTextView).text = generateAddressLabel(address, resources.getString(countryNameRes(address.country)))
				(image as AppCompatRadioButton).isChecked = address.id == selectedId
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): i1_2 {
		if (viewType == 0) {
			val view = inflater.inflate(LayoutResources.item_address_select, parent, false)
			val address = ViewBindings.findChildViewById(view, ViewIds.address) as AppCompatTextView?
				?: missingView(view, ViewIds.address)
			val editImage = ViewBindings.findChildViewById(view, ViewIds.editImageView) as AppCompatImageView?
				?: missingView(view, ViewIds.editImageView)
			val radioButton = ViewBindings.findChildViewById(view, ViewIds.radioButton) as AppCompatRadioButton?
				?: missingView(view, ViewIds.radioButton)
			val layout = view as ConstraintLayout
			val binding = ProductCardBinding(layout, address, editImage, radioButton, layout, 1)
			return AddressViewHolder(binding, onChoose)
		} else {
			val view = inflater.inflate(LayoutResources.item_add_address, parent, false)
			// The result is discarded: this lookup only makes inflation fail when the add row
			// lacks its text child.
			ViewBindings.findChildViewById(view, ViewIds.address) as AppCompatTextView?
				?: missingView(view, ViewIds.address)
			val layout = view as LinearLayout
			val addAddressViewHolder = object : i1_2(layout) {}
			layout.setOnClickListener { onAdd() }
			return addAddressViewHolder
		}
	}
}
