package com.wellarix

import app.catalog.filter.CatalogFilterViewModel
import com.wellarix.domain.catalog.CategoryType
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The catalogue filter screen: a new presentation model per screen, with the filtered category as
 * its parameter (CatalogFilterFragment's parametersOf(categoryType)).
 */
val filterScreenModule = module {
    factory { (categoryType: CategoryType) -> CatalogFilterViewModel(categoryType, androidContext()) }
}
