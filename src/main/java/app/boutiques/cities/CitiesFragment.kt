/*
 * Shows the cities as a vertical divided list fed by the presentation model's citySelection state,
 * and passes a tapped city back to the model, which comes from Koin.
 */
package app.boutiques.cities

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.address.BaseBindingFragment
import app.binding.ToolbarListBinding
import app.dispatch2.StateFactory
import app.list.ListDividerDecoration

class CitiesFragment(bundle: Bundle) : BaseBindingFragment<CitiesPresentationModel, ToolbarListBinding>(CitiesBindingInflater, bundle) {

    /**
     * One CityDelegate is registered with onCitySelect as its click callback; the adapter exists
     * before binding so state can be bound into it.
     */
    val adapter = ProductsAdapter(0).apply {
        d.a(CityDelegate(this@CitiesFragment::onCitySelect))
    }

    private fun onCitySelect(item: CitiesInfoItem) {
        selectCityDialog(item)
    }

    private fun selectCityDialog(item: CitiesInfoItem) {
        presentationModel.selectCity(item)
    }

    override fun onBindPresentationModel(view: View, pm: CitiesPresentationModel) {
        // Each city list emitted by citySelection goes to the adapter; the toolbar navigation
        // click calls pm.onNavigationClickAction.
        StateFactory.bindTo(pm.citySelection, adapter)
        binding.toolbar.setOnNavigationClickListener(pm::onNavigationClickAction)
    }

    override fun providePresentationModel(): CitiesPresentationModel = getKoin().get()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.list.adapter = adapter
        binding.list.addItemDecoration(ListDividerDecoration(binding.list.context))
    }
}
