/*
 * Fragment that shows a CMS page in a web view. It builds its CmsPageModel through Koin from the
 * "cms_page_key" argument and installs a CmsWebViewClient. It then binds the model: toolbar
 * navigation goes to eventRelay, blocks go to CmsPageBinder, and loading sets the placeholder's
 * visibility.
 */
package app.cms

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.address.BaseBindingFragment
import app.binding.WebViewScreenBinding
import me.dmdev.rxpm.passTo
import app.dispatch2.observe
import org.koin.core.parameter.parametersOf

class CmsPageScreen(bundle: Bundle) : BaseBindingFragment<CmsPageModel, WebViewScreenBinding>(
    CmsPageInflater.inflater,
    bundle
) {

    override fun providePresentationModel(): CmsPageModel {
        // The serializable page key is handed to Koin as the model's construction parameter, so
        // the bundle must carry it under exactly "cms_page_key".
        return getKoin().get(null) { parametersOf(args.getSerializable("cms_page_key")) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The client is installed once the view exists, before the model is bound and blocks
        // arrive.
        binding.webView.webViewClient = CmsWebViewClient()
    }

    override fun onBindPresentationModel(
        view: View,
        pm: CmsPageModel
    ) {
        // Back, as the system back (the base model's eventRelay)
        binding.toolbar.setOnNavigationClickListener { Unit passTo pm.eventRelay }

        pm.blocks
            .observe(CmsPageBinder(this))

        pm.loading
            .observe((binding.placeholder.root::isVisible)::set)
    }
}
