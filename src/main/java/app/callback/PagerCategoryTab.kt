package app.callback

/**
 * The two tabs of the catalogue pagers: Original and Vertuo. The position is the pager index and
 * equals the ordinal.
 */
enum class PagerCategoryTab(val position: Int) {
    ORIGINAL(0),
    VERTUO(1);

    val index: Int
        get() = position
}
