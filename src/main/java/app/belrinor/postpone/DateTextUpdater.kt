package app.belrinor.postpone

import com.wellarix.domain.customer.Country
import java.text.DateFormat
import java.util.Date
import java.util.Locale

class DateTextUpdater(val fragment: BelriNorFrequencyFragment) : (Date?) -> Unit {
    override fun invoke(date: Date?) {
        date?.let {
            // Locale(String) treats the country code as a language code. A null date leaves the
            // text unchanged.
            val locale = Locale(Country.sharedOrDefault.countryCodeDTO)
            // binding!! throws if the view has been destroyed.
            val text = DateFormat.getDateInstance(DateFormat.LONG, locale).format(it)
            (fragment.binding!!.selectDateEditText.setText(text))
        }
    }

}
