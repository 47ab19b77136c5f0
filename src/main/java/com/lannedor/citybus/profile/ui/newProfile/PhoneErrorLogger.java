/*
 * Logs every error reaching the phone number text stream by printing its stack trace, through one
 * shared instance.
 */
package com.lannedor.citybus.profile.ui.newProfile;

final class PhoneErrorLogger<T> implements io.reactivex.functions.Consumer<Throwable> {
    public static final PhoneErrorLogger INSTANCE = new PhoneErrorLogger<>();

    PhoneErrorLogger() {
    }

    @Override // f.a.n.c
    public final void accept(Throwable it) {
        it.printStackTrace();
    }
}
