package com.wellarix.data.gateway.countrybased

import com.wellarix.domain.customer.Country
import com.wellarix.graphql.ae.type.CountryCodeEnum

/**
 * Each market has its own generated GraphQL CountryCodeEnum, so each schema needs its own mapper.
 * The codes are ISO 3166-1 alpha-2.
 */
internal fun Country.toCountryCodeAE() =
    when (this) {
        // The when has no else branch, so a new Country entry will not compile until all five
        // mappers handle it.
        Country.UNITED_ARAB_EMIRATES -> CountryCodeEnum.AE
        Country.SAUDI_ARABIA -> CountryCodeEnum.SA
        Country.SOUTH_AFRICA -> CountryCodeEnum.ZA
        Country.KUWAIT -> CountryCodeEnum.KW
        Country.MOROCCO -> CountryCodeEnum.MA
    }

/**
 * This is the same mapping as toCountryCodeAE, but into the kw schema enum. Keep all five mappers
 * in step.
 */
internal fun Country.toCountryCodeKW() =
    when (this) {
        Country.UNITED_ARAB_EMIRATES -> com.wellarix.graphql.kw.type.CountryCodeEnum.AE
        Country.SAUDI_ARABIA -> com.wellarix.graphql.kw.type.CountryCodeEnum.SA
        Country.SOUTH_AFRICA -> com.wellarix.graphql.kw.type.CountryCodeEnum.ZA
        Country.KUWAIT -> com.wellarix.graphql.kw.type.CountryCodeEnum.KW
        Country.MOROCCO -> com.wellarix.graphql.kw.type.CountryCodeEnum.MA
    }

internal fun Country.toCountryCodeMA() =
    when (this) {
        Country.UNITED_ARAB_EMIRATES -> com.wellarix.graphql.ma.type.CountryCodeEnum.AE
        Country.SAUDI_ARABIA -> com.wellarix.graphql.ma.type.CountryCodeEnum.SA
        Country.SOUTH_AFRICA -> com.wellarix.graphql.ma.type.CountryCodeEnum.ZA
        Country.KUWAIT -> com.wellarix.graphql.ma.type.CountryCodeEnum.KW
        Country.MOROCCO -> com.wellarix.graphql.ma.type.CountryCodeEnum.MA
    }

internal fun Country.toCountryCodeSA() =
    when (this) {
        Country.UNITED_ARAB_EMIRATES -> com.wellarix.graphql.sa.type.CountryCodeEnum.AE
        Country.SAUDI_ARABIA -> com.wellarix.graphql.sa.type.CountryCodeEnum.SA
        Country.SOUTH_AFRICA -> com.wellarix.graphql.sa.type.CountryCodeEnum.ZA
        Country.KUWAIT -> com.wellarix.graphql.sa.type.CountryCodeEnum.KW
        Country.MOROCCO -> com.wellarix.graphql.sa.type.CountryCodeEnum.MA
    }

internal fun Country.toCountryCodeZA() =
    when (this) {
        Country.UNITED_ARAB_EMIRATES -> com.wellarix.graphql.za.type.CountryCodeEnum.AE
        Country.SAUDI_ARABIA -> com.wellarix.graphql.za.type.CountryCodeEnum.SA
        Country.SOUTH_AFRICA -> com.wellarix.graphql.za.type.CountryCodeEnum.ZA
        Country.KUWAIT -> com.wellarix.graphql.za.type.CountryCodeEnum.KW
        Country.MOROCCO -> com.wellarix.graphql.za.type.CountryCodeEnum.MA
    }
