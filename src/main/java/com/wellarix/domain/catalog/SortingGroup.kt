/*
 * Holds a label with its group id. As a data class, it compares by both values and gets copy and
 * toString.
 */
package com.wellarix.domain.catalog

data class SortingGroup(
    val label: String,
    val groupId: String
)
