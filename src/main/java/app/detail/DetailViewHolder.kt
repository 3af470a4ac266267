/*
 * Binds every detail-screen row through one RecyclerView holder. Each constructor overload records
 * a type code and keeps its view binding, and bindItem switches on that code to cast both the
 * binding and the item before filling the views. There is one branch each for gift, aromatic, cup,
 * rating, strength, characteristic, description and error rows. The caller must pair each binding
 * with the item class its branch expects, or the casts throw ClassCastException. Views are
 * refilled on each bind, so branches reset state such as visibility, text size, decorations and
 * child views.
 */
package app.detail

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.detail.FreeGiftBinding as AppBarBinding
import app.binding.BottomSheetBinding
import app.binding.MultiRootBinding
import app.binding.SingleTextBinding
import app.config.DrawableResources
import app.config.LayoutResources
import app.detail.item.CharacteristicAromaticItem
import app.detail.item.CharacteristicItem
import app.detail.item.CharacteristicRateItem
import app.detail.item.CharacteristicStrengthItem
import app.detail.item.CupBannerAdapter
import app.detail.item.CupsItem
import app.detail.item.DescriptionBlockItem
import com.bumptech.glide.Glide
import app.checkout.b
import app.checkout.f
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.JustifyContent
import com.google.android.flexbox.FlexboxLayoutManager
import com.wellarix.extension.nullIfEmpty
import com.wellarix.extension.setVisible
import com.wellarix.extension.toPrice
import com.wellarix.ui.base.widget.FiveBarView
import com.wellarix.ui.base.widget.StrengthBarView
import contactadapter.ItemViewHolder
import productlist.ErrorItem
import androidx.core.content.ContextCompat as h_2

/**
 * One holder class for all detail rows; [type] selects how [binding] is filled.
 */
class DetailViewHolder : ItemViewHolder {
    /**
     * Type code from 0 to 7, fixed by the constructor chosen; bindItem treats any value other than
     * 0 to 6 as an error row.
     */
    val type: Int
    /**
     * Stored as the base ViewBinding and cast back to the concrete binding class inside each
     * bindItem branch.
     */
    val binding: androidx.viewbinding.ViewBinding

    /**
     * The marker value is never read: its static type (Byte here, Char, Int or Short below) only
     * picks this overload and so the type code. Types 0, 1, 3 and 4 need a ConstraintLayout root
     * and types 5 and 6 a LinearLayout root, or the cast fails at construction.
     */
    constructor(binding: MultiRootBinding, marker: Byte) : super(binding.rootView as ConstraintLayout) {
        type = 3
        this.binding = binding
    }

    constructor(binding: MultiRootBinding, marker: Char) : super(binding.rootView as ConstraintLayout) {
        type = 4
        this.binding = binding
    }

    constructor(binding: MultiRootBinding, marker: Int) : super(binding.rootView as LinearLayout) {
        type = 5
        this.binding = binding
    }

    constructor(binding: AppBarBinding) : super(binding.rootView as ConstraintLayout) {
        type = 0
        this.binding = binding
    }

    constructor(binding: MultiRootBinding) : super(binding.rootView as ConstraintLayout) {
        type = 1
        this.binding = binding
    }

    constructor(binding: SingleTextBinding) : super(binding.rootView) {
        type = 7
        this.binding = binding
    }

    constructor(binding: MultiRootBinding, marker: Short) : super(binding.rootView as LinearLayout) {
        type = 6
        this.binding = binding
    }

    /**
     * The holder's item view is secondView, not the binding's root.
     */
    constructor(view: BottomSheetBinding) : super(view.secondView as LinearLayout) {
        type = 2
        this.binding = view
    }

