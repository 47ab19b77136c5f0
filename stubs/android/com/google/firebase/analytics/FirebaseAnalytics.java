// Stand-in for com.google.firebase.analytics.FirebaseAnalytics of the Firebase SDK: Google's servers can't be
// reached, so logged events are kept in memory (getLoggedEvents, for tests) instead of being sent. Names are
// checked as the SDK does (1-40 letters, digits or underscores, starting with a letter, not a reserved prefix);
// an invalid event is dropped with an error in the log, as the SDK does.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final List<Pair<String, Bundle>> events = Collections.synchronizedList(new ArrayList<>());

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        if (name == null || !name.matches("[A-Za-z][A-Za-z0-9_]{0,39}")
                || name.startsWith("firebase_") || name.startsWith("google_") || name.startsWith("ga_")) {
            Log.e("FA", "Invalid event name, event dropped: " + name);
            return;
        }
        events.add(Pair.create(name, params == null ? null : new Bundle(params)));
    }

    /** Stand-in only: the events logged so far, oldest first, as (name, params). */
    public List<Pair<String, Bundle>> getLoggedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
