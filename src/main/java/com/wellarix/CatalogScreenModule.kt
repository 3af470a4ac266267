package com.wellarix

import app.callback.CatalogPresentationModel
import app.cart.rx.CartPresenter
import app.catalog.CatalogPagerViewModel
import app.catalog.accessories.AccessoriesCategoriesPresentationModel
import app.productselection.ProductListPresentationModel
import app.productselection.ProductSelectionFragment
import com.wellarix.data.analytics.Firebase
import com.wellarix.domain.catalog.CategoryType
import org.koin.dsl.module

/**
 * The catalogue tab's presentation models (a new one for every screen): the tab itself, its
 * capsules / machines pagers and accessories pager, and each page's product list, built from the
 * page's category and fragment (its own cart presenter reports under the catalog list name; the
 * page is opened for an easy order when its "open_for_eo" argument says so).
 */
val catalogScreenModule = module {
    factory { CatalogPresentationModel(get(), get()) }
    factory { CatalogPagerViewModel(get(), get()) }
    factory { AccessoriesCategoriesPresentationModel(get(), get()) }
    factory { (category: CategoryType, fragment: ProductSelectionFragment) ->
        ProductListPresentationModel(
            category, get(), get(),
            CartPresenter(get(), get(), get(), get(), Firebase.ProductListName.CATALOG, get(), get()),
            fragment.args.getBoolean("open_for_eo")
        )
    }
}
