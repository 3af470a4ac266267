/*
 * For one kind of recycler row, decides which items the row accepts, builds the view holder from
 * an inflated layout, and reports attach and detach. Each constructor fixes viewType and a
 * callback of a matching type, and every later method switches on viewType and casts the callback
 * back to that type. isForItem casts the item to the kind's base class and tests for a subclass.
 * createViewHolder inflates a layout, finds each required child and wraps the children in a
 * binding. Only banner rows report attach and detach.
 */
package app.boutiques.cities

import addresses.AddAddressItem
import addresses.AddressItem
import addresses.AddressRow
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewpager2.widget.ViewPager2
import app.binding.BottomSheetBinding
import app.binding.MultiRootBinding
import app.binding.ProductCardBinding
import app.binding.ProductDetailBinding
import app.binding.TitleValueBinding
import app.boutiques.list.BoutiqueInfoItem
import app.boutiques.list.BoutiqueViewHolder
import app.cart.filter.ProductViewHolder
import app.catalog2.DispatchLambda
import app.cms.ReferenceDispatcher
import app.config.LayoutResources
import app.config.ViewIds
import app.payment.LazyInitializer
import app.productselection.PresenterBindingAction
import app.selection.BindingFunction
import app.selection.CheckableItem
import app.selection.CheckedItem
import app.selection.OtherQuantity
import bundle.BannerGroupItem
import bundle.CatalogItem
import bundle.ConfigurableProductItem
import com.google.android.material.tabs.TabLayout
import com.wellarix.ui.base.widget.QuantityButton
import contactadapter.AdapterDelegate
import java.util.Objects
import recycler.AdapterHolder

/**
 * Recycler view adapter delegate. The constructor used selects the item type it accepts,
 * the layout it inflates, the view holder it creates and the callback handed to it.
 */
class ItemViewFactory : AdapterDelegate {
    /**
     * Holds the single callback for this kind, typed Any; each use casts it back to the type its
     * constructor took, for example ReferenceDispatcher for kinds 0 and 1.
     */
    val callback: Any
    /**
     * Set once by the constructor to a value from 0 to 6; value 6 has no case of its own and is
     * handled by the else branches.
     */
    val viewType: Int
    // Type 3 only: the quantity button callback, kept for the configurable product row's holder; null otherwise.
    var onQuantityClick: ((Any?) -> Unit)? = null

    // City info items
    constructor(onCitySelect: ReferenceDispatcher) {
        // Kind 0 pairs with CitiesInfoItem in isForItem and with the city constructor of
        // AddressViewHolder in createViewHolder.
        viewType = 0
        this.callback = onCitySelect
    }

    // Boutique info items
    constructor(onBoutiqueSelect: ReferenceDispatcher, nil: Byte) {
        // The Byte parameter is never read; it only makes this constructor's signature differ from
        // the city one, which also takes a single ReferenceDispatcher.
        viewType = 1
        this.callback = onBoutiqueSelect
    }
    // Address items
    constructor(onClick: DispatchLambda) {
        // Numbered 6 though declared third, so isForItem and createViewHolder reach it through
        // their else branches.
        viewType = 6
        this.callback = onClick
    }

    // Add address button
    constructor(onClick: LazyInitializer) {
        // Kind 5 pairs with AddAddressItem and the add button layout.
        viewType = 5
        this.callback = onClick
    }

    // Catalog banners; attach and detach of their holders are reported to onAttach
    constructor(onAttach: PresenterBindingAction) {
        viewType = 2
        this.callback = onAttach
    }

    // Configurable catalog products; onProductClick is the callback, onQuantityClick is kept beside it
    constructor(onProductClick: (Any?) -> Unit, onQuantityClick: (Any?) -> Unit) {
        // The product click function becomes the general callback; the second function is kept
        // only in onQuantityClick.
        viewType = 3
        this.callback = onProductClick
        this.onQuantityClick = onQuantityClick
    }

