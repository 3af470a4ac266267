package contactadapter

import delegation.DelegationAdapter
import productlist.ProductDiffCallback

/**
 * Every subclass diffs its lists with the same ProductDiffCallback configuration.
 */
abstract class DiffItemAdapter : DelegationAdapter(ProductDiffCallback(1))
