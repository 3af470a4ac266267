/*
 * Sends a cart's billing address to the cart module as a Magento GraphQL mutation. The address
 * goes either as a bare address id or as a full Address copied field by field from the customer
 * address. The current token from the repository's token relay is read at call time.
 */
package app.cart2

import com.wellarix.domain.customer.CustomerAddress
import com.wellarix.magentographql.entity.Address
import com.wellarix.magentographql.entity.AddressCountry
import com.wellarix.magentographql.module.CartModule

internal suspend fun CartRepository3.billingAddressCoroutine(cartId: String, billingAddress: CustomerAddress) =
    CartModule.setBillingAddress(cartId, with(billingAddress) {
        // A non-null id means only the id is sent and every other field is ignored; without one,
        // all fields are copied.
        if (id != null) {
            CartModule.AddressType.AddressId(id)
        } else {
            // A null phone becomes an empty string, null street lines are dropped, and both
            // default-address flags are forced to false.
            CartModule.AddressType.FullAddress(
                Address(
                    addressId = null, firstName = firstName, lastName = lastName, city = city,
                    telephone = phone ?: "", street = street.filterNotNull(),
                    countryid = country.countryCodeDTO, regionCode = regionCode, region = region, regionId = regionId,
                    country = AddressCountry(country.countryCode),
                    company = company, postcode = postcode, defaultShipping = false, defaultBilling = false,
                    area = area, house = house, streetName = streetName, phonePrefix = phonePrefix,
                    landmark = landmark, district = district, suburb = suburb, vatNumber = vatNumber
                )
            )
        }
    }, false, tokenProvider.tokenRelay.value())
