package v6

import android.view.View
import android.view.ViewGroup

/**
 * Sets [onClick] on every child of this group. A tap disables all the children until the handler
 * has run, so a second tap on the list does not start a second selection.
 */
fun ViewGroup.disableSafeClickFor(onClick: (View) -> Unit) {
    val group = this
    for (index in 0 until childCount) {
        getChildAt(index).setOnClickListener { child ->
            for (i in 0 until group.childCount) group.getChildAt(i).isEnabled = false
            try {
                onClick(child)
            } finally {
                group.post { for (i in 0 until group.childCount) group.getChildAt(i).isEnabled = true }
            }
        }
    }
}
