package app.boutiques.list

import app.util.BindingUtils
import app.address.BasePresentationModel
import app.config.BoutiqueOpen
import io.reactivex.functions.Consumer
import app.dispatch2.StateFactory
import app.presentation.Bindings
import me.dmdev.rxpm.State as StateField
import com.wellarix.domain.boutiques.AllBoutiquesInteractor

class BoutiquesListViewModel(
    val showStepBar: Boolean,
    val interactor: AllBoutiquesInteractor
) : BasePresentationModel() {

    val stateHolder = BindingUtils.createAction<BoutiqueInfoItem>(this, null)
    val viewState: StateField<List<Any>> = StateFactory.createState(this, null, 7)

    override fun onCreate() {
        // Items pushed into stateHolder are passed on to openBoutique.
        val disposable = Bindings.observableOf(stateHolder).subscribe(
            Consumer { openBoutique(it) }
        )
        addDisposable(disposable)
        // Each boutique list the interactor emits is mapped by BoutiqueToInfoMapper into row items
        // written into viewState.
        val boutiques = interactor.execute().map { BoutiqueToInfoMapper(it) }
        val action = Bindings.consumerOf(viewState)
        val disposable2 = boutiques.subscribe(action)
        // Both subscriptions go through addDisposable so the model holds every one it opened.
        addDisposable(disposable2)
    }

    /**
     * Navigation is issued with the screen's choosing flag, so the boutique screen offers pick-up
     * only while choosing.
     */
    fun openBoutique(item: BoutiqueInfoItem) {
        navigate(BoutiqueOpen(item.id, showStepBar))
        analytics.boutiqueSelection(item.name)
    }
}
