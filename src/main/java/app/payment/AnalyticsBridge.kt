/*
 * Exposes analytics calls to JavaScript in the checkout page: event parameters arrive as a JSON
 * string, are turned into a Bundle by the recursive converter in the companion object, and go to
 * Firebase Analytics and, for two event names, to Facebook. A purchase event also makes the host
 * fragment inject its order-number script.
 */
package app.payment

import android.os.Bundle
import android.webkit.JavascriptInterface
import com.google.firebase.analytics.FirebaseAnalytics
import com.wellarix.data.analytics.Facebook
import com.wellarix.data.analytics.Firebase
import ok.ErrorLogger
import ok.ErrorLogger as CrashReporter
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AnalyticsBridge(private val host: CheckoutFragment) {
    /**
     * When this is null, the Firebase calls are skipped but the Facebook calls still run.
     */
    private val firebaseAnalytics: FirebaseAnalytics? = Firebase.instance

    @JavascriptInterface
    fun logEvent(name: String, jsonParams: String) {
        // Malformed JSON is logged and the whole event is dropped; a parsed object with some bad
        // values still goes through with the readable keys.
        val properties = try {
            toBundle(JSONObject(jsonParams))
        } catch (e: JSONException) {
            ErrorLogger.logError()
            null
        }
        if (properties != null){
            firebaseAnalytics?.logEvent(name, properties)
            // A purchase is logged to Firebase twice with the same Bundle, once under its own name
            // and once as ecommerce_purchase.
            if (name == "purchase") {
                host.injectCompleteOrderNumberJS()
                firebaseAnalytics?.logEvent("ecommerce_purchase", properties)
                Facebook.purchase(properties)
            }
            if (name == "add_payment_info")
                Facebook.addPaymentInfo()
        }
    }

    @JavascriptInterface
    fun setUserProperty(name: String, value: String?){
        firebaseAnalytics?.setUserProperty(name, value)
    }

    companion object {
        fun toBundle(jsonObject: JSONObject): Bundle {
            val bundle = Bundle()
            val keys = jsonObject.keys()

            while(keys.hasNext()) {
                val key = keys.next()

                // Failures are caught per key, so one bad value drops only that key.
                try {
                    putJsonValue(bundle, key, jsonObject)
                } catch (e: Exception) {
                    CrashReporter.logError()
                }

            }

            return bundle
        }

        fun putJsonValue(bundle: Bundle, key: String, jsonObject: JSONObject) {
            // Ints widen to longs and floats to doubles; booleans, JSON null and other types match
            // no branch and leave the key out.
            when (val value = jsonObject[key]) {
                is String -> bundle.putString(key, value)
                is Int -> bundle.putLong(key, value.toLong())
                is Long -> bundle.putLong(key, value)
                is Float -> bundle.putDouble(key, value.toDouble())
                is Double -> bundle.putDouble(key, value)
                is JSONObject -> bundle.putBundle(key, toBundle(value))
                is JSONArray ->{
                    val bundleArray = arrayListOf<Bundle>()
                    val stringArray = arrayListOf<String>()

                    val length = value.length()

                    for (i in 0 until length) {
                        val arrayItem = value[i]

                        when(arrayItem) {
                            is String -> stringArray.add(arrayItem)
                            is JSONObject -> bundleArray.add(toBundle(arrayItem))
                        }
                    }

                    // Object items win over strings: ["a", {"x":1}] stores a list of one Bundle
                    // and drops "a"; an empty or numbers-only array stores nothing.
                    if (bundleArray.size > 0)
                        bundle.putParcelableArrayList(key, bundleArray)
                    else if (stringArray.size > 0)
                        bundle.putStringArrayList(key, stringArray)
                }
            }
        }

    }


}
