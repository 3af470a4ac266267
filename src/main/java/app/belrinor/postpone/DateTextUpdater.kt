package app.belrinor.postpone

import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.Language
import java.text.DateFormat
import java.util.Date
import java.util.Locale

class DateTextUpdater(val fragment: BelriNorFrequencyFragment) : (Date?) -> Unit {
    override fun invoke(date: Date?) {
        date?.let {
            // The app's language in the shared country. A null date leaves the text unchanged.
            val locale = Locale(Language.sharedOrDefault.locale, Country.sharedOrDefault.countryCodeDTO)
            // binding!! throws if the view has been destroyed.
            val text = DateFormat.getDateInstance(DateFormat.LONG, locale).format(it)
            (fragment.binding!!.selectDateEditText.setText(text))
        }
    }

}
