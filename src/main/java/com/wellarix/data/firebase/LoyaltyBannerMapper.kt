/*
 * Turns a loyalty banner DTO into the domain banner as a plain function object, so it can be
 * passed wherever a mapping function is expected.
 */
package com.wellarix.data.firebase

import com.wellarix.data.firebase.dto.LoyaltyGuruBannerDto
import com.wellarix.data.firebase.dto.toCatalogBanner
import com.wellarix.domain.banners.LoyaltyGuruBanner

internal object LoyaltyBannerMapper : (LoyaltyGuruBannerDto) -> LoyaltyGuruBanner {
	/**
	 * The !! throws NullPointerException whenever toCatalogBanner yields null.
	 */
	override fun invoke(it: LoyaltyGuruBannerDto) = it.toCatalogBanner()!!
}
