package com.dh.auction.survey;

import survey2.BehaviorDao;

import android.content.Context;

import k5.i0_2;
import k5.j0_2;

public abstract class AppDatabase extends j0_2 {

    public abstract BehaviorDao getUserBehaviorDao();

    public static AppDatabase INSTANCE;

    /**
     * Uses the application context so the shared instance never holds on to whichever activity
     * asked for it first.
     */
    public static AppDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    // Checked again inside the lock so callers racing past the first check build
                    // only one instance.
                    INSTANCE = i0_2.a(context.getApplicationContext(), AppDatabase.class, "app_user_behavior_database").a();
                }
            }
        }
        return INSTANCE;
    }

}
