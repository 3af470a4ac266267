package ok

import android.util.Log

/**
 * The app's logger: forTag sets the tag of the next line, the other calls write one line at their
 * level under that tag. The calls carry no message, so each line names the method that logged.
 */
object ErrorLogger {

    private val explicitTag = ThreadLocal<String>()

    @JvmStatic
    fun forTag(tag: String): ErrorLogger {
        explicitTag.set(tag)
        return this
    }

    @JvmStatic
    fun log() = write(Log.DEBUG)

    @JvmStatic
    fun d() = write(Log.DEBUG)

    @JvmStatic
    fun e() = write(Log.ERROR)

    @JvmStatic
    fun report() = write(Log.ERROR)

    @JvmStatic
    fun logError() = write(Log.ERROR)

    private fun write(priority: Int) {
        val tag = explicitTag.get() ?: "App"
        explicitTag.remove()
        // [0] is write, [1] the level method, [2] the caller
        val caller = Throwable().stackTrace.getOrNull(2)
        Log.println(priority, tag, if (caller != null) caller.className + "." + caller.methodName else "")
    }
}
