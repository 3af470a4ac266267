/*
 * Shows the list of boutiques. The presentation model comes from Koin, built with the choosing
 * flag from the arguments. Its viewState list feeds the adapter, and row taps go back to the model
 * as an action that opens the boutique. A tap on the toolbar's navigation icon is forwarded to the
 * model's event relay, and the steps bar is visible only when showStepBar is true.
 */
package app.boutiques.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.address.BaseBindingFragment
import app.binding.ScreenBoutiquesListBinding
import app.boutiques.cities.ProductsAdapter
import app.list.ListDividerDecoration as ListDecoration
import app.dispatch2.StateFactory
import com.wellarix.extension.setVisible
import me.dmdev.rxpm.passTo
import org.koin.core.parameter.parametersOf

class BoutiquesListFragment(bundle: Bundle) :
    BaseBindingFragment<BoutiquesListViewModel, ScreenBoutiquesListBinding>(
        BoutiquesListBindingInflater,
        bundle
    ) {

    override fun providePresentationModel(): BoutiquesListViewModel {
        // If the argument is missing, Bundle.getBoolean returns false, so the model is built as
        // not choosing.
        return getKoin().get { parametersOf(args.getBoolean("boutique_choosing_arg")) }
    }

    /**
     * Created with the fragment itself. Its only delegate renders BoutiqueInfoItem rows and
     * reports taps to onBoutiqueSelect.
     */
    val adapter = ProductsAdapter(1).apply {
        delegates.add(BoutiqueDelegate(this@BoutiquesListFragment::onBoutiqueSelect))
    }

    private fun onBoutiqueSelect(item: BoutiqueInfoItem) {
        // Sends the item into the model's action. The model's subscriber to that action navigates
        // to the boutique and logs the selection.
        item passTo presentationModel.stateHolder
    }

    override fun onBindPresentationModel(view: View, pm: BoutiquesListViewModel) {
        val items = pm.viewState
        StateFactory.bindTo(items, adapter)

        val bind = binding
        bind.toolbar.setOnNavigationClickListener { Unit passTo pm.eventRelay }

        binding.stepBar.setVisible(pm.showStepBar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.boutiquesListView.setLayoutManager(LinearLayoutManager(activity))
        binding.boutiquesListView.setAdapter(adapter)

        val context = binding.boutiquesListView.getContext()
        // Adds dividers between rows, built with the list view's own context.
        binding.boutiquesListView.addItemDecoration(ListDecoration(context))
    }
}
