/*
 * A single shared, stateless consumer that prints the stack trace of any Throwable it gets; the
 * email screen's text stream uses it in doOnError.
 */
package com.lannedor.citybus.profile.ui.newProfile;

final class PrintErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
    public static final PrintErrorConsumer INSTANCE = new PrintErrorConsumer<>();

    @Override
    public final void accept(Throwable error) {
        error.printStackTrace();
    }
}
