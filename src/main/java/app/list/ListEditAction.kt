package app.list

import items.ListItem
import kotlin.jvm.internal.Lambda

/** Kind 0 inserts [value] at [index], any other kind replaces the element there. */
class ListEditAction(val index: Int, val kind: Int, val value: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * The list must be an ArrayList. Insert accepts 0..size; replace needs an existing index and
     * returns the old element.
     */
    override fun invoke(list: Any?): Any? =
        when (kind) {
            0 -> {
                (list as ArrayList<Any?>).add(index, value as ListItem)
                Unit
            }
            else -> (list as ArrayList<Any?>).set(index, value)
        }
}
