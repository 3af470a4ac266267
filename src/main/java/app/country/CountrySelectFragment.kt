/*
 * Country selection screen that logs an opened-screen event marked as the app's first open. It
 * also passes the model's loadContent to the layout's disableSafeClickFor. The model comes from
 * Koin as a ConfigProvider.
 */
package app.country

import android.view.View
import app.address.BaseBindingFragment
import app.address.BasePresentationModel
import app.binding.ScreenSelectLanguageBinding
import com.wellarix.data.analytics.OpenedFrom
import v6.disableSafeClickFor

class CountrySelectFragment : BaseBindingFragment<BasePresentationModel, ScreenSelectLanguageBinding>(
    ScreenSelectLanguageBinding::inflate

) {
    override fun onBindPresentationModel(view: View, presentationModel: BasePresentationModel) =
        with(presentationModel as ConfigProvider) {
            analytics.openScreenCustomEvent(
                "Select Country",
                openedFrom = OpenedFrom.SelectCountryOpenedFrom.AppFirstOpened
            )

            binding.linearLayout.disableSafeClickFor(this@CountrySelectFragment::loadContent)
        }

    override fun providePresentationModel(): ConfigProvider = getKoin().get()
}
