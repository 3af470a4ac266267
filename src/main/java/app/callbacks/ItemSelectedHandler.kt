/*
 * Passes a picked item to the presenter's select, with kind choosing the type the value is cast to
 * first. A value of the wrong type throws ClassCastException before select runs.
 */
package app.callbacks

import app.contact.ContactOption
import app.state.BooleanState
import com.wellarix.domain.suggestions.DistrictSuggestion
import com.wellarix.domain.suggestions.RegionSuggestion
import com.wellarix.magentographql.entity.City

class ItemSelectedHandler(
    private val presenter: BooleanState,
    private val kind: Int
) : Function1<Any, Unit> {

    override fun invoke(value: Any) {
        when (kind) {
            // Kind 0 passes the value uncast, which is how SelectionDialogConsumer uses it for any
            // list row.
            0 -> presenter.select(value)
            1 -> {
                val pair = value as Pair<*, *>
                presenter.select(pair)
            }
            // Kinds 2 and 3 take the same path.
            2, 3 -> {
                val option = value as ContactOption
                presenter.select(option)
            }
            4 -> {
                val city = value as City
                presenter.select(city)
            }
            5 -> {
                val district = value as DistrictSuggestion
                presenter.select(district)
            }
            else -> {
                val region = value as RegionSuggestion
                presenter.select(region)
            }
        }
    }
}
