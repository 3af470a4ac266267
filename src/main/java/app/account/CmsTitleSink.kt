/*
 * Pushes a CMS block's title into one of five view-model title states, chosen by the page key.
 */
package app.account

import app.presentation.Bindings
import com.wellarix.data.gateway.PageKey
import com.wellarix.graphql.common.queries.CMSBlockQuery

internal class CmsTitleSink(
    private val pageKey: PageKey,
    private val viewModel: AccountViewModel,
) : (CMSBlockQuery.Item) -> Unit {
    override fun invoke(p1: CMSBlockQuery.Item) {
        // Selection goes by PageKey's declaration order, so reordering its constants sends titles
        // to other states; ordinals above 4 drop the title.
        when (pageKey.ordinal) {
            0 -> Bindings.consumerOf(viewModel.headerState).accept(p1.title)
            1 -> Bindings.consumerOf(viewModel.footerState).accept(p1.title)
            2 -> Bindings.consumerOf(viewModel.menuState).accept(p1.title)
            3 -> Bindings.consumerOf(viewModel.contactState).accept(p1.title)
            4 -> Bindings.consumerOf(viewModel.loyaltyState).accept(p1.title)
            else -> Unit
        }
    }
}
