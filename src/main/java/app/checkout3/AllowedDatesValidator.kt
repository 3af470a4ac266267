package app.checkout3

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints

class AllowedDatesValidator(val dates: List<Long>) : CalendarConstraints.DateValidator {

    /**
     * Only values equal to a listed entry, to the millisecond, are selectable.
     */
    override fun isValid(date: Long) = dates.contains(date)

    override fun describeContents(): Int {
        return 0
    }

    // The allowed dates are written to the parcel.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLongArray(dates.toLongArray())
    }

    companion object {
        /** Read back (the picker's saved state), it holds the dates that were written. */
        @JvmField
        val CREATOR = object : Parcelable.Creator<AllowedDatesValidator> {
            override fun createFromParcel(source: Parcel) =
                AllowedDatesValidator(source.createLongArray()?.toList() ?: emptyList())
            override fun newArray(size: Int) = arrayOfNulls<AllowedDatesValidator>(size)
        }
    }
}
