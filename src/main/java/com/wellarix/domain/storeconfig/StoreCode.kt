/*
 * Holds an optional store code for each of ar, en and fr, all defaulting to null.
 */
package com.wellarix.domain.storeconfig

data class StoreCode(
    val ar: String? = null,
    val en: String? = null,
    val fr: String? = null
)
