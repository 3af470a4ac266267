/*
 * Maps a Boutique according to a fixed id: id 0 returns its schedule, and any other id logs a
 * Firebase open-screen event with the boutique's name and returns Unit.
 */
package app.boutique.ui

import com.wellarix.data.analytics.Firebase
import com.wellarix.domain.boutiques.Boutique

class BoutiqueFunction(private val id: Int) : (Any?) -> Any? {

    override operator fun invoke(p1: Any?): Any? = when (id) {
        0 -> (p1 as Boutique).schedule

        else -> {
            Firebase.openScreenEventBoutique((p1 as Boutique).name)
            Unit
        }
    }

    companion object {

        val SCHEDULE = BoutiqueFunction(0)
        val OPEN_SCREEN = BoutiqueFunction(1)
    }

}
