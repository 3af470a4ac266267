package com.wellarix.data.backend

/**
 * Holds the shop address and the store code that the launch reads from the remote settings; the
 * clients read them on every request, so a change of country takes effect at once.
 */
class BaseUrlProvider {
    @Volatile
    private var url: String = ""

    @Volatile
    private var store: String = ""

    val baseUrl: String
        get() = url

    val storeHeader: String
        get() = store

    fun setBaseUrl(baseUrl: String) {
        url = baseUrl
    }

    fun setStoreHeader(storeHeader: String) {
        store = storeHeader
    }
}
