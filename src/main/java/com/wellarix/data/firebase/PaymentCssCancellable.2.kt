package com.wellarix.data.firebase

import io.reactivex.functions.Cancellable
import ra.d_2
import ra.l_2

internal class PaymentCssCancellable(
    private val query: d_2,
    private val listener: l_2
) : Cancellable {

    override fun cancel() {
        query.f(listener)
    }

}
