package com.wellarix

import android.os.Bundle
import app.belrinor.ui.BelriNorListPresentationModel
import app.shipment.BelriNorViewModel as BelriNorDetailsViewModel
import app.belrinor.postpone.BelriNorViewModel as PostponeViewModel
import com.wellarix.domain.belrinor.interactors.CreateBelriNorInteractor
import com.wellarix.domain.belrinor.interactors.GetBelriNorInteractor
import com.wellarix.domain.belrinor.interactors.GetBelriNorListInteractor
import org.koin.dsl.module

/**
 * The easy order list, details and postpone screens: their presentation models (a new one for
 * every screen; the details and postpone screens pass their argument Bundle), and the easy order
 * interactors.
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
}
