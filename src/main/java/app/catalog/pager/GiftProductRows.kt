package app.catalog.pager

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import app.config.LayoutResources
import app.config.ViewIds
import app.presentation.Bindings
import com.bumptech.glide.Glide
import com.wellarix.domain.catalog.Product

/**
 * Shows a gift page's products (GiftProductSelectionFragment, as SwitchLambda kind 25): one row
 * (item_easy_order_gift) per product with its picture, name and a radio button checked for the
 * chosen gift; the empty text only when the page has none. A tap on a row chooses its product
 * (the shared gift relay takes the product's id).
 */
class GiftProductRows(
    private val kind: Int,
    private val fragment: GiftProductSelectionFragment,
    private val pm: GiftProductSelectionPresentationModel
) : (List<Pair<Product, Boolean>>) -> Unit {

    override fun invoke(gifts: List<Pair<Product, Boolean>>) {
        val binding = fragment.binding
        binding.titleText.visibility = if (gifts.isEmpty()) View.VISIBLE else View.GONE
        binding.radioGroup.removeAllViews()
        for ((product, selected) in gifts) {
            val row = LayoutInflater.from(binding.radioGroup.context)
                .inflate(LayoutResources.item_easy_order_gift, binding.radioGroup, false)
            row.findViewById<RadioButton>(ViewIds.button)!!.isChecked = selected
            row.findViewById<TextView>(ViewIds.name)!!.text = product.name
            Glide.with(row.context).load(product.thumbnail.url).into(row.findViewById<ImageView>(ViewIds.icon)!!)
            row.setOnClickListener { Bindings.setState(pm.selectedProductId, product.id) }
            binding.radioGroup.addView(row)
        }
    }
}
