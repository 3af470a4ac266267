/*
 * Formats one opening range as its start and end times joined by " - ", for example "08:30 -
 * 12:30".
 */
package app.boutique.ui

import com.wellarix.domain.boutiques.Schedule

class HoursFormatter(private val presenter: BoutiqueInfoPresenter) : (Schedule.Hours) -> String {

    override operator fun invoke(hours: Schedule.Hours): String {
        return BoutiqueInfoPresenter.formatTime(hours.from) + " - " + BoutiqueInfoPresenter.formatTime(hours.to)
    }

}
