package logging

import android.util.Log
import com.wellarix.domain.customer.Country

/** Log lines of the checkout. */
object Logger {
    private const val TAG = "Checkout"

    /** The shop market has no payment methods in the app. */
    fun unsupportedCountry() {
        Log.w(TAG, "No payment methods for ${Country.sharedOrDefault}")
    }
}
