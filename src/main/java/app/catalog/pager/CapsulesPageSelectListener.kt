/*
 * Capsules version of the page-change listener. For each page index it picks a capsules category,
 * pushes it into the shared category bucket, and records Firebase and custom screen-open events
 * through the CategoryTabsFragment's analytics.
 */
package app.catalog.pager

import app.catalog.filter.CategoryFilters
import com.wellarix.data.analytics.Firebase
import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.data.analytics.toAnalyticsCategoryType
import com.wellarix.domain.catalog.CategoryType
import kotlin.jvm.functions.Function1

class CapsulesPageSelectListener(private val fragment: CategoryTabsFragment) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        // Index 0 gives CAPSULES_ORIGINAL; any other index gives CAPSULES_VERTUO.
        val type = if (index == 0) {
            CategoryType.CAPSULES_ORIGINAL
        } else {
            CategoryType.CAPSULES_VERTUO
        }

        CategoryFilters.otherCategoryBucket.onNext(type)
        Firebase.catalogPagerScreenOpenEvent(type)

        fragment.analytics.openScreenCustomEvent(
            "Order", type.toAnalyticsCategoryType(), OpenedFrom.CatalogOpenedFrom.EasyOrdersGifts
        )
    }
}
