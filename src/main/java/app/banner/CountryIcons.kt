/*
 * Maps each country to the flag drawable on the home screen's country button; the when has no else
 * branch, so a new Country constant stops compiling here until it gets a flag.
 */
package app.banner

import app.config.DrawableResources
import app.util.BindingUtils
import com.wellarix.domain.customer.Country

/** The flag shown on the home screen's country button. */
fun BindingUtils.countryIcon(country: Country): Int = when (country) {
    Country.SAUDI_ARABIA -> DrawableResources.ic_saudi_arabia_circle_flag
    Country.SOUTH_AFRICA -> DrawableResources.ic_flag_around_south_africa
    Country.UNITED_ARAB_EMIRATES -> DrawableResources.ic_flag_around_arab
    Country.KUWAIT -> DrawableResources.ic_flag_kuwait
    Country.MOROCCO -> DrawableResources.ic_flag_morocco
}
