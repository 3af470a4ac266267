/*
 * Shows delivery time slots as a single-choice list, pairing each slot with its selected flag in
 * items. onCreateViewHolder attaches a TimeSlotClickListener once to each holder. On a tap, that
 * listener replaces items with a list where only the tapped slot is true and redraws the list.
 * onBindViewHolder reads each pair to set the from-to text, the price and the radio button.
 */
package app.checkout.delivery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import app.binding.AppBarBinding
import app.checkout3.DeliveryCallbacks
import app.checkout3.TimeSlot
import app.config.StringResources2
import com.wellarix.data.system.ResourceProvider
import com.wellarix.extension.toPrice
import androidx.recyclerview.widget.RecyclerView.ViewHolder as AdapterHolder
import androidx.recyclerview.widget.RecyclerView.Adapter as PagerAdapterRegistrar

class TimeSlotAdapter(
    private val timeSlots: List<TimeSlot>,
    val onItemSelect: DeliveryCallbacks,
    private val resourceProvider: ResourceProvider
) : PagerAdapterRegistrar<AdapterHolder>() {
    var items: ArrayList<Pair<TimeSlot, Boolean>> = timeSlots.mapTo(ArrayList(timeSlots.size)) { it to false }

    /**
     * The count comes from timeSlots, so items must keep the same length; the click listener
     * rebuilds it with mapIndexedTo, which keeps that length.
     */
    override fun getItemCount() = timeSlots.size

    override fun onBindViewHolder(holder: AdapterHolder, position: Int) {
        (holder as TimeSlotViewHolder).run {
            val (item, selected) = items[position]
            binding.run {
                (titleText as AppCompatTextView).text = item.from + "-" + item.to
                (priceText as AppCompatTextView).text = if (item.price.value == 0.0) {
                    resourceProvider.getString(StringResources2.cart_free_transport)
                } else {
                    item.price.value.toPrice()
                }
                (radioButton as AppCompatRadioButton).isChecked = selected
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterHolder {
        val holder = TimeSlotViewHolder(
            AppBarBinding.inflate(LayoutInflater.from(parent.context), parent),
            resourceProvider
        )

        holder.itemView.setOnClickListener(TimeSlotClickListener(parent, holder, this))

        return holder
    }
}
