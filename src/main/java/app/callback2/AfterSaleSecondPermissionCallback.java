package app.callback2;

import com.dh.auction.ui.personalcenter.mysale.AfterSaleDetailAct;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * Opens AfterSaleDetailAct's video picker once every permission is granted, as its video ADD action does.
 */
public final class AfterSaleSecondPermissionCallback implements OnPermissionCallback {

    public final AfterSaleDetailAct activity;

    public AfterSaleSecondPermissionCallback(AfterSaleDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted(List permissions, boolean all) {
        if (all) {
            activity.addVideoByEasy();
        }
    }

    /**
     * Denials go to the default onDenied.
     */
    @Override
    public void onDenied(List permissions, boolean never) {
        OnPermissionCallback.super.onDenied(permissions, never);
    }
}
