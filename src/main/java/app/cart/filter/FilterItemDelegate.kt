/*
 * A single adapter delegate serves many row kinds, chosen by the viewType number fixed at
 * construction. isForItem, createViewHolder and the bind methods all switch on that same number,
 * so an instance claims only items of its kind and builds the matching holder for them. Numbers 0
 * to 7 cover cart filter rows and the free-gift row, 8 to 14 product detail rows, 15 and 16 the
 * product list error and header rows, and 17 the catalog header; any other number gets a generic
 * holder. Only viewType 16 has custom binding, where payloads carry update functions for a
 * HeaderViewHolder.
 */
package app.cart.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import recycler.AdapterHolder
import app.detail.FreeGiftBinding as AppBarBinding
import app.binding.BottomSheetBinding
import app.binding.MultiRootBinding
import app.binding.SingleTextBinding
import bundle.CatalogItem
import app.config.LayoutResources
import app.config.ViewIds
import app.detail.DetailViewHolder
import app.detail.FreeGiftItem
import app.detail.item.CharacteristicAromaticItem
import app.detail.item.CharacteristicItem
import app.detail.item.CharacteristicRateItem
import app.detail.item.CharacteristicStrengthItem
import app.detail.item.CupsItem
import app.detail.item.DescriptionBlockItem
import app.detail.item.DetailItem
import app.belrinor.ui.BelriNorItem
import productlist.ErrorItem
import productlist.HeaderItem
import productlist.HeaderViewHolder
import productlist.ListItem as ProductListItem
import com.google.android.material.chip.ChipGroup as FilterChipGroup
import androidx.viewbinding.ViewBindings
import com.wellarix.extension.dpToPx
import com.wellarix.extension.inflate
import com.wellarix.ui.base.widget.FiveBarView
import com.wellarix.ui.base.widget.RangedSeekBarCustomGravity
import com.wellarix.ui.base.widget.StrengthBarView
import contactadapter.AdapterDelegate
import contactadapter.ItemViewHolder

/**
 * viewType never changes after construction, and every method below uses it as the key of its
 * switch.
 */
class FilterItemDelegate(val viewType: Int) : AdapterDelegate() {
    /**
     * Each branch first casts item to the base type its kind belongs to, so an item of another
     * base type throws ClassCastException rather than returning false. For example, viewType 2
     * accepts a ColorItem, returns false for a PriceRange and throws for a DetailItem.
     */
    override fun isForItem(item: Any): Boolean {
        return when (viewType) {
            0 -> (item as FilterItem) is SelectedIdsItem
            1 -> (item as FilterItem) is SelectedTypeItem
            2 -> (item as FilterItem) is ColorItem
            3 -> (item as FilterItem) is CapsuleFilter
            4 -> (item as FilterItem) is ContentItem
            5 -> (item as FilterItem) is IntensityFilter
            6 -> (item as FilterItem) is PriceRange
            // Any FreeGiftItem is accepted, because a successful cast always yields a non-null
            // value; any other item makes the cast throw.
            7 -> (item as FreeGiftItem) != null
            8 -> (item as DetailItem) is CharacteristicAromaticItem
            9 -> (item as DetailItem) is CupsItem
            10 -> (item as DetailItem) is CharacteristicRateItem
            11 -> (item as DetailItem) is CharacteristicStrengthItem
            12 -> (item as DetailItem) is CharacteristicItem
            13 -> (item as DetailItem) is DescriptionBlockItem
            // Three different HeaderItem classes are matched: the detail one here, the product
            // list one for 16 and the catalog one for 17.
            14 -> (item as DetailItem) is app.detail.item.HeaderItem
            15 -> (item as ProductListItem) is ErrorItem
            16 -> (item as ProductListItem) is HeaderItem
            17 -> (item as CatalogItem) is bundle.HeaderItem
            else -> {
                // Unlisted view types never claim an item, but the cast still throws for anything
                // that is not an BelriNorItem.
                item as BelriNorItem
                false
            }
        }
    }

    /**
     * Only viewType 16 gets custom binding; every other type falls through to the base delegate's
     * binding.
     */
    override fun bind(item: Any, viewHolder: ItemViewHolder, payloads: MutableList<Any>) {
        when (viewType) {
            16 -> {
                bindItemWithPayloads(
                    item as HeaderItem,
                    viewHolder as HeaderViewHolder,
                    payloads
                )
            }
            else -> {
                super.bind(item, viewHolder, payloads)
            }
        }
    }

    /**
     * Uses the same routing as bind, for callers that pass an AdapterHolder; for viewType 16 the
     * holder must be a HeaderViewHolder or the cast throws.
     */
    override fun bindViewHolder(item: Any, holder: AdapterHolder, payloads: MutableList<Any>) {
        when (viewType) {
            16 -> {
                bindItemWithPayloads(
                    item as HeaderItem,
                    holder as HeaderViewHolder,
                    payloads
                )
            }
            else -> {
                super.bindViewHolder(item, holder, payloads)
            }
        }
    }

