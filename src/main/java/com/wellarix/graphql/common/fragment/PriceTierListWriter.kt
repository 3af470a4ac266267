package com.wellarix.graphql.common.fragment

import app.response.api.ListItemWriter2

/**
 * A null list writes nothing; null tiers reach writeObject as null.
 */
object PriceTierListWriter : Function2<List<WishlistFragment.Price_tier1?>?, ListItemWriter2, Unit> {
    override fun invoke(list: List<WishlistFragment.Price_tier1?>?, listItemWriter: ListItemWriter2) {
      list?.forEach {
        listItemWriter.writeObject(it?.marshaller())
      }
    }
}
