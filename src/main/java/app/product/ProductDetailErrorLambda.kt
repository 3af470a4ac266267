/*
 * Shows a message string through the fragment's showError against the given view: case index 0
 * reports it as a Failure and any other index as a Success.
 */
package app.product

import android.view.View
import app.di.ResultStatus

class ProductDetailErrorLambda(
    private val fragment: ProductDetailFragment,
    private val view: View,
    private val caseIndex: Int,
) : (Any?) -> Unit {
    override fun invoke(o1: Any?) {
        when (caseIndex) {
            0 -> {
                val error = o1 as String
                val str = error
                fragment.showError(view, ResultStatus.Failure, str)
            }
            else -> {
                val success = o1 as String
                val str = success
                fragment.showError(view, ResultStatus.Success, str)
            }
        }
    }

}
