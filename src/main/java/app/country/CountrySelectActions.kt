package app.country

import android.view.View
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.Language

/**
 * A row of the selection list was tapped: its tag names the pair as "<country>_<language>"
 * (Language.countryLanguageCode, e.g. "sa_ar").
 */
fun CountrySelectFragment.loadContent(row: View) {
    val tag = row.tag as? String ?: return
    val country = Country.getByCodeDto(tag.substringBefore('_')) ?: return
    val language = Language.from(tag.substringAfter('_')) ?: return
    (presentationModel as ConfigProvider).selectCountry(country, language)
}
