/*
 * Keeps one process-wide Room database for user behavior records and hands out its DAO.
 * getDatabase builds it on first use, from the application context, under double-checked locking,
 * so concurrent first callers share one instance.
 */
package com.dh.auction.survey;

import survey2.BehaviorDao;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {

    public abstract BehaviorDao getUserBehaviorDao();

    public static volatile AppDatabase INSTANCE;

    public static AppDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_user_behavior_database").build();
                }
            }
        }
        return INSTANCE;
    }

}
