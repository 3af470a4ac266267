package app.handler

import android.view.View
import androidx.core.view.doOnNextLayout
import app.login.LoginDialog
import com.wellarix.extension.setVisible

/** Closes the log-in sheet once its model is done with it (logged in, or sign-up/recovery opened). [kind] tells the call sites apart. */
class RootStateHandler(private val kind: Int, private val dialog: LoginDialog, private val root: View) : (Unit?) -> Unit {
    override fun invoke(done: Unit?) {
        if (done != null) dialog.dismissAllowingStateLoss()
    }
}

/** Shows the log-in error under the fields of the sheet; none hides it. [kind] tells the call sites apart. */
class FragmentStateHandler(private val dialog: LoginDialog, private val kind: Int) : (String?) -> Unit {
    override fun invoke(message: String?) {
        dialog.binding.incorrectLoginTextView.text = message
        dialog.binding.incorrectLoginTextView.setVisible(!message.isNullOrEmpty())
        // The line moves the button placed at the sheet's bottom: it is placed again once the sheet is laid out with it.
        dialog.binding.root.doOnNextLayout { dialog.adjustLoginButton(it.parent as View) }
    }
}
