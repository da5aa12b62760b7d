package app.upload2;

import l5.a_2;
import o5.j_2;

/**
 * Schema step from version 2 to version 3 for the UploadVideo table.
 */
public class UploadVideoMigration extends a_2 {

    public UploadVideoMigration() {
        super(2, 3);
    }

    @Override
    public void a(j_2 database) {
        // The new columns are NOT NULL, so each needs a default that fills existing rows with ''.
        database.r("ALTER TABLE `UploadVideo` ADD COLUMN `recordingMethod` TEXT NOT NULL DEFAULT ''");
        database.r("ALTER TABLE `UploadVideo` ADD COLUMN `recordingPort` TEXT NOT NULL DEFAULT ''");
        database.r("ALTER TABLE `UploadVideo` ADD COLUMN `completionMethod` TEXT NOT NULL DEFAULT ''");
    }

}
