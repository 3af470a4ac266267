/*
 * While enabled, records each object a crash is reported for in a weakly held set and forwards the
 * exception when j0_2.c() returns true.
 */
package app.crash

import java.util.Collections
import java.util.WeakHashMap
import app.graph.callback.c_2
import u6.j0_2
import u6.r_2
import v6.o_2
import x6.e_2

object CrashTracker {
    var enabled = false
    /**
     * Backed by weak keys, so tracked objects are not kept alive and isTracked can turn false
     * after collection.
     */
    val trackedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    fun reportCrash(exception: Throwable, target: Any) {
        if (!enabled) return
        trackedObjects.add(target)
        // accessed only for its initialisation side effect
        r_2.a_2
        if (j0_2.c()) {
            o_2.h(exception)
            e_2.h(exception, c_2.CrashShield).b()
        }
    }

    fun isTracked(target: Any): Boolean {
        return trackedObjects.contains(target)
    }
}
