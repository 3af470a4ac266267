// Stand-in for the rxpm library (me.dmdev.rxpm 2.x, not served here): the view side of a presentation model.
package me.dmdev.rxpm

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** The view of a [PresentationModel]: provides it and binds to it. */
interface PmView<PM : PresentationModel> {

    val presentationModel: PM

    /** Cleared when the view unbinds. */
    val compositeUnbind: CompositeDisposable

    fun providePresentationModel(): PM

    fun onBindPresentationModel(pm: PM)

    fun onUnbindPresentationModel() {}

    fun Disposable.untilUnbind() {
        compositeUnbind.add(this)
    }
}
