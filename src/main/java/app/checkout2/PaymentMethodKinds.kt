package app.checkout2

import android.os.Parcel
import android.os.Parcelable
import com.wellarix.domain.customer.Country

/*
 * The payment method kinds that are single objects. Like the other kinds they write only a marker
 * int to a parcel and read back as themselves. The gateway codes are those the shop's cart
 * offers (see the local shop server's payment methods).
 */

/** Creator of a kind object: the marker int is skipped and the object itself comes back. */
class KindCreator<T : PaymentMethodType>(private val kind: Class<T>, private val value: () -> T) : Parcelable.Creator<T> {

    override fun createFromParcel(parcel: Parcel): T {
        parcel.readInt()
        return value()
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = java.lang.reflect.Array.newInstance(kind, size) as Array<T?>
}

/** A kind that is a single object: it writes only its marker int to a parcel. */
abstract class KindObject(countryCodes: List<PaymentMethod>) : PaymentMethodType(countryCodes) {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}

/** STC Pay (Saudi Arabia): the customer's mobile number (a TEXT entry), then an OTP. */
object PaymentMethodCode : KindObject(listOf(PaymentMethod2(Country.SAUDI_ARABIA, "checkoutcom_stcpay", 3))) {
    val TEXT get() = this
    val STC_PAY get() = this

    @JvmField
    val CREATOR = KindCreator(PaymentMethodCode::class.java) { PaymentMethodCode }

    override fun toString() = "StcPay"
}

typealias StcPaymentMethodType = PaymentMethodCode

/** Tabby, pay later in instalments (Saudi Arabia). */
object BankPaymentMethodType : KindObject(listOf(PaymentMethod2(Country.SAUDI_ARABIA, "tabby_installments", 4))) {
    val DEFAULT get() = this
    val TABBY get() = this
    val BANK get() = this

    @JvmField
    val CREATOR = KindCreator(BankPaymentMethodType::class.java) { BankPaymentMethodType }

    override fun toString() = "Tabby"
}

/** Tamara, pay by instalments (Saudi Arabia): the order completes on Tamara's checkout page. */
object TamaraPaymentMethodKind : KindObject(listOf(PaymentMethod2(Country.SAUDI_ARABIA, "tamara_pay_by_instalments", 5))) {
    val TAMARA get() = this

    @JvmField
    val CREATOR = KindCreator(TamaraPaymentMethodKind::class.java) { TamaraPaymentMethodKind }

    override fun toString() = "Tamara"
}

/** Capitec Pay through Peach Payments (South Africa; Peach brand CAPITECPAY). */
object CapitecPaymentMethodType : KindObject(listOf(PaymentMethod2(Country.SOUTH_AFRICA, "peachpayments_hosted_capitecpay", 2))) {
    val CAPITEC get() = this

    @JvmField
    val CREATOR = KindCreator(CapitecPaymentMethodType::class.java) { CapitecPaymentMethodType }

    override fun toString() = "CapitecPay"
}

/** Pay by Bank through Peach Payments (South Africa; Peach brand PAYBYBANK). */
object PayByBankPaymentMethodType : KindObject(listOf(PaymentMethod2(Country.SOUTH_AFRICA, "peachpayments_hosted_paybybank", 3))) {
    val PAY_BY_BANK get() = this

    @JvmField
    val CREATOR = KindCreator(PayByBankPaymentMethodType::class.java) { PayByBankPaymentMethodType }

    override fun toString() = "PayByBank"
}

typealias PayByBankPaymentMethodKind = PayByBankPaymentMethodType
