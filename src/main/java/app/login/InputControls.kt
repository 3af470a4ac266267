package app.login

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.State
import me.dmdev.rxpm.widget.InputControl
import me.dmdev.rxpm.widget.bindTo
import me.dmdev.rxpm.widget.inputControl

/**
 * The input controls of the forms (log-in, sign-up, profile, address): [r] makes one, [e] binds it
 * to an edit text, [f] to a text input layout (its edit text and its error).
 */
object InputControls {
    @JvmStatic
    fun r(pm: PresentationModel): InputControl = pm.inputControl()

    @JvmStatic
    fun e(control: InputControl, editText: EditText) = control bindTo editText

    @JvmStatic
    fun f(control: InputControl, textInputLayout: TextInputLayout) = control bindTo textInputLayout
}

/** The text the control holds; values sent to it show in the bound field. */
val InputControl.input: State<String>
    get() = text
