/*
 * Converts the GraphQL SDK's country back to the app's Country enum, reversing
 * Country.toSDKCountry case for case across all five countries.
 */
package com.wellarix.domain.customer

fun com.wellarix.magentographql.core.Country.toAppCountry() = when (this) {
    com.wellarix.magentographql.core.Country.Sa -> Country.SAUDI_ARABIA
    com.wellarix.magentographql.core.Country.Za -> Country.SOUTH_AFRICA
    com.wellarix.magentographql.core.Country.Ae -> Country.UNITED_ARAB_EMIRATES
    com.wellarix.magentographql.core.Country.Kw -> Country.KUWAIT
    com.wellarix.magentographql.core.Country.Ma -> Country.MOROCCO
}
