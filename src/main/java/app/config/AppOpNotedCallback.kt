/*
 * Receives app-op notes from AppOpsManager. Notes for this app's own synchronous calls capture the
 * stack trace at the point of the call, and asynchronous notes pass the system's message; each
 * goes to logAppOp.
 */
package app.config

import android.app.AppOpsManager
import android.app.AsyncNotedAppOp
import android.app.SyncNotedAppOp
import ok.ErrorLogger

class AppOpNotedCallback : AppOpsManager.OnOpNotedCallback() {

    override fun onNoted(sync: SyncNotedAppOp) = logAppOp(sync.op, Throwable().stackTrace.joinToString("\n"))

    override fun onSelfNoted(sync: SyncNotedAppOp) = logAppOp(sync.op, Throwable().stackTrace.joinToString("\n"))

    override fun onAsyncNoted(async: AsyncNotedAppOp) = logAppOp(async.op, async.message)

    private fun logAppOp(op: String, message: String) {
        ErrorLogger.log()
    }
}
