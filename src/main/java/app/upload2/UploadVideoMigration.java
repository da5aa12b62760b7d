/*
 * Room migration from database version 2 to version 3 that adds three text columns to UploadVideo.
 */
package app.upload2;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class UploadVideoMigration extends Migration {

    public UploadVideoMigration() {
        super(2, 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // SQLite accepts ADD COLUMN with NOT NULL only when a default is given; existing rows take
        // that default.
        database.execSQL("ALTER TABLE `UploadVideo` ADD COLUMN `recordingMethod` TEXT NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE `UploadVideo` ADD COLUMN `recordingPort` TEXT NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE `UploadVideo` ADD COLUMN `completionMethod` TEXT NOT NULL DEFAULT ''");
    }

}
