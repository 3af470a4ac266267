package app.callbacks

import me.dmdev.rxpm.widget.DialogControl

/** Answers the dialog control with the item picked. */
@Suppress("UNCHECKED_CAST")
internal fun DialogControl<*, *>.select(value: Any?) = (this as DialogControl<*, Any?>).sendResult(value)
