package app.callback

/**
 * The kind of products a catalogue page lists, passed to ProductSelectionFragment as
 * "page_category".
 */
enum class PagerCategory {
    COFFEE,
    MACHINES,
    ACCESSORIES
}
