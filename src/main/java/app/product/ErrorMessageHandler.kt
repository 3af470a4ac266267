/*
 * Shows a string message through the fragment's showError on the stored view, passing Failure when
 * index is 0 and Success for any other index.
 */
package app.product

import android.view.View
import app.di.ResultStatus

class ErrorMessageHandler( val getFragment : ProductDetailFragment, val getView : View , val index : Int ) :
    (Any) -> Any? {
    override fun invoke(p1: Any): Any? {
        when (index) {
            0 -> {
                getFragment.showError(getView, ResultStatus.Failure, p1 as String)
            }

            else -> {
                getFragment.showError(
                    getView,
                    ResultStatus.Success,
                    p1 as String
                )
            }
        }
        return Unit
    }

}
