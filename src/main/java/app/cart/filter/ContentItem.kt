package app.cart.filter

/**
 * A text row of the filter screen (a string resource id): a section title, or the info line above
 * the cup sizes. FilterItemDelegate(4) draws both with the header layout.
 */
interface ContentItem : FilterItem {
    val textRes: Int
}
