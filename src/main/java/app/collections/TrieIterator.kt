/*
 * Keeps in path the nodes from the root at path[0] to the current leaf at path[height - 1]. Each
 * index splits into 5-bit digits: the lowest picks the leaf slot and higher digits pick children.
 * The owner must set height, path and path[0] and call fillPath before iterating.
 */
package app.collections

/**
 * Iterator for a Trie-like structure.
 * Under the hood, it keeps track of levels to get to the last level to traverse on every `.next()`.
 */
class TrieIterator<out T>(
    index: Int,
    size: Int
) : PersistentIterator<T>(index, size) {

    var path: Array<Any?> = emptyArray()
    var atEnd = false
    var height = 0

    @Suppress("UNCHECKED_CAST")
    val currentElement: T
        get() = (path[height - 1] as Array<T>)[index and 0x1f]

    @Suppress("UNCHECKED_CAST")
    fun fillPath(index: Int, start: Int) {
        // The leaf at height - 1 is picked with shift 5, since bits 0-4 select the element inside
        // it.
        var shift = (height - start) * 5
        for (i in start until height) {
            val current = path[i - 1] as Array<Any?>
            path[i] = current[(index shr shift) and 0x1f]
            shift -= 5
        }
    }

    fun alignPath(index: Int) {
        var shift = 0
        // Counts low digits of the cursor equal to index (0 after stepping forward, 31 after
        // stepping back). Each one marks a level that crossed a node boundary. Example: height 3,
        // cursor 1024 has two zero digits, so levels 1 and 2 are refilled.
        while ((this.index shr shift) and 0x1f == index) {
            shift += 5
        }
        if (shift > 0) {
            val start = height - 1 - shift / 5 + 1
            fillPath(this.index, start)
        }
    }

    final override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        val next = currentElement
        index++
        if (index == size) {
            atEnd = true
            return next
        }
        alignPath(0)
        return next
    }

    final override fun previous(): T {
        if (!hasPrevious()) throw NoSuchElementException()
        // The path still points at the last leaf, so only the cursor moves.
        if (atEnd) {
            index--
            atEnd = false
            return currentElement
        }
        index--
        alignPath(31)
        return currentElement
    }
}
