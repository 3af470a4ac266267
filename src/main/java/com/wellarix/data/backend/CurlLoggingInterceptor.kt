/*
 * Builds a curl command line for each outgoing request and passes it to the given logger, then
 * lets the request go on unchanged.
 */
package com.wellarix.data.backend

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer

/**
 * Logs each request as the curl command that repeats it (method, headers, body).
 */
class CurlLoggingInterceptor(private val logger: HttpLoggingInterceptor.Logger) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val command = StringBuilder("curl -X ").append(request.method)
        for (i in 0 until request.headers.size) {
            command.append(" -H \"").append(request.headers.name(i)).append(": ")
                .append(request.headers.value(i)).append('"')
        }
        request.body?.let { body ->
            body.contentType()?.let { command.append(" -H \"Content-Type: ").append(it).append('"') }
            val buffer = Buffer()
            body.writeTo(buffer)
            command.append(" --data '").append(buffer.readUtf8().replace("'", "\\'")).append('\'')
        }
        // The URL goes last and in double quotes, so that characters such as & in the query stay
        // part of one argument.
        command.append(" \"").append(request.url).append('"')
        logger.log(command.toString())
        return chain.proceed(request)
    }
}
