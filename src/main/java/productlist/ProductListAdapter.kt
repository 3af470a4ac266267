/*
 * Delegating adapter that receives lists as an Rx Consumer, replacing its items on each accept,
 * and treats positions holding a HeaderItem as headers.
 */
package productlist

import delegation.DelegationAdapter
import io.reactivex.functions.Consumer
import recycler.DiffBase
import selection.ListSelectionListener

class ProductListAdapter(callback: DiffBase) : DelegationAdapter(callback), Consumer<List<Any>>, ListSelectionListener {

    override fun isHeaderPosition(position: Int) = items[position] is HeaderItem

    override fun accept(data: List<Any>) {
        setItems(data)
    }
}
