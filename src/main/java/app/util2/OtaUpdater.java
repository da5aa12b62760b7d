/*
 * Decides from a server update option whether to ignore an update, show a toast or open an update
 * dialog, and then acts on the user's choice. showUpdateDialog builds the dialog and hands each
 * choice to onUpdateChoice. That method may open the app store, remember a skipped version, report
 * back through UpdateCallback or exit the process.
 */
package app.util2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import com.dh.auction.R;
import com.dh.auction.bean.OtaParamsBean;

public class OtaUpdater {

    public interface UpdateCallback {
        void onChoice(int choice);
    }

    public static void showUpdateDialog(Activity activity, OtaParamsBean bean, UpdateCallback callback) {
        if (bean == null) {
            return;
        }
        // An updateOption below 0 does nothing, 0 shows a toast, and any other value opens the
        // dialog. r receives true for every option other than 1.
        int flag = bean.updateOption;
        //升级类型小于0,不处理升级逻辑
        if (flag < 0) {
        } else if (flag == 0) {
            ToastUtils.showCenterToast(activity.getResources().getString(R.string.string_334));
        } else {
            //弹升级对话框
            c9.a_2 popOta = new c9.a_2().q(true)
                    .t(true).p(R.drawable.icon_ota_pop_head).o(Color.WHITE).w(true).v(true)
                    .r(flag != 1)
                    .n(which -> onUpdateChoice(bean, callback, activity, which));
            f9.a_2 manager = f9.a_2.n(activity);
            // When p() returns true, the method returns before any of the settings below are
            // applied.
            if (manager.p()) {
                return;
            }
            manager
                    .t("appupdate.apk")
                    .u(TextUtil.isBlankOrNullString(bean.url) ? "." : bean.url)
                    .z(R.mipmap.version_app_icon)
                    .y(true)
                    .x(popOta)
                    .r(bean.versionLog)
                    .v(Integer.MAX_VALUE)
                    .w(bean.outerVersion)
                    .s(bean.md5)
                    .c();
        }
    }

    public static void onUpdateChoice(OtaParamsBean bean, UpdateCallback callback, Activity activity, int which) {
        int flag = bean.updateOption;
        // Choice 0 with option 1 reports 1. Choice 1 with option 1 records outerVersion under
        // ignore_version_name and reports 0, while choice 1 with option 2 ends the process. Any
        // other choice does nothing.
        switch (which) {
            case 0:
                if (TextUtil.isBlankOrNullString(bean.url)) {
                    openMarket(activity);
                }
                if (flag == 1) {
                    callback.onChoice(1);
                }
                break;
            case 1:
                if (flag == 1) {
                    //忽略这次升级
                    SharedPrefs.putString("ignore_version_name", bean.outerVersion);
                    callback.onChoice(0);
                } else if (flag == 2) {
                    System.exit(0);
                }
                break;
        }
    }

    public static void openMarket(Activity activity) {
        // The toast appears even when the activity is null. If no app handles the market link,
        // startActivity throws, and the exception is caught and printed.
        ToastUtils.showCenterToast("请跳转应用商店进行更新");
        if(activity == null || TextUtil.isBlankOrNullString(activity.getPackageName())){
            return;
        }
        try {
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
