package com.wellarix.domain.customer.interactors;

import java.util.concurrent.Callable;

public final class LogoutCallable implements Callable {
    public final LogoutInteractor interactor;

    public LogoutCallable(final LogoutInteractor interactor) {
        super();
        this.interactor = interactor;
    }

    /**
     * Logout runs only when call() is invoked, and again on each call, never at construction.
     */
    public final Object call() {
        return LogoutInteractor.runLogoutAction(this.interactor);
    }
}
