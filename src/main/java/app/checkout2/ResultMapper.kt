/*
 * Returns a fixed result chosen by kind, so one class backs eleven shared mapper objects. Kinds 0
 * to 3, 8 and 9 give Unit; 4, 7 and every other kind, 10 included, give a Single of PaymentError
 * with no message and true.
 */
package app.checkout2

import app.checkout.payment.PaymentError
import app.checkout.payment.PaymentSuccess
import io.reactivex.Single as a0_2

class ResultMapper(private val kind: Int): (Any?) -> Any? {
    companion object {
        val ignoreResult = ResultMapper(0)
        val ignoreError = ResultMapper(1)
        val ignoreUnit = ResultMapper(2)
        val ignoreThrowable = ResultMapper(3)
        val failureState = ResultMapper(4)
        val errorState = ResultMapper(5)
        val stringToResult = ResultMapper(6)
        val failureStateIt = ResultMapper(7)
        val unitResult = ResultMapper(8)
        val pairResult = ResultMapper(9)
        val fallbackResult = ResultMapper(10)
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun invoke(it: Any?): Any? =
        when (kind) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            3 -> Unit
            4 -> a0_2.just(PaymentError(null, true))
            // The input must be a Throwable; its message goes in with false.
            5 -> a0_2.just(PaymentError((it as Throwable).message, false))
            // The input must be a String.
            6 -> PaymentSuccess(it as String)
            7 -> a0_2.just(PaymentError(null, true))
            8 -> Unit
            9 -> Unit
            else -> a0_2.just(PaymentError(null, true))
        }
}