    // Checked items and other quantity items
    constructor(onQuantityClick: BindingFunction) {
        // Stored as the general callback and later passed, cast to BindingFunction, to the kind 4
        // holder.
        viewType = 4
        this.callback = onQuantityClick
    }
    /**
     * Each kind expects items of its base class; the cast throws ClassCastException for an item of
     * another class instead of returning false.
     */
    override fun isForItem(item: Any): Boolean {
        when (viewType) {
            0 -> {
                // Once the cast succeeds the item is non-null, so kinds 0 and 1 accept every item
                // of their class.
                return Objects.nonNull(item as CitiesInfoItem)
            }
            1 -> {
                return Objects.nonNull(item as BoutiqueInfoItem)
            }
            2 -> {
                // Banner and configurable product kinds share the CatalogItem base, so each claims
                // only its own subclass of it.
                return (item as CatalogItem) is BannerGroupItem
            }
            3 -> {
                return (item as CatalogItem) is ConfigurableProductItem
            }
            4 -> {
                val checkable = item as CheckableItem
                // Two subclasses map to one kind: a CheckableItem that is either a CheckedItem or
                // an OtherQuantity gets the same holder.
                return checkable is CheckedItem || checkable is OtherQuantity
            }
            5 -> {
                // Kinds 5 and 6 split AddressRow the same way: AddAddressItem goes to the add row
                // and AddressItem to the address row.
                return (item as AddressRow) is AddAddressItem
            }
            else -> {
                return (item as AddressRow) is AddressItem
            }
        }
    }

