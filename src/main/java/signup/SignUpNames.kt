package signup

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.config.StringResources2
import me.dmdev.rxpm.State
import me.dmdev.rxpm.widget.InputControl

/** The stream handlers of the sign-up model, picked by index. */
typealias SignUpStreamHandler = RegistrationHandler

/** The mappers of the sign-up model's streams. */
object SignUpMappers {
    /** A (request, shown) pair to the opposite of shown. */
    val LOADING_STATE = PasswordRuleFunction.NEGATED_SECOND

    /** A password to its complexity. */
    val PASSWORD_COMPLEXITY = PasswordRuleFunction.PASSWORD_COMPLEXITY
}

/** Lets only non-empty text through. */
object PasswordChangeFilter {
    val INSTANCE = IsNotEmptyFunction
}

/** The value this state holds now, or null before it has one. */
fun <T> State<T>.current(): T? = valueOrNull

/** The value this state holds now. */
fun <T> State<T>.value(): T = value

/** The error text of the field ("" for none). */
val InputControl.state: State<String>
    get() = error

/** Shows [message] in a dialog with an OK button. */
fun Activity.showErrorDialog(message: String) {
    AlertDialog.Builder(this)
        .setMessage(message)
        .setPositiveButton(getString(StringResources2.common_ok)) { dialog, _ -> dialog.dismiss() }
        .show()
}

/** Whether the box is checked. */
val me.dmdev.rxpm.widget.CheckControl.state: State<Boolean>
    get() = checked

/** The consumer that sends to this action. */
fun <T> me.dmdev.rxpm.Action<T>.consumer(): io.reactivex.functions.Consumer<T> = consumer

/** Opens the log-in screen (after the account is made and its e-mail is to be confirmed). */
internal val OpenLoginEvent: app.base.ErrorEvent
    get() = app.config.LoginOpen(com.wellarix.data.analytics.OpenedFrom.LoginOpenFrom.Settings)
