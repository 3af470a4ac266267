/*
 * Maps a cart, a customer and their previous orders into one Tabby create-payment request. Cart
 * totals become the payment amount and the tax, shipping and discount strings. The buyer name is
 * written last name first. Each previous order becomes one history entry marked complete. A
 * missing cart shipping address, or any of its fields, becomes empty strings. Dates are sent in
 * ISO-8601 form with an offset, and the current time is used when a date is absent. Both merchant
 * URLs are built from the configured host and store.
 */
@file:JvmName("CreateTabbyPaymentInteractorKt")

package com.wellarix.domain.payment

import app.cart.data.Cart2
import com.wellarix.data.backend.dto.payment.MerchantUrls
import com.wellarix.data.backend.dto.payment.Payment
import com.wellarix.data.backend.dto.payment.TabbyBuyer
import com.wellarix.data.backend.dto.payment.TabbyBuyerHistory
import com.wellarix.data.backend.dto.payment.TabbyCreatePaymentRequestBody
import com.wellarix.data.backend.dto.payment.TabbyOrder
import com.wellarix.data.backend.dto.payment.TabbyOrderHistory
import com.wellarix.data.backend.dto.payment.TabbyShippingAddress
import com.wellarix.data.system.Currency
import com.wellarix.domain.customer.CustomerInfo
import com.wellarix.domain.customer.Language
import com.wellarix.domain.order.models.OrderInfo
import com.wellarix.magentographql.core.Config
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The tax amount is the sum of all tax prices, starting from 0.0. For example, taxes of 5.0 and
 * 2.5 give "7.5", and a cart with no taxes sends "0.0". loyaltyLevel is the number of past orders
 * passed in, so an empty list gives 0 and an empty order history.
 */
internal fun createTabbyPaymentRequestBody(
    cart: Cart2,
    orderNumber: String,
    customer: CustomerInfo,
    orders: List<OrderInfo>
) = TabbyCreatePaymentRequestBody(
    Payment(
        amount = cart.totals.grandTotal.toString(),
        currency = Currency.currencyFormatted(),
        buyer = TabbyBuyer(
            phone = customer.phone,
            email = customer.email,
            name = "${customer.lastName} ${customer.firstName}"
        ),
        shippingAddress = TabbyShippingAddress(
            city = cart.shippingAddress?.city ?: "",
            address = cart.shippingAddress?.street?.firstOrNull() ?: "",
            zip = cart.shippingAddress?.postcode ?: ""
        ),
        order = TabbyOrder(
            taxAmount = cart.totals.taxes.fold(0.0) { acc, tax -> acc + tax.price.value }.toString(),
            shippingAmount = cart.totals.shipping.toString(),
            discountAmount = cart.totals.discountTotal.toString(),
            referenceId = orderNumber,
            items = cart.items.flatMap { it.cartItemsInfo }.map {
                // Items from every cart item are flattened into one list. Category is always
                // empty, and a null name becomes empty. A line's price is its row total.
                TabbyOrder.TabbyOrderItems(
                    title = it.name.orEmpty(),
                    quantity = it.quantity,
                    unitPrice = (it.price / it.quantity).toString(),
                    category = ""
                )
            }
        ),
        buyerHistory = TabbyBuyerHistory(
            // An unparsable or missing registration date falls back to the current time
            registeredSince = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").let { dateFormat ->
                try {
                    // The registration date is read as yyyy-MM-dd HH:mm:ss in the default locale
                    // and time zone. A null createdAt skips parsing and yields null.
                    customer.createdAt?.let { dateFormat.parse(it) }
                } catch (e: ParseException) {
                    // Only ParseException is caught here, so any other exception from parse still
                    // propagates out of the builder.
                    null
                }
            }.let { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.ENGLISH).format(it ?: Date()) },
            loyaltyLevel = orders.size
        ),
        orderHistory = orders.map {
            // Each history entry reuses the current customer as its buyer. It copies the order's
            // own shipping address fields directly, without the empty-string defaults used for the
            // cart address.
            TabbyOrderHistory(
                purchasedAt = SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
                    Locale.ENGLISH
                ).format(it.createdAt ?: Date()),
                amount = it.totals.grandTotal.toString(),
                status = "complete",
                buyer = TabbyBuyer(
                    phone = customer.phone,
                    email = customer.email,
                    name = "${customer.lastName} ${customer.firstName}"
                ),
                shippingAddress = TabbyShippingAddress(
                    city = it.shippingAddress.city,
                    address = it.shippingAddress.street,
                    zip = it.shippingAddress.postcode
                )
            )
        }
    ),
    lang = Language.sharedOrDefault.locale,
    merchantCode = "mobile_store_SAR",
    merchantUrls = MerchantUrls(
        success = "https://${Config.url}${Config.store}/checkout/onepage/success",
        failure = "https://${Config.url}${Config.store}/checkout/onepage/failure"
    )
)
