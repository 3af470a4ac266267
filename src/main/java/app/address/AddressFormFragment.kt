/*
 * Base fragment for address forms, shared by subclasses that each supply their own view binding.
 * onViewCreated finds every form view by id and stores it in a lateinit field, attaches the area
 * autocomplete adapter and caps the phone number length for some countries. bindViewModel then
 * connects an AddressFormViewModel to those views through state updaters, field-to-layout
 * pairings, click streams and pickers. bindViewModel reads the lateinit fields, so it depends on
 * onViewCreated having run first. Otherwise an uninitialized-property exception is thrown.
 */
package app.address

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
import app.config.StringResources2
import app.util.BindingUtils.bindTo as bindEvents
import app.login.InputControls as c_2
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.CustomerAddress
import com.wellarix.ui.base.widget.AutoCompleteTextView
import com.wellarix.ui.base.widget.ErrorFixedTextInputLayout
import com.wellarix.ui.base.widget.TextInputEditText
import androidx.viewbinding.ViewBinding as LayoutBinding
import me.dmdev.rxpm.bindTo
import app.view.ViewAction

/**
 * VB is the binding type that bindingInflater produces, and it is passed straight to
 * BaseBindingFragment, which exposes it as binding; the presentation model type is fixed to
 * BasePresentationModel and narrowed later in onBindPresentationModel.
 */
