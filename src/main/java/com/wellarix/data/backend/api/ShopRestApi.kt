package com.wellarix.data.backend.api

import com.wellarix.data.backend.request.RecoveryPasswordRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.PUT

/**
 * The shop's REST API (rest/<store>/): the password reset e-mail (Morocco).
 */
interface ShopRestApi {
    @PUT("V1/customers/password")
    fun recoveryPassword(@Body body: RecoveryPasswordRequest): Single<Boolean>
}
