package com.wellarix.magentographql.core

/**
 * Where the requests go: the GraphQL endpoint, the store code sent in the Store header and the
 * country whose fields are asked for. Set at launch from the remote settings.
 */
object Config {
    var url: String = ""
        @JvmName("updateUrl") set

    var store: String = ""
        @JvmName("updateStore") set

    var country: Country = Country.Ae
        @JvmName("updateCountry") set

    val appVersion: String = "2.43.1"

    fun setUrl(value: String) {
        url = value
    }

    fun setStore(value: String) {
        store = value
    }

    fun setCountry(value: Country) {
        country = value
    }
}
