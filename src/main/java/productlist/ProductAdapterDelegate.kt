/*
 * Builds and binds list rows for one of three item types, fixed for the lifetime of the delegate
 * by which constructor is called. The stored kind drives every later decision: which items the
 * delegate claims, which layout it inflates, which binding and holder it builds, and how binding
 * is routed. Each creation branch inflates a layout, looks up its required child views in a fixed
 * order, and throws a NullPointerException naming the first ID that is missing. Kind 0 rows bind
 * through bindProduct, which either runs queued update lambdas from the payloads or falls back to
 * the base full bind; the other kinds leave binding to the base class. The two click actions are
 * stored under the loose type Function and are cast back to their concrete types when a holder is
 * created.
 */
package productlist

import app.binding.BottomSheetBinding
import app.binding.OrderSummaryBinding
import app.binding.ProductDetailBinding
import app.cart.CartViewUpdater
import app.config.LayoutResources
import app.config.ViewIds
import app.belrinor.ui.BelriNorItem
import app.belrinor.ui.BelriNorViewHolder
import app.belrinor.ui.BelriNorDelegate
import bundle.CatalogItem
import bundle.SimpleProductItem
import catalog.SimpleProductViewHolder
import androidx.viewbinding.ViewBindings
import com.wellarix.ui.base.widget.QuantityButton
import com.wellarix.ui.base.widget.StrengthBarView
import contactadapter.AdapterDelegate
import contactadapter.ItemViewHolder
import contactadapter.Identifiable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import kotlin.jvm.internal.Lambda
import recycler.AdapterHolder
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Serves three item kinds, chosen by [kind]:
 * 0 = cart products, 1 = simple catalog products, 2 = easy order items.
 */
class ProductAdapterDelegate : AdapterDelegate {
    /**
     * Set exactly once by a constructor to 0, 1 or 2. Every when checks 0 and 1 explicitly, so the
     * value 2 is handled only by the else branches.
     */
    val kind: Int
    /**
     * Holds the first constructor argument, whose real type depends on kind: CartViewUpdater for
     * 0, Function1 for 1 and Function2 for 2. createViewHolder casts it back, so a kind must
     * always be paired with the argument type of its own constructor.
     */
    val primaryAction: Function<*>
    /**
     * Holds the second constructor argument: CartViewUpdater for kind 0 and Function1 for kinds 1
     * and 2.
     */
    val secondaryAction: Function<*>

    /**
     * Kind 0 constructor. Both updaters are later handed, in this order, to every
     * ProductViewHolder that this delegate creates.
     */
    constructor(onProductSelect: CartViewUpdater, onQuantityClick: CartViewUpdater) : super() {
        kind = 0
        primaryAction = onProductSelect
        secondaryAction = onQuantityClick
    }

    /**
     * Kind 1: the catalogue row clicks (functions of the catalog item).
     */
    constructor(onProductClick: Function1<*, *>, onQuantityClick: Function1<*, *>) : super() {
        kind = 1
        primaryAction = onProductClick
        secondaryAction = onQuantityClick
    }

    /**
     * Kind 2 constructor. The edit callback takes two arguments and the delete callback takes one,
     * which matches the lambdas built around them in createViewHolder.
     */
    constructor(onEditItemClicked: Function2<*, *, *>, onDeleteItemClicked: Function1<*, *>) : super() {
        kind = 2
        primaryAction = onEditItemClicked
        secondaryAction = onDeleteItemClicked
    }

    /**
     * Claims an item purely by its runtime class, so each delegate instance accepts exactly one
     * item class.
     */
    override fun isForItem(item: Any): Boolean {
        return when (kind) {
            0 -> item is ProductItem
            1 -> item is SimpleProductItem
            else -> item is BelriNorItem
        }
    }

    /**
     * For kind 0 the holder is cast to ProductViewHolder. This matches because createViewHolder
     * returns only that holder type for kind 0.
     */
    override fun bindViewHolder(item: Any, holder: AdapterHolder, payloads: MutableList<Any>) {
        when (kind) {
            0 -> bindProduct(item as ProductItem, holder as ProductViewHolder, payloads)
            else -> super.bindViewHolder(item, holder, payloads)
        }
    }

    /**
     * Routes kind 0 to bindProduct as bindViewHolder does, so both entry points apply the same
     * payload handling.
     */
    override fun bind(item: Any, holder: ItemViewHolder, payloads: MutableList<Any>) {
        when (kind) {
            0 -> bindProduct(item as ProductItem, holder as ProductViewHolder, payloads)
            else -> super.bind(item, holder, payloads)
        }
    }

