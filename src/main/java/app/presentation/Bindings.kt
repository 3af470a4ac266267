/*
 * Gives helpers around rxpm's State, Action and Command. Each group of overloads does one of four
 * things: returns the object's consumer, returns its observable, pushes a value into its consumer,
 * or binds it with rxpm's infix bindTo. The object keeps no state of its own, and every method
 * only reads from or forwards to the object passed in. Calling one name or another within a group
 * therefore gives the same result. Which overload runs is chosen by the static type of the
 * argument at the call site.
 */
package app.presentation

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
 * Helpers of the presentation models and screens around rxpm's State, Action and Command: the
 * consumer and observable of each, setting a value, and binding a state to the view.
 */
object Bindings {
    /**
     * Returns the object's own consumer unchanged. A value accepted through it enters the State,
     * Action or Command exactly as if the model had pushed it there.
     */
    fun <T> consumer(x: State<T>): Consumer<T> = x.consumer
    fun <T> consumer(x: Action<T>): Consumer<T> = x.consumer
    fun <T> consumer(x: Command<T>): Consumer<T> = x.consumer
    /**
     * Gives the same consumer as consumer(x). Every name from here through actionRelay returns
     * x.consumer as well, so any of them can be swapped for another without a change in behaviour.
     */
    fun <T> consumerOf(x: State<T>): Consumer<T> = x.consumer
    fun <T> consumerOf(x: Action<T>): Consumer<T> = x.consumer
    fun <T> consumerOf(x: Command<T>): Consumer<T> = x.consumer
    fun <T> toConsumer(x: State<T>): Consumer<T> = x.consumer
    fun <T> toConsumer(x: Action<T>): Consumer<T> = x.consumer
    fun <T> toConsumer(x: Command<T>): Consumer<T> = x.consumer
    fun <T> asConsumer(x: State<T>): Consumer<T> = x.consumer
    fun <T> asConsumer(x: Action<T>): Consumer<T> = x.consumer
    fun <T> asConsumer(x: Command<T>): Consumer<T> = x.consumer
    fun <T> stateConsumer(x: State<T>): Consumer<T> = x.consumer
    fun <T> stateConsumer(x: Action<T>): Consumer<T> = x.consumer
    fun <T> stateConsumer(x: Command<T>): Consumer<T> = x.consumer
    fun <T> toBindingConsumer(x: State<T>): Consumer<T> = x.consumer
    fun <T> toBindingConsumer(x: Action<T>): Consumer<T> = x.consumer
    fun <T> toBindingConsumer(x: Command<T>): Consumer<T> = x.consumer
    fun <T> commandConsumer(x: State<T>): Consumer<T> = x.consumer
    fun <T> commandConsumer(x: Action<T>): Consumer<T> = x.consumer
    fun <T> commandConsumer(x: Command<T>): Consumer<T> = x.consumer
    fun <T> sinkConsumer(x: State<T>): Consumer<T> = x.consumer
    fun <T> sinkConsumer(x: Action<T>): Consumer<T> = x.consumer
    fun <T> sinkConsumer(x: Command<T>): Consumer<T> = x.consumer
    fun <T> stateRelay(x: State<T>): Consumer<T> = x.consumer
    fun <T> stateRelay(x: Action<T>): Consumer<T> = x.consumer
    fun <T> stateRelay(x: Command<T>): Consumer<T> = x.consumer
    fun <T> stateInput(x: State<T>): Consumer<T> = x.consumer
    fun <T> stateInput(x: Action<T>): Consumer<T> = x.consumer
    fun <T> stateInput(x: Command<T>): Consumer<T> = x.consumer
    fun <T> actionRelay(x: State<T>): Consumer<T> = x.consumer
    fun <T> actionRelay(x: Action<T>): Consumer<T> = x.consumer
    fun <T> actionRelay(x: Command<T>): Consumer<T> = x.consumer
    /**
     * Returns x.observable as it is, with no operator added, so subscribers see exactly what rxpm
     * emits for that object.
     */
    fun <T> observable(x: State<T>): Observable<T> = x.observable
    fun <T> observable(x: Action<T>): Observable<T> = x.observable
    fun <T> observable(x: Command<T>): Observable<T> = x.observable
    /**
     * observableOf through toUnwrapped repeat observable(x). None of them filters, maps or unwraps
     * the values.
     */
    fun <T> observableOf(x: State<T>): Observable<T> = x.observable
    fun <T> observableOf(x: Action<T>): Observable<T> = x.observable
    fun <T> observableOf(x: Command<T>): Observable<T> = x.observable
    fun <T> toObservable(x: State<T>): Observable<T> = x.observable
    fun <T> toObservable(x: Action<T>): Observable<T> = x.observable
    fun <T> toObservable(x: Command<T>): Observable<T> = x.observable
    fun <T> asObservable(x: State<T>): Observable<T> = x.observable
    fun <T> asObservable(x: Action<T>): Observable<T> = x.observable
    fun <T> asObservable(x: Command<T>): Observable<T> = x.observable
    fun <T> actionObservable(x: State<T>): Observable<T> = x.observable
    fun <T> actionObservable(x: Action<T>): Observable<T> = x.observable
    fun <T> actionObservable(x: Command<T>): Observable<T> = x.observable
    fun <T> observe(x: State<T>): Observable<T> = x.observable
    fun <T> observe(x: Action<T>): Observable<T> = x.observable
    fun <T> observe(x: Command<T>): Observable<T> = x.observable
    fun <T> toUnwrapped(x: State<T>): Observable<T> = x.observable
    fun <T> toUnwrapped(x: Action<T>): Observable<T> = x.observable
    fun <T> toUnwrapped(x: Command<T>): Observable<T> = x.observable
    /**
     * Pushes the value with x.consumer.accept on the caller's thread. No scheduler is applied
     * here, so the thread that observers of x see depends on where this is called from.
     */
    fun <T> set(x: State<T>, value: T) = x.consumer.accept(value)
    fun <T> set(x: Action<T>, value: T) = x.consumer.accept(value)
    fun <T> set(x: Command<T>, value: T) = x.consumer.accept(value)
    /**
     * setState through bindAccept each make the same single accept call as set(x, value). Calling
     * two of them in a row therefore makes two accepts.
     */
    fun <T> setState(x: State<T>, value: T) = x.consumer.accept(value)
    fun <T> setState(x: Action<T>, value: T) = x.consumer.accept(value)
    fun <T> setState(x: Command<T>, value: T) = x.consumer.accept(value)
    fun <T> setValue(x: State<T>, value: T) = x.consumer.accept(value)
    fun <T> setValue(x: Action<T>, value: T) = x.consumer.accept(value)
    fun <T> setValue(x: Command<T>, value: T) = x.consumer.accept(value)
    fun <T> accept(x: State<T>, value: T) = x.consumer.accept(value)
    fun <T> accept(x: Action<T>, value: T) = x.consumer.accept(value)
    fun <T> accept(x: Command<T>, value: T) = x.consumer.accept(value)
    fun <T> post(x: State<T>, value: T) = x.consumer.accept(value)
    fun <T> post(x: Action<T>, value: T) = x.consumer.accept(value)
    fun <T> post(x: Command<T>, value: T) = x.consumer.accept(value)
    fun <T> emit(x: State<T>, value: T) = x.consumer.accept(value)
    fun <T> emit(x: Action<T>, value: T) = x.consumer.accept(value)
    fun <T> emit(x: Command<T>, value: T) = x.consumer.accept(value)
    fun <T> update(x: State<T>, value: T) = x.consumer.accept(value)
    fun <T> update(x: Action<T>, value: T) = x.consumer.accept(value)
    fun <T> update(x: Command<T>, value: T) = x.consumer.accept(value)
    fun <T> setField(x: State<T>, value: T) = x.consumer.accept(value)
    fun <T> setField(x: Action<T>, value: T) = x.consumer.accept(value)
    fun <T> setField(x: Command<T>, value: T) = x.consumer.accept(value)
    fun <T> bindAccept(x: State<T>, value: T) = x.consumer.accept(value)
    fun <T> bindAccept(x: Action<T>, value: T) = x.consumer.accept(value)
    fun <T> bindAccept(x: Command<T>, value: T) = x.consumer.accept(value)
    /**
     * Forwards to rxpm's infix bindTo with the same arguments. Any subscribing, and any disposing
     * that the binding implies, happens there rather than here.
     */
    fun <T> bindTo(x: State<T>, consumer: Consumer<in T>) = x bindTo consumer
    /**
     * This lambda overload lets a Kotlin function, such as a view setter, be bound without first
     * wrapping it in a Consumer.
     */
    fun <T> bindTo(x: State<T>, consumer: (T) -> Unit) = x bindTo consumer
    fun <T> bindTo(x: Command<T>, consumer: Consumer<in T>) = x bindTo consumer
    fun <T> bindTo(x: Command<T>, consumer: (T) -> Unit) = x bindTo consumer
    /**
     * Binds in the opposite direction: the items of source are sent into the Action, as when view
     * clicks are fed to a model's action.
     */
    fun <T> bindTo(source: Observable<T>, action: Action<T>) = source bindTo action
    /**
     * The bindAdapter overloads repeat the bindTo overloads one for one, with the same arguments
     * and the same forwarding.
     */
    fun <T> bindAdapter(x: State<T>, consumer: Consumer<in T>) = x bindTo consumer
    fun <T> bindAdapter(x: State<T>, consumer: (T) -> Unit) = x bindTo consumer
    fun <T> bindAdapter(x: Command<T>, consumer: Consumer<in T>) = x bindTo consumer
    fun <T> bindAdapter(x: Command<T>, consumer: (T) -> Unit) = x bindTo consumer
    fun <T> bindAdapter(source: Observable<T>, action: Action<T>) = source bindTo action
}
