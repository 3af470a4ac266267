/*
 * Keeps promotion banners whose own publish_date or schedule.publish_date is non-blank, preserving
 * their order.
 */
package com.wellarix.data.firebase

import com.wellarix.data.firebase.dto.NewsPromotionBannerDto

internal object NewsPromotionBannerFilter : (List<NewsPromotionBannerDto>) -> List<NewsPromotionBannerDto> {
	override fun invoke(array: List<NewsPromotionBannerDto>) =
		array.filter {
			// A banner whose two dates are both empty or whitespace, such as " ", is dropped.
			it.publish_date.isNotBlank() || it.schedule.publish_date.isNotBlank() 
		}.toList()

}
