/*
 * Writes the selected shipment date into the screen's date field, formatted for the shared
 * language and country.
 */
package app.belrinor.postpone

import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.Language
import java.text.DateFormat
import java.util.Date
import java.util.Locale

class ShipmentDateFormatLambda(private val screen: PostponeNextShipmentScreen) : Function1<Date?, Unit> {
    override fun invoke(it: Date?) {
        // A null date leaves the field's current text in place.
        if (it != null) {
            // Long date style, in the app's language in the shared country.
            screen.binding.selectDateEditText.setText(DateFormat.getDateInstance(DateFormat.LONG, Locale(Language.sharedOrDefault.locale, Country.sharedOrDefault.countryCodeDTO)).format(it))
        }
    }
}
