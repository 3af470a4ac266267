/*
 * Immutable list held in one flat array while small. Reads are bounds-checked, then index straight
 * into the array. Append copies into a one-longer array while fewer than 32 elements are held.
 * Once the array is full it hands off to a PersistentVector.
 */
package app.collections

import immutable.PersistentList
import util.StringUtils

class PersistentVectorList<E>(
    val elements: Array<out E>
) : AbstractPersistentList<E>() {

    companion object {

        @JvmField
        val EMPTY = PersistentVectorList<Any?>(arrayOfNulls(0))
    }

    override val size: Int
        get() = elements.size

    final override fun get(index: Int): E {
        StringUtils.checkElementIndex(index, size)
        return elements[index]
    }

    final override fun indexOf(element: E): Int = elements.indexOf(element)

    final override fun lastIndexOf(element: E): Int = elements.lastIndexOf(element)

    @Suppress("UNCHECKED_CAST")
    final override fun append(pair: Pair<*, *>): PersistentList<E> {
        val oldSize = size
        val oldElements = elements

        return when {
            // Example: size 5 gives a 6-slot copy with the appended value at index 5.
            oldSize < 32 -> {
                val newElements = Array<Any?>(oldSize + 1) { index ->
                    if (index < oldSize) oldElements[index] else pair
                }
                PersistentVectorList(newElements as Array<out E>)
            }
            else -> {
                // At 32 elements the old array becomes the vector's first full block. A fresh
                // 32-slot tail holds the new value at slot 0, and the size becomes 33.
                val newTail = arrayOfNulls<Any?>(32)
                newTail[0] = pair
                PersistentVector(oldElements, newTail, oldSize + 1, 0)
            }
        }
    }

    final override fun listIterator(index: Int): ListIterator<E> {
        StringUtils.checkPositionIndex(index, size)
        return ArrayIterator(elements, index, size)
    }
}
