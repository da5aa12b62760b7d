// Small replacement for the yzq zxinglibrary's camera error dialog listener (com.yzq.zxinglibrary,
// not served by any registry here): closing the "camera failed" dialog closes the scan screen.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.DialogInterface;

public class FinishListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    private final Activity activity;

    public FinishListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
