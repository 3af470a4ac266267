/*
 * Holds an optional recycling bag value, null when absent.
 */
package com.wellarix.data.gateway

data class FreeItems(val recycling_bag: String? = null)
