/*
 * Applies one incoming value to a bound receiver, and kind chooses both the receiver's expected
 * type and the call made on it. The calls set TextView or button text, toggle enabled or
 * refreshing state, set a KMutableProperty0, pass errors to a Consumer, call
 * LoginPresentationModel or LoginDialog helpers, or load a WebView URL. The first constructor
 * takes full function-reference metadata, for receivers such as property references. The second
 * fills that metadata in as TextView.setText, or as WebView.loadUrl for kind 28. invoke casts both
 * receiver and value for the chosen kind, so a receiver or value of the wrong type throws
 * ClassCastException.
 */
package app.orderinfo

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.ErrorEvent
import app.login.LoginDialog
import app.login.LoginPresentationModel
import com.google.android.material.button.MaterialButton
import com.wellarix.ui.base.widget.TextInputEditText
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.reflect.KMutableProperty0

/**
 * Bound function reference; [kind] selects which call is made on the receiver.
 */
class ViewUpdater : FunctionReferenceImpl, (Any?) -> Any? {
    /**
     * Kind is fixed at construction and read on every invoke. Any value without its own branch
     * falls to the Boolean property case.
     */
    @JvmField
    val kind: Int

    /**
     * Arity, owner, name, signature and flags go to FunctionReferenceImpl unchanged; only kind is
     * kept here for dispatch.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int) : super(arity, receiver, owner, name, signature, flags) {
        this.kind = kind
    }

    /**
     * Arity is fixed at 1 and flags at 0. Kind 28 alone gets WebView loadUrl metadata, and every
     * other kind gets TextView setText metadata.
     */
    constructor(receiver: Any?, kind: Int) : super(
        1,
        receiver,
        if (kind != 28) TextView::class.java else WebView::class.java,
        if (kind != 28) "setText" else "loadUrl",
        if (kind != 28) "setText(Ljava/lang/CharSequence;)V" else "loadUrl(Ljava/lang/String;)V",
        0
    ) {
        this.kind = kind
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        // Branches that cast to CharSequence? pass a null value on to setText. The Boolean,
        // String, Throwable and View casts throw on null.
        when (kind) {
            0 -> {
                val charSequence = obj as CharSequence?
                (this.receiver as TextView).setText(charSequence)
                return Unit
            }
            1 -> {
                val str = obj as String
                (this.receiver as KMutableProperty0<String>).set(str)
                return Unit
            }
            2 -> {
                val charSequence2 = obj as CharSequence?
                (this.receiver as TextView).setText(charSequence2)
                return Unit
            }
            3 -> {
                val charSequence3 = obj as CharSequence?
                (this.receiver as TextView).setText(charSequence3)
                return Unit
            }
            4 -> {
                val charSequence4 = obj as CharSequence?
                (this.receiver as TextView).setText(charSequence4)
                return Unit
            }
            5 -> {
                val charSequence5 = obj as CharSequence?
                (this.receiver as TextView).setText(charSequence5)
                return Unit
            }
            6 -> {
                val charSequence6 = obj as CharSequence?
                (this.receiver as TextView).setText(charSequence6)
                return Unit
            }
            7 -> {
                val booleanValue = obj as Boolean
                (this.receiver as MaterialButton).setEnabled(booleanValue)
                return Unit
            }
            8 -> {
                val charSequence7 = obj as CharSequence?
                (this.receiver as MaterialButton).setText(charSequence7)
                return Unit
            }
            9 -> {
                val booleanValue2 = obj as Boolean
                (this.receiver as KMutableProperty0<Boolean>).set(booleanValue2)
                return Unit
            }
            10 -> {
                val booleanValue3 = obj as Boolean
                (this.receiver as KMutableProperty0<Boolean>).set(booleanValue3)
                return Unit
            }
            11 -> {
                (this.receiver as Consumer<Throwable>).accept(obj as Throwable)
                return Unit
            }
            12 -> {
                val booleanValue4 = obj as Boolean
                (this.receiver as SwipeRefreshLayout).setRefreshing(booleanValue4)
                return Unit
            }
            13 -> {
                val booleanValue5 = obj as Boolean
                (this.receiver as SwipeRefreshLayout).setRefreshing(booleanValue5)
                return Unit
            }
            14 -> {
                val charSequence8 = obj as CharSequence?
                (this.receiver as TextView).setText(charSequence8)
                return Unit
            }
            15 -> {
                (this.receiver as Consumer<Throwable>).accept(obj as Throwable)
                return Unit
            }
            16 -> {
                val booleanValue6 = obj as Boolean
                (this.receiver as TextInputEditText).setEnabled(booleanValue6)
                return Unit
            }
            17 -> {
                val booleanValue7 = obj as Boolean
                (this.receiver as TextInputEditText).setEnabled(booleanValue7)
                return Unit
            }
            18 -> {
                val booleanValue8 = obj as Boolean
                (this.receiver as MaterialButton).setEnabled(booleanValue8)
                return Unit
            }
            19 -> {
                val booleanValue9 = obj as Boolean
                (this.receiver as KMutableProperty0<Boolean>).set(booleanValue9)
                return Unit
            }
            20 -> {
                val view = obj as View
                // Passes both the dialog and the emitted View to the static adjustLoginButton
                // helper.
                LoginDialog.adjustLoginButton(this.receiver as LoginDialog, view)
                return Unit
            }
            21 -> {
                val booleanValue10 = obj as Boolean
                (this.receiver as KMutableProperty0<Boolean>).set(booleanValue10)
                return Unit
            }
            22 -> {
                val booleanValue11 = obj as Boolean
                (this.receiver as TextInputEditText).setEnabled(booleanValue11)
                return Unit
            }
            23 -> {
                val booleanValue12 = obj as Boolean
                (this.receiver as TextInputEditText).setEnabled(booleanValue12)
                return Unit
            }
            24 -> {
                val booleanValue13 = obj as Boolean
                (this.receiver as MaterialButton).setEnabled(booleanValue13)
                return Unit
            }
            25 -> {
                val booleanValue14 = obj as Boolean
                (this.receiver as KMutableProperty0<Boolean>).set(booleanValue14)
                return Unit
            }
            26 -> {
                // ErrorEvent and String values go to the login model's sendMessage and
                // showErrorText respectively.
                val errorEvent = obj as ErrorEvent
                (this.receiver as LoginPresentationModel).sendMessage(errorEvent)
                return Unit
            }
            27 -> {
                val str = obj as String
                (this.receiver as LoginPresentationModel).showErrorText(str)
                return Unit
            }
            28 -> {
                (this.receiver as WebView).loadUrl(obj as String)
                return Unit
            }
            else -> {
                // Kinds above 28 or below 0 also reach this branch and are treated as Boolean
                // property writes.
                val booleanValue15 = obj as Boolean
                (this.receiver as KMutableProperty0<Boolean>).set(booleanValue15)
                return Unit
            }
        }
    }
}
