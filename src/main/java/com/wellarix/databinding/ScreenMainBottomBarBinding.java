/*
 * Holds the main screen's bottom navigation bar and its pager, plus their ConstraintLayout root.
 * Views come in through the public constructor and are stored as public final fields. getRoot
 * narrows its return type to ConstraintLayout, so callers need no cast.
 */
package com.wellarix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.wellarix.ui.base.widget.AppViewPager;

/**
 * Binding of screen_main_bottom_bar: the tab pager above the bottom navigation bar.
 */
public final class ScreenMainBottomBarBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final AppViewPager viewPager;

    public ScreenMainBottomBarBinding(@NonNull ConstraintLayout rootView,
            @NonNull BottomNavigationView bottomNavigation, @NonNull AppViewPager viewPager) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
