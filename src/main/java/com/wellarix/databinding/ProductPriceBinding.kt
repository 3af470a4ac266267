/*
 * Collects the product title, price, crossed-out price, discount rule and out-of-stock views from
 * an inflated price block. bind looks them up in a fixed order and throws with the first missing
 * id, then casts the root to ConstraintLayout. The sheet and bottomSheet properties present the
 * single discount rule TextView in the DiscountRuleViews shape, using it as both root and text.
 */
package com.wellarix.databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.config.ViewIds

/**
 * Views of the product name and price block (part_product_price).
 */
class ProductPriceBinding(
    val rootLayout: ConstraintLayout,
    val crossedPrice: AppCompatTextView,
    val discountRule: TextView,
    val outOfStock: TextView,
    val price: TextView,
    val title: TextView
) : ViewBinding {
    override fun getRoot(): View = rootLayout

    /** The discount rule line as the screens read it (sheet / bottomSheet: root and text are one view). */
    class DiscountRuleViews(val root: TextView, val discountRule: TextView)

    /**
     * A getter, not a stored value: each read builds a new DiscountRuleViews whose two fields are
     * the same discountRule view.
     */
    val sheet: DiscountRuleViews get() = DiscountRuleViews(discountRule, discountRule)
    /**
     * Delegates to sheet, so it returns an equal but separate wrapper around the same view.
     */
    val bottomSheet: DiscountRuleViews get() = sheet

    companion object {
        @JvmStatic
        fun bind(view: View): ProductPriceBinding {
            var id = ViewIds.crossedPrice
            val crossedPrice = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
            if (crossedPrice != null) {
                id = ViewIds.discountRule
                val discountRule = ViewBindings.findChildViewById<TextView>(view, id)
                if (discountRule != null) {
                    id = ViewIds.outOfStock
                    val outOfStock = ViewBindings.findChildViewById<TextView>(view, id)
                    if (outOfStock != null) {
                        id = ViewIds.price
                        val price = ViewBindings.findChildViewById<TextView>(view, id)
                        if (price != null) {
                            id = ViewIds.title
                            val title = ViewBindings.findChildViewById<TextView>(view, id)
                            if (title != null) {
                                // The cast runs only after all five lookups succeed; a root of
                                // another class fails here with ClassCastException.
                                return ProductPriceBinding(
                                    view as ConstraintLayout, crossedPrice, discountRule, outOfStock, price, title
                                )
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
