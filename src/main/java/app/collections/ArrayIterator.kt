/*
 * Bidirectional iterator over an array, with the cursor and bound kept by PersistentIterator: next
 * reads and then advances, and previous steps back and then reads.
 */
package app.collections

class ArrayIterator<out T>(
    val buffer: Array<out T>,
    index: Int,
    size: Int
) : PersistentIterator<T>(index, size) {

    final override fun next(): T {
        if (hasNext()) {
            return buffer[index++]
        } else {
            throw NoSuchElementException()
        }
    }

    final override fun previous(): T {
        if (hasPrevious()) {
            return buffer[--index]
        } else {
            throw NoSuchElementException()
        }
    }
}
