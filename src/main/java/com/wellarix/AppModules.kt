package com.wellarix

import com.squareup.moshi.Moshi
import com.wellarix.data.backend.ApiService
import com.wellarix.data.backend.BaseUrlProvider
import com.wellarix.data.gateway.CredentialSuggestionGateway
import com.wellarix.data.storage.FileStorage
import com.wellarix.data.system.Cryptor
import com.wellarix.data.system.LocationProvider
import com.wellarix.data.system.OutIntentsHelper
import com.wellarix.data.system.ResourceProvider
import com.wellarix.data.system.TokenProvider
import com.wellarix.domain.LaunchInteractor
import com.wellarix.domain.cart.FreeItemsInteractor
import com.wellarix.domain.catalog.interactors.CapsuleCupImageByNameInteractor
import com.wellarix.domain.cmspage.CmsPagesInteractor
import com.wellarix.domain.cmspage.DeliveryBannerInteractor
import com.wellarix.domain.customer.interactors.AuthStateInteractor
import com.wellarix.domain.customer.interactors.CredentialSuggestionInteractor
import com.wellarix.domain.customer.interactors.CredentialsInteractor
import com.wellarix.domain.delivery.deliverypoint.GetCurrentDeliveryPointInteractor
import com.wellarix.domain.delivery.deliverypoint.SetDeliveryPointInteractor
import com.wellarix.domain.payment.GetPaymentCSSInteractor
import com.wellarix.domain.storeconfig.GuestCheckoutInteractor
import com.wellarix.domain.suggestions.AreaSuggestionsInteractor
import okhttp3.OkHttpClient
import org.koin.dsl.module
import java.util.concurrent.TimeUnit

/**
 * The Koin modules that the Application loads at start. Each get() is resolved by the parameter's
 * type when the instance is first requested, so the order of the modules does not matter.
 */

/** Backend clients: the base url and store header, the HTTP client, the API service, JSON. */
val networkModule = module {
    single { BaseUrlProvider() }
    single {
        OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .build()
    }
    single { ApiService(get(), get()) }
    single { Moshi.Builder().build() }
}

/** Local storage: files and preferences. */
val daoModule = module {
    single { FileStorage(get()) }
}

/** Presentation models of the screens; a new one for every screen. */
val therapyModule = module {
}

/** Interactors; a new one on every request. */
val useCaseModule = module {
    factory { LaunchInteractor(get(), get()) }
    factory { FreeItemsInteractor(get()) }
    factory { CapsuleCupImageByNameInteractor(get()) }
    factory { CmsPagesInteractor(get()) }
    factory { DeliveryBannerInteractor(get()) }
    factory { AuthStateInteractor(get()) }
    factory { CredentialSuggestionInteractor(get()) }
    factory { CredentialsInteractor(get()) }
    factory { GetCurrentDeliveryPointInteractor(get()) }
    factory { SetDeliveryPointInteractor(get()) }
    factory { GetPaymentCSSInteractor(get()) }
    factory { GuestCheckoutInteractor(get()) }
    factory { AreaSuggestionsInteractor(get()) }
}

/** Gateways and repositories; one shared instance each. */
val repositoryModule = module {
    single { CredentialSuggestionGateway(get(), get(), get()) }
}

/** Remote settings and content. */
val protocolModule = module {
}

/** Android services: resources, intents, location, tokens, encryption. */
val platformModule = module {
    single { ResourceProvider() }
    single { TokenProvider() }
    single { Cryptor() }
    single { OutIntentsHelper(get()) }
    single { LocationProvider(get()) }
}
