/*
 * Routes one untyped value into the fragment's ProductListPresentationModel, chosen by kind. Kinds
 * 0 to 3 cast the value and pass it with BindingUtils.sendTo to the sleeve, quantity, banner or
 * product info state. Any other kind replaces the adapter's items and then scrolls to a pending
 * target.
 */
package app.productselection

import app.util.BindingUtils
import bundle.BundleProductItem
import bundle.CatalogItem

class PresenterBindingAction(private val owner: ProductSelectionFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                return {
                    p1: CatalogItem ->
                    BindingUtils.sendTo(p1, (owner.presentationModel as ProductListPresentationModel).sleeveState)

                }(p1 as CatalogItem)
            }
            1 -> {
                return {
                    p1: CatalogItem ->
                    BindingUtils.sendTo(p1, (owner.presentationModel as ProductListPresentationModel).quantityState)

                }(p1 as CatalogItem)
            }
            2 -> {
                return {
                    p1: Boolean ->
                    BindingUtils.sendTo(p1, (owner.presentationModel as ProductListPresentationModel).bannerState)

                }(p1 as Boolean)
            }
            3 -> {
                return {
                    p1: BundleProductItem ->
                    BindingUtils.sendTo(p1, (owner.presentationModel as ProductListPresentationModel).productInfoState)

                }(p1 as BundleProductItem)
            }
            else -> {
                return {
                    p1: List<Any> ->
                    owner.adapter.setItems(p1)
                    // Items are set before scrolling, so the scroll runs against the new list.
                    // When both targets are set, the item-id scroll runs first and the label
                    // scroll second.
                    if (owner.idScrollTarget != null)
                        owner.scrollToItemId(owner.idScrollTarget as Int)
                    if (owner.labelScrollTarget != null) {
                        owner.scrollToLabel(owner.labelScrollTarget as Int)
                    }

                }(p1 as List<Any>)
            }
        }
    }

}
