/*
 * Inflates one screen layout and turns it into a BelriNorDetailsBinding. invoke inflates the
 * layout without attaching it, optionally adds it to the parent, and then looks up every required
 * child view by id. If an id is missing, it throws a NullPointerException naming that id. Finally
 * it passes the root and a chosen set of those views, in positional order, to the binding
 * constructor. The class keeps no state between calls, so the companion holds one shared instance
 * that callers use as a three-argument inflate function.
 */
package app.shipment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.wellarix.ui.base.widget.AppToolbar


import app.binding.BelriNorDetailsBinding
import app.config.LayoutResources
import app.config.ViewIds

/**
 * Implementing the function type (LayoutInflater, ViewGroup?, Boolean) -> BelriNorDetailsBinding
 * lets an instance be passed wherever such an inflate function is expected. The constructor
 * parameters are plain parameters, not properties, so nothing of them is kept.
 */
class BelriNorDetailsInflater(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : (LayoutInflater, ViewGroup?, Boolean) -> BelriNorDetailsBinding {
  /**
   * Steps run in a fixed order: inflate, optional attach, one lookup per id, then construction.
   * Any failing step ends the call with an exception and no binding.
   */
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BelriNorDetailsBinding {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from the
    // parent while still returning the inflated view itself. With true it would return the parent
    // instead, and the later cast of root to ConstraintLayout would depend on the parent's type.
    val root = inflater.inflate(LayoutResources.screen_easy_order_details, parent, false)
    if (attachToParent) {
      // The !! throws a NullPointerException when attachToParent is true but parent is null. The
      // view is added before any lookup, so if a later lookup throws, the inflated root stays
      // attached to the parent.
      parent!!.addView(root)
    }
    // Each lookup follows the same pattern. findChildViewById returns null when no descendant has
    // the id, and the elvis turns that into a NullPointerException whose message ends with the
    // full resource name from getResourceName. If a view with the id exists but has another type,
    // the as cast throws a ClassCastException instead.
    val appBar: AppBarLayout = ViewBindings.findChildViewById(root, ViewIds.appBar) as AppBarLayout? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.appBar)))
    // Lookups run top to bottom and the first failure stops invoke, so when several ids are
    // missing the message names only the earliest one checked.
    val backButton: MaterialButton = ViewBindings.findChildViewById(root, ViewIds.backButton) as MaterialButton? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.backButton)))
    // ViewBindings.findChildViewById searches inside the root's children, not the root view
    // itself, so an id set on the root ConstraintLayout would not be found by these lookups.
    val changeProductsInOrder: TextView = ViewBindings.findChildViewById(root, ViewIds.changeProductsInOrder) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.changeProductsInOrder)))
    val deliveryComment: TextView = ViewBindings.findChildViewById(root, ViewIds.deliveryComment) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.deliveryComment)))
    // A ConstraintLayout Group is itself a view in the hierarchy, so it is found by id like any
    // widget; its fully qualified type avoids a separate import.
    val deliveryGroup: androidx.constraintlayout.widget.Group = ViewBindings.findChildViewById(root, ViewIds.deliveryGroup) as androidx.constraintlayout.widget.Group? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.deliveryGroup)))
    val deliveryMethod: TextView = ViewBindings.findChildViewById(root, ViewIds.deliveryMethod) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.deliveryMethod)))
    // Without a cast, any view class satisfies this lookup; only the id's presence is checked, and
    // the same holds for the other separators.
    val deliverySeparator: View = ViewBindings.findChildViewById(root, ViewIds.deliverySeparator) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.deliverySeparator)))
    val deliveryTitle: TextView = ViewBindings.findChildViewById(root, ViewIds.deliveryTitle) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.deliveryTitle)))
    val editNextOrderDateHeader: TextView = ViewBindings.findChildViewById(root, ViewIds.editNextOrderDateHeader) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.editNextOrderDateHeader)))
    val editNextShipmentOnlyGroup: androidx.constraintlayout.widget.Group = ViewBindings.findChildViewById(root, ViewIds.editNextShipmentOnlyGroup) as androidx.constraintlayout.widget.Group? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.editNextShipmentOnlyGroup)))
    val frequencyDetail: TextView = ViewBindings.findChildViewById(root, ViewIds.frequencyDetail) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.frequencyDetail)))
    // The cast needs the inflated view to be an AppCompatImageView or a subclass; a view of an
    // unrelated class with this id throws here.
    val frequencyEditButton: AppCompatImageView = ViewBindings.findChildViewById(root, ViewIds.frequencyEditButton) as AppCompatImageView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.frequencyEditButton)))
    val frequencyGroup: androidx.constraintlayout.widget.Group = ViewBindings.findChildViewById(root, ViewIds.frequencyGroup) as androidx.constraintlayout.widget.Group? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.frequencyGroup)))
    val frequencySeparator: View = ViewBindings.findChildViewById(root, ViewIds.frequencySeparator) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.frequencySeparator)))
    val frequencyTitle: TextView = ViewBindings.findChildViewById(root, ViewIds.frequencyTitle) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.frequencyTitle)))
    val giftEditButton: AppCompatImageView = ViewBindings.findChildViewById(root, ViewIds.giftEditButton) as AppCompatImageView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.giftEditButton)))
    val giftGroup: androidx.constraintlayout.widget.Group = ViewBindings.findChildViewById(root, ViewIds.giftGroup) as androidx.constraintlayout.widget.Group? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.giftGroup)))
    val giftHeader: TextView = ViewBindings.findChildViewById(root, ViewIds.giftHeader) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.giftHeader)))
    val giftImage: AppCompatImageView = ViewBindings.findChildViewById(root, ViewIds.giftImage) as AppCompatImageView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.giftImage)))
    val giftName: TextView = ViewBindings.findChildViewById(root, ViewIds.giftName) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.giftName)))
    val grandTotalValue: TextView = ViewBindings.findChildViewById(root, ViewIds.grandTotalValue) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.grandTotalValue)))
    // A Guideline is also a view in the hierarchy, so the layout must declare one with this id or
    // invoke throws like for any other missing view.
    val guideline: Guideline = ViewBindings.findChildViewById(root, ViewIds.guideline) as Guideline? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.guideline)))
    val itemSubtotalTitle: TextView = ViewBindings.findChildViewById(root, ViewIds.itemSubtotalTitle) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.itemSubtotalTitle)))
    val itemSubtotalValue: TextView = ViewBindings.findChildViewById(root, ViewIds.itemSubtotalValue) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.itemSubtotalValue)))
    val nameEditButton: AppCompatImageView = ViewBindings.findChildViewById(root, ViewIds.nameEditButton) as AppCompatImageView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.nameEditButton)))
    val nextDateGroup: androidx.constraintlayout.widget.Group = ViewBindings.findChildViewById(root, ViewIds.nextDateGroup) as androidx.constraintlayout.widget.Group? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.nextDateGroup)))
    val nextShipmentDetail: TextView = ViewBindings.findChildViewById(root, ViewIds.nextShipmentDetail) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.nextShipmentDetail)))
    val nextShipmentEditButton: AppCompatImageView = ViewBindings.findChildViewById(root, ViewIds.nextShipmentEditButton) as AppCompatImageView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.nextShipmentEditButton)))
    val nextShipmentSeparator: View = ViewBindings.findChildViewById(root, ViewIds.nextShipmentSeparator) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.nextShipmentSeparator)))
    val nextShipmentTitle: TextView = ViewBindings.findChildViewById(root, ViewIds.nextShipmentTitle) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.nextShipmentTitle)))
    val noGift: TextView = ViewBindings.findChildViewById(root, ViewIds.noGift) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.noGift)))
    val orderDetailsGroup: androidx.constraintlayout.widget.Group = ViewBindings.findChildViewById(root, ViewIds.orderDetailsGroup) as androidx.constraintlayout.widget.Group? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.orderDetailsGroup)))
    val orderDetailsHeader: TextView = ViewBindings.findChildViewById(root, ViewIds.orderDetailsHeader) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.orderDetailsHeader)))
    val orderHeader: TextView = ViewBindings.findChildViewById(root, ViewIds.orderHeader) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.orderHeader)))
    val orderName: TextView = ViewBindings.findChildViewById(root, ViewIds.orderName) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.orderName)))
    val orderNameHeader: TextView = ViewBindings.findChildViewById(root, ViewIds.orderNameHeader) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.orderNameHeader)))
    val orderNameTitle: TextView = ViewBindings.findChildViewById(root, ViewIds.orderNameTitle) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.orderNameTitle)))
    val orderSummary: TextView = ViewBindings.findChildViewById(root, ViewIds.orderSummary) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.orderSummary)))
    val paymentDetail: TextView = ViewBindings.findChildViewById(root, ViewIds.paymentDetail) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.paymentDetail)))
    val paymentGroup: androidx.constraintlayout.widget.Group = ViewBindings.findChildViewById(root, ViewIds.paymentGroup) as androidx.constraintlayout.widget.Group? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.paymentGroup)))
    val paymentTitle: TextView = ViewBindings.findChildViewById(root, ViewIds.paymentTitle) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.paymentTitle)))
    val postponeShipment: TextView = ViewBindings.findChildViewById(root, ViewIds.postponeShipment) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.postponeShipment)))
    val productsEditButton: AppCompatImageView = ViewBindings.findChildViewById(root, ViewIds.productsEditButton) as AppCompatImageView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.productsEditButton)))
    // The RecyclerView is returned as inflated; invoke sets no adapter or layout manager, so that
    // setup falls to code that uses the binding.
    val productsRecyclerView: androidx.recyclerview.widget.RecyclerView = ViewBindings.findChildViewById(root, ViewIds.productsRecyclerView) as androidx.recyclerview.widget.RecyclerView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.productsRecyclerView)))
    val shippingCostTitle: TextView = ViewBindings.findChildViewById(root, ViewIds.shippingCostTitle) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.shippingCostTitle)))
    val shippingCostValue: TextView = ViewBindings.findChildViewById(root, ViewIds.shippingCostValue) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.shippingCostValue)))
    val skipShipment: TextView = ViewBindings.findChildViewById(root, ViewIds.skipShipment) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.skipShipment)))
    val statusDetail: TextView = ViewBindings.findChildViewById(root, ViewIds.statusDetail) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.statusDetail)))
    val statusGroup: androidx.constraintlayout.widget.Group = ViewBindings.findChildViewById(root, ViewIds.statusGroup) as androidx.constraintlayout.widget.Group? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.statusGroup)))
    val statusTitle: TextView = ViewBindings.findChildViewById(root, ViewIds.statusTitle) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.statusTitle)))
    val taxCostTitle: TextView = ViewBindings.findChildViewById(root, ViewIds.taxCostTitle) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.taxCostTitle)))
    val taxCostValue: TextView = ViewBindings.findChildViewById(root, ViewIds.taxCostValue) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.taxCostValue)))
    // The cast succeeds only when the layout declares an AppToolbar or a subclass under this id.
    val toolbar: AppToolbar = ViewBindings.findChildViewById(root, ViewIds.toolbar) as AppToolbar? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.toolbar)))
    // Every id in the list must exist in the layout for invoke to return, including views the
    // binding constructor does not receive, so removing any one of them from the layout makes
    // every inflation throw.
    val totalsHeader: TextView = ViewBindings.findChildViewById(root, ViewIds.totalsHeader) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.totalsHeader)))
    // Arguments are matched to the constructor by position, and many share the type TextView, so
    // swapping two of them still compiles but binds the wrong view. The root cast throws a
    // ClassCastException if the layout's top element is not a ConstraintLayout.
    return BelriNorDetailsBinding(root as ConstraintLayout, backButton, deliveryComment, deliveryMethod, editNextShipmentOnlyGroup, frequencyDetail, frequencyEditButton, giftEditButton, giftGroup, giftImage, giftName, grandTotalValue, itemSubtotalValue, nameEditButton, nextShipmentDetail, nextShipmentEditButton, noGift, orderDetailsGroup, orderName, paymentDetail, paymentTitle, postponeShipment, productsEditButton, productsRecyclerView, shippingCostValue, skipShipment, statusDetail, taxCostValue, toolbar)
  }

  /**
   * One instance serves every inflation because invoke reads only its arguments and keeps nothing
   * between calls.
   */
  companion object {
    /**
     * The arguments describe the binding's inflate method (arity 3 matches the three invoke
     * parameters); the inflater itself reads none of them.
     */
    val instance = BelriNorDetailsInflater(3, BelriNorDetailsBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/wellarix/databinding/ScreenBelriNorDetailsBinding;", 0)
  }

}
