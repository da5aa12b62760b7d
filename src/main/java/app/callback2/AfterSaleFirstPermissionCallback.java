package app.callback2;

import com.dh.auction.ui.personalcenter.mysale.AfterSaleDetailAct;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * Opens AfterSaleDetailAct's photo gallery once every permission is granted, as its photo ADD action does.
 */
public final class AfterSaleFirstPermissionCallback implements OnPermissionCallback {

    public final AfterSaleDetailAct activity;

    public AfterSaleFirstPermissionCallback(AfterSaleDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted(List permissions, boolean all) {
        if (all) {
            activity.openPhotoGallery();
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
