package com.lannedor.citybus.profile.ui.newProfile;

/**
 * Prints errors from the country code event chain; nothing is rethrown.
 */
final class CountryErrorLogger<T> implements f.a.n.c<Throwable> {
    public static final CountryErrorLogger INSTANCE = new CountryErrorLogger<>();

    CountryErrorLogger() {
    }

    @Override // f.a.n.c
    public final void a(Throwable it) {
        it.printStackTrace();
    }
}
