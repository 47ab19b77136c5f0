package com.lannedor.citybus.trip;

import io.reactivex.functions.Action;

/**
 * Stateless no-op, so one shared instance serves every subscription.
 */
final class EmptyAction implements Action {
    public static final EmptyAction INSTANCE = new EmptyAction();

    @Override
    public final void run() {
        // Nothing to do when the request completes
    }
}
