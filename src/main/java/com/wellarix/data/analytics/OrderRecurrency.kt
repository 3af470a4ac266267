package com.wellarix.data.analytics

/**
 * Whether a completed order is the customer's first; text is the app_order_type value.
 */
enum class OrderRecurrency(val text: String) {
    NEW("New"),
    REPEAT("Repeat")
}
