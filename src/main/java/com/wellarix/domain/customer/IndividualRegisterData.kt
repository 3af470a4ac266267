/*
 * Carries what an individual customer enters to sign up: name, email and password, three marketing
 * opt-ins, and optional phone, account type, tax and company details.
 */
package com.wellarix.domain.customer

data class IndividualRegisterData(
    val firstName: String,
    val lastName: String,
    val email: String,
    val password: String,
    val subscribeEmail: Boolean,
    val subscribeSms: Boolean,
    val subscribePhone: Boolean,
    val phoneNumber: String? = null,
    val phonePrefix: String? = null,
    val accountType: AccountType? = null,
    val taxvat: String? = null,
    val company: String? = null,
)
