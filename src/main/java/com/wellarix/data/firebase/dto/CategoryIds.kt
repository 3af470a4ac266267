/*
 * Category ID numbers that default to zero, kept from shrinking by the aliased Keep annotation.
 */
package com.wellarix.data.firebase.dto

import androidx.annotation.Keep as ConsumerAdapter

@ConsumerAdapter
data class CategoryIds(
    var accessories_original: Int = 0,
    var accessories_vertuo: Int = 0,
    var capsules_original: Int = 0,
    var capsules_vertuo: Int = 0,
    var machines_original: Int = 0,
    var machines_vertuo: Int = 0
)
