package dialog

import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.widget.DialogControl
import me.dmdev.rxpm.widget.dialogControl

object DialogControls {
    /** A dialog control of [pm]: shown with data T, answered with a result R. */
    fun <T, R> newDialogControl(pm: PresentationModel): DialogControl<T, R> = pm.dialogControl()
}
