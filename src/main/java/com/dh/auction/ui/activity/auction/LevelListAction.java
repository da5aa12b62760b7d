/*
 * Confirm action for the level description pop. Invoking it first closes that pop, then starts
 * LevelListActivity from the detail activity it was built with. It takes no arguments and returns
 * Unit, to fit Kotlin's no-argument function type.
 */
package com.dh.auction.ui.activity.auction;

import android.content.Intent;

import com.dh.auction.ui.activity.des.LevelListActivity;

import app.popup.QLDescPop;

public final class LevelListAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final QLDescPop levelPop;
    public final BaseAuctionDetailActivity detailActivity;

    public final void dismissAndOpenLevelList() {
        levelPop.popDismiss();
        detailActivity.startActivity(new Intent(detailActivity, LevelListActivity.class));
    }

    @Override
    public kotlin.Unit invoke() {
        dismissAndOpenLevelList();
        return kotlin.Unit.INSTANCE;
    }

    public LevelListAction(QLDescPop levelPop, BaseAuctionDetailActivity activity) {
        super(0);
        this.levelPop = levelPop;
        this.detailActivity = activity;
    }
}
