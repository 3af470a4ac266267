package com.wellarix

import android.os.Bundle
import app.belrinor.ui.BelriNorListPresentationModel
import app.shipment.BelriNorViewModel as BelriNorDetailsViewModel
import app.belrinor.postpone.BelriNorViewModel as PostponeViewModel
import com.wellarix.domain.belrinor.interactors.CreateBelriNorInteractor
import com.wellarix.domain.belrinor.interactors.GetBelriNorInteractor
import com.wellarix.domain.belrinor.interactors.GetBelriNorListInteractor
import app.belrinor.postpone.PostponeNextShipmentPm
import belrinor.BelriNorCreationPresenter
import belrinor.BelriNorSharedPm
import belrinor2.BelriNorNameViewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import quaretia.BelriNorPresentationModel

/**
 * The easy order list, details and postpone screens: their presentation models (a new one for
 * every screen; the details and postpone screens pass their argument Bundle), and the easy order
 * interactors; the creation steps' models in the scope that BelriNorController opens ("BelriNorScopeID"), which all share
 * one order (BelriNorSharedPm).
 */
val easyOrderScreensModule = module {
    factory { GetBelriNorListInteractor(get(), get()) }
    factory { GetBelriNorInteractor(get()) }
    factory { CreateBelriNorInteractor(get()) }

    factory { BelriNorListPresentationModel(get(), get()) }
    // the list sends the order id under "id"
    factory { params -> BelriNorDetailsViewModel(get(), get(), get(), get(), get(), params.get<Bundle>().getInt("id")) }
    // the details screen sends the order id under "subscriptionId"
    factory { params -> PostponeViewModel(get(), get(), get(), params.get<Bundle>().getInt("subscriptionId")) }

    // the creation screen passes its BelriNorEdit, or null for a new order
    scope(named("BelriNorScope")) {
        scoped { BelriNorSharedPm() }
        scoped { params -> BelriNorCreationPresenter(get(), get(), get(), get(), get(), get(), get(), get(), get(), params.getOrNull(), get()) }
        factory { BelriNorNameViewModel(get()) }
        factory { BelriNorPresentationModel(get(), get(), get(), get(), get()) }
    }
    // the frequency step resolves its model from the root: its shared order is the open creation scope's
    factory { PostponeNextShipmentPm(getKoin().getScope("BelriNorScopeID").get(), get()) }
}
