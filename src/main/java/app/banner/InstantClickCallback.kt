package app.banner

/** HomeBannersFragment's click and stream callbacks: the kinds of NewsBannerHandler. */
typealias InstantClickCallback = NewsBannerHandler
