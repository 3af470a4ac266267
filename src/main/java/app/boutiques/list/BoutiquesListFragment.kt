package app.boutiques.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.address.BaseBindingFragment
import app.binding.ScreenBoutiquesListBinding
import app.boutiques.cities.ItemViewFactory
import app.boutiques.cities.ProductsAdapter
import app.cms.ReferenceDispatcher
import app.decoration.ListDecoration
import app.dispatch.KindedLambda
import app.dispatch2.StateFactory
import com.wellarix.extension.setVisible

class BoutiquesListFragment(bundle: Bundle) :
    BaseBindingFragment<BoutiquesListViewModel, ScreenBoutiquesListBinding>(
        BoutiquesListBindingInflater,
        bundle
    ) {

    override fun providePresentationModel(): BoutiquesListViewModel {
        return getKoin().scopes.rootScope.get(
            null,
            KindedLambda(this, 25),
            BoutiquesListViewModel::class
        ) as BoutiquesListViewModel
    }

    /**
     * Built once per fragment; its single delegate sends a selected row to onBoutiqueSelect
     * through a bound method reference.
     */
    val adapter = ProductsAdapter(1).apply {
        delegates.add(
            ItemViewFactory(
                ReferenceDispatcher(
                    1,
                    this@BoutiquesListFragment,
                    BoutiquesListFragment::class.java,
                    "onBoutiqueSelect",
                    "onBoutiqueSelect(Lcom/wellarix/ui/boutiques/list/BoutiqueInfoItem;)V",
                    0,
                    11
                )
            )
        )
    }

    override fun onBindPresentationModel(view: View, pm: BoutiquesListViewModel) {
        val items = pm.viewState
        // Rows come from the view model's viewState, which is filled with mapped boutiques.
        StateFactory.bindTo(items, adapter)

        val bind = binding
        val navigationListener = KindedLambda(pm, 24)
        bind.toolbar.setOnNavigationClickListener(navigationListener)

        // The step bar shows only when the view model was created with showStepBar set.
        setVisible(binding.stepBar, pm.showStepBar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout manager and adapter are set after super.onViewCreated, on the list view the
        // binding already holds.
        binding.boutiquesListView.setLayoutManager(LinearLayoutManager(activity))
        binding.boutiquesListView.setAdapter(adapter)

        val context = binding.boutiquesListView.getContext()
        binding.boutiquesListView.i(ListDecoration(context))
    }
}
