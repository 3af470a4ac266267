/*
 * Declares a factory building AllNewsPromotionBannersInteractor, resolving its one constructor
 * argument through get().
 */
package com.wellarix.domain

import com.wellarix.domain.banners.AllNewsPromotionBannersInteractor

val allNewsPromotionBannersInteractor = factory<AllNewsPromotionBannersInteractor> {
    AllNewsPromotionBannersInteractor(get())
}
