/*
 * Registers networking, location and payment dependencies as Koin singletons, so each is built on
 * first request and then shared. ApiService receives three dependencies that Koin resolves by type
 * when it is created. Each payment API is obtained by asking a RestInterfaceCreator resolved from
 * Koin for a typed client. Every type requested with get() must be registered in a loaded module,
 * or resolution fails at runtime.
 */
package com.wellarix.data.backend.rest

import com.wellarix.data.backend.ApiService
import com.wellarix.data.backend.BaseUrlProvider
import com.wellarix.data.backend.HttpRestSettings
import com.wellarix.data.backend.HttpRestSettingsImpl
import com.wellarix.data.backend.OkHttpClientFactory
import com.wellarix.data.backend.RestInterfaceCreator
import com.wellarix.data.backend.api.CheckoutComApi
import com.wellarix.data.backend.api.PeachPaymentAuthenticationApi
import com.wellarix.data.backend.api.PeachPaymentCheckoutApi
import com.wellarix.data.backend.api.TabbyPaymentApi
import com.wellarix.data.firebase.Firebase
import com.wellarix.data.firebase.FirebaseApi
import com.wellarix.data.location.FusedLocationProvider
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

object ApiModule {

    /**
     * This method is used to generate our module
     * @return a module spec
     */
    fun create(): Module = module {
        // Base URL provider here
        single {
            BaseUrlProvider()
        }

        //FirebaseAPI
        single<FirebaseApi> {
            Firebase()
        }

        single {
            // Each get() takes its type from the matching constructor parameter, so changing that
            // constructor changes what is looked up.
            ApiService(
                get(),
                get(),
                get()
            )
        }

        single {
            // androidApplication() only works if Koin was started with an Android application.
            FusedLocationProvider(androidApplication())
        }

        single {
            OkHttpClientFactory.createHttpClient("")
        }

        single {
            // bind also exposes this same instance under HttpRestSettings.
            HttpRestSettingsImpl()
        }.bind<HttpRestSettings>()

        single {
            // The declared type tells get() what to resolve.
            val it: RestInterfaceCreator = get()
            it.createCheckoutComPayment(CheckoutComApi::class.java)
        }

        single {
            val it: RestInterfaceCreator = get()
            it.createTabbyPayment(TabbyPaymentApi::class.java)
        }

        single {
            val it: RestInterfaceCreator = get()
            it.createPeachPaymentCheckout(PeachPaymentCheckoutApi::class.java)
        }

        single {
            val it: RestInterfaceCreator = get()
            it.createPeachPaymentAuthentication(PeachPaymentAuthenticationApi::class.java)
        }
    }
}
