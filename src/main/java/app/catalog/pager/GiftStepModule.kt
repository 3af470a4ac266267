package app.catalog.pager

import com.wellarix.domain.catalog.CategoryType
import org.koin.dsl.module

/**
 * The Easy Order gift step's models. They resolve from the root, like the frequency step's: the
 * order they add the gift to is the open creation scope's ("BelriNorScopeID"). A gift page passes
 * its category type.
 */
val giftStepModule = module {
    factory { GiftPresentationModel(getKoin().getScope("BelriNorScopeID").get(), get()) }
    factory { params -> GiftProductSelectionPresentationModel(get(), params.get<CategoryType>(), get(), getKoin().getScope("BelriNorScopeID").get()) }
}
