package app.sheets

import android.widget.LinearLayout
import app.binding.BottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import me.dmdev.rxpm.widget.DialogControl

/** The sheet's behavior; the dialog makes it on first use. */
internal val BottomSheetDialog.f get() = behavior

internal fun BottomSheetDialog.e() = behavior

/** Whether the sheet can be hidden by dragging it down. */
internal var BottomSheetBehavior<*>.K: Boolean
    get() = isHideable
    set(value) {
        isHideable = value
    }

internal val BottomSheetBinding.linearLayout get() = content as LinearLayout

/**
 * A row picked in [sheet] (kind 17: a prefix, kind 21: a map entry) is the answer of the sheet's
 * dialog control; then the sheet closes.
 */
@Suppress("UNCHECKED_CAST")
internal fun w_2(sheet: PhonePrefixBottomSheet, kind: Int): (Any?) -> Unit = { picked ->
    (sheet.listener as DialogControl<*, Any?>).sendResult(picked)
    sheet.dismiss()
}

/** The click of one row: hands [value] to [onSelect]. */
internal fun DispatchLambda(kind: Int, onSelect: (Any?) -> Unit, value: Any?): () -> Unit = { onSelect(value) }
