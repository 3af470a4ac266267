package com.wellarix.data.firebase;

import app.cart.CartPresenter;

import io.reactivex.functions.Action;

import java.util.concurrent.TimeUnit;

public final class FirebaseCleanupAction implements Action {
    public final int selector;

    public FirebaseCleanupAction(int selector) {
        this.selector = selector;
    }

    private final void doNothing() {}

    @Override
    public final void run() {
        // Only selector 0 calls FirebaseClient. Every other value returns without touching it.
        switch (this.selector) {
            case 0:
                FirebaseClient.initDependencies();
                return;
            case 1:
                {
                    TimeUnit unit = CartPresenter.DEBOUNCE_UNIT;
                    return;
                }
            default:
                return;
        }
    }
}
