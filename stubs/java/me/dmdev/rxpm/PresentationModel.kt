// Stand-in for the rxpm library (me.dmdev.rxpm 2.x, not served here): the presentation model base.
package me.dmdev.rxpm

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Parent of every presentation model. The view drives [lifecycleConsumer]; subscriptions made
 * with [untilDestroy] end on DESTROYED, those made with [untilUnbind] on UNBINDED, those made with
 * [untilPause] on PAUSED.
 */
abstract class PresentationModel {

    enum class Lifecycle { CREATED, BINDED, RESUMED, PAUSED, UNBINDED, DESTROYED }

    private val compositeDestroy = CompositeDisposable()
    private val compositeUnbind = CompositeDisposable()
    private val compositePause = CompositeDisposable()

    private val lifecycle = BehaviorRelay.create<Lifecycle>()
    private val unbind = BehaviorRelay.createDefault(true)
    private val pausedRelay = BehaviorRelay.createDefault(true)

    /** The lifecycle of this presentation model. */
    val lifecycleObservable: Observable<Lifecycle> = lifecycle.hide()

    /** Moves this presentation model through its lifecycle. */
    val lifecycleConsumer: Consumer<Lifecycle> = Consumer { lifecycle.accept(it) }

    /** The current lifecycle state, or null before creation. */
    val currentLifecycleState: Lifecycle? get() = lifecycle.value

    /** True while no view is bound. */
    internal val unbound: Observable<Boolean> = unbind.hide()

    /** True while the bound view is not resumed. */
    internal val paused: Observable<Boolean> = pausedRelay.hide()

    init {
        lifecycle
            .takeUntil { it == Lifecycle.DESTROYED }
            .subscribe {
                when (it!!) {
                    Lifecycle.CREATED -> onCreate()
                    Lifecycle.BINDED -> {
                        unbind.accept(false)
                        onBind()
                    }
                    Lifecycle.RESUMED -> {
                        pausedRelay.accept(false)
                        onResume()
                    }
                    Lifecycle.PAUSED -> {
                        pausedRelay.accept(true)
                        compositePause.clear()
                        onPause()
                    }
                    Lifecycle.UNBINDED -> {
                        unbind.accept(true)
                        compositeUnbind.clear()
                        onUnbind()
                    }
                    Lifecycle.DESTROYED -> {
                        compositeDestroy.clear()
                        onDestroy()
                    }
                }
            }
    }

    protected open fun onCreate() {}

    protected open fun onBind() {}

    protected open fun onResume() {}

    protected open fun onPause() {}

    protected open fun onUnbind() {}

    protected open fun onDestroy() {}

    /**
     * Binds this (child) presentation model to the lifecycle of [parent].
     */
    fun attachToParent(parent: PresentationModel) {
        require(parent !== this) { "Presentation model can't be attached to itself." }
        check(!lifecycle.hasValue()) { "Presentation model can't be a child more than once." }
        when (parent.lifecycle.value) {
            null, Lifecycle.CREATED -> parent.lifecycleObservable
            Lifecycle.BINDED, Lifecycle.PAUSED ->
                parent.lifecycleObservable.skip(1).startWith(listOf(Lifecycle.CREATED, Lifecycle.BINDED))
            Lifecycle.RESUMED ->
                parent.lifecycleObservable.skip(1)
                    .startWith(listOf(Lifecycle.CREATED, Lifecycle.BINDED, Lifecycle.RESUMED))
            Lifecycle.UNBINDED -> parent.lifecycleObservable.skip(1).startWith(Lifecycle.CREATED)
            Lifecycle.DESTROYED -> throw IllegalStateException("The parent presentation model is destroyed.")
        }
            .subscribe(lifecycleConsumer)
            .untilDestroy()
    }

    /** Detaches this presentation model from its parent and destroys it. */
    fun detachFromParent() {
        when (lifecycle.value) {
            Lifecycle.CREATED, Lifecycle.UNBINDED -> lifecycleConsumer.accept(Lifecycle.DESTROYED)
            Lifecycle.BINDED, Lifecycle.PAUSED -> {
                lifecycleConsumer.accept(Lifecycle.UNBINDED)
                lifecycleConsumer.accept(Lifecycle.DESTROYED)
            }
            Lifecycle.RESUMED -> {
                lifecycleConsumer.accept(Lifecycle.PAUSED)
                lifecycleConsumer.accept(Lifecycle.UNBINDED)
                lifecycleConsumer.accept(Lifecycle.DESTROYED)
            }
            null, Lifecycle.DESTROYED -> {}
        }
    }

    /** Disposes this subscription when the view unbinds. */
    fun Disposable.untilUnbind() {
        compositeUnbind.add(this)
    }

    /** Disposes this subscription when the view pauses. */
    fun Disposable.untilPause() {
        compositePause.add(this)
    }

    /** Disposes this subscription when the presentation model is destroyed. */
    fun Disposable.untilDestroy() {
        compositeDestroy.add(this)
    }

    /** Emits items while a view is bound and holds them (at most [bufferSize]) while none is. */
    protected fun <T> Observable<T>.bufferWhileUnbind(bufferSize: Int? = null): Observable<T> =
        bufferWhileIdle(unbind, bufferSize)
}
