/*
 * Base list that derives membership, iteration and sub-list views from the indexOf and positioned
 * listIterator that subclasses supply. subList returns a PersistentSubList wrapping this list.
 */
package app.collections

import immutable.PersistentList
import immutable.PersistentSubList
import kotlin.collections.AbstractList

abstract class AbstractPersistentList<E> : AbstractList<E>(), PersistentList<E> {

    final override fun contains(element: E): Boolean = indexOf(element) >= 0

    final override fun containsAll(elements: Collection<E>): Boolean {
        // An empty collection yields true.
        return elements.all { contains(it) }
    }

    final override fun iterator(): Iterator<E> = listIterator()

    final override fun listIterator(): ListIterator<E> = listIterator(0)

    final override fun subList(fromIndex: Int, toIndex: Int): List<E> {
        return PersistentSubList(this, fromIndex, toIndex)
    }
}
