package app.login

import me.dmdev.rxpm.widget.DialogControl

/** The data the dialog is shown with. */
val <T> DialogControl.Display.Displayed<T>.value: T
    get() = data

/** The closed state itself (CancelResult.Cancelled = Display.Absent). */
val DialogControl.Display.Absent.Cancelled: DialogControl.Display.Absent
    get() = this
