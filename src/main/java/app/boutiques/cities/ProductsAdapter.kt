/*
 * Receives item lists from an Rx stream and passes each list, as it is emitted, to submitList.
 */
package app.boutiques.cities

import contactadapter.DiffItemAdapter
import io.reactivex.functions.Consumer

class ProductsAdapter : DiffItemAdapter, Consumer<List<Any>> {
    val type: Int

    constructor(type: Int) : super() {
        this.type = type
    }

    override fun accept(data: List<Any>) {
        submitList(data)
    }
}
