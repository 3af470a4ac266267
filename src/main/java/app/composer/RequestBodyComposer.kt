package app.composer

import com.google.android.material.textfield.TextInputLayout
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.widget.InputControl
import me.dmdev.rxpm.widget.bindTo
import me.dmdev.rxpm.widget.inputControl

/** The password fields of the password change: their input controls and the layouts that show them. */
object RequestBodyComposer {
    /** A password field of [pm]. */
    fun createState(pm: PresentationModel): InputControl = pm.inputControl()

    /** Shows [field] (its text and error) in [layout]. */
    fun bind(field: InputControl, layout: TextInputLayout) = field bindTo layout
}
