/*
 * Inflates one of two row layouts for a list adapter, chosen by viewType. A viewType of 0 gives a
 * similar-products row wrapping a nested list, and any other value gives a bundle catalogue
 * product row. isForItem uses the same viewType to decide which items this delegate claims. Each
 * holder it creates receives the delegate itself, so the holder can call the three click
 * forwarders. Every required child view is looked up after inflation, and a missing one stops
 * creation with a NullPointerException naming that view's resource.
 */
package app.detail.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView

import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.wellarix.ui.base.widget.QuantityButton

import app.binding.BottomSheetBinding
import app.binding.CartFragmentBinding
import app.cart.filter.FilterItem
import app.detail.item.SimilarProductsViewHolder as ProductViewHolder
import app.config.LayoutResources
import app.config.ViewIds
import bundle.BundleProductItem
import bundle.BundleProductViewHolder
import bundle.CatalogItem
import contactadapter.AdapterDelegate
import recycler.AdapterHolder

class ProductItemDelegate(
    val onProductClick: Function1<*, Unit>,
    val onQuantityClick: Function1<*, Unit>,
    val onInfoButtonClicked: Function1<*, Unit>,
    val viewType: Int,
) : AdapterDelegate() {

    // The callbacks take the item type of the list that built this delegate (catalogue items, or any).
    @Suppress("UNCHECKED_CAST")
    fun onBundleClick(item: Any?) = (onProductClick as (Any?) -> Unit)(item)

    /**
     * Inside the body, the bare name onQuantityClick refers to the property, not this function, so
     * the call forwards to the callback rather than recursing.
     */
    @Suppress("UNCHECKED_CAST")
    fun onQuantityClick(item: Any?) = (onQuantityClick as (Any?) -> Unit)(item)

    @Suppress("UNCHECKED_CAST")
    fun onBundleExtraSelectionClick(item: Any?) = (onInfoButtonClicked as (Any?) -> Unit)(item)

    /**
     * With viewType 0, only SimilarProductsItem is claimed and the item must be a FilterItem.
     * Otherwise, only BundleProductItem is claimed and the item must be a CatalogItem. Each cast
     * throws ClassCastException on any other type.
     */
    override fun isForItem(item: Any): Boolean {
        if (viewType == 0) {
            item as FilterItem
            return item is SimilarProductsItem
        } else {
            item as CatalogItem
            return item is BundleProductItem
        }
    }

    override fun createViewHolder(parent: ViewGroup): AdapterHolder {
        if (viewType == 0) {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(LayoutResources.item_product_similar_products, parent, false)
            val upsellProducts = ViewIds.upsellProducts
            // A null lookup result falls through the elvis operator to the exception, which
            // reports the resource name of the missing nested list.
            val upsellList = ViewBindings.findChildViewById(view, upsellProducts) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(upsellProducts)
                )
            // The inflated root must be a FrameLayout for this cast to succeed.
            val binding = BottomSheetBinding(view as FrameLayout, upsellList, 8)
            return ProductViewHolder(this, binding)
        } else {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(LayoutResources.item_bundle_catalog_product, parent, false)
            // Holds the id of the view being looked up, reported if it is missing
            var viewId = ViewIds.addButton
            // Each lookup below sets viewId first and leaves the block on null, so after run ends
            // viewId still holds the id that was missing. For example, if price is absent, the
            // exception names the price view.
            run {
                val addButton = ViewBindings.findChildViewById(view, viewId) as QuantityButton? ?: return@run
                viewId = ViewIds.bottomGuideline
                // The Guideline and the LinearLayout are checked only for presence; their results
                // are not passed into the binding.
                ViewBindings.findChildViewById(view, viewId) as Guideline? ?: return@run
                viewId = ViewIds.crossedPrice
                val crossedPrice = ViewBindings.findChildViewById(view, viewId) as AppCompatTextView? ?: return@run
                viewId = ViewIds.description
                val description = ViewBindings.findChildViewById(view, viewId) as TextView? ?: return@run
                viewId = ViewIds.icon
                val icon = ViewBindings.findChildViewById(view, viewId) as ImageView? ?: return@run
                viewId = ViewIds.info
                val info = ViewBindings.findChildViewById(view, viewId) as MaterialButton? ?: return@run
                viewId = ViewIds.isNewTextView
                val isNewTextView = ViewBindings.findChildViewById(view, viewId) as TextView? ?: return@run
                viewId = ViewIds.linearLayout
                ViewBindings.findChildViewById(view, viewId) as LinearLayout? ?: return@run
                viewId = ViewIds.optionsList
                val optionsList = ViewBindings.findChildViewById(view, viewId) as RecyclerView? ?: return@run
                viewId = ViewIds.outOfStock
                val outOfStock = ViewBindings.findChildViewById(view, viewId) as TextView? ?: return@run
                viewId = ViewIds.partDiscount
                // partDiscount is looked up as a plain View and then cast to TextView, which
                // throws ClassCastException if the layout uses another view type there.
                val partDiscountView = ViewBindings.findChildViewById<View>(view, viewId) ?: return@run
                val partDiscountText = partDiscountView as TextView
                val partDiscount = BottomSheetBinding(partDiscountText, partDiscountText, 9)
                viewId = ViewIds.price
                val price = ViewBindings.findChildViewById(view, viewId) as TextView? ?: return@run
                viewId = ViewIds.title
                val title = ViewBindings.findChildViewById(view, viewId) as TextView? ?: return@run
                val binding = CartFragmentBinding(
                    view as ConstraintLayout, addButton, crossedPrice,
                    description, icon, info, isNewTextView, optionsList,
                    outOfStock, partDiscount, price, title
                )
                // Because run is inline, this return leaves createViewHolder itself, so the throw
                // below is reached only after a failed lookup.
                return BundleProductViewHolder(this, binding)
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(viewId)
            )
        }
    }

}
