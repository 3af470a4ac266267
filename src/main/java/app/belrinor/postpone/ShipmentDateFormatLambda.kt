package app.belrinor.postpone

import com.wellarix.domain.customer.Country
import java.text.DateFormat
import java.util.Date
import java.util.Locale

class ShipmentDateFormatLambda(private val screen: PostponeNextShipmentScreen) : Function1<Date?, Unit> {
    override fun invoke(it: Date?) {
        // A null date leaves the field text as it is.
        if (it != null) {
            // Long date style, in the locale built from the shared country's code.
            screen.binding.selectDateEditText.setText(DateFormat.getDateInstance(DateFormat.LONG, Locale(Country.sharedOrDefault.countryCodeDTO)).format(it))
        }
    }
}
