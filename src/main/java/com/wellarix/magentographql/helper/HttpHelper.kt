/*
 * Sends requests to the configured backend through the shared Ktor client and turns the outcome
 * into SDK results. The first function builds one GraphQL document from a list of operations and
 * decodes a data-plus-errors envelope into a `Result`. The second function sends a plain HTTP call
 * with a chosen verb and returns the decoded body directly. Both functions read the URL, store and
 * app version from `Config` on every call. Both turn Ktor redirect, client and server response
 * exceptions into a one-element `Failure` that keeps the HTTP status code, and both rethrow
 * cancellation so coroutine cancellation still propagates.
 */
package com.wellarix.magentographql.helper

import com.wellarix.magentographql.Query
import com.wellarix.magentographql.core.Config
import com.wellarix.magentographql.core.Http
import com.wellarix.magentographql.core.HttpMethod
import com.wellarix.magentographql.core.Operation
import com.wellarix.magentographql.core.OperationType
import com.wellarix.magentographql.core.Result
import com.wellarix.magentographql.core.SdkError
import com.wellarix.magentographql.core.populateRequestBuilderForHttp

import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.http.takeFrom

import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.full.memberProperties

internal suspend inline fun <reified T : Any> execute(operations: List<Operation?>, operationType: OperationType?,  token: String? = null) : Result<List<SdkError>, T> =
    try {
        val httpClient = Http.httpClient
        // Null entries are dropped, so a list of only nulls still sends a document, with empty
        // braces.
        val ops = operations.filterNotNull()
        val baseUrl = Config.url
        val store = Config.store
        val appVersion = Config.appVersion
        val response: HttpResponse = httpClient.request {
            headers {
                append("Store", store)
                append("X-App-Version", appVersion)
            }
            // The operations are joined with no separator, and the enum constant's name is used as
            // written. For example, ops "a" and "b" give "<name> { ab }".
            val query = "${operationType?.name} { ${ops.joinToString("")} }"
            url { takeFrom(baseUrl) }
            contentType(ContentType.Application.Json)
            setBody(Query(query))
            method = io.ktor.http.HttpMethod.Post
            // The Authorization header is added only when a token is passed. Anonymous calls go
            // out with just the Store and X-App-Version headers.
            if (token != null) {
                headers {
                    append(HttpHeaders.Authorization, "Bearer $token")
                }
            }
            method = io.ktor.http.HttpMethod.Post
        }
        // The body is decoded into `DataContainer<T>`, and only its `data` and `errors` fields are
        // read here.
        val mResult = response.body<DataContainer<T>>()
        // Data counts as present only when at least one of its properties is set
        if (mResult.data != null && T::class.memberProperties.any { it.call(mResult.data) != null }) {
            Result.Success(mResult.data)
        } else {
            val errors = mResult.errors
            // When data is absent or every property is null, the server's errors decide the
            // outcome. Each error message becomes one `GqlError`, in order.
            if (!errors.isNullOrEmpty()) {
                val sdkErrors = errors.map { SdkError.GqlError(it.message) }
                Result.Failure(sdkErrors)
            } else {
                // This branch is reached when there is neither usable data nor any error entry,
                // for example an empty `errors` list.
                Result.Failure(listOf(SdkError.Unknown("something went wrong formatting")))
            }
        }
    } catch (e:RedirectResponseException) {
        Result.Failure(listOf(SdkError.RedirectError(e.message, e.response.status.value)))
    } catch (e: ClientRequestException) {
        Result.Failure(listOf(SdkError.ClientRequestError(e.message, e.response.status.value)))
    } catch (e: ServerResponseException) {
        Result.Failure(listOf(SdkError.ServerResponseError(e.message, e.response.status.value)))
    } catch (e: CancellationException) {
        throw e
    } catch (e:Exception) {
        // The Ktor response exceptions are caught first so their status codes are kept. Anything
        // else but cancellation reports its cause's message, or an empty string when there is no cause.
        Result.Failure(listOf(SdkError.Unknown(e.cause?.message ?: "")))
    }

/**
 * The return type is inferred as the common supertype of `T` and `Result.Failure`. On success the
 * caller gets the bare decoded `T`, and on a caught exception it gets a `Failure`.
 */
internal suspend inline fun <reified T> execute(method: HttpMethod, path: String, body: Any?) =
    try {
        val httpClient = Http.httpClient
        // The context joins the base URL and the store with a slash, so url "u" and store "s" give
        // "u/s".
        val context = Config.url + "/" + Config.store
        val store = Config.store
        val appVersion = Config.appVersion
        // The four branches differ only in the verb set after the shared builder call, so each
        // verb gets the same store, version, path, body and context.
        when(method) {
            HttpMethod.Get -> httpClient.request {
                populateRequestBuilderForHttp(store, appVersion, path, body, null, context)
                this.method = io.ktor.http.HttpMethod.Get
            }.body<T>()
            HttpMethod.Post -> httpClient.request {
                populateRequestBuilderForHttp(store, appVersion, path, body, null, context)
                this.method = io.ktor.http.HttpMethod.Post
            }.body<T>()
            HttpMethod.Put -> httpClient.request {
                populateRequestBuilderForHttp(store, appVersion, path, body, null, context)
                this.method = io.ktor.http.HttpMethod.Put
            }.body<T>()
            HttpMethod.Delete -> httpClient.request {
                populateRequestBuilderForHttp(store, appVersion, path, body, null, context)
                this.method = io.ktor.http.HttpMethod.Delete
            }.body<T>()
        }
    } catch (e:RedirectResponseException) {
        Result.Failure(listOf(SdkError.RedirectError(e.message, e.response.status.value)))
    } catch (e: ClientRequestException) {
        Result.Failure(listOf(SdkError.ClientRequestError(e.message, e.response.status.value)))
    } catch (e: ServerResponseException) {
        Result.Failure(listOf(SdkError.ServerResponseError(e.message, e.response.status.value)))
    } catch (e: CancellationException) {
        throw e
    } catch (e:Exception) {
        Result.Failure(listOf(SdkError.Unknown(e.cause?.message ?: "")))
    }
