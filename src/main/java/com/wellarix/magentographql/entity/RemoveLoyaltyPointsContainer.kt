/*
 * Wraps the removal reply under the loyaltyRemovePoints key, left null when absent.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class RemoveLoyaltyPointsContainer(
    val loyaltyRemovePoints: RemoveLoyaltyPoints? = null
)
