/*
 * Holds one delivery time window, stored as from/to strings, with its price.
 */
package app.checkout3

import com.wellarix.domain.models.Price

data class TimeSlot(val from: String, val to: String, val price: Price)
