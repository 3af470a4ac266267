package app.checkout3

import android.os.Parcel
import com.google.android.material.datepicker.CalendarConstraints

class AllowedDatesValidator(val dates: List<Long>) : CalendarConstraints.DateValidator {

    /**
     * Only values equal to a listed entry, to the millisecond, are selectable.
     */
    override fun isValid(date: Long) = dates.contains(date)

    override fun describeContents(): Int {
        return 0
    }

    // The allowed dates are not written to the parcel.
    override fun writeToParcel(dest: Parcel, flags: Int) {
    }
}
