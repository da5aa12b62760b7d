/*
 * Keeps one Room database of recorded-video rows: get(context) goes through Companion.getDatabase,
 * which returns the stored instance or builds "app_database" and stores it through setInstance.
 * getInstance just reads the stored field, so it returns null until the first build.
 */
package com.dh.auction.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import upload.VideoDao;

/**
 * 视频存证库 作用：保存视频录制信息
 */
public abstract class VideoEvidenceDB extends RoomDatabase {

    public static VideoEvidenceDB instance;
    public static final Companion Companion = new Companion();

    public abstract VideoDao getUploadVideoDao();

    public static VideoEvidenceDB getInstance() {
        return instance;
    }

    /** The shared database, built on first use. */
    public static VideoEvidenceDB get(Context context) {
        return Companion.getDatabase(context);
    }

    public static final class Companion {
        // Singleton instance retrieval
        public final synchronized VideoEvidenceDB getDatabase(Context context) {
            VideoEvidenceDB instance = getInstance();
            if (instance != null)
                return instance;
            else{
                // The application context is used so the long-lived database never keeps the
                // caller's Activity or Service alive.
                instance = Room.databaseBuilder(
                        context.getApplicationContext(),
                        VideoEvidenceDB.class, "app_database").build();
                setInstance(instance);
            }
            return instance;
        }
    }

    public static void setInstance(VideoEvidenceDB instance) {
        VideoEvidenceDB.instance = instance;
    }

}
