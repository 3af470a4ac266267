/*
 * Screen that lists gift products as radio rows. Its model comes from Koin with the category type
 * taken from the fragment arguments, and GiftProductRows renders each update of the products
 * state.
 */
package app.catalog.pager

import android.os.Bundle
import android.view.View
import app.address.BaseBindingFragment
import app.address.BasePresentationModel
import app.binding.RadioGroupBinding
import app.dispatch2.StateFactory
import org.koin.core.parameter.parametersOf
import app.catalog.pager.GiftProductRows as SwitchLambda

class GiftProductSelectionFragment(bundle: Bundle) : BaseBindingFragment<BasePresentationModel, RadioGroupBinding>(GiftProductSelectionBindingInflater.instance, bundle) {

    override fun onBindPresentationModel(view: View, pm: BasePresentationModel) {
        // The cast requires providePresentationModel to have supplied a
        // GiftProductSelectionPresentationModel.
        with(pm as GiftProductSelectionPresentationModel) {
            StateFactory.bind(products, SwitchLambda(25, this@GiftProductSelectionFragment, this))
        }
    }

    override fun providePresentationModel(): BasePresentationModel {
        val koin = getKoin()
        // The serializable argument stored under categoryTypeKey is passed to the Koin definition
        // as its parameter.
        return koin.get<GiftProductSelectionPresentationModel> { parametersOf(args.getSerializable("categoryTypeKey")) }
    }
}
