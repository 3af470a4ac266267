package com.wellarix.data.analytics

/**
 * Stock state of a viewed product; text is the product_status value of the Adjust product view.
 */
enum class ProductStatus(val text: String) {
    IN_STOCK("In Stock"),
    DISCOUNTED("Discounted"),
    OOS("Out Of Stock")
}
