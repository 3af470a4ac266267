package viewevents

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable

/** The view's events as an observable: kind 1 = pull-to-refresh of a SwipeRefreshLayout, else clicks. */
fun ViewEventObservable(view: View, kind: Int): Observable<Unit> = when (kind) {
    1 -> (view as SwipeRefreshLayout).refreshes()
    else -> view.clicks()
}
