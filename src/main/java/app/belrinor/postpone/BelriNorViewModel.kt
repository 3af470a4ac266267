package app.belrinor.postpone

import app.address.BasePresentationModel
import com.wellarix.data.gateway.StoreConfigGateway
import com.wellarix.domain.belrinor.interactors.CreateBelriNorInteractor
import com.wellarix.domain.belrinor.interactors.GetBelriNorInteractor
import com.wellarix.domain.models.BelriNor
import io.reactivex.Maybe
import io.reactivex.Single
import me.dmdev.rxpm.action
import me.dmdev.rxpm.state
import me.dmdev.rxpm.widget.dialogControl
import java.util.Date

/**
 * Loads the order for belriNorId once, opens the date picker on dateClicks, then edits and saves
 * the order on confirmClicks.
 */
class BelriNorViewModel(
        val getBelriNorInteractor: GetBelriNorInteractor,
        val editBelriNorInteractor: CreateBelriNorInteractor,
        val storeConfigGateway: StoreConfigGateway,
        val belriNorId: Int
) : BasePresentationModel() {

    var belriNor: BelriNor? = null

    /**
     * The order name, the order-number text and the picked date start with no value.
     */
    val loadingState = state<String>()

    val errorState = state<String>()

    val resultState = state<Date?>()

    val dateClicks = action<Unit>()

    val confirmClicks = action<Unit>()

    val pickDate = dialogControl<Triple<Int, Int, Int>?, Triple<Int, Int, Int>>()

    val updateOrderResultState = state<Unit>()

    override fun onCreate() {
        // The initial load runs once, when the model is created.
        addDisposable(
            getBelriNorInteractor.invoke(belriNorId)
                .map { PostponePmLambda(this, 0).invoke(it) }
                .doOnError(errorHandler)
                .subscribe({}, {})
        )

        // In RxJava an error passes doOnError and then ends this stream, so later date clicks
        // go unhandled.
        addDisposable(
            dateClicks.observable
                .flatMapMaybe { PostponePmLambda(this, 1).invoke(it) as io.reactivex.Maybe<*> }
                .doOnError(errorHandler)
                .subscribe { PostponePmLambda(this, 2).invoke(it) }
        )

        addDisposable(
            confirmClicks.observable
                .flatMapMaybe {
                    storeConfigGateway.loadStoreConfig()
                        .flatMapMaybe { (FollowingOrderDateLambda(this).invoke(it) as Single<*>?)?.toMaybe()?.doOnError(errorHandler)?.onErrorComplete() ?: Maybe.empty() }
                        .doOnError(errorHandler)
                        .onErrorComplete()
                }
                .doOnError(errorHandler)
                .subscribe { PostponePmLambda(this, 4).invoke(it) }
        )
    }

    /**
     * After the save the screen closes, back to the details.
     */
    fun showContinueScreenAfterSaving() {
        eventRelay.consumer.accept(Unit)
    }
}
