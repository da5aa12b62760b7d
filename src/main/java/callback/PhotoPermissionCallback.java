package callback;

import com.dh.auction.ui.join.CompanyJoinCommitActivity;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * Written for the project from its caller (CompanyJoinCommitActivity): once the photo permissions
 * are granted, the licence picker of the request opens.
 */
public class PhotoPermissionCallback implements OnPermissionCallback {
    private final CompanyJoinCommitActivity owner;
    private final int requestType;

    public PhotoPermissionCallback(CompanyJoinCommitActivity owner, int requestType) {
        this.owner = owner;
        this.requestType = requestType;
    }

    @Override
    public void onGranted(List<String> granted, boolean all) {
        if (owner.isFinishing()) {
            return;
        }
        CompanyJoinCommitActivity.forwardGalleryPermission(owner, requestType, granted, all);
    }

    @Override
    public void onDenied(List<String> denied, boolean never) {
        owner.dismissPermissionTips();
    }
}
