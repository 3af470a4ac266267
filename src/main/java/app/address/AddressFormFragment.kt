package app.address

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatTextView
import app.address2.AutoCompleteAdapter
import app.config.ViewIds
import app.login.DialogObserver
import app.recovery.ReceiverAction
import app.shipment.DialogDismisser
import bindings.bindEvents
import app.login.InputControls as c_2
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.CustomerAddress
import com.wellarix.ui.base.widget.AutoCompleteTextView
import com.wellarix.ui.base.widget.ErrorFixedTextInputLayout
import com.wellarix.ui.base.widget.TextInputEditText
import androidx.viewbinding.ViewBinding as LayoutBinding
import presentation.bindTo
import app.schedulers.UiSchedulers
import app.presentation.ObservableField
import app.view.ViewAction
import kotlin.jvm.internal.Ref

abstract class AddressFormFragment<VB: LayoutBinding>(
    bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB,
    address: CustomerAddress?
) : BaseBindingFragment<BasePresentationModel, VB>(bindingInflater) {

    lateinit var firstNameTextInputLayout: ErrorFixedTextInputLayout
    lateinit var lastNameTextInputLayout: ErrorFixedTextInputLayout
    lateinit var companyTextInputLayout: ErrorFixedTextInputLayout
    lateinit var streetNameInputLayout: ErrorFixedTextInputLayout
    lateinit var suburbTextInputLayout: ErrorFixedTextInputLayout
    lateinit var postcodeTextInputLayout: ErrorFixedTextInputLayout
    lateinit var cityInputLayout: ErrorFixedTextInputLayout
    lateinit var vatNumberInputLayout: ErrorFixedTextInputLayout
    lateinit var streetFirstInputLayout: ErrorFixedTextInputLayout
    lateinit var streetSecondInputLayout: ErrorFixedTextInputLayout
    lateinit var phoneNumberTextInputLayout: ErrorFixedTextInputLayout
    lateinit var phoneNumberChoosePrefixView: ImageButton

    lateinit var countryDropDown: FrameLayout
    lateinit var countryText: AppCompatTextView

    lateinit var cityEditText: TextInputEditText
    lateinit var phoneNumberEditText: TextInputEditText

    lateinit var apartmentVillaInputLayout: ErrorFixedTextInputLayout
    lateinit var stateProvinceInputLayout: ErrorFixedTextInputLayout
    lateinit var areaInputLayout: ErrorFixedTextInputLayout
    lateinit var landmarkInputLayout: ErrorFixedTextInputLayout

    lateinit var districtInputLayout: ErrorFixedTextInputLayout
    lateinit var otherDistrictInputLayout: ErrorFixedTextInputLayout
    lateinit var cityFreeInputLayout: ErrorFixedTextInputLayout

    lateinit var districtEditText: AutoCompleteTextView
    lateinit var stateProvinceEditText: AutoCompleteTextView
    lateinit var otherDistrictEditText: AutoCompleteTextView
    lateinit var areaEditText: AutoCompleteTextView

    lateinit var areaAutocompleteAdapter: AutoCompleteAdapter

    /**
     * The cast throws ClassCastException if the presentation model is not an AddressFormViewModel.
     */
    override fun onBindPresentationModel(view: View, presentationModel: BasePresentationModel) {
        bindViewModel(view, presentationModel as AddressFormViewModel)
    }

    /**
     * Final so every subclass gets the same view lookup; subclasses customise behaviour through
     * bindViewModel instead.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All lateinit views are assigned here. bindViewModel reads them, so it must not run
        // before this block, or it throws UninitializedPropertyAccessException.
        binding.root.apply {
            cityInputLayout = findViewById(ViewIds.cityInputLayout)
            districtInputLayout = findViewById(ViewIds.districtInputLayout)
            otherDistrictInputLayout = findViewById(ViewIds.otherDistrictInputLayout)
            phoneNumberTextInputLayout = findViewById(ViewIds.phoneNumberTextInputLayout)
            firstNameTextInputLayout = findViewById(ViewIds.firstNameTextInputLayout)
            lastNameTextInputLayout = findViewById(ViewIds.lastNameTextInputLayout)
            companyTextInputLayout = findViewById(ViewIds.companyTextInputLayout)
            suburbTextInputLayout = findViewById(ViewIds.suburbTextInputLayout)
            postcodeTextInputLayout = findViewById(ViewIds.postcodeTextInputLayout)
            vatNumberInputLayout = findViewById(ViewIds.vatNumberInputLayout)
            streetFirstInputLayout = findViewById(ViewIds.streetFirstInputLayout)
            streetSecondInputLayout = findViewById(ViewIds.streetSecondInputLayout)
            streetNameInputLayout = findViewById(ViewIds.streetNameInputLayout)
            apartmentVillaInputLayout = findViewById(ViewIds.apartmentVillaInputLayout)
            stateProvinceInputLayout = findViewById(ViewIds.stateProvinceInputLayout)
            cityFreeInputLayout = findViewById(ViewIds.cityFreeInputLayout)
            areaInputLayout = findViewById(ViewIds.areaInputLayout)
            landmarkInputLayout = findViewById(ViewIds.landmarkInputLayout)
            phoneNumberChoosePrefixView = findViewById(ViewIds.phoneNumberChoosePrefixView)
            countryDropDown = findViewById(ViewIds.countryDropDown)
            cityEditText = findViewById(ViewIds.cityEditText)
            districtEditText = findViewById(ViewIds.districtEditText)
            stateProvinceEditText = findViewById(ViewIds.stateProvinceEditText)
            otherDistrictEditText = findViewById(ViewIds.otherDistrictEditText)
            areaEditText = findViewById(ViewIds.areaEditText)
            countryText = findViewById(ViewIds.countryText)
            phoneNumberEditText = findViewById(ViewIds.phoneNumberEditText)
        }

        // activity!! throws if the fragment has no activity. The adapter is attached to
        // areaEditText, so that view must already be looked up above.
        areaAutocompleteAdapter = AutoCompleteAdapter(activity!!, this::onChooseAreaSuggestion)

        areaEditText.setAdapter(areaAutocompleteAdapter)

        // The phone length limit follows the shared country: Saudi Arabia gets 10 characters, the
        // United Arab Emirates 7, and others no extra limit. Using += keeps any filters the view
        // already has.
        val country = Country.sharedOrDefault
        if(country == Country.SAUDI_ARABIA)
            phoneNumberEditText.apply { filters += InputFilter.LengthFilter(10) }
        else if (country == Country.UNITED_ARAB_EMIRATES) {
            phoneNumberEditText.apply { filters += InputFilter.LengthFilter(7) }
        }
    }

    open fun bindViewModel(view: View, pm: AddressFormViewModel) {
        // Every AddressFormUpdater here gets this fragment and an integer. The values 0 through 17
        // are each used once in this method, and region visibility has its own updater.
        pm.buildingNumberVisibility.bindTo(AddressFormUpdater(this, 10))
        pm.landmarkVisibility.bindTo(AddressFormUpdater(this, 11))
        pm.poBoxVisibility.bindTo(AddressFormUpdater(this, 12))
        pm.streetVisibility.bindTo(AddressFormUpdater(this, 13))
        pm.areaVisibility.bindTo(AddressFormUpdater(this, 14))
        pm.cityVisibility.bindTo(AddressFormUpdater(this, 15))
        pm.neighbourhoodVisibility.bindTo(AddressFormUpdater(this, 16))
        pm.districtVisibility.bindTo(AddressFormUpdater(this, 17))
        pm.regionVisibility.bindTo(StateProvinceVisibilityUpdater(this))
        pm.country.bindTo(AddressFormUpdater(this, 3))
        pm.addressVisibility.bindTo(AddressFormUpdater(this, 4))
        pm.floorVisibility.bindTo(AddressFormUpdater(this, 5))
        pm.apartmentVisibility.bindTo(AddressFormUpdater(this, 6))
        pm.houseVisibility.bindTo(AddressFormUpdater(this, 7))
        pm.stateVisibility.bindTo(AddressFormUpdater(this, 8))
        pm.nationalIdVisibility.bindTo(AddressFormUpdater(this, 9))
        // country has two subscribers, the updater above and setCountry, and both receive every
        // value.
        pm.country.bindTo(this::setCountry)

        c_2.f(pm.cityField, cityInputLayout)
        c_2.f(pm.districtField, districtInputLayout)
        c_2.f(pm.districtNameField, otherDistrictInputLayout)
        c_2.f(pm.phoneNumber, phoneNumberTextInputLayout)

        pm.phonePrefixSelection.bindTo(AddressFormUpdater(this, 0))
        c_2.f(pm.firstName, firstNameTextInputLayout)
        c_2.f(pm.lastName, lastNameTextInputLayout)
        c_2.f(pm.company, companyTextInputLayout)
        c_2.f(pm.streetName, suburbTextInputLayout)
        c_2.f(pm.postalCodeField, postcodeTextInputLayout)
        c_2.f(pm.landmark, vatNumberInputLayout)
        pm.buildingHintField.bindTo(AddressFormUpdater(this, 1))

        c_2.f(pm.addressLine1, streetFirstInputLayout)
        c_2.f(pm.addressLine2, streetSecondInputLayout)
        c_2.f(pm.houseNumber, streetNameInputLayout)
        c_2.f(pm.buildingName, apartmentVillaInputLayout)
        c_2.f(pm.regionField, stateProvinceInputLayout)
        c_2.f(pm.areaField, cityFreeInputLayout)
        c_2.f(pm.stateField, areaInputLayout)
        c_2.f(pm.addressExtraField, landmarkInputLayout)

        pm.phonePrefixList.bindTo(AddressFormUpdater(this, 2))
        bindEvents(ViewAction(phoneNumberChoosePrefixView, 2), pm.phonePrefixEvents)
        val country = Country.sharedOrDefault
        // The country is read again here. Only for the United Arab Emirates does the prefix text
        // inside the phone layout also raise prefix events, in addition to the prefix button.
        if(country == Country.UNITED_ARAB_EMIRATES) {
            bindEvents(ViewAction(phoneNumberTextInputLayout.getPrefixTextView(), 2), pm.phonePrefixEvents)
        }

        // City dialog
        val cityDialog = Ref.ObjectRef<Dialog>()
        // This holder starts empty. The observer and the dismisser get the same holder, so both
        // see whichever dialog it holds.
        cityDialog.element = null
        val closeCityDialog = DialogDismisser(cityDialog, 13)
        // displayed must be an ObservableField, or the cast throws. observeOn moves dialog
        // handling to the main thread. doFinally runs on completion, error or disposal, so the
        // close action also runs when the subscription stored by addDisposable is disposed.
        pm.cityInput.apply {
            (displayed as ObservableField).observable()
                .observeOn(UiSchedulers.main()).doFinally(ReceiverAction(closeCityDialog, 16))
                .subscribe(DialogObserver(this, cityDialog, closeCityDialog, this@AddressFormFragment, 9))
                .let { addDisposable(it) }
        }

        bindEvents(ViewAction(countryDropDown, 2), pm.districtEvents)
        bindEvents(ViewAction(cityInputLayout, 2), pm.areaEvents)
        bindEvents(ViewAction(cityEditText, 2), pm.areaEvents)
        bindEvents(ViewAction(districtInputLayout, 2), pm.cityEvents)
        bindEvents(ViewAction(districtEditText, 2), pm.cityEvents)

        // Area dialog
        val areaDialog = Ref.ObjectRef<Dialog>()
        // Same pattern as the city dialog, with its own holder, dismisser and subscription, so
        // each dialog closes on its own.
        areaDialog.element = null
        val closeAreaDialog = DialogDismisser(areaDialog, 14)
        pm.areaInput.apply {
            (displayed as ObservableField).observable()
                .observeOn(UiSchedulers.main()).doFinally(ReceiverAction(closeAreaDialog, 17))
                .subscribe(DialogObserver(this, areaDialog, closeAreaDialog, this@AddressFormFragment, 10))
                .let { addDisposable(it) }
        }

        // District dialog
        val districtDialog = Ref.ObjectRef<Dialog>()
        // Same pattern again for the district dialog, kept separate from the city and area
        // dialogs.
        districtDialog.element = null
        val closeDistrictDialog = DialogDismisser(districtDialog, 15)
        pm.districtInput.apply {
            (displayed as ObservableField).observable()
                .observeOn(UiSchedulers.main()).doFinally(ReceiverAction(closeDistrictDialog, 18))
                .subscribe(DialogObserver(this, districtDialog, closeDistrictDialog, this@AddressFormFragment, 11))
                .let { addDisposable(it) }
        }

        // Both the layout and its edit text feed regionQueryEvents, so a tap on either one reaches
        // the view model.
        bindEvents(ViewAction(stateProvinceInputLayout, 2), pm.regionQueryEvents)
        bindEvents(ViewAction(stateProvinceEditText, 2), pm.regionQueryEvents)
        // State/province dialog
        val stateProvinceDialog = Ref.ObjectRef<Dialog>()
        // Same holder, dismisser and doFinally pattern as the other dialogs, applied to the region
        // input.
        stateProvinceDialog.element = null
        val closeStateProvinceDialog = DialogDismisser(stateProvinceDialog, 12)
        pm.regionInput.apply {
            (displayed as ObservableField).observable()
                .observeOn(UiSchedulers.main()).doFinally(ReceiverAction(closeStateProvinceDialog, 15))
                .subscribe(DialogObserver(this, stateProvinceDialog, closeStateProvinceDialog, this@AddressFormFragment, 8))
                .let { addDisposable(it) }
        }
    }

}
