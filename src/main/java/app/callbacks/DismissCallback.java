/*
 * Turns a dialog dismissal into a call of D on an object reached through the stored Consumer, with
 * kind choosing how to cast it. Kind 0 treats the consumer as a SelectionDialogConsumer and calls
 * D on its presenter. Kind 2 treats it as a DialogEventConsumer and calls D on its source. Every
 * other kind, default included, treats it as a DialogEventHandler and calls D on its callback. The
 * DialogInterface passed to onDismiss is never read, so one instance can serve any dialog. A
 * consumer whose class does not match its kind makes onDismiss throw ClassCastException.
 */
package app.callbacks;

import android.content.DialogInterface;

import app.banner.DialogEventConsumer;
import app.banner.DialogEventHandler;

import io.reactivex.functions.Consumer;

public final class DismissCallback implements DialogInterface.OnDismissListener {
    public final int kind;
    /**
     * Serves only as a holder for reaching presenter, source or callback; its accept method is
     * never called here.
     */
    public final Consumer consumer;

    /**
     * Argument order is consumer first, then kind.
     */
    public DismissCallback(Consumer consumer, int kind) {
        this.kind = kind;
        this.consumer = consumer;
    }
    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            // The only kind that expects a SelectionDialogConsumer.
            case 0:
                ((SelectionDialogConsumer) consumer).presenter.D();
                return;
            case 1:
                ((DialogEventHandler) consumer).callback.D();
                return;
            // The only kind that expects a DialogEventConsumer, whose field is named source rather
            // than callback.
            case 2:
                ((DialogEventConsumer) consumer).source.D();
                return;

            // Kinds 1 and 3 to 28 all run this same DialogEventHandler branch.
            case 3:
                ((DialogEventHandler) consumer).callback.D();
                return;
            case 4:
                ((DialogEventHandler) consumer).callback.D();
                return;
            case 5:
                ((DialogEventHandler) consumer).callback.D();
                return;
            case 6:
                ((DialogEventHandler) consumer).callback.D();
                return;
            case 7:
                ((DialogEventHandler) consumer).callback.D();
                return;
            case 8:
                ((DialogEventHandler) consumer).callback.D();
                return;
            case 9:
                ((DialogEventHandler) consumer).callback.D();
                return;
            case 10:
                ((DialogEventHandler) consumer).callback.D();
                return;
            case 11:
                ((DialogEventHandler) consumer).callback.D();
                return;
            case 12:
                ((DialogEventHandler) consumer).callback.D();
                return;
            case 13:
                ((DialogEventHandler) consumer).callback.D();
                return;
            case 14:
                ((DialogEventHandler) consumer).callback.D();
                return;
            case 15:
                ((DialogEventHandler) consumer).callback.D();
                return;
            case 16:
                ((DialogEventHandler) consumer).callback.D();
                return;
            case 17:
                ((DialogEventHandler) consumer).callback.D();
                return;
            case 18:
                ((DialogEventHandler) consumer).callback.D();
                return;
            case 19:
                ((DialogEventHandler) consumer).callback.D();
                return;
            case 20:
                ((DialogEventHandler) consumer).callback.D();
                return;
            case 21:
                ((DialogEventHandler) consumer).callback.D();
                return;
            case 22:
                ((DialogEventHandler) consumer).callback.D();
                return;
            case 23:
                ((DialogEventHandler) consumer).callback.D();
                return;
            case 24:
                ((DialogEventHandler) consumer).callback.D();
                return;
            case 25:
                ((DialogEventHandler) consumer).callback.D();
                return;
            case 26:
                ((DialogEventHandler) consumer).callback.D();
                return;
            case 27:
                ((DialogEventHandler) consumer).callback.D();
                return;
            case 28:
                ((DialogEventHandler) consumer).callback.D();
                return;
            // Any kind outside 0 to 28 lands here and also expects a DialogEventHandler.
            default:
                ((DialogEventHandler) consumer).callback.D();
        }
    }
}
