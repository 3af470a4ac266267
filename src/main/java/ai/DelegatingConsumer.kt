/*
 * Adapts one target object to RxJava's Consumer, and an integer kind picks what each accepted
 * value does: call a function, drive a Bindings object from binding events, pause or flush a
 * BufferingSubject, write text into an EmailField, run an Action, or store a Disposable. Target
 * and kind are fixed at construction, so a mismatched pair only fails with a cast exception when
 * accept runs.
 */
package ai

import app.binding.BindingEvent
import app.presentation.Bindings
import app.relay.BufferingSubject
import app.state.EmailField
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.disposables.DisposableHelper
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicReference

/** Consumer whose behavior on [accept] is selected by [kind]. */
class DelegatingConsumer(
    val target: Any,
    val kind: Int
) : Consumer<Any?> {
    /**
     * The function-only constructor fixes kind to 1, which calls the function with each value.
     */
    constructor(function: Function1<*, *>) : this(
        target = function,
        kind = 1
    )

    @Suppress("UNCHECKED_CAST")
    override fun accept(obj: Any?) {
        // Kinds 0, 1 and 3 behave the same: each casts target to a one-argument function and
        // discards what it returns.
        when (kind) {
            0 -> (target as (Any?) -> Any?).invoke(obj)
            1 -> (target as (Any?) -> Any?).invoke(obj)
            2 -> {
                val bindings = target as Bindings
                // A null event matches no listed branch, so it reaches the else and throws
                // NoWhenBranchMatchedException.
                when (obj as BindingEvent?) {
                    BindingEvent.START -> bindings.start()

                    // In each show and hide branch, the visibility relay is updated before the
                    // matching hide call or action emit, so observers see the new visibility
                    // first.
                    BindingEvent.PRIMARY_HIDDEN -> {
                        bindings.primaryVisibility.accept(false)
                        bindings.hidePrimary()
                    }

                    BindingEvent.SECONDARY_HIDDEN -> {
                        bindings.secondaryVisibility.accept(false)
                        bindings.hideSecondary()
                    }

                    BindingEvent.SECONDARY_SHOWN -> {
                        bindings.secondaryVisibility.accept(true)
                        bindings.secondaryAction.emit()
                    }

                    BindingEvent.PRIMARY_SHOWN -> {
                        bindings.primaryVisibility.accept(true)
                        bindings.primaryAction.emit()
                    }

                    BindingEvent.RESET -> bindings.resetAction.emit()

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            3 -> (target as (Any?) -> Any?).invoke(obj)
            4 -> {
                // Kind 4 keeps at most one pending value in buffer. Resuming emits that value once
                // and then nulls it, so a second resume emits nothing.
                val paused = obj as Boolean
                val subject = target as BufferingSubject
                if (paused) {
                    subject.paused = true
                } else {
                    subject.paused = false
                    val pending = subject.buffer
                    if (pending != null) {
                        subject.onNext(pending)
                    }
                    subject.buffer = null
                }
            }

            5 -> {
                val paused = obj as Boolean
                val subject = target as BufferingSubject
                if (paused) {
                    subject.paused = true
                } else {
                    subject.paused = false
                    // Kind 5 uses buffer as a queue. Resuming replays every item in insertion
                    // order and then empties the list. A null buffer fails the cast here.
                    val pending = subject.buffer as LinkedList<*>
                    for (item in pending) {
                        subject.onNext(item)
                    }
                    pending.clear()
                }
            }

            6 -> {
                val text = obj as String?
                val field = target as EmailField
                Bindings.consumerOf(field.textInput).accept(text)
                if (field.clearsErrorOnInput) {
                    // When the field opts in, any new input, even an empty string, also clears the
                    // displayed error.
                    Bindings.consumerOf(field.errorText).accept("")
                }
            }

            // Kind 7 runs the Action and ignores obj. Any other kind stores obj through
            // DisposableHelper.set, which disposes the Disposable it replaces.
            7 -> (target as Action).run()
            else -> DisposableHelper.set(target as AtomicReference<Disposable>, obj as Disposable?)
        }
    }
}
