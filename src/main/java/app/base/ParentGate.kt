package app.base

import me.dmdev.rxpm.navigation.NavigationMessage

/**
 * Walks a message up from the first node (result) through findParent until a MessageHandler
 * takes it.
 */
abstract class ParentGate {

    var result: Any? = null

    abstract fun findParent(node: Any?): Any?

    fun dispatch(message: NavigationMessage) {
        var node: Any? = result
        while (node != null) {
            if (node is MessageHandler && node.handleMessage(message as ErrorEvent)) {
                return
            }
            node = findParent(node)
        }
        throw IllegalStateException("You have to handle " + message::class.java.simpleName + " somewhere")
    }
}
