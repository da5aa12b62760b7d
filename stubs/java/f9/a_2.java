// Small working replacement for the download manager of the in-app update library that OtaUpdater
// uses under this shrunk name: azhon's AppUpdate 2.x/3.x, DownloadManager (no registry here
// serves it). c() shows the update dialog: version name, description, an update button and,
// unless the update is forced, a cancel button; the buttons report 0 (update) and 1 (cancel) to
// the configured listener. Nothing is downloaded: the update button opens the apk url in a
// browser when there is one.
package f9;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class a_2 {

    private static a_2 instance;

    private final Context context;
    private String apkName;
    private String apkUrl;
    private int smallIcon;
    private boolean showNewerToast;
    private c9.a_2 configuration = new c9.a_2();
    private String apkDescription;
    private int apkVersionCode;
    private String apkVersionName;
    private String apkMD5;
    private Dialog dialog;

    private a_2(Context context) {
        this.context = context;
    }

    public static synchronized a_2 n(Context context) {
        if (instance == null || instance.context != context) {
            instance = new a_2(context);
        }
        return instance;
    }

    /** The instance last made by n(), or null. */
    public static synchronized a_2 current() {
        return instance;
    }

    /** True while the update dialog is up, so a second one is not built. */
    public boolean p() {
        return dialog != null && dialog.isShowing();
    }

    public a_2 t(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public a_2 u(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public a_2 z(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public a_2 y(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public a_2 x(c9.a_2 configuration) {
        this.configuration = configuration;
        return this;
    }

    public a_2 r(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    public a_2 v(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public a_2 w(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public a_2 s(String apkMD5) {
        this.apkMD5 = apkMD5;
        return this;
    }

    public Dialog getDialog() {
        return dialog;
    }

    /** Shows the update dialog. */
    public void c() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        boolean forced = configuration.isForcedUpgrade();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(apkVersionName == null ? "" : apkVersionName)
                .setMessage(apkDescription == null ? "" : apkDescription)
                .setCancelable(!forced)
                .setPositiveButton("立即更新", (d, which) -> {
                    openApkUrl();
                    notifyButton(0);
                });
        if (!forced) {
            builder.setNegativeButton("忽略此版本", (d, which) -> notifyButton(1));
        }
        dialog = builder.create();
        dialog.show();
    }

    private void notifyButton(int id) {
        c9.a_2.OnButtonClickListener listener = configuration.getButtonClickListener();
        if (listener != null) {
            listener.onButtonClick(id);
        }
    }

    private void openApkUrl() {
        if (apkUrl == null || !(apkUrl.startsWith("http://") || apkUrl.startsWith("https://"))) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
