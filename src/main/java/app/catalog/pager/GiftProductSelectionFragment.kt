package app.catalog.pager

import android.os.Bundle
import android.view.View
import app.address.BaseBindingFragment
import app.address.BasePresentationModel
import app.binding.RadioGroupBinding
import app.dispatch2.StateFactory
import app.fragment.FragmentLambda
import app.lambda.SwitchLambda

class GiftProductSelectionFragment(bundle: Bundle) : BaseBindingFragment<RadioGroupBinding>(GiftProductSelectionBindingInflater.instance, bundle) {

    override fun onBindPresentationModel(view: View, pm: BasePresentationModel) {
        with(pm as GiftProductSelectionPresentationModel) {
            // Every new products state is rendered through SwitchLambda, which receives both this
            // fragment and the model.
            StateFactory.bind(products, SwitchLambda(25, this@GiftProductSelectionFragment, this))
        }
    }

    override fun providePresentationModel(): BasePresentationModel {
        val koin = getKoin()
        // Unlike the category tabs screen, resolution here passes a FragmentLambda bound to this
        // fragment.
        return koin.a_2.d.a(null, FragmentLambda(this, 19), GiftProductSelectionPresentationModel::class) as GiftProductSelectionPresentationModel
    }
}
