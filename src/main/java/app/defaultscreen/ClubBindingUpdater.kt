/*
 * Writes presentation model values into the club screen's views, with one updater instance per
 * bound state. ClubScreen creates each updater with a fixed kind and registers it for one state.
 * The cast in each branch must match that state's value type, or a ClassCastException is thrown
 * when a value arrives. Views are read through screen.binding at call time, so the binding must
 * exist whenever a value is delivered.
 */
package app.defaultscreen

import com.wellarix.extension.setVisible
import kotlin.jvm.internal.Lambda

// Applies one presentation model value to the club screen; kind selects which views are updated.
class ClubBindingUpdater(val screen: ClubScreen, val kind: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val visible = value as Boolean
                screen.binding.exploreNow.setVisible(visible)
            }
            1 -> {
                val visible = value as Boolean
                screen.binding.stopEarningPoints.setVisible(visible)
            }
            2 -> {
                // Progress and content never show together: true shows only the spinner, and false
                // shows only the content.
                val loading = value as Boolean
                screen.binding.progress.setVisible(loading)
                screen.binding.content.setVisible(!loading)
            }
            3 -> {
                // The points figure hides when it is null, while the label is always made visible
                // even if its text is null.
                val (label, points) = value as Pair<CharSequence?, CharSequence?>
                screen.binding.pointsBalance.text = label
                screen.binding.points.text = points
                screen.binding.points.setVisible(points != null)
                screen.binding.pointsBalance.setVisible(true)
            }
            4 -> {
                val text = value as String
                screen.binding.pendingPoints.text = text
                screen.binding.pendingPoints.setVisible(true)
            }
            5 -> {
                val text = value as String
                screen.binding.pendingPointsDescription.text = text
            }
            6 -> {
                val (status, statusType) = value as Pair<CharSequence?, CharSequence?>
                screen.binding.currentStatus.text = status
                screen.binding.currentStatusType.text = statusType
                screen.binding.currentStatusType.setVisible(statusType != null)
            }
            7 -> {
                val text = value as String
                screen.binding.orderNow.text = text
                // A blank label such as "  " hides the button instead of showing an empty one.
                screen.binding.orderNow.setVisible(text.isNotBlank())
            }
            8 -> {
                val text = value as String
                screen.binding.nextClubStatus.text = text
                screen.binding.nextClubStatus.setVisible(true)
            }
            else -> {
                val text = value as String
                screen.binding.becomeNextDescription.text = text
                screen.binding.becomeNextDescription.setVisible(true)
            }
        }
    }
}
