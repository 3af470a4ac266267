package com.wellarix.domain.order.models

import com.wellarix.data.firebase.dto.toDate
import com.wellarix.data.system.Currency
import com.wellarix.domain.cart.CartTotals
import com.wellarix.domain.cart.LabeledPrice
import com.wellarix.domain.models.Price
import com.wellarix.domain.models.toPrice
import com.wellarix.domain.payment.models.PaymentMethod
import com.wellarix.magentographql.entity.Order

/**
 * Maps a GraphQL order to the domain model. Missing text fields become "" and missing amounts 0f,
 * so only the date and loyalty points can be null. Only the first street line and the first
 * payment method are kept.
 */
fun Order.toOrderInfo(): OrderInfo {
    // The VAT list always holds one unlabeled entry. It is a zero Price in the current currency
    // when totalTax is absent.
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
            zipCode = billingAddress?.postCode ?: "",
            firstName = billingAddress?.firstName ?: "",
            lastName = billingAddress?.lastName ?: ""
        ),
        OrderAddress(
            phone = shippingAddress?.telephone ?: "",
            phonePrefix = shippingAddress?.telephonePrefix ?: "",
            city = shippingAddress?.city ?: "",
            street = shippingAddress?.street?.firstOrNull() ?: "",
            zipCode = shippingAddress?.postCode ?: "",
            firstName = shippingAddress?.firstName ?: "",
            lastName = shippingAddress?.lastName ?: ""
        ),
        status ?: "",
        CartTotals(
            subtotal = total?.subtotal?.value?.toFloat() ?: 0f,
            totalExcVat = total?.subtotal?.value?.toFloat() ?: 0f,
            shippingPrice = total?.totalShipping?.value?.toFloat() ?: 0f,
            vat = listOf(LabeledPrice("", total?.totalTax?.toPrice() ?: Price(0.0, Currency.currencyFormatted()))),
            totalPrice = total?.grandTotal?.value?.toFloat() ?: 0f,
            couponsApplied = total?.discounts?.map {
                // Each discount keeps its own label. couponsValue sums the raw amounts, so
                // discounts of 2.5 and 1.0 give 3.5f.
                LabeledPrice(
                    label = it.label,
                    price = it.amount.toPrice()
                )
            } ?: emptyList(),
            couponsValue = total?.discounts?.sumOf { it.amount.value }?.toFloat() ?: 0f,
            errors = emptyList()
        ),
        PaymentMethod(paymentMethods?.firstOrNull()?.type ?: "", paymentMethods?.firstOrNull()?.name ?: ""),
        items?.map {
            // Only option values are kept, and their labels are dropped. A missing item list
            // yields an empty list.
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
