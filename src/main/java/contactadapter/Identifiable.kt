package contactadapter

/**
 * A list row with a stable id, so that the diff callbacks can tell rows apart.
 */
interface Identifiable {
    val id: Any
}
