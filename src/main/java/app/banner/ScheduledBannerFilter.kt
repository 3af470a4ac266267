/*
 * Keeps the banners whose publish and unpublish dates pass a DateRangeFilter built on the
 * reference date, and returns them with a next update date. That date is collected through a Ref
 * holder that the EarliestDateUpdater shares with the filter.
 */
package app.banner

import com.wellarix.domain.banners.NewsPromotionBanner
import java.util.Date
import kotlin.jvm.internal.Ref

class ScheduledBannerFilter(private val referenceDate: Date) : (List<NewsPromotionBanner>) -> Banners {
    override fun invoke(items: List<NewsPromotionBanner>): Banners {
        // Long.MAX_VALUE marks that no later schedule change was found
        val minNextUpdateDate = Ref.ObjectRef<Date?>().apply {
            element = Date(Long.MAX_VALUE)
        }
        val earliestDateUpdater = EarliestDateUpdater(referenceDate, minNextUpdateDate)
        val dateRangeFilter = DateRangeFilter(referenceDate, earliestDateUpdater)
        val activeBanners = items.filter {
            dateRangeFilter(it.schedulePublishDate, it.scheduleUnpublishDate) as Boolean
        }
        // When the sentinel is still in place after filtering, Banners receives null rather than a
        // far-future date.
        val nextUpdateDate =
            if (minNextUpdateDate.element!!.time == Long.MAX_VALUE) null
            else minNextUpdateDate.element
        return Banners(ArrayList(activeBanners), nextUpdateDate)
    }
}
