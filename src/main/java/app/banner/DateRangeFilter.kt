package app.banner

import java.util.Date
import kotlin.jvm.internal.Lambda

/**
 * True when [date] lies inside the optional range; every boundary is also passed to [dateUpdater].
 */
class DateRangeFilter(val date: Date, val dateUpdater: EarliestDateUpdater) : Lambda<Boolean>(2), Function2<Date?, Date?, Boolean> {

    /**
     * Both bounds are exclusive, so a date equal to from or to is outside the range. Bounds reach
     * the updater before the check, even when the result is false.
     */
    override operator fun invoke(from: Date?, to: Date?): Boolean {
        from?.let { dateUpdater(it) }
        to?.let { dateUpdater(it) }
        return (to == null || to.after(date)) && (from == null || from.before(date))
    }
}
