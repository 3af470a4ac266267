package app.banner

import com.bumptech.glide.Glide
import com.wellarix.domain.banners.LoyaltyBanner
import com.wellarix.extension.nullIfEmpty
import com.wellarix.extension.setVisible

/**
 * The home screen's loyalty banner (homeRelay; SwitchLambda kind 4): shows the banner image, and
 * its clicks go to the model's loyaltyBannerClicks.
 */
class LoyaltyBannerBinder(val fragment: HomeBannersFragment, val pm: HomeViewModel) : (LoyaltyBanner) -> Unit {
    override fun invoke(banner: LoyaltyBanner) {
        val view = fragment.binding.loyaltyBanner
        view.setVisible(true)
        view.setOnClickListener { pm.loyaltyBannerClicks.consumer.accept(Unit) }
        // An empty image string becomes null before loading.
        Glide.with(view.context).load(banner.image.nullIfEmpty()).into(view)
    }
}
