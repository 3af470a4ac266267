package app.address2

import app.address.AddressFormViewModel
import app.presentation.Bindings
import binding.StateField
import com.wellarix.domain.customer.interactors.AddCustomerAddressInteractor
import com.wellarix.domain.customer.interactors.DeleteAddressInteractor
import com.wellarix.domain.customer.interactors.EditAddressInteractor
import com.wellarix.domain.customer.interactors.PhonePrefixesInteractor
import com.wellarix.domain.suggestions.AreaSuggestionsInteractor
import com.wellarix.domain.suggestions.CitySuggestionsInteractor
import com.wellarix.domain.suggestions.DistrictSuggestionsInteractor
import com.wellarix.domain.suggestions.RegionSuggestionsInteractor
import ai.CombineFunctions
import completables.CompletableWrapper
import app.defaultscreen.ClubConsumer
import forms.FlagBinding
import app.account.LambdaDispatcher
import rxutils.Observables
import state.EventField
import app.dispatch2.StateFactory
import viewstate.ViewStateBinder
import widgets.ButtonBinder

/**
 * Adds or edits one customer address. Save and delete clicks become interactor calls in
 * observeState.
 */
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
     * false means a new address is added on save. AddressFormAction casts this value to Boolean.
     */
    val isEditing: StateField = StateFactory.create(this, false, 6)

    /**
     * Starts as null. A save with invalid fields writes the fill-fields message here.
     */
    val errorSubject: StateField = StateFactory.create(this, null, 5)

    val saveClicks: EventField = ViewStateBinder.create(this, null)

    val deleteClicks: EventField = ViewStateBinder.create(this, null)

    val selectionEvents: EventField = ViewStateBinder.create(this, null)

    val areaEnabled: FlagBinding = ButtonBinder.create(this, false)

    val regionEnabled: FlagBinding = ButtonBinder.create(this, false)

    override fun observeState() {
        // The base form subscriptions are set up before the ones below.
        super.observeState()

        val selectionDisposable = Bindings.asObservable(selectionEvents)
            .subscribe(ClubConsumer(SelectionHandler(this), 9))
        addDisposable(selectionDisposable)

        val loadingState = loading
        // Save requests carry the current values of both flags.
        val saveRequests = Observables.skipWhileLoading(Bindings.asObservable(saveClicks), loadingState.observe())
            .withLatestFrom(areaEnabled.state.observe(), regionEnabled.state.observe(), CombineFunctions.TRIPLE)
        // Each save is handled by kind 1 of AddressFormAction, with the triple as its model.
        val saving = saveRequests.flatMapCompletable(LambdaDispatcher(AddressFormAction(this, 1), 16))
            .observeOn(uiScheduler)
        // Every subscription goes through addDisposable, so it shares the view model's disposal.
        addDisposable(CompletableWrapper(saving, 7).subscribe())

        val deleteRequests = Observables.skipWhileLoading(Bindings.asObservable(deleteClicks), loadingState.observe())
        // Kind 2 takes the delete branch: it uses addressId and ignores the click value.
        addDisposable(deleteRequests.flatMapCompletable(LambdaDispatcher(AddressFormAction(this, 2), 17)).subscribe())
    }
}
