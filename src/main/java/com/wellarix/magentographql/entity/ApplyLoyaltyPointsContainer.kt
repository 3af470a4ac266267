/*
 * Serializable wrapper for the loyaltyApplyPoints result, defaulting to null when missing.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class ApplyLoyaltyPointsContainer(val loyaltyApplyPoints: LoyaltyApplyPoints? = null)
