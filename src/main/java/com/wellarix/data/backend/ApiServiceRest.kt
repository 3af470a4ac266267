package com.wellarix.data.backend

import com.wellarix.data.backend.api.ShopRestApi
import com.wellarix.data.backend.api.TamaraApi
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext

// The REST clients that the gateways take from ApiService, next to its GraphQL client.

/**
 * ApiService built with the REST settings (the settings are read from Koin when a REST client is
 * made), sending the logged-in customer's token from Koin's TokenProvider.
 */
@Suppress("UNUSED_PARAMETER")
fun ApiService(
    okHttpClient: OkHttpClient,
    baseUrlProvider: BaseUrlProvider,
    httpRestSettings: HttpRestSettings
): ApiService = ApiService(okHttpClient, baseUrlProvider).apply { setTokenProvider(GlobalContext.get().get()) }

/**
 * The shop's REST API: <shop root>/rest/<store>/, on the address and store of the current country.
 */
val ApiService.retrofitClient: ShopRestApi
    get() {
        val koin = GlobalContext.get()
        val provider = koin.get<BaseUrlProvider>()
        val store = provider.storeHeader.ifEmpty { "default" }
        return RestInterfaceCreatorImpl.createRetrofit(ApiService.rootOf(provider.baseUrl) + "rest/" + store, koin.get())
            .create(ShopRestApi::class.java)
    }

/**
 * Tamara's checkout API on its base URL of HttpRestSettings.
 */
fun ApiService.getRetrofitTamaraClient(): TamaraApi {
    val koin = GlobalContext.get()
    val settings = koin.getOrNull<HttpRestSettings>() ?: HttpRestSettingsImpl()
    return RestInterfaceCreatorImpl.createRetrofit(settings.tamaraBaseUrl, koin.get()).create(TamaraApi::class.java)
}
