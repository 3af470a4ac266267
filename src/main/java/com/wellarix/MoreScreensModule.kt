package com.wellarix

import app.boutique.ui.BoutiqueInfoPresenter
import app.boutiques.cities.CitiesPresentationModel
import app.boutiques.list.BoutiquesListViewModel
import app.boutiques.map.FindUsViewModel
import app.cms.CmsPageModel
import app.contact.ContactUsPresentationModel
import app.defaultscreen.LoyaltyPointsViewModel
import app.defaultscreen.LoyaltyWebViewModel
import app.defaultscreen.TcViewModel
import com.wellarix.data.gateway.BoutiquesGateway
import com.wellarix.domain.boutiques.AllBoutiquesInteractor
import com.wellarix.domain.boutiques.BoutiqueByIdInteractor
import com.wellarix.domain.boutiques.CitiesInteractor
import com.wellarix.domain.boutiques.RefreshBoutiquesInteractor
import org.koin.dsl.module

/**
 * The find-us, info page, contact and loyalty club screens: their presentation models (a new one
 * for every screen, with the screen's arguments as parameters), and the boutiques they show.
 */
val moreScreensModule = module {
    single { BoutiquesGateway(get(), get(), get()) }
    factory { AllBoutiquesInteractor(get()) }
    factory { BoutiqueByIdInteractor(get()) }
    factory { CitiesInteractor(get()) }
    factory { RefreshBoutiquesInteractor(get()) }

    // fromCheckout: the map is picking a boutique for collection
    factory { params -> FindUsViewModel(params.get(), get(), get(), get(), get(), get()) }
    factory { params -> BoutiquesListViewModel(params.get(), get()) }
    factory { CitiesPresentationModel(get()) }
    // boutique id, and whether it is being chosen for collection
    factory { params -> BoutiqueInfoPresenter(params.get(), params.get(), get(), get(), get(), get()) }
    factory { params -> CmsPageModel(params.get(), get()) }
    factory { ContactUsPresentationModel() }
    factory { LoyaltyPointsViewModel(get(), get()) }
    factory { LoyaltyWebViewModel() }
    factory { TcViewModel(get(), get()) }
}
