/*
 * Converts between the Magento GraphQL Customer entity and the domain CustomerInfo in both
 * directions, including the two-valued account type. Reading replaces absent strings with empty
 * text and absent flags with false; writing passes only the fields listed in the Customer
 * constructor call.
 */
package com.wellarix.data.backend.dto

import com.wellarix.data.backend.dto.address.toCustomerAddress
import com.wellarix.data.backend.dto.address.toMagentoAddress
import com.wellarix.domain.customer.AccountType
import com.wellarix.domain.customer.CustomerInfo
import com.wellarix.domain.customer.CustomerNotifications
import com.wellarix.domain.order.models.toOrderInfo
import com.wellarix.magentographql.entity.Customer

/**
 * The when has no else branch, so it compiles only while the entity account type has exactly these
 * two values.
 */
fun Customer.AccountType.toAccountType(): AccountType =
    when (this) {
        Customer.AccountType.Business -> AccountType.BUSINESS
        Customer.AccountType.Personal -> AccountType.PERSONAL
    }

/**
 * The three subscription flags feed both the subscribed fields and CustomerNotifications, so a
 * null subscribeText gives false in both places; orders fall back to an empty list when either
 * orders or its items is null.
 */
fun Customer.toCustomerInfo(): CustomerInfo =
    CustomerInfo(
        id ?: 0,
        0,
        0L,
        email = email,
        phone = tradePhone ?: "",
        phonePrefix = customerTelephonePrefix,
        firstName = firstName,
        lastName = lastName,
        addresses = addresses.map { it.toCustomerAddress() },
        accountType = customerAccountType?.toAccountType(),
        taxvat = taxvat ?: "",
        subscribedSms = subscribeText ?: false,
        subscribedPhone = subscribePhone ?: false,
        subscribedEmail = subscribeEmail ?: false,
        orders = orders?.items?.map { it.toOrderInfo() } ?: emptyList(),
        company = customercompany ?: "",
        createdAt = createdAt,
        customerNotifications = CustomerNotifications(
            isEmailEnabled = subscribeEmail ?: false,
            isPhoneEnabled = subscribePhone ?: false,
            isSmsEnabled = subscribeText ?: false
        ),
        wishlist = wishlist?.itemsV2 ?: emptyList(),
    )

/**
 * Inverse of toAccountType, so converting back and forth keeps the account type.
 */
fun AccountType.toMagentoAccountType(): Customer.AccountType =
    when (this) {
        AccountType.PERSONAL -> Customer.AccountType.Personal
        AccountType.BUSINESS -> Customer.AccountType.Business
    }

/**
 * Orders, wishlist and notification settings are not passed back, and password is always an empty
 * string; a customer read with no tradePhone is written back with an empty phone rather than null.
 */
fun CustomerInfo.toMagentoCustomer(): Customer =
    Customer(
        id = id,
        addresses = addresses.map { it.toMagentoAddress() },
        email = email,
        createdAt = createdAt,
        firstName = firstName,
        accountType = accountType?.toMagentoAccountType(),
        taxvat = taxvat,
        subscribeEmail = subscribedEmail,
        subscribePhone = subscribedPhone,
        subscribeText = subscribedSms,
        password = "",
        lastName = lastName,
        tradePhone = phone,
        customerTelephonePrefix = phonePrefix,
        customercompany = company
    )
