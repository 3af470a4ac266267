package app.views

import android.widget.LinearLayout
import com.wellarix.R
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.Language
import com.wellarix.extension.item

/**
 * The country and language rows of the region sheet: the same choices as the select-language
 * screen, in its order.
 */
object ModuleBuilder {

    private val rows = listOf(
        Triple(Country.SAUDI_ARABIA, Language.EN, R.string.select_country_sa_en),
        Triple(Country.SAUDI_ARABIA, Language.AR, R.string.select_country_sa_ar),
        Triple(Country.UNITED_ARAB_EMIRATES, Language.EN, R.string.select_country_ae_en),
        Triple(Country.UNITED_ARAB_EMIRATES, Language.AR, R.string.select_country_ae_ar),
        Triple(Country.KUWAIT, Language.EN, R.string.select_country_kw_en),
        Triple(Country.KUWAIT, Language.AR, R.string.select_country_kw_ar),
        Triple(Country.SOUTH_AFRICA, Language.EN, R.string.select_country_za_en),
        Triple(Country.MOROCCO, Language.FR, R.string.select_country_ma_fr),
        Triple(Country.MOROCCO, Language.AR, R.string.select_country_ma_ar),
    )

    /** Adds one row per choice to [layout]; a tapped row hands its language and country to [onPick]. */
    fun go(layout: LinearLayout, onPick: (Language, Country) -> Unit) {
        val context = layout.context
        rows.forEach { (country, language, text) ->
            layout.addView(context.item(context.getString(text)) { onPick(language, country) })
        }
    }
}
