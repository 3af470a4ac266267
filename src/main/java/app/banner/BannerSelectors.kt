/*
 * Packs several one-argument selectors into one function class. The kind value picks the branch in
 * invoke, and each companion constant fixes a kind, so callers reuse one shared instance per
 * selector. Each branch casts its argument, so an input of the wrong type throws
 * ClassCastException.
 */
package app.banner

import com.wellarix.domain.banners.NewsNavigationBanner
import com.wellarix.domain.banners.NewsPromotionBanner
import com.wellarix.domain.catalog.CatalogCategoryIds
import kotlin.jvm.internal.Lambda

class BannerSelectors(arity: Int, val kind: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Kind 0 swallows the error and returns Unit.
            val it = p1 as Throwable
            Unit
        }
        1 -> {
            val args = p1 as NewsNavigationBanner
            args.navigationLink
        }
        2 -> {
            val args = p1 as NewsPromotionBanner
            args.navigationLink
        }
        // Kind 3 never casts its argument, so any value is accepted.
        3 -> Unit
        4 -> {
            val list = p1 as List<*>
            list.isNotEmpty()
        }
        5 -> {
            val list = p1 as List<*>
            list.size
        }
        else -> {
            // Any kind above 5, such as the 6 of CATALOG_IDS_MAP, lands here.
            val catalogCategoryIds = p1 as CatalogCategoryIds
            catalogCategoryIds.toMap()
        }
    }

    companion object {
        @JvmField
        val IGNORE_ERROR = BannerSelectors(1, 0)
        @JvmField
        val NEWS_NAVIGATION_LINK = BannerSelectors(1, 1)
        @JvmField
        val NEWS_PROMOTION_LINK = BannerSelectors(1, 2)
        @JvmField
        val IGNORE_LONG = BannerSelectors(1, 3)
        @JvmField
        val IS_NOT_EMPTY = BannerSelectors(1, 4)
        @JvmField
        val LIST_SIZE = BannerSelectors(1, 5)
        @JvmField
        val CATALOG_IDS_MAP = BannerSelectors(1, 6)
    }
}
