/*
 * Runs one of three cart side effects as an RxJava Action, choosing the effect by tag and casting
 * the stored object to the type that effect needs.
 */
package com.wellarix.domain.cart.interactors;

import com.wellarix.domain.cart.CartItemAdd;

import io.reactivex.functions.Action;

public final class CartItemActionDispatcher implements Action {
    public final Object obj;
    public final int tag;

    public CartItemActionDispatcher(final Object obj, final int tag) {
        super();
        this.tag = tag;
        this.obj = obj;
    }

    public final void run() {
        int tag = this.tag;
        Object obj = this.obj;
        // Tags 0 and 1 treat obj as a CartItemAdd and every other tag treats it as a
        // MergeGuestCartInteractor; a mismatched object throws ClassCastException when run, not at
        // construction.
        switch (tag) {
            case 0 -> CartAddItemInteractor$execute$1.trackAddToCart((CartItemAdd) obj);
            case 1 -> CartAddItemInteractor.trackAddToCart((CartItemAdd) obj);
            default -> MergeGuestCartInteractor.clearGuestCart((MergeGuestCartInteractor) obj);
        }
    }
}
