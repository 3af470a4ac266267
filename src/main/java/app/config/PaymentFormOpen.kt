/*
 * Message carrying a payment URL, form, redirect flag, success and failure URL parts, method type
 * and nullable token.
 */
package app.config

import app.checkout2.PaymentMethodType
import app.base.ErrorEvent as NavigationMessage

class PaymentFormOpen(
    val url: String,
    val form: String,
    val isRedirect: Boolean,
    val successPart: String,
    val failurePart: String,
    val paymentMethodType: PaymentMethodType,
    val token: String?
) : NavigationMessage
