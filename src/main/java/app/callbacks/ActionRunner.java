/*
 * Adapts an object to an RxJava Action whose run behaviour is picked by kind. Kinds 18 and 19 are
 * the only special ones. Kind 18 calls get on a LayoutIds target and drops the result, and kind 19
 * hands FilterItem.INSTANCE to a Consumer target. Every other kind, including any kind above 28 or
 * below 0, invokes the target as a DismissDialogAction. The target must match the type its kind
 * expects, otherwise run throws ClassCastException.
 */
package app.callbacks;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class ActionRunner implements Action {

    /**
     * Receives every call; its expected type is set only by the kind it is paired with.
     */
    public final Object target;
    public final int kind;

    /**
     * Argument order is target first, kind second.
     */
    public ActionRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() throws Exception {
        // Kinds 0 to 17 and 20 to 28 share one identical branch.
        switch (kind) {
            case 0:
                ((DismissDialogAction) target).invoke();
                return;
            case 1:
                ((DismissDialogAction) target).invoke();
                return;
            case 2:
                ((DismissDialogAction) target).invoke();
                return;
            case 3:
                ((DismissDialogAction) target).invoke();
                return;
            case 4:
                ((DismissDialogAction) target).invoke();
                return;
            case 5:
                ((DismissDialogAction) target).invoke();
                return;
            case 6:
                ((DismissDialogAction) target).invoke();
                return;
            case 7:
                ((DismissDialogAction) target).invoke();
                return;
            case 8:
                ((DismissDialogAction) target).invoke();
                return;
            case 9:
                ((DismissDialogAction) target).invoke();
                return;
            case 10:
                ((DismissDialogAction) target).invoke();
                return;
            case 11:
                ((DismissDialogAction) target).invoke();
                return;
            case 12:
                ((DismissDialogAction) target).invoke();
                return;
            case 13:
                ((DismissDialogAction) target).invoke();
                return;
            case 14:
                ((DismissDialogAction) target).invoke();
                return;
            case 15:
                ((DismissDialogAction) target).invoke();
                return;
            case 16:
                ((DismissDialogAction) target).invoke();
                return;
            case 17:
                ((DismissDialogAction) target).invoke();
                return;
            // The value returned by get is ignored, so this kind runs only for the call's effects.
            case 18:
                ((layouts.LayoutIds) target).get();
                return;
            case 19:
                // The same INSTANCE object is passed on every run.
                filters.FilterItem item = filters.FilterItem.INSTANCE;
                ((Consumer) target).accept(item);
                return;
            case 20:
                ((DismissDialogAction) target).invoke();
                return;
            case 21:
                ((DismissDialogAction) target).invoke();
                return;
            case 22:
                ((DismissDialogAction) target).invoke();
                return;
            case 23:
                ((DismissDialogAction) target).invoke();
                return;
            case 24:
                ((DismissDialogAction) target).invoke();
                return;
            case 25:
                ((DismissDialogAction) target).invoke();
                return;
            case 26:
                ((DismissDialogAction) target).invoke();
                return;
            case 27:
                ((DismissDialogAction) target).invoke();
                return;
            case 28:
                ((DismissDialogAction) target).invoke();
                return;
            // Unlisted kinds fall here, so a new kind needs its own case unless its target is a
            // DismissDialogAction.
            default:
                ((DismissDialogAction) target).invoke();
        }
    }

}
