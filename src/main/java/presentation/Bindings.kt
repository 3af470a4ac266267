package presentation

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.State

/**
 * Base of the product wishlist presenter: load() runs when the model is created, which for a
 * child model is when it is attached to its parent.
 */
abstract class Bindings : PresentationModel() {

    abstract fun load()

    override fun onCreate() {
        super.onCreate()
        load()
    }

    /** Keeps the subscription until the model is destroyed. */
    fun addDisposable(disposable: Disposable) {
        disposable.untilDestroy()
    }

    companion object {
        /** The consumer that sets [state]. */
        fun <T> stateRelay(state: State<T>): Consumer<T> = state.consumer
    }
}

/** A presenter's state field. */
typealias ObservableField<T> = State<T>
