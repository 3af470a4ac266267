/*
 * Copies a stored customer address into the edit form of an AddressEditViewModel, one Bindings
 * consumer per form field. Invoking it first marks the model as editing, then pushes each value in
 * turn. The shared country decides which field gets the city: South Africa uses the free-text area
 * field, and any other country fills both the selected city and the city text. Optional values are
 * pushed only when present, so a null leaves that field's current content untouched.
 */
package app.address2

import app.presentation.Bindings
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.CustomerAddress
import com.wellarix.domain.suggestions.DistrictSuggestion
import com.wellarix.domain.suggestions.RegionSuggestion
import com.wellarix.magentographql.entity.City

// Fills the form of the view model from an existing address
class AddressFormBinder(val viewModel: AddressEditViewModel) : Function1<CustomerAddress, Unit> {
    override fun invoke(addressVal: CustomerAddress) {
        (viewModel).also {

            // The fragment reads isEditing before pushing its address into cityQuery, so once this
            // is true a later bind does not push the address again.
            Bindings.consumerOf(it.isEditing).accept(true)

            addressVal.id?.let { id -> Bindings.consumerOf(it.addressId).accept(id.toInt()) }
            Bindings.consumerOf(it.firstName.text).accept(addressVal.firstName)
            Bindings.consumerOf(it.lastName.text).accept(addressVal.lastName)

            // A street list with one entry fills only the first line, and an empty list fills
            // neither, because getOrNull returns null past the end.
            addressVal.street.getOrNull(0)?.also { r -> Bindings.consumerOf(it.addressLine1.text).accept(r) }
            addressVal.street.getOrNull(1)?.also { r -> Bindings.consumerOf(it.addressLine2.text).accept(r) }

            val districtOrCityProp = addressVal.city

            if (Country.sharedOrDefault == Country.SOUTH_AFRICA) {

                Bindings.consumerOf(it.areaField.text).accept(districtOrCityProp)

            } else {

                // Both City arguments take the city name, so a city of "Nairobi" becomes
                // City("Nairobi", "Nairobi").
                Bindings.consumerOf(it.selectedCity).accept(City(addressVal.city, addressVal.city))
                Bindings.consumerOf(it.cityField.text).accept(districtOrCityProp)
            }

            Bindings.consumerOf(it.country).accept(addressVal.country)
            // The fragment ties isDistrictEnabled to the primary billing checkbox and
            // isAreaEnabled to the primary shipping checkbox, so these two flags tick those boxes.
            Bindings.consumerOf(it.isDistrictEnabled.state).accept(addressVal.isDefaultBilling)
            Bindings.consumerOf(it.isAreaEnabled.state).accept(addressVal.isDefaultShipping)

            addressVal.district?.let { district ->
                Bindings.consumerOf(it.districtField.text).accept(district)
                Bindings.consumerOf(it.selectedDistrict).accept(DistrictSuggestion(district, district))
            }

            addressVal.area?.let { area -> Bindings.consumerOf(it.stateField.text).accept(area) }
            addressVal.region?.let { region ->
                Bindings.consumerOf(it.regionField.text).accept(region)
                // Missing parts of the suggestion fall back to -1 and an empty code: region
                // "Gauteng" with no id or code yields RegionSuggestion(-1, "", "Gauteng").
                Bindings.consumerOf(it.selectedRegion).accept(
                    RegionSuggestion(
                        addressVal.regionId?.toInt() ?: -1, addressVal.regionCode
                            ?: "", region
                    )
                )
            }
            // regionId and regionCode are pushed whether or not
            // region is set.
            addressVal.regionId?.let { regionId -> Bindings.consumerOf(it.regionId).accept(regionId.toInt()) }
            addressVal.regionCode?.let { regionCode -> Bindings.consumerOf(it.regionCode).accept(regionCode) }
            addressVal.phone?.let { phone -> Bindings.consumerOf(it.phoneNumber.text).accept(phone) }
            addressVal.phonePrefix?.let { countryPrefix ->
                it.countryCodeEvents.consumer.accept(countryPrefix)
            }

            addressVal.house?.let { building -> Bindings.consumerOf(it.buildingName.text).accept(building) }
            addressVal.streetName?.let { streetR -> Bindings.consumerOf(it.houseNumber.text).accept(streetR) }
            addressVal.suburb?.let { suburb -> Bindings.consumerOf(it.streetName.text).accept(suburb) }
            addressVal.landmark?.let { landmark -> Bindings.consumerOf(it.addressExtraField.text).accept(landmark) }

            addressVal.postcode?.let { postCode -> Bindings.consumerOf(it.postalCodeField.text).accept(postCode) }

            addressVal.vatNumber?.let { vatNumber -> Bindings.consumerOf(it.landmark.text).accept(vatNumber) }

            addressVal.company?.let { company -> Bindings.consumerOf(it.company.text).accept(company) }

        }
    }
}
