package com.wellarix.data.backend.rest

import com.wellarix.data.backend.BaseUrlProvider
import com.wellarix.data.backend.CurlLoggingInterceptor
import com.wellarix.data.backend.RestInterfaceCreator
import com.wellarix.data.backend.RestInterfaceCreatorImpl
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module

/**
 * Applied separately to connect, read and write, so each phase may take up to 30 seconds on its
 * own.
 */
private const val TIMEOUT = 30L

val restModule = module {
    single<OkHttpClient> {
        OkHttpClient.Builder().apply {
            connectTimeout(TIMEOUT, TimeUnit.SECONDS)
            readTimeout(TIMEOUT, TimeUnit.SECONDS)
            writeTimeout(TIMEOUT, TimeUnit.SECONDS)
            // Application interceptor: it runs once per call and before the network interceptors,
            // so both loggers see the added headers. The store header is read on each call, so a
            // change of store reaches this single client.
            val baseUrlProvider = get<BaseUrlProvider>()
            addInterceptor(StoreInterceptor { baseUrlProvider.storeHeader })
            // Network interceptors run in the order added, once per network request, so redirects
            // and retries are logged again.
            addNetworkInterceptor(loggingInterceptor())
            addNetworkInterceptor(curlLoggingInterceptor())
        }.build()
    }
    single<RestInterfaceCreator> { RestInterfaceCreatorImpl(get(), get(), get()) }
}

private fun loggingInterceptor(): Interceptor =
    HttpLoggingInterceptor(
        object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                HttpLoggingInterceptor.Logger.DEFAULT.log(message)
            }
        }
    ).apply { level = HttpLoggingInterceptor.Level.BODY }

private fun curlLoggingInterceptor(): Interceptor =
    CurlLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            HttpLoggingInterceptor.Logger.DEFAULT.log(message)
        }
    })
