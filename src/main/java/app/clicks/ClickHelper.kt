package app.clicks

import android.view.View
import app.view.ViewAction
import io.reactivex.Observable

/** Clicks of views. */
object ClickHelper {
    /** The clicks of [view] ([name] names it in the logs of the original tracker; not used). */
    fun clicks(view: View, name: String, target: View): Observable<Unit> = ViewAction(view, 2)
}
