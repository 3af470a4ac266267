/*
 * Row model holding the boutique fields that one list row uses.
 */
package app.boutiques.list

import com.wellarix.domain.boutiques.Schedule

data class BoutiqueInfoItem(
    val id: String,
    val name: String,
    val address: String,
    val schedule: Schedule
)