    /**
     * The item is assigned to the holder first, so partial updates and full binds both see the new
     * item. A non-empty payload list means a partial update. Each ArrayList payload is treated as
     * a list of functions that take the holder and are run in order, and payloads of any other
     * type are skipped. An empty list triggers a full bind through the base class.
     */
    fun bindItemWithPayloads(
        item: HeaderItem,
        viewHolder: HeaderViewHolder,
        payloads: MutableList<Any>
    ) {
        viewHolder.item = item
        if (payloads.isNotEmpty()) {
            // Payloads carry lists of updates to apply to the holder
            for (payload in payloads) {
                if (payload is ArrayList<*>) {
                    // Every element must be a function of HeaderViewHolder; anything else throws
                    // ClassCastException at the cast.
                    for (function in payload) {
                        if (payload.isNotEmpty()) {
                            (function as ((viewHolder: HeaderViewHolder) -> Unit)).invoke(
                                viewHolder
                            )
                        }
                    }
                }
            }
        } else {
            super.bind(item, viewHolder, payloads)
        }
    }

    /**
     * Builds the holder for this viewType. Branches that inflate a layout look up each required
     * child view and throw NullPointerException naming the first one not found, so a layout edited
     * to drop a child fails here when the holder is created.
     */
    override fun createViewHolder(group: ViewGroup): AdapterHolder {
        return when (viewType) {
            // Types 0, 1, 3 and 5 share one checked-list layout and differ only in the number
            // passed to OptionItemHolder; viewType 5 passes 4.
            0 -> {
                OptionItemHolder(
                    group.inflate(LayoutResources.item_filter_checked_list),
                    0
                )
            }
            1 -> {
                OptionItemHolder(
                    group.inflate(LayoutResources.item_filter_checked_list),
                    1
                )
            }
            // Builds the chip group in code instead of from a layout, full width and wrapping its
            // height.
            2 -> {
                val chipGroup = FilterChipGroup(group.context)
                val params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val padding = 16.dpToPx(chipGroup.context)
                chipGroup.setPadding(padding, padding, padding, padding)
                // Chip spacing is a quarter of the padding, e.g. 16 dp at density 3 is 48 px of
                // padding and 12 px of spacing; integer division drops any remainder.
                val spacing = padding / 4
                chipGroup.setChipSpacingVertical(spacing)
                chipGroup.setChipSpacingHorizontal(spacing)
                chipGroup.layoutParams = params
                OptionItemHolder(chipGroup)
            }
            3 -> {
                OptionItemHolder(
                    group.inflate(LayoutResources.item_filter_checked_list),
                    3
                )
            }
            // Types 4, 14, 17 and all unlisted types inflate through
            // BottomSheetBinding.inflateInGroup and differ only in the number given to ViewHolder.
            4 -> {
                ViewHolder(
                    BottomSheetBinding.inflateInGroup(LayoutInflater.from(group.context), group),
                    0
                )
            }
            5 -> {
                OptionItemHolder(
                    group.inflate(LayoutResources.item_filter_checked_list),
                    4
                )
            }
            // The price row requires the ranged seek bar, and its ProductViewHolder also receives
            // this delegate.
            6 -> {
                val view = LayoutInflater.from(group.context)
                    .inflate(LayoutResources.item_filter_prices, group, false)
                // Required child views are looked up by hand; a missing one fails with its resource name
                val rangeSeekBar = ViewIds.rangeSeekBar
                val seekBar = ViewBindings.findChildViewById(view, rangeSeekBar) as RangedSeekBarCustomGravity?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(rangeSeekBar)
                    )
                // The inflated root is cast to LinearLayout, so a layout with another root type
                // throws ClassCastException here.
                ProductViewHolder(this, BottomSheetBinding(view as LinearLayout, seekBar, 2))
            }
            7 -> {
                val view = LayoutInflater.from(group.context)
                    .inflate(LayoutResources.item_cart_free_gift, group, false)
                // id always holds the ID last looked up, so when the chain stops, the exception
                // names exactly the view that was missing.
                var id = ViewIds.freeLabel
                // freeLabel is only checked for presence and is not passed into the binding.
                if ((ViewBindings.findChildViewById(view, id) as TextView?) != null) {
                    id = ViewIds.icon
                    val icon = ViewBindings.findChildViewById(view, id) as ImageView?
                    if (icon != null) {
                        id = ViewIds.price
                        val price = ViewBindings.findChildViewById(view, id) as TextView?
                        if (price != null) {
                            id = ViewIds.title
                            val title = ViewBindings.findChildViewById(view, id) as TextView?
                            if (title != null) {
                                return DetailViewHolder(
                                    AppBarBinding(view as ConstraintLayout, icon, price, title, 2)
                                )
                            }
                        }
                    }
                }
                // Reached only when one of the lookups above returned null; getResourceName turns
                // the numeric ID into its resource name for the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            8 -> {
                val view = LayoutInflater.from(group.context)
                    .inflate(LayoutResources.item_product_characteristic_aromatic, group, false)
                var id = ViewIds.icon
                val icon = ViewBindings.findChildViewById(view, id) as ImageView?
                if (icon != null) {
                    id = ViewIds.textView2
                    // textView2 must exist but is not handed to the binding.
                    if ((ViewBindings.findChildViewById(view, id) as TextView?) != null) {
                        id = ViewIds.value
                        val value = ViewBindings.findChildViewById(view, id) as TextView?
                        if (value != null) {
                            return DetailViewHolder(
                                MultiRootBinding(view as ConstraintLayout, icon, value, 8)
                            )
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            9 -> {
                val view = LayoutInflater.from(group.context)
                    .inflate(LayoutResources.item_product_characterisitc_cups, group, false)
                val listCupSizes = ViewIds.listCupSizes
                val list = ViewBindings.findChildViewById(view, listCupSizes) as RecyclerView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(listCupSizes)
                    )
                DetailViewHolder(BottomSheetBinding(view as LinearLayout, list, 6))
            }
            10 -> {
                val view = LayoutInflater.from(group.context)
                    .inflate(LayoutResources.item_product_characteristic_rate, group, false)
                var id = ViewIds.bar
                val bar = ViewBindings.findChildViewById(view, id) as FiveBarView?
                if (bar != null) {
                    id = ViewIds.title
                    val title = ViewBindings.findChildViewById(view, id) as TextView?
                    if (title != null) {
                        // The second argument is a Byte zero, while the next branches pass Char,
                        // Int and Short zeros; changing its type can make a different
                        // DetailViewHolder constructor match.
                        return DetailViewHolder(
                            MultiRootBinding(view as ConstraintLayout, bar, title, 9),
                            0.toByte()
                        )
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            11 -> {
                val view = LayoutInflater.from(group.context)
                    .inflate(LayoutResources.item_product_characteristic_strength, group, false)
                var id = ViewIds.bar
                val bar = ViewBindings.findChildViewById(view, id) as StrengthBarView?
                if (bar != null) {
                    id = ViewIds.title
                    val title = ViewBindings.findChildViewById(view, id) as TextView?
                    if (title != null) {
                        return DetailViewHolder(
                            MultiRootBinding(view as ConstraintLayout, bar, title, 10),
                            '\u0000'
                        )
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            12 -> {
                val view = LayoutInflater.from(group.context)
                    .inflate(LayoutResources.item_product_characteristic_text, group, false)
                var id = ViewIds.title
                val title = ViewBindings.findChildViewById(view, id) as TextView?
                if (title != null) {
                    id = ViewIds.value
                    val value = ViewBindings.findChildViewById(view, id) as TextView?
                    if (value != null) {
                        return DetailViewHolder(
                            MultiRootBinding(view as LinearLayout, title, value, 11),
                            0
                        )
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            13 -> {
                val view = LayoutInflater.from(group.context)
                    .inflate(LayoutResources.item_product_description_block, group, false)
                var id = ViewIds.descriptionLayout
                val descriptionLayout = ViewBindings.findChildViewById(view, id) as LinearLayout?
                if (descriptionLayout != null) {
                    id = ViewIds.descriptionTitle
                    val descriptionTitle = ViewBindings.findChildViewById(view, id) as TextView?
                    if (descriptionTitle != null) {
                        return DetailViewHolder(
                            MultiRootBinding(view as LinearLayout, descriptionLayout, descriptionTitle, 12),
                            0.toShort()
                        )
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            14 -> {
                ViewHolder(
                    BottomSheetBinding.inflateInGroup(LayoutInflater.from(group.context), group),
                    1
                )
            }
            15 -> {
                val view = LayoutInflater.from(group.context)
                    .inflate(LayoutResources.item_cart_error, group, false)
                var id = ViewIds.icon
                // The icon must exist, but only the message view is kept in the binding.
                if ((ViewBindings.findChildViewById(view, id) as ImageView?) != null) {
                    id = ViewIds.message
                    val message = ViewBindings.findChildViewById(view, id) as TextView?
                    if (message != null) {
                        return DetailViewHolder(
                            SingleTextBinding(view as ConstraintLayout, message, 0)
                        )
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            16 -> {
                // Produces the HeaderViewHolder that bind and bindViewHolder expect for viewType
                // 16.
                HeaderViewHolder(
                    BottomSheetBinding.inflateInGroup(LayoutInflater.from(group.context), group)
                )
            }
            17 -> {
                ViewHolder(
                    BottomSheetBinding.inflateInGroup(LayoutInflater.from(group.context), group),
                    2
                )
            }
            else -> {
                // Any unlisted viewType gets this generic holder, matching the else branch of
                // isForItem, which never claims an item.
                ViewHolder(
                    BottomSheetBinding.inflateInGroup(LayoutInflater.from(group.context), group),
                    3
                )
            }
        }
    }
}
