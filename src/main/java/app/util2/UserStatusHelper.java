/*
 * Lazily created singleton that answers user-status questions from BaseApplication.getCurrentUser
 * and an experiment switch. Approval means status equals 1, and a signed contract also needs
 * buyerSignContractStatus to be true. isLoggedIn just returns ExperimentSwitch.isEnabled.
 */
package app.util2;

import survey2.ExperimentSwitch;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.UserInfo;

public class UserStatusHelper {

    public static UserStatusHelper instance;

    public static synchronized UserStatusHelper getInstance() {
        if (instance == null) {
            instance = new UserStatusHelper();
        }
        return instance;
    }

    public boolean hasStatusOne() {
        // A null current user would throw NullPointerException here and in checkContractSigned.
        UserInfo userInfo = BaseApplication.getCurrentUser();
        int status = userInfo.status;
        return status == 1;
    }

    public boolean checkContractSigned() {
        UserInfo userInfo = BaseApplication.getCurrentUser();
        return userInfo.status == 1 && userInfo.buyerSignContractStatus;
    }

    public boolean isLoggedIn() {
        return ExperimentSwitch.isEnabled();
    }

    public boolean isApproved() {
        return hasStatusOne();
    }

    public boolean isContractSigned() {
        return checkContractSigned();
    }
}
