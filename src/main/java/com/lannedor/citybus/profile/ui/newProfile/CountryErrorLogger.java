/*
 * Logs every error reaching the country code text stream by printing its stack trace, through one
 * shared instance.
 */
package com.lannedor.citybus.profile.ui.newProfile;

final class CountryErrorLogger<T> implements io.reactivex.functions.Consumer<Throwable> {
    public static final CountryErrorLogger INSTANCE = new CountryErrorLogger<>();

    CountryErrorLogger() {
    }

    @Override // f.a.n.c
    public final void accept(Throwable it) {
        it.printStackTrace();
    }
}
