package app.product

import contactadapter.Identifiable

/** A product row's id (SimpleProductItem / ConfigurableProductItem / BundleProductItem.id), as the product presenters' callbacks read it. */
val Identifiable.itemId: Int get() = id as Int