    override fun bindItem(item: Any) {
        when (type) {
            0 -> {
                item as FreeGiftItem
                val binding = binding as AppBarBinding
                val requests = Glide.with((binding.rootView as ConstraintLayout).context)
                val iconLink = item.iconLink
                // Whatever the item holds, the price text below is always 0f passed through
                // toPrice.
                requests.load(iconLink?.nullIfEmpty()).f().b()
                    .into(binding.image as ImageView)
                (binding.title as TextView).text = item.name
                (binding.price as TextView).text = 0f.toPrice()
            }
            1 -> {
                item as CharacteristicAromaticItem
                val binding = binding as MultiRootBinding
                (binding.text as TextView).text = item.text
                // Only the first id is read, parsed as Int, so an empty list or a non-numeric
                // first id such as "abc" hides the icon. Example: ids ["356","202"] give 356 and
                // the ic_cereal drawable, while any number other than 202 or 356 falls back to
                // ic_citrus.
                val aromaId = item.ids.firstOrNull()?.toIntOrNull()
                val image = binding.content as ImageView
                if (aromaId != null) {
                    image.setImageResource(
                        when (aromaId) {
                            202 -> DrawableResources.shit
                            356 -> DrawableResources.ic_cereal
                            else -> DrawableResources.ic_citrus
                        }
                    )
                    image.visibility = View.VISIBLE
                } else {
                    image.visibility = View.GONE
                }
            }
            2 -> {
                item as CupsItem
                val binding = binding as BottomSheetBinding
                val list = binding.firstView as RecyclerView
                // A new adapter and layout manager are created on every bind, replacing those of a
                // recycled view.
                list.adapter = CupBannerAdapter(item.cups)
                val root = binding.secondView as LinearLayout
                val manager = FlexboxLayoutManager(root.context)
                // cups line up from the end of each row (the setter relayouts only on a change)
                manager.justifyContent = JustifyContent.FLEX_END
                list.layoutManager = manager
                // divider decoration, read from the theme first and then replaced by the app's divider
                val decoration = FlexboxItemDecoration(root.context)
                val drawable = h_2.getDrawable(root.context, DrawableResources.bg_divider)
                    ?: throw IllegalArgumentException("Drawable cannot be null.")
                decoration.setDrawable(drawable)
                // The check keeps rebinds from stacking another divider each time; only the first
                // bind's decoration is attached and later ones are dropped.
                if (list.itemDecorationCount == 0) {
                    list.addItemDecoration(decoration)
                }
                list.setHasFixedSize(true)
            }
            3 -> {
                item as CharacteristicRateItem
                val binding = binding as MultiRootBinding
                (binding.text as TextView).text = item.title
                val image = binding.content as FiveBarView
                image.rate = item.rate
            }
            4 -> {
                item as CharacteristicStrengthItem
                val binding = binding as MultiRootBinding
                (binding.text as TextView).text = item.title
                (binding.content as StrengthBarView).strength = item.value
            }
            5 -> {
                item as CharacteristicItem
                val binding = binding as MultiRootBinding
                (binding.content as TextView).text = item.characteristic.title
                val characteristic = item.characteristic
                val value = binding.text as TextView
                value.text = characteristic.value
                // Multi-line values get the smaller size: "a\nb" gives 10sp and "ab" gives 12sp.
                value.textSize = if (characteristic.value?.contains('\n') == true) 10f else 12f
                // A null value both clears the text and hides the view, while an empty string
                // stays visible.
                value.visibility = if (characteristic.value != null) View.VISIBLE else View.GONE
            }
            6 -> {
                item as DescriptionBlockItem
                val binding = binding as MultiRootBinding
                val title = binding.text as TextView
                // DescriptionBlockItem.title is always empty, so this passes false on every bind.
                title.setVisible(!item.title.isBlank())
                title.text = item.title
                val container = binding.content as LinearLayout
                // Clearing first keeps rebinds from appending a second copy of the texts.
                container.removeAllViews()
                item.texts.forEach {
                    val root = binding.rootView as LinearLayout
                    val layout = if (it.isTitle) LayoutResources.part_text_description_title
                    else LayoutResources.part_text_description
                    // The view is inflated without a parent, so the layout root's own layout
                    // params are not applied; that root must be a TextView or the cast throws.
                    val view = (LayoutInflater.from(root.context).inflate(layout, null, false)
                        ?: throw NullPointerException("rootView")) as TextView
                    view.text = it.value
                    container.addView(view)
                }
            }
            else -> {
                // Reached by type 7, the only code set with a SingleTextBinding.
                item as ErrorItem
                val binding = binding as SingleTextBinding
                binding.text.text = item.message
            }
        }
    }
}
