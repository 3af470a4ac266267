/*
 * Keeps an address add/edit form as reactive state, event and input holders, connects them when
 * the model is created, and turns them into a CustomerAddress or into per-field error messages.
 * onCreate runs first. It picks which fields are shown and required from the shared country, then
 * subscribes to picker and query events so that choosing a city, area, district, region or phone
 * prefix loads suggestions and fills the matching selection and text holders. isValid and
 * buildCustomerAddress both read the same holders and the configs that onCreate set.
 */
package app.address


import app.layout.newDialogControl
import cj.observe
import cj.observable
import app.login.InputControls as c_2
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.CountryConstants
import com.wellarix.domain.customer.CustomerAddress
import com.wellarix.domain.customer.interactors.PhonePrefixesInteractor
import com.wellarix.domain.suggestions.AreaSuggestionsInteractor
import com.wellarix.domain.suggestions.CitySuggestionsInteractor
import com.wellarix.domain.suggestions.DistrictSuggestion
import com.wellarix.domain.suggestions.DistrictSuggestionsInteractor
import com.wellarix.domain.suggestions.RegionSuggestion
import com.wellarix.domain.suggestions.RegionSuggestionsInteractor
import com.wellarix.magentographql.entity.City
import me.dmdev.rxpm.widget.InputControl as TextInputState
import io.reactivex.Maybe
import io.reactivex.Single
import ja.emptyState
import ja.event
import ja.textOrNull
import k9.combineWithLatestFrom
import app.config.R
import app.dispatch2.StateFactory.state

/**
 * Subclasses may override isValid. Every subscription that onCreate makes on these interactors is
 * tied to the model's lifetime through disposeOnCleared.
 */
