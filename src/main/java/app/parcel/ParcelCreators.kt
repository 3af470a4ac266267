package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.checkout2.CardPaymentMethod
import app.checkout2.PaymentMethod
import app.checkout2.PaymentMethodList
import com.wellarix.domain.customer.Country

/**
 * Parcelable creator of the payment method types; kind selects the type. The method kinds write
 * only a marker int and read back as their DEFAULT instance.
 */
@Suppress("UNCHECKED_CAST")
class ParcelCreators<T>(val kind: Int) : Parcelable.Creator<T> {

    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        // Read in the order PaymentMethod.writeToParcel writes: country, methodCode, order.
        24 -> PaymentMethod(Country.CREATOR.createFromParcel(parcel), parcel.readString()!!, parcel.readInt())
        26 -> run {
            parcel.readInt()
            CardPaymentMethod.DEFAULT
        }
        else -> run {
            parcel.readInt()
            PaymentMethodList.DEFAULT
        }
    } as T

    override fun newArray(size: Int): Array<T?> = when (kind) {
        24 -> arrayOfNulls<PaymentMethod>(size)
        26 -> arrayOfNulls<CardPaymentMethod>(size)
        else -> arrayOfNulls<PaymentMethodList>(size)
    } as Array<T?>
}
