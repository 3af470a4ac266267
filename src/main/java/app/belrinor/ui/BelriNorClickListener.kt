package app.belrinor.ui

import android.view.View
import app.dispatch.MultiLambda
import productlist.ProductAdapterDelegate

internal class BelriNorClickListener(
        private val owner: ProductAdapterDelegate,
        private val holder: BelriNorViewHolder,
        private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // 0 and any unknown value use the primary handler, with false for 0 and true otherwise; 1
        // uses the secondary.
        when (action) {
            0 -> (owner.onPrimaryClick as MultiLambda).invoke(holder.item.id, false)
            1 -> (owner.onSecondaryClick as ListUpdateHandler).invoke(holder.item.id)
            else -> (owner.onPrimaryClick as MultiLambda).invoke(holder.item.id, true)
        }
    }
}
