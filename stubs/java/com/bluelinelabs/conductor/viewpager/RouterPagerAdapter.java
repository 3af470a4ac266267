package com.bluelinelabs.conductor.viewpager;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;

/**
 * Stand-in for Conductor's RouterPagerAdapter (artifact conductor-viewpager, not served here):
 * a ViewPager adapter that gives each page its own child Router of the host Controller. A page's
 * router keeps its backstack while the page is off screen (saved state), and is handed to
 * {@link #configureRouter(Router, int)} each time the page is built.
 */
public abstract class RouterPagerAdapter extends PagerAdapter {

    private static final String KEY_SAVED_PAGES = "RouterPagerAdapter.savedStates";

    private final Controller host;
    private final SparseArray<Router> visibleRouters = new SparseArray<>();
    private SparseArray<Bundle> savedPages = new SparseArray<>();

    public RouterPagerAdapter(@NonNull Controller host) {
        this.host = host;
    }

    /** Sets the root controller of the page's router if it has none yet. */
    public abstract void configureRouter(@NonNull Router router, int position);

    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        long itemId = getItemId(position);
        String name = container.getId() + ":" + itemId;
        Router router = host.getChildRouter(container, name)
                .setPopRootControllerMode(Router.PopRootControllerMode.NEVER);
        if (!router.hasRootController()) {
            Bundle saved = savedPages.get((int) itemId);
            if (saved != null) {
                router.restoreInstanceState(saved);
                savedPages.remove((int) itemId);
            }
        }
        router.rebindIfNeeded();
        configureRouter(router, position);
        visibleRouters.put(position, router);
        return router;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Router router = (Router) object;
        Bundle saved = new Bundle();
        router.saveInstanceState(saved);
        savedPages.put((int) getItemId(position), saved);
        host.removeChildRouter(router);
        visibleRouters.remove(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        Router router = (Router) object;
        for (RouterTransaction transaction : router.getBackstack()) {
            if (transaction.controller().getView() == view) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    @Override
    public android.os.Parcelable saveState() {
        Bundle bundle = new Bundle();
        bundle.putSparseParcelableArray(KEY_SAVED_PAGES, savedPages);
        return bundle;
    }

    @Override
    public void restoreState(@Nullable android.os.Parcelable state, @Nullable ClassLoader loader) {
        if (state instanceof Bundle) {
            SparseArray<Bundle> pages = ((Bundle) state).getSparseParcelableArray(KEY_SAVED_PAGES);
            if (pages != null) savedPages = pages;
        }
    }

    /** The router of the page at this position, or null while that page is not built. */
    @Nullable
    public Router getRouter(int position) {
        return visibleRouters.get(position);
    }
}
