package app.state

import me.dmdev.rxpm.widget.DialogControl

/** The dialog control of a presentation model: its displayed state says what the view shows. */
typealias BooleanState = DialogControl<*, *>

/** One value of a dialog control's displayed state. */
typealias DialogResult = DialogControl.Display

/** The dialog is shown with its data (value). */
typealias ResultsLoaded = DialogControl.Display.Displayed<*>

/** The dialog is not shown (closed or never opened). */
typealias CancelResult = DialogControl.Display.Absent
