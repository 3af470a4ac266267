/*
 * Builds a copy of each request with a User-Agent from Environment and a Store header, then
 * proceeds with it. The Store value is taken from the lambda on every call.
 */
package com.wellarix.data.backend.rest

import app.config.Environment
import okhttp3.Interceptor
import okhttp3.Response

internal class StoreInterceptor(private val storeHeader: () -> String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.request().newBuilder()
            .addHeader("User-Agent", Environment.USER_AGENT)
            .addHeader("Store", storeHeader())
            .build()
            .let(chain::proceed)
    }
}
