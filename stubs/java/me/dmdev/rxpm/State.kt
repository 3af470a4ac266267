// Stand-in for the rxpm library (me.dmdev.rxpm 2.x, not served here): State, the view's state.
package me.dmdev.rxpm

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * Reactive property for a view state: holds the last value; [observable] replays it to each
 * new subscriber, skipping values that [diffStrategy] finds the same as the previous one.
 */
class State<T> internal constructor(
    internal val pm: PresentationModel,
    initialValue: T? = null,
    private val diffStrategy: DiffStrategy<T>? = null
) {
    private val behaviorRelay: BehaviorRelay<T> =
        if (initialValue != null) BehaviorRelay.createDefault(initialValue) else BehaviorRelay.create()

    internal val relay = behaviorRelay.toSerialized()

    /** Consumer of this state: each value given to it becomes the current value. */
    val consumer: Consumer<T> get() = relay

    /** Observable of this state. */
    val observable: Observable<T>
        get() = if (diffStrategy != null) {
            relay.distinctUntilChanged { old: T, new: T -> diffStrategy.areTheSame(new, old) }
        } else {
            relay.hide()
        }

    /** The current value; throws when there is none yet. */
    val value: T
        get() = behaviorRelay.value
            ?: throw UninitializedPropertyAccessException("The State has no value yet. Use valueOrNull or pass initialValue.")

    /** The current value, or null. */
    val valueOrNull: T? get() = behaviorRelay.value

    fun hasValue(): Boolean = behaviorRelay.hasValue()

    /** Sets the current value. */
    fun accept(value: T) {
        consumer.accept(value)
    }
}

/**
 * Creates a [State]. With [stateSource], the state follows that observable until destroy.
 */
@Suppress("UNCHECKED_CAST")
fun <T> PresentationModel.state(
    initialValue: T? = null,
    diffStrategy: DiffStrategy<T>? = DiffByEquals as DiffStrategy<T>,
    stateSource: (() -> Observable<T>)? = null
): State<T> {
    val state = State(this, initialValue, diffStrategy)
    if (stateSource != null) {
        stateSource()
            .subscribe(state.relay, Consumer { error ->
                throw IllegalStateException("Unprocessed error in the State source.", error)
            })
            .untilDestroy()
    }
    return state
}

/** Delivers this state to [consumer] on the main thread until the view unbinds. */
infix fun <T> State<T>.bindTo(consumer: Consumer<in T>) {
    with(pm) {
        observable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(consumer)
            .untilUnbind()
    }
}

/** Delivers this state to [consumer] on the main thread until the view unbinds. */
infix fun <T> State<T>.bindTo(consumer: (T) -> Unit) {
    with(pm) {
        observable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { consumer(it) }
            .untilUnbind()
    }
}

/** Tells whether a new state value is the same as the old one (and so not re-emitted). */
interface DiffStrategy<T> {
    fun areTheSame(new: T, old: T): Boolean
    fun computeAsync(): Boolean
}

object DiffByEquals : DiffStrategy<Any> {
    override fun areTheSame(new: Any, old: Any) = new == old
    override fun computeAsync() = false
}

object DiffByReference : DiffStrategy<Any> {
    override fun areTheSame(new: Any, old: Any) = new === old
    override fun computeAsync() = false
}
