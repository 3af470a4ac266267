/*
 * Handles one of two streams for the list controller, chosen by kind. Kind 0 forwards a numeric id
 * to the presentation model's delete requests, and any other kind submits a new list and toggles
 * the empty view.
 */
package app.belrinor.ui

import android.view.View
import app.binding.ScreenBelrinorListBinding
import app.belrinor.ui.BelriNorListController as ConsumerAdapter

class ListUpdateHandler(
        val owner: ConsumerAdapter,
        val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (owner.presentationModel as BelriNorListPresentationModel).deleteOrderRequests.consumer.accept((p1 as Number).toInt())
            else -> {
                val list = p1 as List<*>
                owner.adapter.submitList(list as List<Any>)
                val binding = owner.binding as ScreenBelrinorListBinding
                // An empty list shows the empty state, and any item hides it.
                binding.emptyView.root.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}
