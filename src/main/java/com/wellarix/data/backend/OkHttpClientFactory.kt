/*
 * Creates OkHttp clients with 30-second connect, read and write timeouts and an optional fixed
 * User-Agent header.
 */
package com.wellarix.data.backend

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * Plain OkHttp clients; a non-empty user agent is sent with every request.
 */
object OkHttpClientFactory {
    private const val TIMEOUT = 30L

    fun createHttpClient(userAgent: String): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT, TimeUnit.SECONDS)
        .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
        .apply {
            // An empty agent adds no interceptor, so requests keep the User-Agent that OkHttp sets
            // by default.
            if (userAgent.isNotEmpty()) {
                addInterceptor { chain ->
                    chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
                }
            }
        }
        .build()
}
