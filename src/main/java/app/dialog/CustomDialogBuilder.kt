package app.dialog

import android.app.Activity
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.calendar.style.ButtonType
import com.wellarix.R

/** The app's dialogs (custom_dialog layout under the CustomDialog style). */
typealias AppDialog = AlertDialog

/** What a [CustomDialogBuilder] shows; null title and message hide their views. */
class DialogParams {
    var title: CharSequence? = null
    var message: CharSequence? = null
    var customView: View? = null
    /** A null value means cancelable. */
    var isCancelable: Boolean? = null
    /** Runs when the dialog is cancelled (back or outside touch). */
    var cancellable: (() -> Unit)? = null
    /** Runs when the dialog is dismissed, whatever the reason. */
    var faState: (() -> Unit)? = null
}

/**
 * Builds the app's dialog: a title header, the message, an optional custom view, and a row of
 * buttons in neutral, negative, positive order. A button click runs its listener and then
 * dismisses the dialog.
 */
class CustomDialogBuilder(private val activity: Activity) {

    private class DialogButton(val text: CharSequence, val listener: () -> Unit)

    val params = DialogParams()

    private val buttons = LinkedHashMap<ButtonType, DialogButton>()

    var title: CharSequence?
        get() = params.title
        set(value) {
            params.title = value
        }

    fun setTitle(title: String?) {
        params.title = title
    }

    fun setTitle(titleRes: Int) {
        params.title = activity.getString(titleRes)
    }

    fun setTitleText(title: String?) = setTitle(title)

    fun setTitleRes(titleRes: Int) = setTitle(titleRes)

    fun putButtonText(type: ButtonType, text: CharSequence?, listener: () -> Unit) {
        buttons[type] = DialogButton(text ?: "", listener)
    }

    fun putButton(type: ButtonType, textRes: Int, listener: () -> Unit) =
        putButtonText(type, activity.getText(textRes), listener)

    fun buildDialog(): AlertDialog {
        val builder = AlertDialog.Builder(activity, R.style.CustomDialog)
        builder.setCancelable(params.isCancelable ?: true)
        builder.setOnCancelListener { params.cancellable?.invoke() }
        builder.setOnDismissListener { params.faState?.invoke() }

        val view = LayoutInflater.from(activity).inflate(R.layout.custom_dialog, null)
        view.requireViewById<TextView>(R.id.custom_dialog_title).text = params.title
        if (params.title == null) {
            view.requireViewById<View>(R.id.custom_dialog_header).visibility = View.GONE
        }
        val messageView = view.requireViewById<TextView>(R.id.custom_dialog_message)
        messageView.text = params.message?.trim()
        if (params.message == null) {
            messageView.visibility = View.GONE
        }
        val customView = params.customView
        if (customView != null) {
            val container = view.requireViewById<FrameLayout>(R.id.customViewContainer)
            container.addView(customView, 0)
            container.findViewById<View>(R.id.customViewContainerDivider)?.visibility = View.VISIBLE
        }

        val controls = view.requireViewById<LinearLayout>(R.id.custom_dialog_controls)
        val clicks = ArrayList<Pair<TextView, DialogButton>>()
        for (type in listOf(ButtonType.NEUTRAL, ButtonType.NEGATIVE, ButtonType.POSITIVE)) {
            val button = buttons[type] ?: continue
            val colorRes = if (type == ButtonType.POSITIVE) R.color.colorAccent else R.color.deepGrey
            val buttonView = createButton(button.text, colorRes)
            controls.addView(buttonView)
            clicks.add(buttonView to button)
        }
        if (clicks.isEmpty()) {
            controls.visibility = View.GONE
        }

        builder.setView(view)
        val dialog = builder.create()
        // Bound after create(), since every click also dismisses the created dialog.
        for ((buttonView, button) in clicks) {
            buttonView.setOnClickListener {
                button.listener()
                dialog.dismiss()
            }
        }
        return dialog
    }

    private fun createButton(text: CharSequence, colorRes: Int): TextView {
        val view = TextView(activity)
        view.textSize = 14.0f
        view.setTypeface(null, android.graphics.Typeface.BOLD)
        view.setTextColor(ContextCompat.getColor(activity, colorRes))
        view.text = text
        val value = TypedValue()
        activity.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
        view.foreground = ContextCompat.getDrawable(activity, value.resourceId)
        view.gravity = Gravity.CENTER
        view.isAllCaps = true
        // Zero width, full height and weight 1 split the row evenly between the buttons.
        view.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
        return view
    }
}
