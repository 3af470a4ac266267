/*
 * Enum whose single constant, ACTIVE, carries the integer value 1.
 */
package com.wellarix.domain.models

enum class LoyaltyStatus(val value: Int) {

    ACTIVE(1);
}
