// Small working replacement for the in-app update library's manager as BaseMainNewUserActivity names
// it (no registry here serves the library): the same manager OtaUpdater drives as f9.a_2, asked for
// the update dialog it shows, so the start-up popup chain waits while that dialog is up.
package update;

import android.app.Dialog;
import android.content.Context;

public class UpdateManager {

    private static UpdateManager instance;

    private UpdateManager() {
    }

    public static synchronized UpdateManager getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    /** The update dialog last shown, or null when none was shown. */
    public Dialog getUpdateDialog() {
        f9.a_2 manager = f9.a_2.current();
        return manager == null ? null : manager.getDialog();
    }
}
