/*
 * Extends the shared address form view model with a guest email field and a proceed action. A
 * proceed event is ignored while a save is in progress or when validation fails. Otherwise the
 * shipping address is saved, then the email is set on the cart, with loading shown for the whole
 * chain. On success a navigation message is sent. Errors go to errorHandler and are then
 * swallowed, so the event stream keeps working for later clicks.
 */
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
import app.config.FlagHolder
import me.dmdev.rxpm.bindProgress
import me.dmdev.rxpm.skipWhileInProgress
import me.dmdev.rxpm.widget.inputControl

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

    val emailState = inputControl()
    /**
     * Fed by the proceed button bound in GuestAddressBinder.
     */
    val eventRelay2 = BindingUtils.action<Unit>(this, null)

    override fun isValid(): Boolean {
        // Base validation runs first, so its field errors still appear when the email is also
        // invalid; every check runs rather than stopping at the first failure.
        var valid = super.isValid()

        // An invalid email posts an error message to the email control and forces false, even when
        // the base form was valid.
        if (emailState.text.currentValue().isNotValidEmail()) {
            Bindings.consumerOf(emailState.error).accept(
                resourceProvider.getString(StringResources2.common_invalid_email)
            )
            valid = false
        }

        return valid
    }

    override fun onCreate() {
        super.onCreate()

        // skipWhileInProgress drops clicks while loading is true, so a double tap starts only one
        // save.
        val disposable = Bindings.observableOf(eventRelay2).skipWhileInProgress(loading.observable)
            .filter { isValid() }
            .flatMapCompletable {
                // Saves the shipping address, then sets the guest email on the cart.
                val saveAddress = setCurrentShippingAddressInteractor.execute(buildCustomerAddress(false, false))
                    .flatMapCompletable { setGuestEmailOnCartInteractor.execute(emailState.text.currentValue()) }
                (saveAddress.bindProgress(Bindings.consumerOf(loading))
                        .doOnComplete { sendNavigationMessage(FlagHolder(false)) }
                        .doOnError(errorHandler)).onErrorComplete()
            }
            .subscribe()
        // Registered so the subscription is disposed together with the view model.
        addDisposable(disposable)
    }
}
