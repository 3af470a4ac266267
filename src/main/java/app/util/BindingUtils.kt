/*
 * Each group of names has the same signatures and the same body, so nothing but the name differs
 * within a group. The factories make a new action, command or state owned by the given model. The
 * binding overloads connect a State or Command to a view-side consumer, or an Observable of view
 * events to an Action. The value overloads push one value directly into a control's consumer.
 */
package app.util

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
import app.dispatch2.maskedState

/**
 * Creates the actions, commands and states of a presentation model and binds view events to
 * them.
 */
object BindingUtils {
    /** A state of events (Unit) that holds no value until the first one. */
    fun nullableState(pm: PresentationModel, initialValue: Unit?): State<Unit> = pm.state(initialValue)
    /**
     * Each of these ten returns a new Action of pm from rxpm's action(), so two calls give two
     * separate actions; a binding and its subscriber must share the same returned instance.
     */
    fun <T> bind(pm: PresentationModel, chain: Any?): Action<T> = pm.action()
    fun <T> createRelay(pm: PresentationModel, chain: Any?): Action<T> = pm.action()
    fun <T> createAction(pm: PresentationModel, chain: Any?): Action<T> = pm.action()
    fun <T> action(pm: PresentationModel, chain: Any?): Action<T> = pm.action()
    fun <T> eventRelay(pm: PresentationModel, chain: Any?): Action<T> = pm.action()
    fun <T> createDispatchTask(pm: PresentationModel, chain: Any?): Action<T> = pm.action()
    fun <T> createTask(pm: PresentationModel, chain: Any?): Action<T> = pm.action()
    fun <T> bindViewModel(pm: PresentationModel, chain: Any?): Action<T> = pm.action()
    fun <T> relay(pm: PresentationModel, chain: Any?): Action<T> = pm.action()
    fun <T> createTextState(pm: PresentationModel, chain: Any?): Action<T> = pm.action()
    /**
     * A new rxpm Command of pm, built by command() with no arguments.
     */
    fun <T> command(pm: PresentationModel, isIdle: Any?): Command<T> = pm.command()
    /**
     * mask is handed unchanged to maskedState and is 6 when the caller gives none; a null
     * initialValue is passed on as null.
     */
    fun <T> state(pm: PresentationModel, initialValue: T?, mask: Int = 6): State<T> = pm.maskedState(initialValue, mask)
    /**
     * A plain rxpm state with no initial value: it holds no value until the first one is set.
     */
    fun <T> state(pm: PresentationModel): State<T> = pm.state()
    /**
     * A two-argument call whose value is a Unit? reaches the non-generic Unit overload above,
     * which takes no mask; values of other types land here.
     */
    fun <T> nullableState(pm: PresentationModel, initialValue: T?, mask: Int = 6): State<T> = pm.maskedState(initialValue, mask)
    fun <T> nullableState(pm: PresentationModel): State<T> = pm.state()
    /**
     * Each binding group (bind, bindTo, bindClicks, bindToAction, bindViewAction, sendTo) has
     * these same five shapes, all passing to rxpm's bindTo: a State or Command goes out to a
     * Consumer or a lambda.
     */
    fun <T> bind(x: State<T>, consumer: Consumer<in T>) = x bindTo consumer
    fun <T> bind(x: State<T>, consumer: (T) -> Unit) = x bindTo consumer
    fun <T> bind(x: Command<T>, consumer: Consumer<in T>) = x bindTo consumer
    fun <T> bind(x: Command<T>, consumer: (T) -> Unit) = x bindTo consumer
    /**
     * The direction is reversed in this shape: the view's events flow into the model's action.
     */
    fun <T> bind(source: Observable<T>, action: Action<T>) = source bindTo action
    fun <T> bindTo(x: State<T>, consumer: Consumer<in T>) = x bindTo consumer
    fun <T> bindTo(x: State<T>, consumer: (T) -> Unit) = x bindTo consumer
    fun <T> bindTo(x: Command<T>, consumer: Consumer<in T>) = x bindTo consumer
    fun <T> bindTo(x: Command<T>, consumer: (T) -> Unit) = x bindTo consumer
    fun <T> bindTo(source: Observable<T>, action: Action<T>) = source bindTo action
    fun <T> bindClicks(x: State<T>, consumer: Consumer<in T>) = x bindTo consumer
    fun <T> bindClicks(x: State<T>, consumer: (T) -> Unit) = x bindTo consumer
    fun <T> bindClicks(x: Command<T>, consumer: Consumer<in T>) = x bindTo consumer
    fun <T> bindClicks(x: Command<T>, consumer: (T) -> Unit) = x bindTo consumer
    fun <T> bindClicks(source: Observable<T>, action: Action<T>) = source bindTo action
    fun <T> bindToAction(x: State<T>, consumer: Consumer<in T>) = x bindTo consumer
    fun <T> bindToAction(x: State<T>, consumer: (T) -> Unit) = x bindTo consumer
    fun <T> bindToAction(x: Command<T>, consumer: Consumer<in T>) = x bindTo consumer
    fun <T> bindToAction(x: Command<T>, consumer: (T) -> Unit) = x bindTo consumer
    fun <T> bindToAction(source: Observable<T>, action: Action<T>) = source bindTo action
    fun <T> bindViewAction(x: State<T>, consumer: Consumer<in T>) = x bindTo consumer
    fun <T> bindViewAction(x: State<T>, consumer: (T) -> Unit) = x bindTo consumer
    fun <T> bindViewAction(x: Command<T>, consumer: Consumer<in T>) = x bindTo consumer
    fun <T> bindViewAction(x: Command<T>, consumer: (T) -> Unit) = x bindTo consumer
    fun <T> bindViewAction(source: Observable<T>, action: Action<T>) = source bindTo action
    fun <T> sendTo(x: State<T>, consumer: Consumer<in T>) = x bindTo consumer
    fun <T> sendTo(x: State<T>, consumer: (T) -> Unit) = x bindTo consumer
    fun <T> sendTo(x: Command<T>, consumer: Consumer<in T>) = x bindTo consumer
    fun <T> sendTo(x: Command<T>, consumer: (T) -> Unit) = x bindTo consumer
    fun <T> sendTo(source: Observable<T>, action: Action<T>) = source bindTo action
    /**
     * Every overload from here on pushes value directly into the control's consumer: on a State it
     * becomes the current value, on an Action or Command it is one event.
     */
    fun <T> emit(value: T, x: State<T>) = x.consumer.accept(value)
    fun <T> emit(value: T, x: Action<T>) = x.consumer.accept(value)
    fun <T> emit(value: T, x: Command<T>) = x.consumer.accept(value)
    fun <T> dispatch(value: T, x: State<T>) = x.consumer.accept(value)
    fun <T> dispatch(value: T, x: Action<T>) = x.consumer.accept(value)
    fun <T> dispatch(value: T, x: Command<T>) = x.consumer.accept(value)
    /**
     * T is generic, so any value type is accepted here, not only Unit.
     */
    fun <T> dispatchUnit(value: T, x: State<T>) = x.consumer.accept(value)
    fun <T> dispatchUnit(value: T, x: Action<T>) = x.consumer.accept(value)
    fun <T> dispatchUnit(value: T, x: Command<T>) = x.consumer.accept(value)
    fun <T> unit(value: T, x: State<T>) = x.consumer.accept(value)
    fun <T> unit(value: T, x: Action<T>) = x.consumer.accept(value)
    fun <T> unit(value: T, x: Command<T>) = x.consumer.accept(value)
    fun <T> handle(value: T, x: State<T>) = x.consumer.accept(value)
    fun <T> handle(value: T, x: Action<T>) = x.consumer.accept(value)
    fun <T> handle(value: T, x: Command<T>) = x.consumer.accept(value)
    fun <T> applySuggestion(value: T, x: State<T>) = x.consumer.accept(value)
    fun <T> applySuggestion(value: T, x: Action<T>) = x.consumer.accept(value)
    fun <T> applySuggestion(value: T, x: Command<T>) = x.consumer.accept(value)
    fun <T> accept(value: T, x: State<T>) = x.consumer.accept(value)
    fun <T> accept(value: T, x: Action<T>) = x.consumer.accept(value)
    fun <T> accept(value: T, x: Command<T>) = x.consumer.accept(value)
    /**
     * Here the value comes first and the control second, the reverse of the sendTo binding
     * overloads; the parameter types decide which overload a call reaches.
     */
    fun <T> sendTo(value: T, x: State<T>) = x.consumer.accept(value)
    fun <T> sendTo(value: T, x: Action<T>) = x.consumer.accept(value)
    fun <T> sendTo(value: T, x: Command<T>) = x.consumer.accept(value)
}
