/*
 * Shows the view on true and applies the given hidden visibility, for example GONE, on false.
 */
package app.visibility

import android.view.View
import io.reactivex.functions.Consumer

class VisibilityConsumer(private val view: View, private val hiddenVisibility: Int) : Consumer<Boolean> {
    override fun accept(value: Boolean) {
        view.visibility = if (value) View.VISIBLE else hiddenVisibility
    }
}
