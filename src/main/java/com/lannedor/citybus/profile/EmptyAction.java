/*
 * A single shared no-op Action that ProfileRepository.requestOtp attaches as its completion
 * callback.
 */
package com.lannedor.citybus.profile;

final class EmptyAction implements io.reactivex.functions.Action {
    public static final EmptyAction INSTANCE = new EmptyAction();

    EmptyAction() {
    }

    @Override // f.a.n.a
    public final void run() {
    }
}
