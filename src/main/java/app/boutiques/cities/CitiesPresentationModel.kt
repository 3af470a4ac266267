package app.boutiques.cities

import app.address.BasePresentationModel
import app.dispatch2.StateFactory
import ai.CombineFunctions
import app.config.CloseScreen
import me.dmdev.rxpm.action
import io.reactivex.Observable as n
import com.wellarix.domain.boutiques.CitiesInteractor

class CitiesPresentationModel(
    val interactor: CitiesInteractor
): BasePresentationModel() {
    //region public properties
    val citySelection = StateFactory.create<List<CitiesInfoItem>>(this, null, 7)
    val citySelected = action<Unit>()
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
            ).map {
                @Suppress("UNCHECKED_CAST")
                CitiesSelectionMapper(it as Pair<Iterable<String>, String?>)
            }.subscribe(
                citySelection.consumer
            ).addTo()
        }
    }
    //endregion

    //region Public functions
    override fun onCreate() {
        observeCities()
        // A chosen city closes the list; the map then shows that city's boutiques.
        citySelected.observable.subscribe { navigate(CloseScreen) }.addTo()
    }

    /**
     * The city is stored before citySelected fires.
     */
    fun selectCity(item: CitiesInfoItem) {
        interactor.setSelectedCity(item.name)
        citySelected.consumer.accept(Unit)
    }

    /** The toolbar's back arrow, handled as the back key. */
    fun onNavigationClickAction() {
        eventRelay.consumer.accept(Unit)
    }
    //endregion
}
