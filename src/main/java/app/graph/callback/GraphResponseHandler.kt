/*
 * Handles a request callback in one of three ways chosen by kind, casting payload to match. Kinds
 * 0 and 1 act only when response.c is null and the JSON in response.d has "success" true: kind 0
 * passes one e_2's a to i_2.N, and kind 1 does the same for every report in a list. Any other kind
 * copies token fields from response.d into a c_2, whatever c holds.
 */
package app.graph.callback

import app.dispatch.c_2
import app.graph.callback.e_2
import org.json.JSONException
import u6.c0_2
import u6.v
import y6.i_2

// kind selects which request this callback answers
class GraphResponseHandler(val payload: Any, val kind: Int) : v {

    override fun a(response: c0_2) {
        when (kind) {
            0 -> {
                val instrumentData = payload as e_2
                try {
                    // getBoolean throws JSONException when "success" is missing or not a boolean;
                    // the empty catch then drops the response and i_2.N is not called.
                    if (response.c == null) {
                        val obj = response.d
                        if (obj != null && obj.getBoolean("success")) {
                            i_2.N(instrumentData.a)
                        }
                    }
                } catch (e: JSONException) {
                }
            }
            1 -> {
                val validReports = payload as ArrayList<q7.a>
                try {
                    if (response.c == null) {
                        val obj = response.d
                        if (obj != null && obj.getBoolean("success")) {
                            // The batch succeeds or fails as a whole, so each report goes to i_2.N
                            // only after one shared success flag.
                            for (report in validReports) {
                                i_2.N(report.a)
                            }
                        }
                    }
                } catch (e: JSONException) {
                }
            }
            else -> {
                val refreshResult = payload as c_2
                // Only a null response.d is skipped here, and response.c is not checked for this
                // kind.
                val obj = response.d
                if (obj != null) {
                    // The opt getters return their defaults instead of throwing on missing keys,
                    // so an absent field still overwrites the earlier value in refreshResult.
                    refreshResult.c = obj.optString("access_token")
                    refreshResult.a_2 = obj.optInt("expires_at")
                    refreshResult.b = obj.optInt("expires_in")
                    refreshResult.d = obj.optLong("data_access_expiration_time")
                    // An explicit null default means refreshResult.e becomes null when
                    // "graph_domain" is absent.
                    refreshResult.e = obj.optString("graph_domain", null as String?)
                }
            }
        }
    }
}
