/*
 * Loads payment CSS from Firebase and returns String.empty() in place of any error when loading
 * fails.
 */
package com.wellarix.domain.payment

import io.reactivex.Single as a0_2
import com.wellarix.data.firebase.FirebaseApi
import com.wellarix.extension.empty

class GetPaymentCSSInteractor(private val firebase: FirebaseApi) {
    fun execute(): a0_2<String> = firebase.paymentCss().onErrorReturnItem(String.empty())
}
