package app.boutiques.cities

import app.address.BasePresentationModel
import app.dispatch2.StateFactory
import ai.CombineFunctions
import io.reactivex.Observable as n
import com.wellarix.domain.boutiques.CitiesInteractor

class CitiesPresentationModel(
    val interactor: CitiesInteractor
): BasePresentationModel() {
    //region public properties
    val citySelection = StateFactory.create<List<CitiesInfoItem>>(this, null, 7)
    //endregion

    //region disposables
    private fun observeCities() {
        interactor.run {
            // combineLatest emits only once both cities and the selected city have emitted, then
            // again when either changes, so marks follow the selection.
            n.combineLatest(
                cities(),
                selectedCity(),
                CombineFunctions.toPair
            ).map(
                CitiesSelectionMapper::invoke
            ).subscribe(
                citySelection.consumer
            ).addTo()
        }
    }
    //endregion

    //region Public functions
    override fun onCreate() {
        observeCities()
    }
    //endregion
}
