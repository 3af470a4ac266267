/*
 * Maps every Country value to the string resource of its name; with no else branch, the when must
 * list each Country constant.
 */
package app.util

import app.config.StringResources2
import com.wellarix.domain.customer.Country

/** The string resource of the country's name. */
fun countryNameRes(country: Country): Int = when (country) {
    Country.SAUDI_ARABIA -> StringResources2.country_saudi_arabia
    Country.SOUTH_AFRICA -> StringResources2.country_south_africa
    Country.UNITED_ARAB_EMIRATES -> StringResources2.country_united_arab_emirates
    Country.KUWAIT -> StringResources2.country_kuwait
    Country.MOROCCO -> StringResources2.country_morocco
}
