/*
 * Drives the address edit screen on top of AddressFormViewModel. It holds an editing flag, an
 * error message, two boolean flags and three event streams, and onCreate wires those streams to
 * work. A selected CustomerAddress is handed to AddressFormBinder. Save clicks are paired with the
 * current flag values and run through AddressFormAction kind 1, and delete clicks run through kind
 * 2. Both action paths are gated by the inherited loading state, and every subscription is
 * registered with addDisposable.
 */
package app.address2

import app.address.AddressFormViewModel
import app.presentation.Bindings
import app.binder.ButtonBinder
import app.schedulers.UiSchedulers
import cj.observe
import com.wellarix.domain.customer.interactors.AddCustomerAddressInteractor
import com.wellarix.domain.customer.interactors.DeleteAddressInteractor
import com.wellarix.domain.customer.interactors.EditAddressInteractor
import com.wellarix.domain.customer.interactors.PhonePrefixesInteractor
import com.wellarix.domain.suggestions.AreaSuggestionsInteractor
import com.wellarix.domain.suggestions.CitySuggestionsInteractor
import com.wellarix.domain.suggestions.DistrictSuggestionsInteractor
import com.wellarix.domain.suggestions.RegionSuggestionsInteractor
import ai.CombineFunctions
import app.rx.Observables
import com.wellarix.domain.customer.CustomerAddress
import io.reactivex.Completable
import me.dmdev.rxpm.State
import app.dispatch2.StateFactory
import ja.event as create

class AddressEditViewModel(
    val addAddressInteractor: AddCustomerAddressInteractor,
    val editAddressInteractor: EditAddressInteractor,
    val deleteAddressInteractor: DeleteAddressInteractor,
    phonePrefixesInteractor: PhonePrefixesInteractor,
    citySuggestionsInteractor: CitySuggestionsInteractor,
    areaSuggestionsInteractor: AreaSuggestionsInteractor,
    districtSuggestionsInteractor: DistrictSuggestionsInteractor,
    regionSuggestionsInteractor: RegionSuggestionsInteractor
) : AddressFormViewModel(
    citySuggestionsInteractor, areaSuggestionsInteractor, districtSuggestionsInteractor,
    phonePrefixesInteractor, regionSuggestionsInteractor
) {
    /**
     * Starts false; AddressFormAction reads it to choose between editing and adding an address on
     * save.
     */
    val isEditing: State<Boolean> = StateFactory.create(this, false, 6)

    /**
     * Starts null and receives the fill-fields message when validation fails on save.
     */
    val errorSubject: State<String?> = StateFactory.create(this, null, 5)

    val saveClicks = create<Unit>(this, null)

    val deleteClicks = create<Unit>(this, null)

    val selectionEvents = create<CustomerAddress>(this, null)

    val areaEnabled = ButtonBinder.booleanState(this, false)

    val regionEnabled = ButtonBinder.booleanState(this, false)

    // The names the screen and AddressFormBinder use: the default shipping and billing boxes, the
    // save and delete taps and the address to edit.
    val isAreaEnabled get() = areaEnabled

    /**
     * The remaining aliases map as follows: isDistrictEnabled gives regionEnabled, regionQuery
     * gives saveClicks, areaQuery gives deleteClicks and cityQuery gives selectionEvents.
     */
    val isDistrictEnabled get() = regionEnabled

    val regionQuery get() = saveClicks

    val areaQuery get() = deleteClicks

    val cityQuery get() = selectionEvents

    val uiScheduler get() = UiSchedulers.main()

    override fun onCreate() {
        super.onCreate()

        // Each selected address builds a new AddressFormBinder and applies it to that address.
        val selectionDisposable = Bindings.asObservable(selectionEvents)
            .subscribe { AddressFormBinder(this)(it) }
        addDisposable(selectionDisposable)

        val loadingState = loading
        // Save requests carry the current values of both flags.
        val saveRequests = Observables.skipWhileLoading(Bindings.asObservable(saveClicks), loadingState.observe())
            .withLatestFrom(areaEnabled.state.observe(), regionEnabled.state.observe(), CombineFunctions.TRIPLE)
        // Errors go to errorHandler and are then swallowed, so a failed save completes instead of
        // terminating the click stream, and later saves still run.
        val saving = saveRequests.flatMapCompletable { (AddressFormAction(this, 1)(it) as Completable).doOnError(errorHandler).onErrorComplete() }
            .observeOn(uiScheduler)
        addDisposable(saving.subscribe())

        val deleteRequests = Observables.skipWhileLoading(Bindings.asObservable(deleteClicks), loadingState.observe())
        // Deletes use the same loading gate and error swallowing, while the action itself switches
        // to uiScheduler before navigating back.
        addDisposable(deleteRequests.flatMapCompletable { (AddressFormAction(this, 2)(it) as Completable).doOnError(errorHandler).onErrorComplete() }.subscribe())
    }
}
