package toggle

import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.widget.CheckControl
import me.dmdev.rxpm.widget.checkControl

object ButtonBinder {
    /** A check box control of [pm], first checked as [checked]. */
    fun newButton(pm: PresentationModel, checked: Boolean): CheckControl = pm.checkControl(checked)
}
