/*
 * Uses a TrieIterator for indices below tailStart and direct tail indexing for the rest. The trie
 * cursor stays parked at its end while in the tail, so stepping back across the boundary resumes
 * in the trie.
 */
package app.collections

/**
 * Iterates over a vector stored as a trie of full leaf arrays followed by a tail array.
 */
class VectorIterator<out T>(
    root: Array<Any?>,
    val tail: Array<Any?>,
    index: Int,
    size: Int,
    height: Int
) : PersistentIterator<T>(index, size) {

    val trieIterator: TrieIterator<T>

    init {
        // Rounds size - 1 down to a multiple of 32. For example, size 70 gives 64, so indices 0-63
        // are in the trie and 64-69 in the tail.
        val tailStart = (size - 1) and 0x1f.inv()
        // A start inside the tail parks the trie cursor at its end.
        val rootSize = index.coerceAtMost(tailStart)
        trieIterator = TrieIterator<T>(rootSize, tailStart).apply {
            this.height = height
            this.path = arrayOfNulls(height)
            this.atEnd = rootSize == tailStart
            this.path[0] = root
            // At the end the path is filled for the last trie element, which a later previous
            // reads.
            fillPath(rootSize - if (atEnd) 1 else 0, 1)
        }
    }

    @Suppress("UNCHECKED_CAST")
    final override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        return if (trieIterator.hasNext()) {
            index++
            trieIterator.next()
        } else {
            // The trie's size equals tailStart, so this subtraction gives the tail offset.
            tail[index++ - trieIterator.size] as T
        }
    }

    @Suppress("UNCHECKED_CAST")
    final override fun previous(): T {
        if (!hasPrevious()) throw NoSuchElementException()
        val trieSize = trieIterator.size
        // When index equals trieSize, the preceding element is the trie's last one.
        return if (index > trieSize) {
            tail[--index - trieSize] as T
        } else {
            index--
            trieIterator.previous()
        }
    }
}
