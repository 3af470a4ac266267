package app.button

import android.view.View
import me.dmdev.rxpm.State
import me.dmdev.rxpm.bindTo

/** Enables the view while the state is true. */
fun View.bindEnabled(state: State<Boolean>) = state bindTo { isEnabled = it }
