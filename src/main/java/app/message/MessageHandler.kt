package app.message

import android.view.View
import app.address.BaseBindingFragment
import app.di.ResultStatus
import io.reactivex.functions.Consumer

/**
 * Shows each message of a screen's message state as an information snackbar on [view]; an empty
 * or null message shows nothing. [kind] tells the call sites apart.
 */
class MessageHandler(
    private val kind: Int,
    private val fragment: BaseBindingFragment<*, *>,
    private val view: View
) : Consumer<String?> {
    override fun accept(message: String?) {
        if (!message.isNullOrEmpty()) fragment.showError(view, ResultStatus.Info, message)
    }
}
