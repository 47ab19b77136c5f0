/*
 * Gives access to the lazily built database and offers helpers that each start a new thread for
 * their database work. Callers return at once and get no completion signal, and two helper calls
 * carry no ordering guarantee against each other.
 */
package com.lannedor.citybus.common;

import com.lannedor.citybus.common.model.ApiClient;
import com.lannedor.citybus.profile.ProfileDetail;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DatabaseManager {
    /**
     * Kotlin's default lazy is synchronized, so the database is built at most once, on the first
     * getDatabase call from any thread.
     */
    private static final Lazy databaseLazy = LazyKt.lazy(DatabaseFactory.INSTANCE);

    public static final void clearDatabase() {
        new Thread() {
            @Override
            public void run() {
                // Profiles are cleared before bus stops; the places table is not touched.
                DatabaseManager.getDatabase().getProfileDao().clear();
                DatabaseManager.getDatabase().getBusStopDao().deleteAll();
            }
        }.start();
    }

    public static final MyDatabase getDatabase() {
        return (MyDatabase) databaseLazy.getValue();
    }

    // keepLanguage defaults to false when bit 2 of the mask is set.
    public static void saveUser$default(ProfileDetail user, boolean keepLanguage, int mask, Object obj) {
        if ((mask & 2) != 0) {
            keepLanguage = false;
        }
        saveUser(user, keepLanguage);
    }

    public static final void saveUser(final ProfileDetail user, final boolean keepLanguage) {
        new Thread() {
            @Override
            public void run() {
                if (!keepLanguage) {
                    // Overwrites the user's language with the one last saved, which the end of an
                    // earlier call to this method stores.
                    user.setPreferredLanguage(CommonUtils.shared.getPreviousLanguage());
                }
                DatabaseManager.getDatabase().getProfileDao().insert(user);
                ApiClient.setPassenger(user);
                CommonUtils.Helpers helpers = CommonUtils.shared;
                Integer preferredLanguage = user.getPreferredLanguage();
                // If the user has no language, English's code 1 is stored instead.
                helpers.saveInt("previousLanguage", preferredLanguage != null ? preferredLanguage.intValue() : AppState.Language.English.getValue());
            }
        }.start();
    }

    public static final void syncLoggedInUser() {
        new Thread() {
            @Override
            public void run() {
                // Loads the stored profile on a background thread and hands it to ApiClient.
                ApiClient.setPassenger(DatabaseManager.getDatabase().getProfileDao().getProfile());
            }
        }.start();
    }
}
