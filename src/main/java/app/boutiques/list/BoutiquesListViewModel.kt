package app.boutiques.list

import app.util.BindingUtils
import app.address.BasePresentationModel
import app.boutiques.rx.DelegatingCallback
import app.cms.ReferenceDispatcher
import app.callback.LambdaConsumer
import app.dispatch2.StateFactory
import app.presentation.Bindings
import app.presentation.StateField
import com.wellarix.domain.boutiques.AllBoutiquesInteractor

class BoutiquesListViewModel(
    val showStepBar: Boolean,
    val interactor: AllBoutiquesInteractor
) : BasePresentationModel() {

    val stateHolder = BindingUtils.createAction(this, null)
    val viewState: StateField<Any?> = StateFactory.createState(this, null, 7)

    override fun onCreate() {
        // Items pushed into stateHolder are passed on to openBoutique.
        val disposable = Bindings.observableOf(stateHolder).subscribe(
            LambdaConsumer(
                ReferenceDispatcher(
                    1,
                    this,
                    BoutiquesListViewModel::class.java,
                    "openBoutique",
                    "openBoutique(Lcom/wellarix/ui/boutiques/list/BoutiqueInfoItem;)V",
                    0,
                    12
                ),
                15
            )
        )
        addDisposable(disposable)
        // Tag 1 makes the callback run BoutiqueToInfoMapper, so each boutique list the interactor
        // emits becomes row items written into viewState.
        val mapper = DelegatingCallback(BoutiqueToInfoMapper, 1)
        val boutiques = interactor.execute().map(mapper)
        val action = Bindings.consumerOf(viewState)
        val disposable2 = boutiques.subscribe(action)
        // Both subscriptions go through addDisposable so the model holds every one it opened.
        addDisposable(disposable2)
    }
}
