/*
 * Logs a Select Country screen-open event from the home screen, then pushes Unit into the view
 * model's region actions and returns that call's result.
 */
package app.banner

import com.wellarix.data.analytics.OpenedFrom

class SelectCountryClickHandler(
    private val viewModel: HomeViewModel
) : (Unit) -> Any? {
    override fun invoke(unit: Unit): Any? {
        viewModel.analytics.openScreenCustomEvent(
            "Select Country",
            openedFrom = OpenedFrom.SelectCountryOpenedFrom.HomeScreen
        )
        return viewModel.regionActions.consumer.accept(Unit)
    }
}
