/*
 * Keeps a tab indicator in step with a banner ViewPager and tells the home view model whether the
 * pager is scrolling. onPageSelected moves the indicator and records the page.
 * onPageScrollStateChanged later reads that record to jump to page tabCount once scrolling settles
 * on page 0.
 */
package app.banner;

import app.binding.ScreenNewsBinding;
import androidx.viewpager.widget.ViewPager;



public final class TabSelectionListener implements ViewPager.OnPageChangeListener {
    public int tabIndex;
    public final HomeBannersFragment owner;

    public TabSelectionListener(HomeBannersFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageSelected(int position) {
        HomeBannersFragment ownerScrollTo = owner;
        int tabCount = ((ScreenNewsBinding) ownerScrollTo.getBinding()).getBannersPagerIndicator().getTabCount();
        // Wraps the page into the tab range and guards a zero tab count: with 4 tabs, page 6
        // selects tab 2.
        int offset = tabCount == 0 ? 0 : position % ((ScreenNewsBinding) ownerScrollTo.getBinding()).getBannersPagerIndicator().getTabCount();
        ((ScreenNewsBinding) ownerScrollTo.getBinding()).getBannersPagerIndicator().setScrollPosition(offset, 0.0f, true, true);
        // Stored so that onPageScrollStateChanged(0) knows which page was selected last.
        tabIndex = position;
    }

    @Override
    public final void onPageScrollStateChanged(int position) {
        // The parameter carries the scroll state, and any non-zero state counts as scrolling.
        Boolean selected = position != 0;
        HomeBannersFragment owner = this.owner;
        HomeViewModel homeViewModel = (HomeViewModel) owner.getPresentationModel();
        app.util.BindingUtils.INSTANCE.handle(selected, homeViewModel.getScrollingState());
        System.out.print(position);
        // Only when both this state and the last selected page are 0.
        if (position == 0 && tabIndex == 0) {
            ScreenNewsBinding binding = (ScreenNewsBinding) owner.getBinding();
            int tabCount = ((ScreenNewsBinding) owner.getBinding()).getBannersPagerIndicator().getTabCount();
            // Passing false jumps without a smooth scroll.
            binding.getBannersViewPager().setCurrentItem(tabCount, false);
        }
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }
}
