/*
 * When a request completes, passes each report's data to ResponseParser.sendReport, but only when
 * the response has no error and its body's success field is true. Tracker code 0 adds a
 * CrashTracker gate and crash reporting, while any other code only swallows JSON errors.
 */
package app.diagnostics

import app.crash.CrashTracker
import app.graph.GraphResponse
import app.graph.GraphResponseCallback
import app.graph.callback.InstrumentData
import app.parser.ResponseParser
import org.json.JSONException

class ReportSendCallback(val validReports: List<InstrumentData>, val trackerCode: Int) : GraphResponseCallback {

    override fun onCompleted(response: GraphResponse) {
        when (trackerCode) {
            0 -> {
                if (CrashTracker.isTracked(DetailsTripleMapper::class.java)) return
                try {
                    // A null body gives null, not true, so nothing is sent; a missing or
                    // non-boolean success key throws JSONException, which is ignored.
                    if (response.error == null && response.body?.getBoolean("success") == true) {
                        for (report in validReports) {
                            ResponseParser.sendReport(report.data)
                        }
                    }
                } catch (ignore: JSONException) {
                } catch (t: Throwable) {
                    CrashTracker.reportCrash(t, DetailsTripleMapper::class.java)
                }
            }

            else -> {
                // In this branch, any throwable other than JSONException leaves onCompleted.
                try {
                    if (response.error == null && response.body?.getBoolean("success") == true) {
                        for (report in validReports) {
                            ResponseParser.sendReport(report.data)
                        }
                    }
                } catch (ignore: JSONException) {
                }
            }
        }
    }
}
