/*
 * Hosts the catalog filter screen: it resolves its view model through Koin for the category type
 * in its arguments, wires the clear and apply button clicks into the view model's actions, and
 * shows the view model's adapter in a list with sticky headers. The back navigation on the toolbar
 * sends the same FavouriteMarker message that a successful apply sends.
 */
package app.catalog.filter

import android.os.Bundle
import android.view.View
import com.wellarix.databinding.ScreenCatalogFilterBinding
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.ui.base.list.stickyheaders.StickyHeadersLayoutManager
import app.address.BaseBindingFragment
import app.config.FavouriteMarker
import me.dmdev.rxpm.bindTo
import com.jakewharton.rxbinding3.view.clicks
import org.koin.core.parameter.parametersOf

internal class CatalogFilterFragment(bundle: Bundle) :
    BaseBindingFragment<CatalogFilterViewModel, ScreenCatalogFilterBinding>(
        CatalogFilterBindingInflater,
        bundle
    ) {
    override fun providePresentationModel(): CatalogFilterViewModel {
        val categoryType: CategoryType =
            CategoryType.valueOf(args.getSerializable("page_type_arg") as String)
        // The category type is passed as a Koin parameter, so each screen gets a view model for
        // its own category.
        return getKoin().get<CatalogFilterViewModel> { parametersOf(categoryType) }
    }

    override fun onInitView(view: View, savedInstanceState: Bundle?) {
        super.onInitView(view, savedInstanceState)
        // These click streams feed the actions that the view model subscribes to in onCreate,
        // routing them to ClearFilterAction and FilterResultHandler.
        binding.clearFilterButton.clicks().bindTo(presentationModel.clearButtonState)
        binding.applyFilterButton.clicks().bindTo(presentationModel.applyButtonState)
        // Sticky headers are decided by the adapter's isHeaderPosition.
        val layoutManager = StickyHeadersLayoutManager<FilterItemsAdapter>()
        binding.addressesList.layoutManager = layoutManager
        binding.addressesList.adapter = presentationModel.filterAdapter
    }

    override fun onBindPresentationModel(view: View, pm: CatalogFilterViewModel) {
        binding.toolbar.setOnNavigationClickListener { pm.sendMessage(FavouriteMarker.instance) }
    }
}
