/*
 * Wraps the fragment's showError as a one-argument function: the argument is cast to String and
 * shown on the given view, with Failure status when kind is 0 and Success for any other kind.
 */
package app.productselection

import android.view.View
import app.di.ResultStatus

class ErrorMessageAction(private val owner: ProductSelectionFragment, private val view: View, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                return {
                    serverMessage: String ->
                    owner.showError(view, ResultStatus.Failure, serverMessage)

                }(p1 as String)
            }
            else -> {
                return {
                    serverMessage: String ->
                    owner.showError(view, ResultStatus.Success, serverMessage)

                }(p1 as String)
            }
        }
    }

}
