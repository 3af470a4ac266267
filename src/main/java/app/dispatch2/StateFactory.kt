/*
 * Creates rxpm states for presentation models under several interchangeable names, and binds
 * states, commands and actions under several more. Every creation overload with an initial value
 * goes through maskedState, so one bit of the mask decides whether equal values in a row are
 * dropped. Every binding overload forwards to rxpm's bindTo unchanged. The accessors at the end
 * return a state's, action's or command's raw consumer or observable. Which of the duplicate names
 * a caller uses makes no difference to the behaviour.
 */
package app.dispatch2

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import me.dmdev.rxpm.Action
import me.dmdev.rxpm.Command
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.State
import me.dmdev.rxpm.action
import me.dmdev.rxpm.bindTo
import me.dmdev.rxpm.command
import me.dmdev.rxpm.state

/**
 * rxpm's state(initialValue, diffStrategy) as the first commit calls it: [mask] is Kotlin's default-argument mask
 * (bit 0 initialValue, bit 1 diffStrategy, bit 2 stateSource left at their defaults). Bit 1 clear (masks 4/5) = a
 * diffStrategy given, null: every value passes, also one equal to the last (a repeated error shows again); set =
 * rxpm's default, equal values in a row dropped. A call without a mask (6: only initialValue given) keeps the default.
 */
fun <T> PresentationModel.maskedState(initialValue: T?, mask: Int): State<T> =
    if (mask and 2 == 0) state(initialValue, diffStrategy = null) else state(initialValue)

/**
 * Creates the states of a presentation model and binds them to the view.
 */
