/*
 * Serializable holder for a list of DeliveryDates under the availableDeliveryDates key.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class AvailableDeliveryDates (val availableDeliveryDates: List<DeliveryDates>)
