package app.guest.address

import app.address.AddressFormViewModel
import app.config.StringResources2
import com.wellarix.domain.customer.interactors.PhonePrefixesInteractor
import com.wellarix.domain.delivery.SetCurrentShippingAddressInteractor
import com.wellarix.domain.guest.SetGuestEmailOnCartInteractor
import com.wellarix.domain.suggestions.AreaSuggestionsInteractor
import com.wellarix.domain.suggestions.CitySuggestionsInteractor
import com.wellarix.domain.suggestions.DistrictSuggestionsInteractor
import com.wellarix.domain.suggestions.RegionSuggestionsInteractor
import com.wellarix.domain.verification.isNotValidEmail
import app.util.BindingUtils
import app.presentation.Bindings

class GuestAddressViewModel(
    citySuggestionsInteractor: CitySuggestionsInteractor,
    val setCurrentShippingAddressInteractor: SetCurrentShippingAddressInteractor,
    private val setGuestEmailOnCartInteractor: SetGuestEmailOnCartInteractor,
    phonePrefixesInteractor: PhonePrefixesInteractor,
    areaSuggestionsInteractor: AreaSuggestionsInteractor,
    districtSuggestionsInteractor: DistrictSuggestionsInteractor,
    regionSuggestionsInteractor: RegionSuggestionsInteractor
) : AddressFormViewModel(
    citySuggestionsInteractor,
    areaSuggestionsInteractor,
    districtSuggestionsInteractor,
    phonePrefixesInteractor,
    regionSuggestionsInteractor
) {

    val emailState = com.bumptech.glide.c_2.r(this)
    val eventRelay2 = BindingUtils.action(this, null)

    override fun isValid(): Boolean {
        // Every check runs and none returns early, so base field errors and the email error can
        // all show at once.
        var valid = super.isValid()

        // Only an invalid email sets an error here; a valid one leaves any earlier error as it is.
        if (emailState.text.currentValue().isNotValidEmail()) {
            Bindings.consumerOf(emailState.error).accept(
                resources().getString(StringResources2.common_invalid_email)
            )
            valid = false
        }

        return valid
    }

    override fun observeState() {
        super.observeState()

        // Submits that fail isValid() are dropped after their errors are shown. If the address
        // save fails, the guest email is never set.
        val disposable = nk.f_2.C(Bindings.observableOf(eventRelay2), loading.observable())
            .filter { isValid() }
            .flatMapCompletable {
                // Saves the shipping address, then sets the guest email on the cart.
                val saveAddress = setCurrentShippingAddressInteractor.execute(buildCustomerAddress(false, false))
                    .flatMapCompletable { setGuestEmailOnCartInteractor.execute(emailState.text.currentValue()) }
                (nk.f_2.e(saveAddress, Bindings.consumerOf(loading))
                        .e(bg.c_2(this, 7))
                        .f(eventRelay)).onErrorComplete()
            }
            .subscribe()
        // Kept so the subscription is disposed with the other subscriptions.
        addDisposable(disposable)
    }
}
