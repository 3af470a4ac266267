package com.wellarix.data.analytics

import com.google.android.gms.tasks.Tasks
import io.reactivex.functions.Action
import kotlin.jvm.internal.Ref

/**
 * Blocking work run off the main thread; the result is written into [result].
 * Kind 5: the Firebase Analytics app instance id (the web checkout's client id), or "" if none.
 */
class BackgroundTask(private val result: Ref.ObjectRef<String>, private val kind: Int) : Action {

    override fun run() {
        when (kind) {
            5 -> result.element = try {
                Tasks.await(Firebase.instance.appInstanceId) ?: ""
            } catch (e: Exception) {
                ""
            }
        }
    }
}
