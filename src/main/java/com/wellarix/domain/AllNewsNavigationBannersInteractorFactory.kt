/*
 * Declares a factory that builds AllNewsNavigationBannersInteractor, resolving its single
 * constructor argument through get().
 */
package com.wellarix.domain

import com.wellarix.domain.banners.AllNewsNavigationBannersInteractor

val allNewsNavigationBannersInteractor = factory<AllNewsNavigationBannersInteractor> {
    AllNewsNavigationBannersInteractor(get())
}
