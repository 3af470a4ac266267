/*
 * Implements an RxJava Action whose run completes in every branch without doing any work for
 * selector 0 or the default. Selector 1 first reads CartPresenter's DEBOUNCE_UNIT through its
 * companion getter into a local, then returns like the rest.
 */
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
        // Selector 0 is FirebaseClient's empty completion callback. Every other value returns too.
        switch (this.selector) {
            case 0:
                return;
            case 1:
                {
                    TimeUnit unit = CartPresenter.Companion.getDEBOUNCE_UNIT();
                    return;
                }
            default:
                return;
        }
    }
}
