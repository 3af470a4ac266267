/*
 * Card payment type built on PaymentMethodType with a list of per-country method entries. Every
 * CardPaymentMethod equals every other and shares one hash code, and writing it to a Parcel stores
 * only a single int, never the entry list.
 */
package app.checkout2

import android.os.Parcel
import android.os.Parcelable
import com.wellarix.domain.customer.Country
import parcel.ParcelCreators

class CardPaymentMethod(values: List<PaymentMethod2>) :
    PaymentMethodType(values) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only the type is compared, so instances holding different lists are equal, which matches
        // the constant hashCode below.
        if (other !is CardPaymentMethod) return false
        return true
    }

    override fun hashCode(): Int {
        return 1208385595
    }

    override fun toString(): String {
        return "CardPayment"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CardPaymentMethod> = ParcelCreators(26)

        @JvmField
        val DEFAULT: CardPaymentMethod = CardPaymentMethod(
            listOf(
                PaymentMethod2(Country.SAUDI_ARABIA, "checkoutcom_card_payment", 2),
                PaymentMethod2(Country.SOUTH_AFRICA, "peachpayments_hosted_default", 1)
            )
        )
    }
}
