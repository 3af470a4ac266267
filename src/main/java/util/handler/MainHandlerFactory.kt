package util.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    const val DEFAULT_ID = 0

    fun createMainHandler(looper: Looper): Handler = when {
        // From API 28 the handler comes from Handler.createAsync, whose messages are not held back
        // by synchronization barriers.
        Build.VERSION.SDK_INT >= 28 -> Handler::class.java.getDeclaredMethod(
            "createAsync",
            Looper::class.java
        ).invoke(null, looper) as Handler

        else -> try {
            // Older platforms: the async constructor is looked up reflectively, a plain handler is the fallback.
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            ).newInstance(looper, null, true)
        } catch (ignored: NoSuchMethodException) {
            // This fallback handler is not asynchronous.
            Handler(looper)
        }
    }

    /**
     * Eagerly wraps a handler for the main looper; failures are ignored
     */
    init {
        // The created handler and any exception are both discarded here.
        runCatching { createMainHandler(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()
    }
}
