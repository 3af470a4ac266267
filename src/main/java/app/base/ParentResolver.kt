/*
 * Finds the next parent up a UI tree, starting from the given node. Type 0 finds none, type 1
 * climbs Conductor controllers and any other type climbs fragments, each ending at the activity.
 */
package app.base

import androidx.fragment.app.Fragment
import com.bluelinelabs.conductor.Controller as j_2

class ParentResolver(
    firstNode: Any,
    val type: Int
) : ParentGate() {
    init {
        result = firstNode
    }

    override fun findParent(node: Any?): Any? {
        // Anything other than a Controller or a Fragment, or a node with neither a parent nor an
        // activity, gives null.
        return when (type) {
            0 -> null
            1 -> when (node) {
                is j_2 -> node.parentController ?: node.activity
                else -> null
            }
            else -> when (node) {
                is Fragment -> node.parentFragment ?: node.activity
                else -> null
            }
        }
    }
}