abstract class AddressFormViewModel(
    val citySuggestions: CitySuggestionsInteractor,
    val areaSuggestions: AreaSuggestionsInteractor,
    val districtSuggestions: DistrictSuggestionsInteractor,
    val phonePrefixes: PhonePrefixesInteractor,
    val regionSuggestions: RegionSuggestionsInteractor,
) : BasePresentationModel() {

    // region State properties

    val addressId = state<Int?>(this, null, 7)

    /**
     * Only buildCustomerAddress reads this state; isValid and onCreate ask
     * Country.getSharedOrDefault() directly.
     */
    val country = state(this, Country.getSharedOrDefault(), 6)

    /**
     * Filled from two sources: at creation with the value of every suggested city, and later with
     * the areas for each city sent on cityEvents, where a later non-empty list replaces the
     * earlier one.
     */
    val areaOptions = state<List<String>>(this, emptyList(), 6)

    /**
     * Replaced by the districts found for each area on areaEvents; empty results are filtered out,
     * so the previous list stays.
     */
    val districtOptions = state<List<DistrictSuggestion>>(this, emptyList(), 6)

    val loading = state(this, false, 6)

    val firstName = c_2.r(this)

    val lastName = c_2.r(this)

    val company = c_2.r(this)

    val phoneNumber = c_2.r(this)

    /**
     * Its key goes into the address, and its value is matched against phonePrefixEvents strings.
     * It is set by three paths in onCreate.
     */
    val phonePrefixSelection = state<Map.Entry<String, String>?>(this, null, 7)

    /**
     * Each code is matched against the prefix map's keys ignoring case, so "ae" matches the key
     * "AE"; with no match the first entry is selected.
     */
    val countryCodeEvents = event<String>(this, null)

    val addressLine1 = c_2.r(this)

    val addressLine2 = c_2.r(this)

    val houseNumber = c_2.r(this)

    val buildingName = c_2.r(this)

    val streetName = c_2.r(this)

    val landmark = c_2.r(this)

    /**
     * Set from regionEvents or from a matched region query, and reset to the empty region whenever
     * regionField text turns blank; its name, id and code go into the address.
     */
    val selectedRegion = state(this, RegionSuggestion.getEmptyRegion(), 6)

    val regionField = c_2.r(this)

    /**
     * When it equals DistrictSuggestion.getOther(), buildCustomerAddress sends the typed
     * districtNameField text instead of the suggestion's name.
     */
    val selectedDistrict = state(this, DistrictSuggestion.getEmpty(), 6)

    /**
     * Starts as a City with empty strings, which isValid counts as missing outside South Africa;
     * its value is the city fallback when areaField is blank.
     */
    val selectedCity = state(this, City("", ""), 6)

    val cityField = c_2.r(this)

    val areaField = c_2.r(this)

    val districtField = c_2.r(this)

    val districtNameField = c_2.r(this)

    val stateField = c_2.r(this)

    val addressExtraField = c_2.r(this)

    val areaSelection = state<String?>(this, null, 7)

    val districtSelection = state<DistrictSuggestion?>(this, null, 7)

    val postalCodeField = c_2.r(this)

    val cityInput = newDialogControl(this)

    val areaInput = newDialogControl(this)

    val districtInput = newDialogControl(this)

    val regionInput = newDialogControl(this)

    val phonePrefixList = state<List<Map.Entry<String, String>>>(this, emptyList(), 6)

    val cityOptions = state<List<City>?>(this, null, 7)

    val regionId = state<Int?>(this, null, 7)

    val regionCode = state<String?>(this, null, 7)

    val phonePrefixInput = newDialogControl(this)

    // endregion

    // region Picker taps

    val countryClicks = event<Unit>(this, null)

    val cityClicks = event<Unit>(this, null)

    val districtClicks = event<Unit>(this, null)

    val regionClicks = event<Unit>(this, null)

    val phonePrefixClicks = event<Unit>(this, null)

    // endregion

    init {
        // the created event holder is not kept
        event<Any>(this, null)
    }

    // region Event subjects

    val regionEvents = event<RegionSuggestion>(this, null)

    val phonePrefixEvents = event<String>(this, null)

    val cityEvents = event<String>(this, null)

    val areaEvents = event<String>(this, null)

    val districtEvents = event<DistrictSuggestion>(this, null)

    val regionQueryEvents = event<String>(this, null)

    // endregion

    // region View visibilities

    val buildingNumberVisibility = emptyState<FieldConfig>(this)

    val landmarkVisibility = emptyState<FieldConfig>(this)

    /**
     * Gets the building hint text only for the United Arab Emirates and otherwise stays null.
     */
    val buildingHintField = state<String?>(this, null, 7)

    /**
     * onCreate turns this on for every country, then off again for the United Arab Emirates.
     */
    val poBoxVisibility = state(this, false, 6)

    val streetVisibility = emptyState<FieldConfig>(this)

    val areaVisibility = emptyState<FieldConfig>(this)

    val cityVisibility = state(this, false, 6)

    /** SA - Districts */
    val neighbourhoodVisibility = emptyState<FieldConfig>(this)

    val districtVisibility = emptyState<FieldConfig>(this)

    /**
     * Its mandatory flag decides whether isValid requires a region name. onCreate sets it only for
     * Saudi Arabia, South Africa, Kuwait and Morocco.
     */
    val regionVisibility = emptyState<FieldConfig>(this)

    /**
     * onCreate sets a default and then overwrites it for the United Arab Emirates and Saudi
     * Arabia, so the last accept wins; isValid pairs it with postalCodeField.
     */
    val addressVisibility = emptyState<FieldConfig>(this)

    val floorVisibility = emptyState<FieldConfig>(this)

    val apartmentVisibility = emptyState<FieldConfig>(this)

    val houseVisibility = emptyState<FieldConfig>(this)

    val stateVisibility = emptyState<FieldConfig>(this)

    val nationalIdVisibility = state<Unit?>(this, null, 7)

    // endregion

    fun buildCustomerAddress(isDefaultShipping: Boolean, isDefaultBilling: Boolean): CustomerAddress {
        // The prefix is sent only while landmarkVisibility reports visible; otherwise both prefix
        // arguments below are null.
        val phonePrefix = if (landmarkVisibility.value.visible) phonePrefixSelection.valueOrNull else null
        // Arguments are positional, so their order must match the CustomerAddress constructor.
        // Lines for which textOrNull gives null are dropped, so the list holds zero, one or two
        // lines. The city argument falls back from the areaField text to the selected city's
        // value.
        return CustomerAddress(
            addressId.valueOrNull,
            textOrNull(firstName.text).orEmpty(),
            textOrNull(lastName.text).orEmpty(),
            listOfNotNull(textOrNull(addressLine1.text), textOrNull(addressLine2.text)),
            textOrNull(areaField.text) ?: selectedCity.value.value,
            country.value,
            isDefaultShipping,
            isDefaultBilling,
            if (selectedDistrict.valueOrNull == DistrictSuggestion.getOther()) {
                // For the "other" choice the typed name is used as it stands, without textOrNull.
                districtNameField.text.valueOrNull
            } else {
                selectedDistrict.valueOrNull?.name
            },
            textOrNull(stateField.text),
            selectedRegion.valueOrNull?.name,
            selectedRegion.valueOrNull?.id,
            selectedRegion.valueOrNull?.code,
            textOrNull(phoneNumber.text),
            phonePrefix?.key,
            phonePrefix?.key,
            textOrNull(buildingName.text),
            textOrNull(houseNumber.text),
            textOrNull(streetName.text),
            textOrNull(addressExtraField.text),
            textOrNull(postalCodeField.text),
            textOrNull(landmark.text),
            textOrNull(company.text)
        )
    }

    /**
     * Runs every check without stopping at the first failure, so each failing field gets its own
     * error message, and returns false if any check failed.
     */
    open fun isValid(): Boolean {
        val PREFIX_LENGTH: Int = 10
        var isValid = true
        val textFields = ArrayList<TextInputState>().apply {
            add(firstName)
            add(lastName)
            add(phoneNumber)
            add(addressLine1)
        }

        // This local shadows the country state property, so the rules follow the shared country
        // rather than the form's country value.
        val country = Country.getSharedOrDefault()
        // These four are required for every country; null, empty and whitespace-only text all
        // count as blank.
        textFields.forEach {
            val text = it.text.valueOrNull
            if (text.isNullOrBlank()) {
                it.error.consumer.accept(resourceProvider.getString(R.string.add_or_edit_address_required_field_error))
                isValid = false
            }
        }
        // City is required everywhere except South Africa, which requires the area field instead,
        // further down.
        if (country != Country.SOUTH_AFRICA) {
            val city = selectedCity.valueOrNull
            val cityString = city?.value
            if (cityString.isNullOrBlank()) {
                cityField.error.consumer.accept(resourceProvider.getString(R.string.add_or_edit_address_required_field_error))
                isValid = false
            }
        }

        // A region is required only while its config is mandatory; a blank or missing name fails.
        if (regionVisibility.value.mandatory) {
            if (selectedRegion.valueOrNull?.name.isNullOrBlank()) {
                regionField.error.consumer.accept(resourceProvider.getString(R.string.add_or_edit_address_required_field_error))
                isValid = false
            }
        }

        // Format checks run only on a non-blank phone, since a blank one already got the
        // required-field error above.
        val phone = phoneNumber.text.valueOrNull
        if (!phone.isNullOrBlank()) {
            with(phoneNumber.error.consumer) {
                // ordinal 0 checks the KSA prefixes, ordinal 2 expects seven digits
                when (country.ordinal) {
                    0 -> {
                        val prefixes = CountryConstants.acceptedPrefixesInKsa
                        // A 9-digit number gets the length error with 10 as its argument. A
                        // 10-digit one must then start with one of the accepted prefixes.
                        if (phone.length != 10) {
                            accept(resourceProvider.getString(R.string.add_or_edit_address_phone_length_error, PREFIX_LENGTH))
                            isValid = false
                        } else if (!prefixes.any { phone.startsWith(it) }) {
                            accept(resourceProvider.getString(R.string.phone_number_error_prefix_ksa))
                            isValid = false
                        }
                    }

                    2 -> {
                        // Keeps the earlier isValid value on a 7-digit number, so a failure found
                        // before is not cleared.
                        isValid = if (phone.length != 7) {
                            accept(resourceProvider.getString(R.string.add_or_edit_address_phone_length_error, 7))
                            false
                        } else {
                            isValid
                        }
                    }
                    else -> Unit
                }
            }
        }
        val postal = postalCodeField.text.valueOrNull
        if (country === Country.SOUTH_AFRICA) {
            // Only an over-long code fails: "12345" is rejected, while "1234", empty or null pass.
            if (postal != null && postal.length > 4) {
                postalCodeField.error.consumer.accept(resourceProvider.getString(R.string.add_or_edit_address_postal_code_length_error))
                isValid = false
            }
        }

        // For South Africa the area text is required.
        if (country == Country.SOUTH_AFRICA) {
            val area = areaField.text.valueOrNull
            if (area.isNullOrBlank()) {
                areaField.error.consumer.accept(resourceProvider.getString(R.string.add_or_edit_address_required_field_error))
                isValid = false
            }
        }

        // Each field is required only while the state it is paired with marks it mandatory (as its
        // hint shows with a star). The pairing is fixed by position in this list, not by the field names.
        val fieldRequired = mutableListOf(
            buildingNumberVisibility to company,
            streetVisibility to streetName,
            areaVisibility to landmark,
            neighbourhoodVisibility to districtField,
            addressVisibility to postalCodeField,
            floorVisibility to addressExtraField,
            apartmentVisibility to buildingName,
            houseVisibility to houseNumber,
            stateVisibility to stateField,
            districtVisibility to districtNameField
        )
        // Only the mandatory flag is consulted, so a pair whose config is not mandatory is skipped
        // even when its field is empty.
        val visibleIterable = fieldRequired.iterator()
        while (visibleIterable.hasNext()) {
            val (visibility, field) = visibleIterable.next()
            if (visibility.value.mandatory) {
                val textField = field.text.valueOrNull
                if (textField.isNullOrBlank()) {
                    field.error.consumer.accept(resourceProvider.getString(R.string.add_or_edit_address_required_field_error))
                    isValid = false
                }
            }
        }
        return isValid
    }

    /**
     * Sets default configs first and country-specific ones after, so for the same state a later
     * accept replaces an earlier default. bindPickers is called only after every config is set.
     */
    override fun onCreate() {
        val country = Country.getSharedOrDefault()
        buildingNumberVisibility.consumer.accept(FieldConfig(6, true, false))
        poBoxVisibility.consumer.accept(true)
        addressVisibility.consumer.accept(FieldConfig(4, true, true))
        // United Arab Emirates: shows the building hint, hides the PO box and overrides the
        // address default.
        if (country === Country.UNITED_ARAB_EMIRATES) {
            buildingHintField.consumer.accept(resourceProvider.getString(R.string.add_or_edit_address_building_hint))
            landmarkVisibility.consumer.accept(FieldConfig(4, true, true))
            poBoxVisibility.consumer.accept(false)
            addressVisibility.consumer.accept(FieldConfig(4, false, false))
            apartmentVisibility.consumer.accept(FieldConfig(4, true, true))
            houseVisibility.consumer.accept(FieldConfig(4, true, false))
            stateVisibility.consumer.accept(FieldConfig(4, true, true))
            floorVisibility.consumer.accept(FieldConfig(4, true, false))
        }
        if (country === Country.SAUDI_ARABIA) {
            neighbourhoodVisibility.consumer.accept(FieldConfig(4, true, true))
            addressVisibility.consumer.accept(FieldConfig(4, true, false))
            buildingNumberVisibility.consumer.accept(FieldConfig(6, false, false))
            regionVisibility.consumer.accept(FieldConfig(true, true, false))
        }
        if (country === Country.SOUTH_AFRICA) {
            cityVisibility.consumer.accept(true)
            streetVisibility.consumer.accept(FieldConfig(4, true, true))
            areaVisibility.consumer.accept(FieldConfig(6, true, false))
            regionVisibility.consumer.accept(FieldConfig(4, true, true))
        }

        if (country === Country.KUWAIT) {
            regionVisibility.consumer.accept(FieldConfig(4, true, false))
        }
        if (country === Country.MOROCCO) {
            regionVisibility.consumer.accept(FieldConfig(4, true, true))
        }

        nationalIdVisibility.consumer.accept(Unit)
        bindPickers()

        // Puts the value of every suggested city into areaOptions.
        disposeOnCleared(
            citySuggestions.execute()
                .subscribe { cities ->
                    areaOptions.consumer.accept(cities.map { it.value })
                }
        )

        // The Maybe filter drops empty district lists, so nothing is emitted for an area without
        // districts.
        disposeOnCleared(
            areaEvents.observable
                .flatMapMaybe { area ->
                    districtSuggestions.execute(area)
                        .filter { it.isNotEmpty() }
                }
                .subscribe { districtSuggestion ->
                    districtOptions.consumer.accept(districtSuggestion)
                }
        )

        // Copies each text change of the state field into its text holder, which isValid and
        // buildCustomerAddress read.
        disposeOnCleared(
            stateField.textChanges.observable
                .subscribe { text -> stateField.text.consumer.accept(text) }
        )

        disposeOnCleared(
            regionEvents.observable
                .subscribe { region -> selectedRegion.consumer.accept(region) }
        )

        disposeOnCleared(
            districtEvents.observable
                .subscribe { district -> selectedDistrict.consumer.accept(district) }
        )

        // Saudi Arabia only: switchMapSingle drops the pending load for a previous city as soon as
        // another city is selected.
        if (Country.getSharedOrDefault() === Country.SAUDI_ARABIA) {
            disposeOnCleared(
                selectedCity.observe()
                    .switchMapSingle { city -> CityDistrictLoader(this)(city) as Single<*> }
                    .subscribe()
            )
            // Mirrors the chosen district's name into districtField.
            disposeOnCleared(
                selectedDistrict.observe().subscribe { district ->
                    districtField.text.consumer.accept(district.name)
                }
            )
        }
        disposeOnCleared(
            cityEvents.observable
                .flatMapMaybe { city ->
                    areaSuggestions.getAreasForCity(city)
                        .filter { it.isNotEmpty() }
                }
                .subscribe { areas ->
                    if (areas.isNotEmpty()) {
                        areaOptions.consumer.accept(areas)
                    }
                }
        )

        // Clearing the district text resets the selection to the empty district, so
        // buildCustomerAddress no longer reports the old one.
        disposeOnCleared(
            districtField.text.observe()
                .subscribe { text ->
                    if (text.isNullOrBlank()) {
                        selectedDistrict.consumer.accept(DistrictSuggestion.getEmpty())
                    }
                }
        )

        // Clearing the region text resets the selection to the empty region in the same way.
        disposeOnCleared(
            regionField.text.observe()
                .subscribe { text ->
                    if (text.isNullOrBlank()) {
                        selectedRegion.consumer.accept(RegionSuggestion.getEmptyRegion())
                    }
                }
        )

        // The prefix map is fetched once here and paired with each prefix string.
        val phonePrefixesObservable = phonePrefixes.execute().toObservable()
        disposeOnCleared(
            combineWithLatestFrom(phonePrefixEvents.observable, phonePrefixesObservable)
                .flatMapMaybe { (prefixString, prefixMap) ->
                    Maybe.fromCallable<Map.Entry<String, String>> {
                        // Maybe.fromCallable completes empty when find gives null, so an unknown
                        // prefix string leaves the current selection unchanged; errors are passed
                        // to firstSubject.
                        prefixMap.entries.find {
                            it.value == prefixString
                        }
                    }
                }
                .subscribe(phonePrefixSelection.consumer::accept, firstSubject::accept)
        )

        // Blank queries are dropped before matching.
        val regionQueries = regionQueryEvents.observable
            .filter { query -> !query.isNullOrBlank() }
        val regionsObservable = regionSuggestions.execute().toObservable()
        disposeOnCleared(
            combineWithLatestFrom(regionQueries, regionsObservable)
                .flatMapMaybe { (query, regions) ->
                    Maybe.fromCallable<RegionSuggestion> {
                        // Picks the first region whose name appears in the query, ignoring case,
                        // so the query "North Region 1234" matches a region named "north".
                        regions.find { query.contains(it.name.toString(), ignoreCase = true) }
                    }
                }
                .subscribe { region ->
                    regionField.text.consumer.accept(region.name)
                    // The matched name is also written into the field, and since that text is not
                    // blank the region reset above does not fire.
                    selectedRegion.consumer.accept(region)
                }
        )

        // The prefix map is fetched again for each code.
        disposeOnCleared(
            countryCodeEvents.observable
                .flatMapSingle { code ->
                    phonePrefixes.execute()
                        .map { prefixMap ->
                            val accepted = prefixMap.entries
                                .find {
                                    it.key.equals(
                                        code,
                                        ignoreCase = true
                                    )
                                }
                            // With no key match the first entry is used. An empty map makes
                            // first() throw; that error is passed to firstSubject and ends this
                            // chain.
                            accepted ?: prefixMap.entries.first()
                        }
                }
                .subscribe({ prefix ->
                    phonePrefixSelection.consumer.accept(prefix)
                }, firstSubject::accept)
        )

        // Gives the United Arab Emirates a default prefix only when none is selected yet. The
        // check is repeated when the map arrives, because another path may have set one in the
        // meantime.
        if (Country.getSharedOrDefault() === Country.UNITED_ARAB_EMIRATES && !phonePrefixSelection.hasValue()) {
            disposeOnCleared(
                phonePrefixes.execute()
                    .doOnSuccess { prefixMap ->
                        if (!phonePrefixSelection.hasValue()) phonePrefixSelection.consumer.accept(prefixMap.entries.firstOrNull())
                    }
                    .subscribe()
            )
        }
    }
}
