/*
 * Loads the CMS block for pageKey once, when the model is created. The interactor's stream goes
 * through Observables.withProgress, which is given a consumer of `loading`. Each emitted item is
 * pushed into `blocks`, and a CMS-page screen event is reported with its title. Errors go to
 * ErrorLogger.logError, and addDisposable registers the subscription with the base model.
 */
package app.cms

import me.dmdev.rxpm.state

import app.address.BasePresentationModel
import app.presentation.Bindings
import app.rx.Observables
import com.wellarix.data.analytics.Firebase
import com.wellarix.data.gateway.PageKey
import com.wellarix.domain.cmspage.CmsPagesInteractor
import com.wellarix.graphql.common.queries.CMSBlockQuery

class CmsPageModel(
    val pageKey: PageKey,
    val cmsPagesInteractor: CmsPagesInteractor
) : BasePresentationModel() {

    val blocks = state<CMSBlockQuery.Item?>()
    val loading = state(false)

    override fun onCreate() {
        addDisposable(
            Observables.withProgress(
                cmsPagesInteractor.execute(
                    pageKey
                ),
                Bindings.consumerOf(loading)
            ).subscribe(
                ActionConsumer { item: CMSBlockQuery.Item? ->
                    Bindings.consumerOf(blocks).accept(
                        item
                    )

                    // A null item or a null title is reported under the fallback name "Unknown".
                    Firebase.openScreenEventCMSPage(
                        item?.title ?: "Unknown"
                    )
                },
                ActionConsumer(ErrorLogger.logError)
            )
        )
    }
}
