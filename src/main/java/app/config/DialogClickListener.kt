/*
 * Click handlers taking a target and an index. They close the main activity, rebuild a media
 * picker's dialog content and reattach its source, or select a list picker item.
 */
package app.config

import app.dispatch2.ListPickerDialog
import app.media.MediaPickerDialog
import com.wellarix.MainActivity

object DialogClickListener {
    /**
     * Each handler casts its target, so a target of the wrong type throws.
     */
    val toClose: (Any, Int) -> Unit = { activity, _ -> (activity as MainActivity).finish() }
    val setContentView: (Any, Int) -> Unit = { v, _ ->
        (v as MediaPickerDialog).apply {
            val view = createView(false)
            dialog?.setContentView(view)
            source?.apply { attachSource(this) }
        }
    }
    /**
     * i must be a valid index into l.items.
     */
    val withSetContentView: (ListPickerDialog, Int) -> Unit = { l, i ->
        l.state.select(l.items[i])
    }
}
