package app.view

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.Observer

/**
 * The events of a view as an observable: kind 1 is the pull-to-refresh of a SwipeRefreshLayout,
 * any other kind the clicks of the view.
 */
class ViewAction(private val view: View, private val kind: Int) : Observable<Unit>() {
    override fun subscribeActual(observer: Observer<in Unit>) {
        when (kind) {
            1 -> (view as SwipeRefreshLayout).refreshes()
            else -> view.clicks()
        }.subscribe(observer)
    }
}
