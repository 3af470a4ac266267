package com.wellarix.magentographql.core

import com.wellarix.magentographql.helper.execute
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.http.takeFrom

/**
 * One top-level operation of a query document, e.g. `products(filter: ...) { items { ... } }`.
 */
fun query(
    name: String,
    attributes: Arg.Dictionary = Arg.Dictionary(emptyMap()),
    init: Operation.() -> Unit = {}
): Operation = Operation(name, attributes).apply(init)

/**
 * One top-level operation of a mutation document.
 */
fun mutation(
    name: String,
    attributes: Arg.Dictionary = Arg.Dictionary(emptyMap()),
    init: Operation.() -> Unit = {}
): Operation = Operation(name, attributes).apply(init)

/**
 * Sends the operations as one document of the given type.
 */
internal suspend inline fun <reified T : Any> List<Operation?>.executeGraphqlQuery(
    operationType: OperationType,
    token: String? = null
): Result<List<SdkError>, T> = execute(this, operationType, token)

/**
 * Fills a REST request: the store and version headers, the bearer token when there is one, the
 * url `context/path` and the JSON body.
 */
fun HttpRequestBuilder.populateRequestBuilderForHttp(
    store: String,
    appVersion: String,
    path: String,
    body: Any?,
    token: String?,
    context: String
) {
    headers {
        append("Store", store)
        append("X-App-Version", appVersion)
        if (token != null) {
            append(HttpHeaders.Authorization, "Bearer $token")
        }
    }
    url { takeFrom("$context/$path") }
    if (body != null) {
        contentType(ContentType.Application.Json)
        setBody(body)
    }
}
