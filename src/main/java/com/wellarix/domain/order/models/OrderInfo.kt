/*
 * Defines the domain order record and converts a GraphQL Order into it. Missing top-level strings
 * become empty strings and missing amounts become 0f, so only createdAt and the two loyalty point
 * counts stay nullable. Addresses, totals, payment and items are rebuilt from the order's nested
 * address, total, paymentMethods and items data.
 */
package com.wellarix.domain.order.models

import com.wellarix.domain.cart.CartTotals
import com.wellarix.domain.payment.models.PaymentMethod

import java.util.Date
import com.wellarix.data.firebase.dto.toDate
import com.wellarix.data.system.Currency
import com.wellarix.domain.cart.LabeledPrice
import com.wellarix.domain.models.Price
import com.wellarix.domain.models.toPrice
import com.wellarix.magentographql.entity.Order

/**
 * totalPrice and totals.grandTotal both come from the order's grand total, so they hold the same
 * number.
 */
data class OrderInfo(
  val orderId: String,
  val orderNumber: String,
  val shippingMethodTitle: String,
  val createdAt: Date?,
  val totalPrice: Float,
  val billingAddress: OrderAddress,
  val shippingAddress: OrderAddress,
  val status: String,
  val totals: CartTotals,
  val payment: PaymentMethod,
  val items: List<OrderInfoProduct>,
  val pointsUsed: Int?,
  val pointsEarned: Int?
)

/**
 * subTotalIncludingTax adds subtotal and total tax, each missing part counting as 0.0, so 10.0 and
 * 2.0 give 12.0f. taxes always holds exactly one entry with an empty label, falling back to zero
 * in the current currency when tax is absent. CartTotals.items stays empty here.
 */
fun Order.toOrderInfo(): OrderInfo {
    /**
     * Arguments are positional, so their order must match OrderInfo's constructor; swapping the
     * two addresses would still compile. Both addresses keep only the first street line, so ["line
     * A", "line B"] gives "line A". Payment uses only the first payment method and is blank when
     * there is none.
     */
    return OrderInfo(
        id ?: "",
        number ?: "",
        shippingMethod ?: "",
        orderDate?.toDate(),
        total?.grandTotal?.value?.toFloat() ?: 0f,
        OrderAddress(
            phone = billingAddress?.telephone ?: "",
            phonePrefix = billingAddress?.telephonePrefix ?: "",
            city = billingAddress?.city ?: "",
            street = billingAddress?.street?.firstOrNull() ?: "",
            postcode = billingAddress?.postCode ?: "",
            receiverFirstName = billingAddress?.firstName ?: "",
            receiverSecondName = billingAddress?.lastName ?: ""
        ),
        OrderAddress(
            phone = shippingAddress?.telephone ?: "",
            phonePrefix = shippingAddress?.telephonePrefix ?: "",
            city = shippingAddress?.city ?: "",
            street = shippingAddress?.street?.firstOrNull() ?: "",
            postcode = shippingAddress?.postCode ?: "",
            receiverFirstName = shippingAddress?.firstName ?: "",
            receiverSecondName = shippingAddress?.lastName ?: ""
        ),
        status ?: "",
        CartTotals(
            subTotalIncludingTax = ((total?.subtotal?.value ?: 0.0) + (total?.totalTax?.value ?: 0.0)).toFloat(),
            subTotalExcludingTax = total?.subtotal?.value?.toFloat() ?: 0f,
            shipping = total?.totalShipping?.value?.toFloat() ?: 0f,
            taxes = listOf(LabeledPrice("", total?.totalTax?.toPrice() ?: Price(0.0, Currency.currencyFormatted()))),
            grandTotal = total?.grandTotal?.value?.toFloat() ?: 0f,
            discounts = total?.discounts?.map {
                // Each discount keeps its own label. discountTotal sums the raw amounts, so
                // discounts of 2.5 and 1.0 give 3.5f.
                LabeledPrice(
                    label = it.label,
                    price = it.amount.toPrice()
                )
            } ?: emptyList(),
            discountTotal = total?.discounts?.sumOf { it.amount.value }?.toFloat() ?: 0f,
            items = emptyList()
        ),
        PaymentMethod(paymentMethods?.firstOrNull()?.type ?: "", paymentMethods?.firstOrNull()?.name ?: ""),
        items?.map {
            // Each item takes its sale price and only its option values, dropping option labels; a
            // missing image gives an empty preview URL. A null items list gives an empty
            // ArrayList.
            OrderInfoProduct(
                name = it.productName,
                sku = it.productSku,
                price = it.productSalePrice.value.toFloat(),
                quantity = it.quantityOrdered,
                previewImage = it.image?.url ?: "",
                selectedOptions = it.selectedOptions.map { option -> option.value }
            )
        } ?: arrayListOf(),
        loyaltyPoints?.pointsUsed,
        loyaltyPoints?.pointsEarned
    )
}
