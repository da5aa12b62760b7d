/*
 * Zero-argument callback given to the device detail popup: when invoked, it dismisses the popup
 * and then starts LevelListActivity from the owning page.
 */
package com.dh.auction.ui.activity.price;

import android.content.Intent;

import com.dh.auction.ui.activity.des.LevelListActivity;

import app.popup.QLDescPop;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LevelListOpener extends Lambda implements Function0 {
   public final QLDescPop popup;
   public final DetailPage page;

   public final void dismissAndOpenLevelList() {
      this.popup.popDismiss();
      DetailPage detailPage = this.page;
      detailPage.startActivity(new Intent(detailPage, LevelListActivity.class));
   }

   @Override
   public Object invoke() {
      this.dismissAndOpenLevelList();
      return Unit.INSTANCE;
   }

   public LevelListOpener(QLDescPop popup, DetailPage page) {
      super(0);
      this.popup = popup;
      this.page = page;
   }
}
