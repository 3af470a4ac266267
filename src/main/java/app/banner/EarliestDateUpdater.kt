/*
 * Keeps earliest.element at the earliest date seen that is after the reference date;
 * earliest.element must already hold a date.
 */
package app.banner

import java.util.Date
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class EarliestDateUpdater(val date: Date, val earliest: Ref.ObjectRef<Date?>) : Lambda<Unit>(1), Function1<Date, Unit> {

    override operator fun invoke(date: Date) {
        if (date.after(this.date) && date.before(earliest.element)) {
            earliest.element = date
        }
    }
}
