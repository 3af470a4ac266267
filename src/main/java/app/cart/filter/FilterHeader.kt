package app.cart.filter

/** The title row (a string resource id) above each filter of the filter screen. */
class FilterHeader(val title: Int) : ContentItem {
    override val textRes: Int get() = title
}
