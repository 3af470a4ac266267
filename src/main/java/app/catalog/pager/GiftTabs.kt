package app.catalog.pager

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import app.config.DrawableResources
import app.config.StringResources2
import quaretia.GiftCategory

/**
 * Titles, tab backgrounds and pages of the gift step's pager, by position (GiftController calls
 * them as c_2.t / c_2.p / c_2.y).
 */
object GiftTabs {
    /** The tab's title; null without a context. */
    fun t(context: Context?, position: Int): String? = context?.getString(
        when (GiftCategory.values()[position]) {
            GiftCategory.CAPSULES -> StringResources2.catalog_coffee_capsules
            GiftCategory.ACCESSORIES -> StringResources2.catalog_accessories
        }
    )

    /** The tab's background. */
    fun p(context: Context, position: Int): Drawable? = context.getDrawable(
        when (GiftCategory.values()[position]) {
            GiftCategory.CAPSULES -> DrawableResources.tab_background_capsules
            GiftCategory.ACCESSORIES -> DrawableResources.tab_background_accessories
        }
    )

    /** The page: the gift choice among the products of the tab's category type. */
    fun y(position: Int): GiftProductSelectionFragment =
        GiftProductSelectionFragment(Bundle().apply {
            putSerializable("categoryTypeKey", GiftCategory.values()[position].categoryType)
        })
}
