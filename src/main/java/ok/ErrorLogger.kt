package ok

import android.util.Log

/**
 * The app's logger: forTag sets the tag of the next line, the other calls write one line at their
 * level under that tag. Each line names the method that logged, followed by the stack trace of the
 * throwable when one is given.
 */
object ErrorLogger {

    private val explicitTag = ThreadLocal<String>()

    @JvmStatic
    fun forTag(tag: String): ErrorLogger {
        explicitTag.set(tag)
        return this
    }

    @JvmStatic
    fun log() = write(Log.DEBUG, null)

    @JvmStatic
    fun d() = write(Log.DEBUG, null)

    @JvmStatic
    fun e() = write(Log.ERROR, null)

    @JvmStatic
    fun e(t: Throwable) = write(Log.ERROR, t)

    @JvmStatic
    fun report() = write(Log.ERROR, null)

    @JvmStatic
    fun report(t: Throwable) = write(Log.ERROR, t)

    @JvmStatic
    fun logError() = write(Log.ERROR, null)

    @JvmStatic
    fun logError(t: Throwable?) = write(Log.ERROR, t)

    private fun write(priority: Int, t: Throwable?) {
        val tag = explicitTag.get() ?: "App"
        explicitTag.remove()
        // [0] is write, [1] the level method, [2] the caller
        val caller = Throwable().stackTrace.getOrNull(2)
        val line = if (caller != null) caller.className + "." + caller.methodName else ""
        Log.println(priority, tag, if (t != null) line + "\n" + Log.getStackTraceString(t) else line)
    }
}