object StateFactory {
    // With the default mask 6, 6 and 2 gives 2, which is not 0, so the state keeps rxpm's default
    // diff strategy and drops repeats. Passing 4 or 5 gives 0, so every value passes through.
    fun <T> createState(pm: PresentationModel, initialValue: T?, mask: Int = 6): State<T> = pm.maskedState(initialValue, mask)
    // Uses rxpm's defaults for both arguments, so it behaves the same as passing a null initial
    // value with mask 6.
    fun <T> createState(pm: PresentationModel): State<T> = pm.state()
    // This pair and every pair below it through init are the same two operations as createState
    // under other names.
    fun <T> state(pm: PresentationModel, initialValue: T?, mask: Int = 6): State<T> = pm.maskedState(initialValue, mask)
    fun <T> state(pm: PresentationModel): State<T> = pm.state()
    fun <T> stateOf(pm: PresentationModel, initialValue: T?, mask: Int = 6): State<T> = pm.maskedState(initialValue, mask)
    fun <T> stateOf(pm: PresentationModel): State<T> = pm.state()
    fun <T> create(pm: PresentationModel, initialValue: T?, mask: Int = 6): State<T> = pm.maskedState(initialValue, mask)
    fun <T> create(pm: PresentationModel): State<T> = pm.state()
    fun <T> createField(pm: PresentationModel, initialValue: T?, mask: Int = 6): State<T> = pm.maskedState(initialValue, mask)
    fun <T> createField(pm: PresentationModel): State<T> = pm.state()
    fun <T> observableField(pm: PresentationModel, initialValue: T?, mask: Int = 6): State<T> = pm.maskedState(initialValue, mask)
    fun <T> observableField(pm: PresentationModel): State<T> = pm.state()
    fun <T> init(pm: PresentationModel, initialValue: T?, mask: Int = 6): State<T> = pm.maskedState(initialValue, mask)
    fun <T> init(pm: PresentationModel): State<T> = pm.state()
    // From here to observe, each name has the same five overloads. A State or Command is bound to
    // a Consumer or a lambda, and an Observable is bound into an Action. All of them forward
    // straight to rxpm's bindTo.
    fun <T> bindTo(x: State<T>, consumer: Consumer<in T>) = x bindTo consumer
    fun <T> bindTo(x: State<T>, consumer: (T) -> Unit) = x bindTo consumer
    fun <T> bindTo(x: Command<T>, consumer: Consumer<in T>) = x bindTo consumer
    fun <T> bindTo(x: Command<T>, consumer: (T) -> Unit) = x bindTo consumer
    // Here the data runs the other way from the overloads above: values from the view's source
    // observable are fed into the model's action.
    fun <T> bindTo(source: Observable<T>, action: Action<T>) = source bindTo action
    fun <T> bind(x: State<T>, consumer: Consumer<in T>) = x bindTo consumer
    fun <T> bind(x: State<T>, consumer: (T) -> Unit) = x bindTo consumer
    fun <T> bind(x: Command<T>, consumer: Consumer<in T>) = x bindTo consumer
    fun <T> bind(x: Command<T>, consumer: (T) -> Unit) = x bindTo consumer
    fun <T> bind(source: Observable<T>, action: Action<T>) = source bindTo action
    fun <T> bindConsumer(x: State<T>, consumer: Consumer<in T>) = x bindTo consumer
    fun <T> bindConsumer(x: State<T>, consumer: (T) -> Unit) = x bindTo consumer
    fun <T> bindConsumer(x: Command<T>, consumer: Consumer<in T>) = x bindTo consumer
    fun <T> bindConsumer(x: Command<T>, consumer: (T) -> Unit) = x bindTo consumer
    fun <T> bindConsumer(source: Observable<T>, action: Action<T>) = source bindTo action
    fun <T> bindObservable(x: State<T>, consumer: Consumer<in T>) = x bindTo consumer
    fun <T> bindObservable(x: State<T>, consumer: (T) -> Unit) = x bindTo consumer
    fun <T> bindObservable(x: Command<T>, consumer: Consumer<in T>) = x bindTo consumer
    fun <T> bindObservable(x: Command<T>, consumer: (T) -> Unit) = x bindTo consumer
    fun <T> bindObservable(source: Observable<T>, action: Action<T>) = source bindTo action
    // collect, bindToConsumer, bindAdapter and observe repeat the same overload set under other
    // names.
    fun <T> collect(x: State<T>, consumer: Consumer<in T>) = x bindTo consumer
    fun <T> collect(x: State<T>, consumer: (T) -> Unit) = x bindTo consumer
    fun <T> collect(x: Command<T>, consumer: Consumer<in T>) = x bindTo consumer
    fun <T> collect(x: Command<T>, consumer: (T) -> Unit) = x bindTo consumer
    fun <T> collect(source: Observable<T>, action: Action<T>) = source bindTo action
    fun <T> bindToConsumer(x: State<T>, consumer: Consumer<in T>) = x bindTo consumer
    fun <T> bindToConsumer(x: State<T>, consumer: (T) -> Unit) = x bindTo consumer
    fun <T> bindToConsumer(x: Command<T>, consumer: Consumer<in T>) = x bindTo consumer
    fun <T> bindToConsumer(x: Command<T>, consumer: (T) -> Unit) = x bindTo consumer
    fun <T> bindToConsumer(source: Observable<T>, action: Action<T>) = source bindTo action
    fun <T> bindAdapter(x: State<T>, consumer: Consumer<in T>) = x bindTo consumer
    fun <T> bindAdapter(x: State<T>, consumer: (T) -> Unit) = x bindTo consumer
    fun <T> bindAdapter(x: Command<T>, consumer: Consumer<in T>) = x bindTo consumer
    fun <T> bindAdapter(x: Command<T>, consumer: (T) -> Unit) = x bindTo consumer
    fun <T> bindAdapter(source: Observable<T>, action: Action<T>) = source bindTo action
    fun <T> observe(x: State<T>, consumer: Consumer<in T>) = x bindTo consumer
    fun <T> observe(x: State<T>, consumer: (T) -> Unit) = x bindTo consumer
    fun <T> observe(x: Command<T>, consumer: Consumer<in T>) = x bindTo consumer
    fun <T> observe(x: Command<T>, consumer: (T) -> Unit) = x bindTo consumer
    fun <T> observe(source: Observable<T>, action: Action<T>) = source bindTo action
    // Accepting a value on a State's consumer sets the state directly. Accepting on an Action's
    // consumer is the same path a bound view uses to send its input.
    fun <T> consumer(x: State<T>): Consumer<T> = x.consumer
    fun <T> consumer(x: Action<T>): Consumer<T> = x.consumer
    fun <T> consumer(x: Command<T>): Consumer<T> = x.consumer
    // These return the raw stream rather than binding it. Any subscription made on it is the
    // caller's to dispose, since it goes through none of the bind helpers.
    fun <T> observable(x: State<T>): Observable<T> = x.observable
    fun <T> observable(x: Action<T>): Observable<T> = x.observable
    fun <T> observable(x: Command<T>): Observable<T> = x.observable
}
