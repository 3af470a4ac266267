package app.banner;

import app.binding.NewsScreenBinding;

import g4.f_2;

import util.BindingUtils;

public final class TabSelectionListener implements f_2 {
    public int tabIndex;
    public final HomeBannersFragment owner;

    public TabSelectionListener(HomeBannersFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void b(int position) {
        HomeBannersFragment ownerScrollTo = owner;
        int tabCount = ((NewsScreenBinding) ownerScrollTo.getBinding()).tabLayout.getTabCount();
        // The modulo wraps positions past the last tab, e.g. position 7 with 3 tabs gives tab 1.
        // The zero check avoids an ArithmeticException when there are no tabs.
        int offset = tabCount == 0 ? 0 : position % ((NewsScreenBinding) ownerScrollTo.getBinding()).tabLayout.getTabCount();
        ((NewsScreenBinding) ownerScrollTo.getBinding()).tabLayout.l(offset, 0.0f, true, true, true);
        // Stored so that a(0) knows which position b last received.
        tabIndex = position;
    }

    @Override
    public final void a(int position) {
        // Any non-zero position counts as selected.
        Boolean selected = position != 0;
        HomeBannersFragment owner = this.owner;
        HomeViewModel homeViewModel = (HomeViewModel) owner.getPresentationModel();
        BindingUtils.accept(selected, homeViewModel.scrollingState);
        System.out.print(position);
        // Only when both this position and the last one passed to b are 0.
        if (position == 0 && tabIndex == 0) {
            NewsScreenBinding binding = (NewsScreenBinding) owner.getBinding();
            int tabCount = ((NewsScreenBinding) owner.getBinding()).tabLayout.getTabCount();
            binding.viewPager.v(tabCount, false);
        }
    }

    @Override
    public final void c(int position, float offset) {
    }
}
