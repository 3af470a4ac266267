/*
 * Shows one order summary row and forwards its three buttons to the delegate through click
 * listeners that read the row bound at click time. bindItem must run before any click, since it is
 * what sets item.
 */
package app.belrinor.ui

import app.binding.OrderSummaryBinding
import app.config.StringResources2
import contactadapter.ItemViewHolder
import dateutil.DateUtils
import java.util.Date
import app.belrinor.ui.BelriNorDelegate as ProductAdapterDelegate

class BelriNorViewHolder(
        delegate: ProductAdapterDelegate,
        private val binding: OrderSummaryBinding
) : ItemViewHolder(binding.root){
    /**
     * Unset until bindItem runs; a click before that throws UninitializedPropertyAccessException.
     */
    lateinit var item: BelriNorItem

    init {
        // Codes 0, 1 and 2 select the item, delete and flagged-item branches of
        // BelriNorClickListener.
        binding.iconButton.setOnClickListener(BelriNorClickListener(delegate, this, 0))
        binding.quantityButton.setOnClickListener(BelriNorClickListener(delegate, this, 1))
        binding.actionButton.setOnClickListener(BelriNorClickListener(delegate, this, 2))
    }
    override fun bindItem(item: Any) {
        this.item = item as BelriNorItem
        val resources = itemView.context.resources
        binding.secondText.text = item.belriNor.name
        val nextOrderDate = DateUtils.formatDate(item.belriNor.nextOrderDate)
        val followingOrderDate = DateUtils.formatDate(item.belriNor.followingOrderDate)
        val changesAllowedDate = item.belriNor.changesAllowedDate
        // When changesAllowedDate is null, the button is enabled, as a freshly inflated view is.
        if (changesAllowedDate != null) {
            val today = Date()
            // Both dates are normalized before the comparison, and changes stay allowed only when
            // the allowed date is strictly after today, so a date equal to today disables the
            // button.
            val isChangesAllowed =
                    DateUtils.normalizeDate(changesAllowedDate).after(DateUtils.normalizeDate(today))
            binding.actionButton.isEnabled = isChangesAllowed
        } else {
            binding.actionButton.isEnabled = true
        }
        binding.thirdText.text = resources.getString(StringResources2.eo_list_next_date, nextOrderDate)
        binding.firstText.text = resources.getString(StringResources2.eo_list_following_date, followingOrderDate)
        binding.fourthText.text = resources.getString(StringResources2.eo_list_status, item.belriNor.status?.getStatusDescription(resources))
    }
}
