/*
 * Lazy initializer for the app database: invoke builds a MyDatabase stored in the file
 * "database-name", using the application context.
 */
package com.lannedor.citybus.common;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.lannedor.citybus.common.baseClass.BaseApplication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DatabaseFactory extends Lambda<MyDatabase> implements Function0<MyDatabase> {
    public static final DatabaseFactory INSTANCE = new DatabaseFactory();

    DatabaseFactory() {
        // Arity 0: invoke takes no arguments.
        super(0);
    }

    @Override
    public final MyDatabase invoke() {
        RoomDatabase.Builder builder = Room.databaseBuilder(BaseApplication.Companion.getAppContext(), MyDatabase.class, "database-name");
        // With destructive fallback, a schema version change that has no migration drops and
        // recreates every table, losing saved profiles, places and stops, instead of failing to
        // open.
        builder.fallbackToDestructiveMigration();
        return (MyDatabase) builder.build();
    }
}