abstract class AddressFormFragment<VB: LayoutBinding>(
    bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB,
    address: CustomerAddress?
) : BaseBindingFragment<BasePresentationModel, VB>(bindingInflater) {

    /**
     * Each lateinit view field below is assigned once in onViewCreated, and reading any of them
     * earlier throws an UninitializedPropertyAccessException.
     */
    lateinit var firstNameTextInputLayout: ErrorFixedTextInputLayout
    lateinit var lastNameTextInputLayout: ErrorFixedTextInputLayout
    lateinit var companyTextInputLayout: ErrorFixedTextInputLayout
    lateinit var streetNameInputLayout: ErrorFixedTextInputLayout
    lateinit var suburbTextInputLayout: ErrorFixedTextInputLayout
    lateinit var postcodeTextInputLayout: ErrorFixedTextInputLayout
    lateinit var cityInputLayout: ErrorFixedTextInputLayout
    /**
     * Despite its name, this layout receives the view model's landmark field in bindViewModel.
     */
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

    /**
     * Created in onViewCreated; picking a suggestion from it calls onChooseAreaSuggestion.
     */
    lateinit var areaAutocompleteAdapter: AutoCompleteAdapter

    /**
     * The cast throws a ClassCastException if the presentation model is not an
     * AddressFormViewModel.
     */
    override fun onBindPresentationModel(view: View, presentationModel: BasePresentationModel) {
        bindViewModel(view, presentationModel as AddressFormViewModel)
    }

    /**
     * Being final, subclasses cannot change this setup; each !! throws a NullPointerException if
     * its id is missing, so every subclass layout must contain all of these ids.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.apply {
            cityInputLayout = findViewById<ErrorFixedTextInputLayout>(ViewIds.cityInputLayout)!!
            districtInputLayout = findViewById<ErrorFixedTextInputLayout>(ViewIds.districtInputLayout)!!
            otherDistrictInputLayout = findViewById<ErrorFixedTextInputLayout>(ViewIds.otherDistrictInputLayout)!!
            phoneNumberTextInputLayout = findViewById<ErrorFixedTextInputLayout>(ViewIds.phoneNumberTextInputLayout)!!
            firstNameTextInputLayout = findViewById<ErrorFixedTextInputLayout>(ViewIds.firstNameTextInputLayout)!!
            lastNameTextInputLayout = findViewById<ErrorFixedTextInputLayout>(ViewIds.lastNameTextInputLayout)!!
            companyTextInputLayout = findViewById<ErrorFixedTextInputLayout>(ViewIds.companyTextInputLayout)!!
            suburbTextInputLayout = findViewById<ErrorFixedTextInputLayout>(ViewIds.suburbTextInputLayout)!!
            postcodeTextInputLayout = findViewById<ErrorFixedTextInputLayout>(ViewIds.postcodeTextInputLayout)!!
            vatNumberInputLayout = findViewById<ErrorFixedTextInputLayout>(ViewIds.vatNumberInputLayout)!!
            streetFirstInputLayout = findViewById<ErrorFixedTextInputLayout>(ViewIds.streetFirstInputLayout)!!
            streetSecondInputLayout = findViewById<ErrorFixedTextInputLayout>(ViewIds.streetSecondInputLayout)!!
            streetNameInputLayout = findViewById<ErrorFixedTextInputLayout>(ViewIds.streetNameInputLayout)!!
            apartmentVillaInputLayout = findViewById<ErrorFixedTextInputLayout>(ViewIds.apartmentVillaInputLayout)!!
            stateProvinceInputLayout = findViewById<ErrorFixedTextInputLayout>(ViewIds.stateProvinceInputLayout)!!
            cityFreeInputLayout = findViewById<ErrorFixedTextInputLayout>(ViewIds.cityFreeInputLayout)!!
            areaInputLayout = findViewById<ErrorFixedTextInputLayout>(ViewIds.areaInputLayout)!!
            landmarkInputLayout = findViewById<ErrorFixedTextInputLayout>(ViewIds.landmarkInputLayout)!!
            phoneNumberChoosePrefixView = findViewById<ImageButton>(ViewIds.phoneNumberChoosePrefixView)!!
            countryDropDown = findViewById<FrameLayout>(ViewIds.countryDropDown)!!
            cityEditText = findViewById<TextInputEditText>(ViewIds.cityEditText)!!
            districtEditText = findViewById<AutoCompleteTextView>(ViewIds.districtEditText)!!
            stateProvinceEditText = findViewById<AutoCompleteTextView>(ViewIds.stateProvinceEditText)!!
            otherDistrictEditText = findViewById<AutoCompleteTextView>(ViewIds.otherDistrictEditText)!!
            areaEditText = findViewById<AutoCompleteTextView>(ViewIds.areaEditText)!!
            countryText = findViewById<AppCompatTextView>(ViewIds.countryText)!!
            phoneNumberEditText = findViewById<TextInputEditText>(ViewIds.phoneNumberEditText)!!
        }

        // activity!! requires the fragment to be attached when the view is created.
        areaAutocompleteAdapter = AutoCompleteAdapter(activity!!, this::onChooseAreaSuggestion)

        areaEditText.setAdapter(areaAutocompleteAdapter)

        // Saudi Arabia caps the phone input at 10 characters and the United Arab Emirates at 7,
        // while other countries get no extra limit; += builds a new filter array that keeps any
        // existing filters and appends the length filter.
        val country = Country.sharedOrDefault
        if(country == Country.SAUDI_ARABIA)
            phoneNumberEditText.apply { filters += InputFilter.LengthFilter(10) }
        else if (country == Country.UNITED_ARAB_EMIRATES) {
            phoneNumberEditText.apply { filters += InputFilter.LengthFilter(7) }
        }
    }

    /**
     * Open so subclasses can add bindings; an override that skips super leaves every binding below
     * unset.
     */
    open fun bindViewModel(view: View, pm: AddressFormViewModel) {
        // Each AddressFormUpdater gets a distinct code, and codes 0 through 17 are each used once
        // in this method; the code's meaning is defined inside AddressFormUpdater, so a new
        // binding needs an unused code there.
        pm.buildingNumberVisibility.bindTo(AddressFormUpdater(this, 10))
        pm.landmarkVisibility.bindTo(AddressFormUpdater(this, 11))
        pm.poBoxVisibility.bindTo(AddressFormUpdater(this, 12))
        pm.streetVisibility.bindTo(AddressFormUpdater(this, 13))
        pm.areaVisibility.bindTo(AddressFormUpdater(this, 14))
        pm.cityVisibility.bindTo(AddressFormUpdater(this, 15))
        pm.neighbourhoodVisibility.bindTo(AddressFormUpdater(this, 16))
        pm.districtVisibility.bindTo(AddressFormUpdater(this, 17))
        // regionVisibility is the only visibility state bound to its own updater class rather than
        // a coded AddressFormUpdater.
        pm.regionVisibility.bindTo(StateProvinceVisibilityUpdater(this))
        pm.country.bindTo(AddressFormUpdater(this, 3))
        pm.addressVisibility.bindTo(AddressFormUpdater(this, 4))
        pm.floorVisibility.bindTo(AddressFormUpdater(this, 5))
        pm.apartmentVisibility.bindTo(AddressFormUpdater(this, 6))
        pm.houseVisibility.bindTo(AddressFormUpdater(this, 7))
        pm.stateVisibility.bindTo(AddressFormUpdater(this, 8))
        pm.nationalIdVisibility.bindTo(AddressFormUpdater(this, 9))
        // country is bound a second time, so each country value reaches both the code-3 updater
        // and setCountry.
        pm.country.bindTo(this::setCountry)

        // City, district, other-district and phone fields go to the layouts whose names match
        // them.
        c_2.f(pm.cityField, cityInputLayout)
        c_2.f(pm.districtField, districtInputLayout)
        c_2.f(pm.districtNameField, otherDistrictInputLayout)
        c_2.f(pm.phoneNumber, phoneNumberTextInputLayout)

        pm.phonePrefixSelection.bindTo(AddressFormUpdater(this, 0))
        c_2.f(pm.firstName, firstNameTextInputLayout)
        c_2.f(pm.lastName, lastNameTextInputLayout)
        c_2.f(pm.company, companyTextInputLayout)
        // From here the pairings do not follow the layout names: streetName goes to the suburb
        // layout, landmark to the VAT layout, houseNumber to the street-name layout, areaField to
        // the city-free layout, stateField to the area layout and addressExtraField to the
        // landmark layout.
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
        // Taps on the prefix image button feed phonePrefixClicks.
        bindEvents(ViewAction(phoneNumberChoosePrefixView, 2), pm.phonePrefixClicks)
        val country = Country.sharedOrDefault
        // Only for the United Arab Emirates does the phone layout's prefix text also feed
        // phonePrefixClicks, so that text works as a second prefix button.
        if(country == Country.UNITED_ARAB_EMIRATES) {
            bindEvents(ViewAction(phoneNumberTextInputLayout.getPrefixTextView(), 2), pm.phonePrefixClicks)
        }

        // Phone prefix picker
        bindPicker(pm.phonePrefixInput, StringResources2.choose_phone_code)

        // Taps on the country drop-down container feed countryClicks.
        bindEvents(ViewAction(countryDropDown, 2), pm.countryClicks)
        // The city layout and its edit text both feed cityClicks, and the district pair below does
        // the same with districtClicks, so a tap on either view of a pair is delivered.
        bindEvents(ViewAction(cityInputLayout, 2), pm.cityClicks)
        bindEvents(ViewAction(cityEditText, 2), pm.cityClicks)
        bindEvents(ViewAction(districtInputLayout, 2), pm.districtClicks)
        bindEvents(ViewAction(districtEditText, 2), pm.districtClicks)

        // City picker
        bindPicker(pm.cityInput, StringResources2.add_or_edit_address_city_title)

        // District picker
        bindPicker(pm.districtInput, StringResources2.add_or_edit_address_district_title)

        // Both the layout and its edit text feed regionClicks, so a tap on either one reaches
        // the view model.
        bindEvents(ViewAction(stateProvinceInputLayout, 2), pm.regionClicks)
        bindEvents(ViewAction(stateProvinceEditText, 2), pm.regionClicks)
        // State/province picker
        bindPicker(pm.regionInput, StringResources2.add_or_edit_address_region_title)
    }

}