    override fun createViewHolder(parent: ViewGroup): AdapterHolder {
        when (kind) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutResources.item_product, parent, false)
                // viewId is reassigned before each lookup. When a lookup returns null, viewId
                // still holds the ID that failed, and the exception message reports that ID.
                var viewId = ViewIds.addButton
                val addButton = ViewBindings.findChildViewById(view, viewId) as QuantityButton?
                if (addButton != null) {
                    viewId = ViewIds.bundle_selections
                    val bundleSelections = ViewBindings.findChildViewById(view, viewId) as TextView?
                    if (bundleSelections != null) {
                        viewId = ViewIds.colorView
                        val colorView = ViewBindings.findChildViewById(view, viewId) as FrameLayout?
                        if (colorView != null) {
                            viewId = ViewIds.icon
                            val icon = ViewBindings.findChildViewById(view, viewId) as ImageView?
                            if (icon != null) {
                                viewId = ViewIds.pricePerCount
                                val pricePerCount = ViewBindings.findChildViewById(view, viewId) as AppCompatTextView?
                                if (pricePerCount != null) {
                                    viewId = ViewIds.title
                                    val title = ViewBindings.findChildViewById(view, viewId) as TextView?
                                    if (title != null) {
                                        viewId = ViewIds.totalPrice
                                        val totalPrice = ViewBindings.findChildViewById(view, viewId) as TextView?
                                        if (totalPrice != null) {
                                            // The root must be a ConstraintLayout, or the cast
                                            // throws. The seven child views are passed in the same
                                            // order in which they were looked up.
                                            val binding = OrderSummaryBinding(
                                                view as ConstraintLayout, addButton, bundleSelections, colorView,
                                                icon, pricePerCount, title, totalPrice
                                            )
                                            // The casts back to CartViewUpdater hold because only
                                            // the kind 0 constructor sets kind to 0, and it stores
                                            // CartViewUpdater values.
                                            return ProductViewHolder(
                                                binding,
                                                primaryAction as CartViewUpdater,
                                                secondaryAction as CartViewUpdater
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the nested lookups returned null. getResourceName turns
                // the failing numeric ID into its resource name for the message.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(viewId)
                )
            }
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutResources.item_simple_catalog_product, parent, false)
                var viewId = ViewIds.addButton
                val addButton = ViewBindings.findChildViewById(view, viewId) as QuantityButton?
                if (addButton != null) {
                    viewId = ViewIds.bottomGuideline
                    // The guideline is only checked for presence. It is not passed into the
                    // binding.
                    if (ViewBindings.findChildViewById(view, viewId) as Guideline? != null) {
                        viewId = ViewIds.crossedPrice
                        val crossedPrice = ViewBindings.findChildViewById(view, viewId) as AppCompatTextView?
                        if (crossedPrice != null) {
                            viewId = ViewIds.description
                            val description = ViewBindings.findChildViewById(view, viewId) as TextView?
                            if (description != null) {
                                viewId = ViewIds.discountRule
                                // The discount rule view is looked up as a plain View and then
                                // cast to TextView. A view of another type therefore throws
                                // ClassCastException here instead of the missing-view exception.
                                val discountRuleView = ViewBindings.findChildViewById<android.view.View>(view, viewId)
                                if (discountRuleView != null) {
                                    val discountRuleText = discountRuleView as TextView
                                    // The same TextView is passed as both the first and second
                                    // argument, together with the literal 9.
                                    val discountRule = BottomSheetBinding(discountRuleText, discountRuleText, 9)
                                    viewId = ViewIds.icon
                                    val icon = ViewBindings.findChildViewById(view, viewId) as ImageView?
                                    if (icon != null) {
                                        viewId = ViewIds.isNewTextView
                                        val isNewTextView = ViewBindings.findChildViewById(view, viewId) as TextView?
                                        if (isNewTextView != null) {
                                            viewId = ViewIds.outOfStock
                                            val outOfStock = ViewBindings.findChildViewById(view, viewId) as TextView?
                                            if (outOfStock != null) {
                                                viewId = ViewIds.price
                                                val price = ViewBindings.findChildViewById(view, viewId) as TextView?
                                                if (price != null) {
                                                    viewId = ViewIds.strengthBar
                                                    val strengthBar = ViewBindings.findChildViewById(view, viewId) as StrengthBarView?
                                                    if (strengthBar != null) {
                                                        viewId = ViewIds.title
                                                        val title = ViewBindings.findChildViewById(view, viewId) as TextView?
                                                        if (title != null) {
                                                            val binding = ProductDetailBinding(
                                                                view as ConstraintLayout, addButton, crossedPrice,
                                                                description, discountRule, icon, isNewTextView,
                                                                outOfStock, price, strengthBar, title
                                                            )
                                                            // Kind 1 passes this delegate to the holder
                                                            // instead of the stored actions.
                                                            return SimpleProductViewHolder(this, binding)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(viewId)
                )
            }
            else -> {
                // Kind 2, and any other value, inflates its own layout and follows the same
                // check-each-ID pattern as the branches above.
                val view = LayoutInflater.from(parent.context).inflate(LayoutResources.item_belrinor, parent, false)
                var viewId = ViewIds.bottom_guideline
                // The four guidelines checked in this branch (bottom, end, start and top) are
                // required to exist but are not stored in the binding.
                if (ViewBindings.findChildViewById(view, viewId) as Guideline? != null) {
                    viewId = ViewIds.deleteButton
                    val deleteButton = ViewBindings.findChildViewById(view, viewId) as AppCompatImageView?
                    if (deleteButton != null) {
                        viewId = ViewIds.editButton
                        val editButton = ViewBindings.findChildViewById(view, viewId) as AppCompatImageView?
                        if (editButton != null) {
                            viewId = ViewIds.editNextShipmentButton
                            val editNextShipmentButton = ViewBindings.findChildViewById(view, viewId) as AppCompatButton?
                            if (editNextShipmentButton != null) {
                                viewId = ViewIds.end_guideline
                                if (ViewBindings.findChildViewById(view, viewId) as Guideline? != null) {
                                    viewId = ViewIds.following_shipment
                                    val followingShipment = ViewBindings.findChildViewById(view, viewId) as TextView?
                                    if (followingShipment != null) {
                                        viewId = ViewIds.name
                                        val name = ViewBindings.findChildViewById(view, viewId) as TextView?
                                        if (name != null) {
                                            viewId = ViewIds.next_shipment
                                            val nextShipment = ViewBindings.findChildViewById(view, viewId) as TextView?
                                            if (nextShipment != null) {
                                                viewId = ViewIds.start_guideline
                                                if (ViewBindings.findChildViewById(view, viewId) as Guideline? != null) {
                                                    viewId = ViewIds.status
                                                    val status = ViewBindings.findChildViewById(view, viewId) as TextView?
                                                    if (status != null) {
                                                        viewId = ViewIds.top_guideline
                                                        if (ViewBindings.findChildViewById(view, viewId) as Guideline? != null) {
                                                            // This branch reuses OrderSummaryBinding, with the
                                                            // root and seven child views in their lookup order.
                                                            val binding = OrderSummaryBinding(
                                                                view as ConstraintLayout, deleteButton, editButton,
                                                                editNextShipmentButton, followingShipment, name,
                                                                nextShipment, status
                                                            )
                                                            // Both stored actions are wrapped in lambdas that
                                                            // cast them back to function types on each call. The
                                                            // first lambda destructures its single argument into
                                                            // id and next and forwards both to the two-argument
                                                            // edit callback. The second forwards id to the
                                                            // one-argument delete callback.
                                                            @Suppress("UNCHECKED_CAST")
                                                            return BelriNorViewHolder(BelriNorDelegate({ (id, next) -> (primaryAction as (Any?, Any?) -> Any?)(id, next) }, { id -> (secondaryAction as (Any?) -> Any?)(id) }), binding)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(viewId)
                )
            }
        }
    }

    /**
     * The item is assigned first, so the update lambdas and the base bind both see the current
     * item. Empty payloads trigger a full bind through the base class. Otherwise only update
     * lambdas run. Example: payloads [[u1, u2], "x", []] runs u1 and then u2 against the holder,
     * and skips "x" and the empty list. If no payload is a non-empty ArrayList, nothing is rebound
     * at all.
     */
    fun bindProduct(item: ProductItem, viewHolder: ProductViewHolder, payloads: MutableList<Any>) {
        viewHolder.item = item
        if (payloads.isNotEmpty()) {
            // Each non-empty list payload holds updates to run against the view holder
            for (payload in payloads) {
                // Only ArrayList instances are unpacked. Each element is cast to a function of the
                // holder when it is invoked, so an element that is not such a function throws a
                // ClassCastException.
                if (payload is ArrayList<*> && payload.isNotEmpty()) {
                    for (update in payload) {
                        @Suppress("UNCHECKED_CAST")
                        (update as (ProductViewHolder) -> Unit).invoke(viewHolder)
                    }
                }
            }
        } else {
            // Called only when payloads is empty, so the base bind receives that empty list.
            super.bind(item, viewHolder, payloads)
        }
    }
}
