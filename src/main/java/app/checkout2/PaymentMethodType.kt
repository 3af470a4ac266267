package app.checkout2

import android.os.Parcelable

/**
 * A way to pay at checkout; countryCodes holds, for each market that offers it, the gateway code
 * the cart's payment method is set to. The kinds compare by their DEFAULT instances.
 */
abstract class PaymentMethodType(val countryCodes: List<PaymentMethod>) : Parcelable

/** The kinds' lists name their entries PaymentMethod2. */
typealias PaymentMethod2 = PaymentMethod

/** Google Pay: PaymentMethodList.DEFAULT (code googlepaymobile). */
typealias GooglePayPaymentMethod = PaymentMethodList

/** The gateway code of one market's entry. */
val PaymentMethod.code: String get() = methodCode
