/*
 * Holds one payment option (a country, a method code and a sort order) and writes them to a Parcel
 * in that order, with CREATOR supplying the reading side.
 */
package app.checkout2

import app.parcel.ParcelCreators
import android.os.Parcel
import android.os.Parcelable
import com.wellarix.domain.customer.Country

data class PaymentMethod(val country: Country,
                         val methodCode: String,
                         val order: Int) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethod> = ParcelCreators(24)
    }

    override fun describeContents() = 0

    /**
     * The country goes first, then the code, then the order; a reader must consume them in this
     * sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        country.writeToParcel(dest, flags)
        dest.writeString(methodCode)
        dest.writeInt(order)
    }

}
