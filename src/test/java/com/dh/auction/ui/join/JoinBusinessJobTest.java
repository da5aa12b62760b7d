package com.dh.auction.ui.join;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dh.auction.LaunchApp;
import com.dh.auction.R;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.dh.auction.ui.personalcenter.seller.SellerJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Job 11, join business (the new flow): the identity page (JoinBusinessIdentityAc, as its start()
 * opens it for the join steps) opens the form of the chosen identity; the answered form is submitted, and the server
 * then gives the contract of that identity, which opens while the form and the identity page close.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinBusinessJobTest extends SellerJobs {

    @Test
    public void sellerAnswersReachTheServerAndTheContractOpens() {
        ShadowChoreographer.setPaused(true);
        Activity host = Robolectric.setupActivity(Activity.class);
        JoinBusinessIdentityAc.Companion.start(host, 0);
        Intent start = shadowOf(host).getNextStartedActivity();
        JoinBusinessIdentityAc identity = Robolectric.buildActivity(JoinBusinessIdentityAc.class, start).setup().get();
        tap(identity.getWindow().getDecorView(), "我要卖机器");
        ShadowActivity.IntentForResult form = shadowOf(identity).getNextStartedActivityForResult();
        assertEquals(JoinBusinessSellerAc.class.getName(), form.intent.getComponent().getClassName());
        shadowOf(identity).getNextStartedActivity();

        JoinBusinessSellerAc seller = Robolectric.buildActivity(JoinBusinessSellerAc.class, form.intent).setup().get();
        View root = seller.getWindow().getDecorView();
        await(() -> LaunchApp.findText(root, "手机") != null);
        tap(root, "手机");
        tap(root, "平板");
        tap(root, "100-500台");
        seller.findViewById(R.id.btn_submit).performClick();

        // the server gives the seller contract only once it has accepted the seller's answers
        await(() -> shadowOf(seller).peekNextStartedActivity() != null);
        Intent contract = shadowOf(seller).getNextStartedActivity();
        assertEquals(TsNoTitleWebViewActivity.class.getName(), contract.getComponent().getClassName());
        assertTrue(contract.getStringExtra("Web_Url"), contract.getStringExtra("Web_Url").contains("contract?identityType=2"));
        assertEquals("用户入驻协议", contract.getStringExtra("name"));
        assertTrue(seller.isFinishing());
        assertEquals(10020, shadowOf(seller).getResultCode());

        shadowOf(identity).receiveResult(form.intent, 10020, null);
        assertTrue(identity.isFinishing());
    }
}
