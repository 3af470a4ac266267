package app.detail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding.BottomSheetBinding
import app.binding.MultiRootBinding
import app.binding.SingleTextBinding

/*
 * The names the detail rows (DetailViewHolder, CupBannerAdapter) use for the fields of the shared
 * bindings: a two-view row is (root, content view, text view); a two-view BottomSheetBinding is
 * (container = firstView, content = secondView).
 */

val MultiRootBinding.rootView: ViewGroup get() = root

/** The row's first view: an icon, a bar, a title or a container. */
val MultiRootBinding.content: View get() = view

/** The row's second view: its text. */
val MultiRootBinding.text: Any get() = extra

val SingleTextBinding.rootView: View get() = layout

val SingleTextBinding.text: TextView get() = label

val BottomSheetBinding.firstView: View get() = container

val BottomSheetBinding.secondView: View get() = content
