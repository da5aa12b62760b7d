/*
 * Holds a user's rights and credit result, with credit amounts stored in hundredths and divided by
 * 100 into whole units for display. The helpers null-check each boxed field they read and fall
 * back to an empty string, 0 or false. One rights id is also kept in a static field, shared by all
 * instances and reached through Companion.
 */
package com.dh.auction.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.util2.LogUtil;

public final class NewUserResult {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Static and mutable, so every instance and caller sees the same value; nothing here copies it
     * from or to the instance field rightsAndInterestsId.
     */
    public static Long mRightsAndInterestsId = 0L;
    private Boolean haveRights = Boolean.FALSE;
    private Long invalidTime = 0L;
    private Long maxCredit = 0L;
    private Long occupyCredit = 0L;
    private String result_code = "";
    private Long rightsAndInterestsId = 0L;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Long getMRightsAndInterestsId() {
            return NewUserResult.mRightsAndInterestsId;
        }

        public final void setMRightsAndInterestsId(Long id) {
            NewUserResult.mRightsAndInterestsId = id;
        }
    }

    public final String getMaxCreditYuanStr() {
        Long maxCredit = this.maxCredit;
        // Integer division truncates toward zero: 12345 becomes "123" and 99 becomes "0"; a null
        // amount gives an empty string.
        return maxCredit != null ? String.valueOf(maxCredit.longValue() / 100) : "";
    }

    public final String getOccupyCreditYuanStr() {
        Long occupyCredit = this.occupyCredit;
        return occupyCredit != null ? String.valueOf(occupyCredit.longValue() / 100) : "";
    }

    /**
     * Subtracts before dividing, so maxCredit 50000 and occupyCredit 12345 give 37655 / 100 = 376;
     * the result turns negative if occupyCredit exceeds maxCredit, and either null gives 0.
     */
    public final long getRestValue() {
        Long maxCredit = this.maxCredit;
        if (maxCredit != null) {
            long maxValue = maxCredit.longValue();
            Long occupyCredit = this.occupyCredit;
            if (occupyCredit != null) {
                long restValue = (maxValue - occupyCredit.longValue()) / 100;
                LogUtil.debug("NewUserResult", "restValue = " + restValue);
                return restValue;
            }
        }
        return 0;
    }

    public final boolean isGetANewUserRight() {
        // Intrinsics.areEqual is null-safe, so a null result_code just fails the check; a matching
        // code with a null haveRights still gives false.
        if (!Intrinsics.areEqual("0000", this.result_code)) {
            return false;
        }
        Boolean haveRights = this.haveRights;
        return haveRights != null ? haveRights.booleanValue() : false;
    }

    public final String getContent() {
        return this.content;
    }

    public final Boolean getHaveRights() {
        return this.haveRights;
    }

    public final Long getInvalidTime() {
        return this.invalidTime;
    }

    public final Long getMaxCredit() {
        return this.maxCredit;
    }

    public final Long getOccupyCredit() {
        return this.occupyCredit;
    }

    public final String getResult_code() {
        return this.result_code;
    }

    public final Long getRightsAndInterestsId() {
        return this.rightsAndInterestsId;
    }

    public final String getShowValueText() {
        // The chars append as text because the left operand is already a String; occupyCredit
        // 12345 and maxCredit 50000 give the fixed label followed by ¥123/¥500.
        return "出价限额 ¥" + getOccupyCreditYuanStr() + '/' + '¥' + getMaxCreditYuanStr();
    }

    private String content = "";

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setHaveRights(Boolean haveRights) {
        this.haveRights = haveRights;
    }

    public final void setInvalidTime(Long invalidTime) {
        this.invalidTime = invalidTime;
    }

    public final void setMaxCredit(Long maxCredit) {
        this.maxCredit = maxCredit;
    }

    public final void setOccupyCredit(Long occupyCredit) {
        this.occupyCredit = occupyCredit;
    }

    public final void setResult_code(String resultCode) {
        Intrinsics.checkNotNullParameter(resultCode, "<set-?>");
        this.result_code = resultCode;
    }

    public final void setRightsAndInterestsId(Long rightsAndInterestsId) {
        this.rightsAndInterestsId = rightsAndInterestsId;
    }
}
