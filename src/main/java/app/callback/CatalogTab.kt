package app.callback

/**
 * The tabs of the catalogue screen, in pager order: capsules, machines, accessories. The index is
 * the page position and equals the ordinal.
 */
enum class CatalogTab(val index: Int) {
    CAPSULES(0),
    MACHINES(1),
    ACCESSORIES(2);

    val position: Int
        get() = index
}
