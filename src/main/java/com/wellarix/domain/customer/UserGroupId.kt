/*
 * Sealed root with no members; every subtype must sit in this package and module.
 */
package com.wellarix.domain.customer

sealed class UserGroupId
