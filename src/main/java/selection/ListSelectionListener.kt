package selection

/**
 * An adapter that tells which of its rows are section headers (read by the sticky-headers list
 * layout).
 */
interface ListSelectionListener {
    fun isHeaderPosition(position: Int): Boolean
}
