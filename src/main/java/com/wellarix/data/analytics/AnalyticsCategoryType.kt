/*
 * Pairs the product_category and product_type strings sent in Adjust events; several constants
 * share each categoryName or technology.
 */
package com.wellarix.data.analytics

enum class AnalyticsCategoryType(val categoryName: String, val technology: String) {
    AccessoryVertuo("accessories", "vertuo"),
    AccessoryOriginal("accessories", "original"),
    CapsuleVertuo("coffee", "vertuo"),
    CapsuleOriginal("coffee", "original"),
    MachineVertuo("machines", "vertuo"),
    MachineOriginal("machines", "original")
}
