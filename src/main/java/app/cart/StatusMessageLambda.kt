/*
 * Shows a message through the owner fragment's showError on the captured view, with the status
 * chosen by kind.
 */
package app.cart

import android.view.View
import app.di.ResultStatus

class StatusMessageLambda(
    val owner: CartFragment2, val view: View, val kind: Int

) : Function1<String, Unit> {
    override fun invoke(message: String) {
        // Any nonzero kind, such as 1, reports Success.
        if (kind == 0) {
            owner.showError(view, ResultStatus.Warning, message)
        } else {
            owner.showError(view, ResultStatus.Success, message)

        }
    }
}
