package app.belrinor.postpone

import app.address.BasePresentationModel
import app.presentation.Bindings
import app.dispatch2.StateFactory
import app.events.EventChannels
import app.rx.functions.LambdaAdapter
import app.rx.functions.LambdaConsumer
import app.triggers.TriggerFactory
import com.wellarix.data.gateway.StoreConfigGateway
import com.wellarix.domain.belrinor.interactors.CreateBelriNorInteractor
import com.wellarix.domain.belrinor.interactors.GetBelriNorInteractor
import com.wellarix.domain.models.BelriNor

/**
 * Loads the order for belriNorId once per subscribeAll, then reloads on fetchTrigger and edits
 * then saves on editTrigger.
 */
class BelriNorViewModel(
        val getBelriNorInteractor: GetBelriNorInteractor,
        val editBelriNorInteractor: CreateBelriNorInteractor,
        val storeConfigGateway: StoreConfigGateway,
        val belriNorId: Int
) : BasePresentationModel() {

    var belriNor: BelriNor? = null

    /**
     * The loading, error, result and save states all start with no value.
     */
    val loadingState = StateFactory.create(this, null, 7)

    val errorState = StateFactory.create(this, null, 7)

    val resultState = StateFactory.create(this, null, 7)

    val eventChannel = EventChannels.create(this)

    val fetchTrigger = TriggerFactory.create(this, null)

    val editTrigger = TriggerFactory.create(this, null)

    val saveState = StateFactory.create(this, null, 7)

    override fun onCreate() {
        // The initial load is built here, outside any trigger, so it runs once per subscribeAll
        // call.
        val belriNorResult = getBelriNorInteractor.invoke(belriNorId)
        val mappedResult = qh.i_2(belriNorResult, LambdaAdapter(PostponePmLambda(this, 0), 20), 1)
        addDisposable(mappedResult.c(errorConsumer).i())

        // In RxJava an error passes doOnError and then ends this stream, so later fetchTrigger
        // fires go unhandled.
        addDisposable(
            Bindings.toObservable(fetchTrigger)
                .flatMapMaybe(LambdaAdapter(PostponePmLambda(this, 1), 21))
                .doOnError(errorConsumer)
                .subscribe(LambdaConsumer(PostponePmLambda(this, 2), 16))
        )

        addDisposable(
            Bindings.toObservable(editTrigger)
                .flatMapSingle(LambdaAdapter(PostponePmLambda(this, 3), 22))
                .flatMapSingle(LambdaAdapter(PostponeSaveLambda(this), 23))
                .doOnError(errorConsumer)
                .subscribe(LambdaConsumer(PostponePmLambda(this, 4), 17))
        )
    }

}
