/*
 * Retrofit declaration of a single suspend POST that creates a session. The caller supplies the
 * full endpoint URL and the Authorization header value on every call.
 */
package ai.tabby.android.internal.network

import app.session.CreateSessionRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

internal interface TabbyService {
    @POST
    suspend fun createSession(
        @Header("Authorization") apiKey: String,
        @Body request: CreateSessionRequest,
        @Url envUrl: String
    ): Any
}
