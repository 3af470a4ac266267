package filteritems

import app.cart.filter.ContentItem

/** An explanatory text row (a string resource id) at the top of a category's filters. */
class InfoItem(val text: Int) : ContentItem {
    override val textRes: Int get() = text
}
