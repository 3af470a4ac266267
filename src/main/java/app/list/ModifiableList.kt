/*
 * A read-only list over a snapshot kept in ListHolder, changed only through modify, which copies
 * the current elements, edits the copy and then publishes it.
 */
package app.list

import holders.ListHolder
import app.account.MultiCaseLambda

class ModifiableList<E> : AbstractList<E>() {

    val holder = ListHolder<E>()

    init {
        holder.value = emptyList()
    }

    /** Applies [modify] to a copy of the list and then publishes the copy. */
    fun modify(extra: Int, modify: Function1<ArrayList<E>, Any?>): Any? {
        // Capacity is size plus extra, clamped at zero: with 3 elements, clear passes -3 and gets
        // 0, and remove passes -1 and gets 2.
        val newList = ArrayList<E>((size + extra).coerceAtLeast(0))

        newList.addAll(this)

        val result = modify(newList)

        // Readers see the new list only after this assignment; an iterator taken earlier keeps
        // walking the old list.
        holder.value = newList

        return result
    }

    fun clear() {
        modify(-size, ListClearAction.CLEAR)
    }

    override fun contains(element: E): Boolean = holder.value.contains(element)

    override fun get(index: Int): E = holder.value[index]

    override val size: Int
        get() = holder.value.size

    override fun indexOf(element: E): Int = holder.value.indexOf(element)

    override fun isEmpty(): Boolean = holder.value.isEmpty()

    override fun iterator(): Iterator<E> = holder.value.iterator()

    override fun lastIndexOf(element: E): Int = holder.value.lastIndexOf(element)

    fun remove(element: E): Boolean = modify(-1, MultiCaseLambda(element, 5)) as Boolean

    /**
     * Returns the element that was previously at index, as ArrayList.set does.
     */
    fun set(index: Int, element: E): E = modify(0, ListEditAction(index, 1, element)) as E
}
