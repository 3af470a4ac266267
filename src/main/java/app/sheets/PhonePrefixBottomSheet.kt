/*
 * A bottom-sheet dialog for making a choice, built in one of three ways. Given a selection
 * handler, it inflates a binding and lets ModuleBuilder fill it; each pick sends country and
 * language to the handler as a pair, then closes the sheet. Given a BooleanState, it shows a
 * scrollable list under a header asking for a phone code. That list has one row per entry of the
 * given map or, when there is no map, one row per PhonePrefix value.
 */
package app.sheets

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.BottomSheetBinding
import app.callbacks.ItemSelectedHandler
import app.config.LayoutResources
import app.config.StringResources2
import app.config.ViewIds
import app.state.BooleanState
import app.views.ModuleBuilder
import com.wellarix.domain.suggestions.PhonePrefix
import com.wellarix.extension.item
import app.sheet2.SheetDialog as e_2

class PhonePrefixBottomSheet : e_2 {
    /**
     * This holds the handler or the BooleanState, depending on which constructor ran, so its type
     * is Any.
     */
    val listener: Any

    constructor(context: Activity, onLanguageSelected: ItemSelectedHandler) : super(
        context
    ) {
        listener = onLanguageSelected
        BottomSheetBinding.inflate(LayoutInflater.from(context)).apply {
            setContentView(container)
            // The pair puts country first and language second, which is the reverse of the order
            // the callback receives them.
            ModuleBuilder.go(linearLayout) { language, country -> (listener as (Any) -> Unit).invoke(country to language); dismiss() }
        }
    }

    constructor(
        context: Activity,
        prefixes: Map<String, String>,
        control: BooleanState
    ) : super(context) {
        listener = control

        if (f == null) {
            e()
        }
        f.K = false
        // The layout has to be set before findViewById can find the header and the container. If
        // either view is missing, the safe calls skip it.
        setContentView(LayoutResources.fixed_scrollable_dialog_bottom_sheet)
        findViewById<TextView>(ViewIds.header)?.text = context.getString(StringResources2.choose_phone_code)
        findViewById<LinearLayout>(ViewIds.scroll_container)?.let { layout ->
            val onSelect = w_2(this, 21)
            val items = ArrayList<View>()
            // Each row shows the map's value, not its key, and the whole entry goes to the row's
            // click dispatcher.
            items += prefixes.map { entry ->
                layout.context.item(entry.value, DispatchLambda(6, onSelect, entry))
            }
            // Rows are added in the map's iteration order.
            items.forEach { layout.addView(it) }
        }
    }

    constructor(
        context: Activity,
        control: BooleanState
    ) : super(context) {
        listener = control

        if (f == null) {
            e()
        }
        f.K = false
        setContentView(LayoutResources.fixed_scrollable_dialog_bottom_sheet)
        findViewById<TextView>(ViewIds.header)?.text = context.getString(StringResources2.choose_phone_code)
        findViewById<LinearLayout>(ViewIds.scroll_container)?.let { layout ->
            val onSelect = w_2(this, 17)
            val items = ArrayList<View>()
            // There is one row per PhonePrefix, in declaration order.
            items += PhonePrefix.values().map { prefix ->
                layout.context.item(prefix, DispatchLambda(5, onSelect, prefix))
            }
            items.forEach { layout.addView(it) }
        }
    }
}