    /**
     * Layouts are inflated with attachToRoot false, so the view takes the parent's layout params
     * without being added to it; each branch then returns a holder or throws.
     */
    override fun createViewHolder(parent: ViewGroup): AdapterHolder {
        when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutResources.item_city_info, parent, false)
                // missingId always holds the ID looked up last, so a failed lookup leaves its own
                // ID for the exception; for example, if checkedView is found but title is not, the
                // message names ViewIds.title.
                var missingId = ViewIds.checkedView
                val checkedView = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as ImageView?
                if (checkedView != null) {
                    missingId = ViewIds.title
                    val title = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as AppCompatTextView?
                    if (title != null) {
                        val binding = MultiRootBinding(view as LinearLayout, checkedView, title, 6)
                        // The city holder receives the dispatcher that was given to the kind 0
                        // constructor.
                        return AddressViewHolder(binding, callback as ReferenceDispatcher)
                    }
                }
                // Reached when either lookup returns null, and the stored ID is turned into its
                // resource name for the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutResources.item_boutique_info, parent, false)
                var missingId = ViewIds.imageView
                // The image view must be present, but it is only checked and not stored in the
                // binding.
                if ((androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as ImageView?) != null) {
                    missingId = ViewIds.openButton
                    val openButton = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as ImageButton?
                    if (openButton != null) {
                        missingId = ViewIds.shortInfo
                        // This child is kept as a plain view and wrapped with
                        // BottomSheetBinding.bind instead of being cast to a widget type.
                        val shortInfoView = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId)
                        if (shortInfoView != null) {
                            val shortInfo = BottomSheetBinding.bind(shortInfoView)
                            val binding = MultiRootBinding(view as ConstraintLayout, openButton, shortInfo, 3)
                            // The boutique holder takes the same ReferenceDispatcher type as the
                            // city kind, but from the Byte constructor.
                            return BoutiqueViewHolder(binding, callback as ReferenceDispatcher)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutResources.item_catalog_banners, parent, false)
                var missingId = ViewIds.pagerIndicator
                val pagerIndicator = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as TabLayout?
                if (pagerIndicator != null) {
                    missingId = ViewIds.viewPager
                    val viewPager = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as ViewPager2?
                    if (viewPager != null) {
                        val binding = MultiRootBinding(view as LinearLayout, pagerIndicator, viewPager, 5)
                        // Banner holders get only the binding; attach and detach are reported
                        // through this factory's callback in onViewAttached and onViewDetached.
                        return ProductViewHolder(binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            3 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutResources.item_configurable_catalog_product, parent, false)
                // The configurable product layout needs eleven children; the nested checks stop at
                // the first missing one and leave its ID in missingId.
                var missingId = ViewIds.addButton
                val addButton = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as QuantityButton?
                if (addButton != null) {
                    missingId = ViewIds.bottomGuideline
                    // The guideline must be present but, like the boutique image view, is not
                    // stored in the binding.
                    if ((androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as Guideline?) != null) {
                        missingId = ViewIds.colorRadioGroup
                        val colorRadioGroup = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as RadioGroup?
                        if (colorRadioGroup != null) {
                            missingId = ViewIds.crossedPrice
                            val crossedPrice = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as AppCompatTextView?
                            if (crossedPrice != null) {
                                missingId = ViewIds.description
                                val description = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as TextView?
                                if (description != null) {
                                    missingId = ViewIds.discountRule
                                    val discountRuleView = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId)
                                    if (discountRuleView != null) {
                                        // The discount rule view is used as a TextView and passed
                                        // twice to TitleValueBinding.
                                        val discountRuleText = discountRuleView as TextView
                                        val discountRule = TitleValueBinding(discountRuleText, discountRuleText, 9)
                                        missingId = ViewIds.icon
                                        val icon = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as ImageView?
                                        if (icon != null) {
                                            missingId = ViewIds.isNewTextView
                                            val isNewTextView = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as TextView?
                                            if (isNewTextView != null) {
                                                missingId = ViewIds.outOfStock
                                                val outOfStock = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as TextView?
                                                if (outOfStock != null) {
                                                    missingId = ViewIds.price
                                                    val price = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as TextView?
                                                    if (price != null) {
                                                        missingId = ViewIds.title
                                                        val title = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as TextView?
                                                        if (title != null) {
                                                            val binding = ProductDetailBinding(
                                                                view as ConstraintLayout, addButton, colorRadioGroup,
                                                                crossedPrice, description, discountRule, icon,
                                                                isNewTextView, outOfStock, price, title
                                                            )
                                                            // Unlike the other kinds, this holder gets the
                                                            // factory itself rather than one callback, so both
                                                            // callback and onQuantityClick can be reached
                                                            // through it.
                                                            return ProductViewHolder(this, binding)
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
                // Reached when any of the eleven lookups returns null, naming the first child that
                // was not found.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            4 -> {
                // Kind 4 inflates nothing here; its holder is built from the parent and the
                // BindingFunction callback.
                return ProductViewHolder(parent, callback as BindingFunction)
            }
            5 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutResources.item_add, parent, false)
                var missingId = ViewIds.addLayout
                val addLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as LinearLayout?
                if (addLayout != null) {
                    missingId = ViewIds.description
                    val description = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as TextView?
                    if (description != null) {
                        val binding = MultiRootBinding(view as FrameLayout, addLayout, description, 1)
                        // The add row holder takes the LazyInitializer passed to the kind 5
                        // constructor.
                        return ProductViewHolder(binding, callback as LazyInitializer)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                // Any viewType outside 0 to 5 lands here; the constructors only ever set 6, the
                // address row.
                val view = LayoutInflater.from(parent.context).inflate(LayoutResources.item_address, parent, false)
                var missingId = ViewIds.addressText
                val addressText = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as TextView?
                if (addressText != null) {
                    missingId = ViewIds.isPrimaryAddressContainer
                    val isPrimaryAddressContainer = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as LinearLayout?
                    if (isPrimaryAddressContainer != null) {
                        missingId = ViewIds.openButton
                        val openButton = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as ImageButton?
                        if (openButton != null) {
                            missingId = ViewIds.titleText
                            val titleText = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as TextView?
                            if (titleText != null) {
                                val binding = ProductCardBinding(
                                    view as ConstraintLayout, addressText, isPrimaryAddressContainer, openButton, titleText
                                )
                                // This is the same holder class as kind 0, built through its
                                // ProductCardBinding constructor with the DispatchLambda.
                                return AddressViewHolder(binding, callback as DispatchLambda)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    /**
     * Only banner rows report; the holder argument is not consulted by any kind.
     */
    override fun onViewAttached(holder: AdapterHolder) {
        when (viewType) {
            // Sends true to the banner callback when one of its holders is attached.
            2 -> (callback as PresenterBindingAction)(true)
            else -> { }
        }
    }

    override fun onViewDetached(holder: AdapterHolder) {
        when (viewType) {
            // Sends false, the counterpart of the true sent on attach.
            2 -> (callback as PresenterBindingAction)(false)
            else -> { }
        }
    }
}
