/*
 * Lists the supported countries, each with an app code, a DTO code, a dialing prefix and a phone
 * mask taken from CountryConstants. Lookups match a code against either field without regard to
 * case, and toSDKCountry with toAppCountry convert to and from the GraphQL SDK's country type one
 * to one. A mutable shared selection falls back to UNITED_ARAB_EMIRATES while unset. Parcelling
 * writes only the enum name and reads it back through valueOf.
 */
package com.wellarix.domain.customer

import android.os.Parcel
import android.os.Parcelable

/**
 * enum class of the supported countries with their codes and phone formats
 */
enum class Country(
        val countryCode: String,
        val countryCodeDTO: String,
        val phoneCode: String,
        val phoneFormat: String
) : Parcelable {
    SAUDI_ARABIA("KSA", "SA", CountryConstants.phoneCodeSaudiArabia, CountryConstants.phoneMaskSaudiArabia),
    SOUTH_AFRICA("ZA", "ZA", CountryConstants.phoneCodeSouthAfrica, CountryConstants.phoneMaskSouthAfrica),
    UNITED_ARAB_EMIRATES("UAE", "AE", CountryConstants.phoneCodeUnitedArabiaEmirates, CountryConstants.phoneMaskUnitedArabiaEmirates),
    KUWAIT("KWT", "KW", CountryConstants.phoneCodeKuwait, CountryConstants.phoneMaskKuwait),
    MOROCCO("MA", "MA", CountryConstants.phoneCodeMorocco, CountryConstants.phoneMaskMorocco);

    fun toSDKCountry() = when (this) {
        SAUDI_ARABIA -> com.wellarix.magentographql.core.Country.Sa
        SOUTH_AFRICA -> com.wellarix.magentographql.core.Country.Za
        UNITED_ARAB_EMIRATES -> com.wellarix.magentographql.core.Country.Ae
        KUWAIT -> com.wellarix.magentographql.core.Country.Kw
        MOROCCO -> com.wellarix.magentographql.core.Country.Ma
    }

    companion object {
        /**
         * Process-wide mutable selection that stays null until assigned, which is why callers go
         * through sharedOrDefault.
         */
        @JvmStatic
        var shared: Country? = null

        @JvmStatic
        val sharedOrDefault: Country
            get() = shared ?: default

        /**
         * Same value as sharedOrDefault under its own JVM name, since the property's generated
         * getter already takes getSharedOrDefault.
         */
        @JvmName("sharedOrDefaultValue")
        fun getSharedOrDefault(): Country = sharedOrDefault

        @JvmStatic
        val default: Country
            /**
             * Get the default Country
             */
            get() = UNITED_ARAB_EMIRATES

        /**
         * Find Country by the registered Country Code
         */
        @JvmStatic
        fun getByCode(code: String): Country? {
            // Scans every constant, so "ksa" finds SAUDI_ARABIA and an unknown code yields null.
            for (country in values()) {
                if (country.countryCode.equals(code, ignoreCase = true)) return country
            }
            return null
        }

        @JvmStatic
        fun getByCodeDto(code: String): Country? {
            // Matches the two-letter DTO code instead, so "AE" finds UNITED_ARAB_EMIRATES although
            // its countryCode is "UAE".
            for (country in values()) {
                if (country.countryCodeDTO.equals(code, ignoreCase = true)) return country
            }
            return null
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Country> = object : Parcelable.Creator<Country> {
            override fun createFromParcel(`in`: Parcel): Country {
                // Reads the name stored by writeToParcel; a missing string fails at !! and an
                // unknown name fails in valueOf.
                return valueOf(`in`.readString()!!)
            }

            override fun newArray(size: Int): Array<Country?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(name)
    }
}
