package com.wellarix.domain.customer

/**
 * enum class that says  if the customer  is logged in or not.
 */
enum class AuthState {
    /**
     * There is no third state; every session is one of these two.
     */
    GUEST, CUSTOMER
}
