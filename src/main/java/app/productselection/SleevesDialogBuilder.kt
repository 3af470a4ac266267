/*
 * Builds the sleeve selection dialog for a bundle product: a titled TaggedHolder whose
 * CalendarStyleHolder gets the HTML short description and a one-column GridView of every option
 * from the product's extra selections. The OK button emits on control and then closes it, while
 * the paint and dayInvalidStyle callbacks only emit.
 */
package app.productselection

import android.app.Activity
import android.text.Html
import android.widget.GridView
import android.widget.LinearLayout
import app.calendar.style.ButtonType
import app.calendar.style.CalendarStyleHolder
import app.config.StringResources2
import app.control.BooleanState
import app.dialog.AppDialog
import app.dispatch2.TaggedHolder
import bundle.BundleProductItem
import com.wellarix.extension.dpToPx

/**
 * Per PLP Category Screen, Sleeve Selection Support class
 */
class SleevesDialogBuilder(val context: Activity, val data: BundleProductItem, val control: BooleanState) {


    fun buildSleevesDialog(): AppDialog {
        val dialogBuilder = TaggedHolder(context)
        dialogBuilder.setTitleRes(StringResources2.product_sleeves_selection_title_alert)
        val calendarStyle = dialogBuilder.second as CalendarStyleHolder

        // A null short description becomes an empty string, so Html.fromHtml gets a non-null
        // input.
        val shortDesc: String = data.productInfo.catalogItemInfo.shortDescription ?: ""
        calendarStyle.daySelectedStyle = Html.fromHtml(shortDesc)

        dialogBuilder.putButtonText(ButtonType.POSITIVE, context.getString(StringResources2.common_ok)) {
            control.emit(Unit)
            control.close()
        }

        val gridview = GridView(context)
        gridview.numColumns = 1

        val optionList = data.extraSelections

        // Height is 56 dp plus 32 dp per extra selection, then converted to pixels. For example,
        // three selections give 56 + 96 = 152 dp. It counts selections, not the flattened options
        // shown in the grid.
        val heightInDp = 56 + optionList.size * 32
        val dpInPx = dpToPx(heightInDp, gridview.context)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                dpInPx)

        gridview.setPadding(dpToPx(13, gridview.context), dpToPx(28, gridview.context),
                dpToPx(13, gridview.context), dpToPx(28, gridview.context))
        gridview.layoutParams = params

        val extracted = optionList.map {
            it.options
        }.flatten()
        gridview.adapter = OptionItemAdapter(extracted, gridview.context)
        calendarStyle.dayTodayStyle = gridview
        calendarStyle.paint = { control.emit(Unit) }

        calendarStyle.dayInvalidStyle = { control.emit(Unit) }

        return dialogBuilder.buildDialog()
    }
}
