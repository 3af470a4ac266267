package app.catalog.pager

import android.view.View
import app.address.BasePresentationModel
import app.presentation.Bindings
import app.util.BindingUtils
import belrinor.BelriNorSharedPm
import com.bluelinelabs.conductor.Router
import com.jakewharton.rxbinding3.view.clicks
import com.wellarix.domain.models.BelriNor
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import me.dmdev.rxpm.Action
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.State

/*
 * The names under which the gift step's files (GiftController, GiftPresentationModel,
 * GiftProductSelection*, ProductLoadLambda) call their libraries and the shared order.
 */

/** Whether the page's router already holds its screen (Router.hasRootController). */
internal fun Router.l(): Boolean = hasRootController()

/** Sets the state's value. */
internal fun <T> State<T>.setValue(value: T) = Bindings.setState(this, value)

/** The state's value, or null while it has none. */
internal fun <T> State<T>.valueOrNull(): T? = valueOrNull

/** The state's values. */
internal fun <T> State<T>.observable(): Observable<T> = Bindings.observableOf(this)

/** The action's values. */
internal fun <T> Action<T>.toObservable(): Observable<T> = Bindings.observableOf(this)

/** The main thread, where the models' results are delivered. */
internal val BasePresentationModel.mainThreadScheduler: Scheduler get() = AndroidSchedulers.mainThread()
internal val BasePresentationModel.uiScheduler: Scheduler get() = AndroidSchedulers.mainThread()

/** Disposes [disposable] with the model. */
internal fun BasePresentationModel.addToDestroyDisposable(disposable: Disposable) = untilDestroy(disposable)

/** The order being made (BelriNorSharedPm.getOrder). */
internal fun BelriNorSharedPm.currentOrder(): BelriNor = getOrder()

/** The order with the chosen gift: the gift product's id (giftSku, saved as gift_product_id). */
internal fun BelriNor.copy(points: Int): BelriNor = copy(giftSku = points)

/** Actions of the gift step's models and their views' clicks. */
internal object ViewStateBinder {
    fun <T> createAction(pm: PresentationModel, chain: Any?): Action<T> = BindingUtils.createAction(pm, chain)
    fun <T> bindAction(source: Observable<T>, action: Action<T>) = BindingUtils.bindTo(source, action)
}

/** A view's clicks. */
internal object ViewClicks {
    fun from(view: View, name: String, target: View): Observable<Unit> = view.clicks()
}
