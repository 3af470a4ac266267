/*
 * Wraps a list of PaymentMethod in PaymentMethodType and offers a one-entry default.
 */
package app.checkout2

import app.parcel.ParcelCreators
import android.os.Parcel
import android.os.Parcelable
import com.wellarix.domain.customer.Country

class PaymentMethodList(list: List<PaymentMethod>) : PaymentMethodType(list) {

    override fun describeContents() = 0

    companion object {
        /**
         * DEFAULT is one shared instance built once, holding Saudi Arabia with the googlepaymobile
         * code at order 1.
         */
        @JvmField
        val DEFAULT = PaymentMethodList(listOf(
                PaymentMethod(Country.SAUDI_ARABIA, "googlepaymobile", 1)
        ))
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethodList> = ParcelCreators(28)
    }

    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeInt(1)
    }
}
