/*
 * Looks for a not-responding error state that the system reports for this app's uid. When it finds
 * one, it sends the error's short message with the main thread's current stack, written as a JSON
 * array of frame strings. A stack equal to the last one sent is skipped, so repeated checks during
 * one freeze report it once.
 */
package app.diagnostics

import android.app.ActivityManager
import android.os.Looper
import app.crash.CrashTracker
import app.parser.ResponseParser
import app.report.StringUtils
import app.schedule.ScheduledCheck
import org.json.JSONArray
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrReporter {
    /**
     * Holds the process uid, which is compared with each error state's uid.
     */
    val mainThreadFilter = android.os.Process.myUid()
    var lastAnrStack: String = ""
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    val anrCheck = ScheduledCheck(11)

    fun reportAnr(activityManager: ActivityManager) {
        if (CrashTracker.isTracked(AnrReporter::class.java)) return
        try {
            // A null list from the system is treated as empty.
            val errorStates: List<ActivityManager.ProcessErrorStateInfo> = activityManager.processesInErrorState.orEmpty()
            for (errorResult in errorStates) {
                if (errorResult.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && errorResult.uid == mainThreadFilter) {
                    val mainThread = Looper.getMainLooper().thread
                    val stackTrace = mainThread.getStackTrace()
                    val stackArray = JSONArray()
                    for (s in stackTrace) {
                        stackArray.put(s.toString())
                    }
                    val stackString = stackArray.toString()

                    // lastAnrStack is updated before the send, so a send that throws still
                    // suppresses a repeat of the same stack.
                    if (stackString != lastAnrStack && ResponseParser.isMainThreadBlocked(mainThread)) {
                        lastAnrStack = stackString
                        StringUtils.create(errorResult.shortMsg, stackString).send()
                    }
                }
            }
        } catch (t: Throwable) {
            // Any failure, including one from the system call, goes to CrashTracker instead of
            // leaving the method.
            CrashTracker.reportCrash(t, AnrReporter::class.java)
        }
    }

}
