package app.callback2;

import com.dh.auction.ui.personalcenter.mysale.AfterSaleDetailAct;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * Forwards grants to AfterSaleDetailAct's second-permission handler together with the activity.
 */
public final class AfterSaleSecondPermissionCallback implements OnPermissionCallback {

    public final AfterSaleDetailAct activity;

    public AfterSaleSecondPermissionCallback(AfterSaleDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted(List permissions, boolean all) {
        AfterSaleDetailAct.onSecondPermissionGranted(activity, permissions, all);
    }

    /**
     * Denials go to the default onDenied.
     */
    @Override
    public void onDenied(List permissions, boolean never) {
        OnPermissionCallback.super.onDenied(permissions, never);
    }
}
