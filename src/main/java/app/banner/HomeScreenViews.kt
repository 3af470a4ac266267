package app.banner

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.binding.ScreenNewsBinding
import com.google.android.material.tabs.TabLayout

/*
 * HomeBannersFragment's names for the views of ScreenNewsBinding: the news grid, the service
 * banner pager with its indicator, and the summary block (the header web view).
 */
val ScreenNewsBinding.newsRecyclerView: RecyclerView get() = navigationBannersList
val ScreenNewsBinding.serviceBannersPager: ViewPager get() = bannersViewPager
val ScreenNewsBinding.indicator: TabLayout get() = bannersPagerIndicator
val ScreenNewsBinding.summaryScroll: View get() = headerWebView
