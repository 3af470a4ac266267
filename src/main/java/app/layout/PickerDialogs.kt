package app.layout

import app.address.TickedItem
import io.reactivex.Single
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.widget.DialogControl
import me.dmdev.rxpm.widget.dialogControl

/**
 * A picker of the address form: shows its rows (one ticked) and hands back the item of the row
 * picked.
 */
class PickerDialog(pm: PresentationModel) {
    val control: DialogControl<List<TickedItem>, Any> = pm.dialogControl()

    val displayed get() = control.displayed

    /** Shows the picker with [rows]; emits the item picked (fails when closed without a pick). */
    fun toSingle(rows: List<TickedItem>): Single<Any> = control.showForResult(rows).toSingle()

    /** Shows the phone prefixes, one row an entry; emits the entry picked. */
    fun toSingle(prefixes: Map<String, String>): Single<Any> = toSingle(prefixes.entries.map { TickedItem(it, it.value, false) })

    fun sendResult(item: Any) = control.sendResult(item)

    fun dismiss() = control.dismiss()
}

/** A picker of [pm]. */
fun newDialogControl(pm: PresentationModel): PickerDialog = PickerDialog(pm)
