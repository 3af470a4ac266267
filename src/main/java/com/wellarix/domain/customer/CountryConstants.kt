/*
 * Holds the dialing prefixes and display masks that Country entries use, plus phone lengths for
 * two countries and the prefixes accepted for Saudi numbers.
 */
package com.wellarix.domain.customer

object CountryConstants {
    const val phoneCodeSaudiArabia = "+966"
    const val phoneMaskSaudiArabia = "+966 ## ### ####"
    const val phoneCodeSouthAfrica = "+27"
    const val phoneMaskSouthAfrica = "+27 ## ### ####"
    const val phoneCodeUnitedArabiaEmirates = "+971"
    const val phoneMaskUnitedArabiaEmirates = "+971 ### ######"
    const val phoneCodeKuwait = "+965"
    const val phoneMaskKuwait = "+965 #######"
    const val phoneCodeMorocco = "+212"
    const val phoneMaskMorocco = "+212 ### ######"
    const val PHONE_LENGTH_SAUDI_ARABIA = 10
    const val PHONE_LENGTH_UNITED_ARABIC_EMIRATES = 7
    val acceptedPrefixesInKsa = listOf("05", "01")
}
