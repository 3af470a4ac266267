package com.wellarix.domain.customer

/**
 * Sealed base type for credentials
 */
sealed class Credentials
