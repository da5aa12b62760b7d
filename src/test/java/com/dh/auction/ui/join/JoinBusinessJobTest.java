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
 * Joining the business. A phone that has just registered is sent to JoinAc (as LoginMainFragment
 * does for an account not joined): the person fills the personal form, agrees and submits; the
 * finish panel shows, the app's user now holds the submitted name, and "去实名认证" opens the
 * identity confirmation page. Then the identity-first flow: the identity page (JoinBusinessIdentityAc, as its start()
 * opens it for the join steps) opens the form of the chosen identity; the answered form is submitted, and the server
 * then gives the contract of that identity, which opens while the form and the identity page close.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinBusinessJobTest extends SellerJobs {

    @Test
    public void newAccountSubmitsThePersonalFormAndGoesOnToRealName() {
        JoinAc join = newAccountJoins("13912340011");
        View root = join.getWindow().getDecorView();
        await(() -> join.isInfoLoaded());
        join.getPersonalForm().etPersonalName.setText("张三丰");
        join.getPersonalForm().etPersonalId.setText("110101199001011234");
        // the area picker's result
        join.getPersonalForm().etPersonalAddress.setText("广东省 深圳市");
        join.getJoinBinding().includeAgreementLayout.agreeCheckBox.performClick();
        tap(root, "提交");

        await(() -> LaunchApp.findText(root, "资料已提交") != null
                && "张三丰".equals(com.dh.auction.base.BaseApplication.getCurrentUser().name));
        tap(root, "去实名认证");
        await(join::isFinishing);
        Intent confirm = shadowOf(join).getNextStartedActivity();
        assertEquals(TsNoTitleWebViewActivity.class.getName(), confirm.getComponent().getClassName());
        assertTrue(confirm.getStringExtra("Web_Url").contains("#/identify"));
    }

    /** A phone registers by SMS code (not joined yet, status 3) and is sent to JoinAc, as LoginMainFragment does it. */
    private JoinAc newAccountJoins(String phone) {
        com.dh.auction.ui.login.LoginMainViewModel vm = new com.dh.auction.ui.login.LoginMainViewModel();
        java.util.List<com.dh.auction.bean.UserInfo> users = record(vm.getUserInfoLiveData());
        java.util.List<String> sent = record(vm.getVerifyLiveData());
        vm.getVerifyCode(phone);
        await(() -> !sent.isEmpty());
        vm.login(phone, server.smsCode(phone), true);
        await(() -> !users.isEmpty());
        com.dh.auction.base.BaseApplication.updateLoginUser(users.get(0));
        assertEquals(3, users.get(0).status);

        ShadowChoreographer.setPaused(true);
        Activity host = Robolectric.setupActivity(Activity.class);
        JoinAc.Companion.start(host);
        return Robolectric.buildActivity(JoinAc.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /**
     * The company form: the licence picked from the phone's gallery is uploaded and read, its data fills the form, the
     * area comes from the area picker, and the submitted company (with the licence uploaded once, an agent as its operator)
     * becomes the account's, which its edit form shows.
     */
    @Test
    public void companyFormReadsTheLicenceAndTakesTheAreaFromThePicker() throws Exception {
        JoinAc join = newAccountJoins("13912340012");
        View root = join.getWindow().getDecorView();
        await(join::isInfoLoaded);
        tap(root, "企业入驻");
        app.binding.CompanyInfoBinding form = join.getCompanyForm();
        tap(root, "上传营业执照");
        Intent chooser = shadowOf(join).getNextStartedActivityForResult().intent;
        java.io.File picture = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "DCIM/licence_youpin.jpg");
        picture.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.RGB_565)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
        }
        shadowOf(join).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        assertEquals(View.VISIBLE, form.uploadProgress.getVisibility());
        await(() -> form.uploadProgress.getVisibility() == View.GONE);
        assertEquals("深圳市优品数码有限公司", form.etCompanyName.getText().toString());
        assertEquals("91440300MA5G8K2X7Q", form.etCreditCode.getText().toString());
        assertEquals("李四", form.etLegalName.getText().toString());
        assertTrue(form.tvCompanyTypeEnterprise.isSelected());

        form.companyAddressBt.performClick();
        View picker = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (String place : new String[]{"广东省", "深圳市"}) {
            awaitScreen(() -> LaunchApp.findText(picker, place) != null);
            tap(picker, place);
        }
        awaitScreen(() -> form.etCompanyAddress.getText().toString().contains("深圳市"));
        form.etLegalId.setText("110101199001011234");
        tap(root, "代理人");
        join.getJoinBinding().includeAgreementLayout.agreeCheckBox.performClick();
        tap(root, "提交");

        await(() -> LaunchApp.findText(root, "资料已提交") != null
                && "深圳市优品数码有限公司".equals(com.dh.auction.base.BaseApplication.getCurrentUser().company));
        com.dh.auction.bean.UserInfo user = com.dh.auction.base.BaseApplication.getCurrentUser();
        assertEquals(2, user.type);
        assertEquals("91440300MA5G8K2X7Q", user.creditCode);
        assertEquals(form.etCompanyAddress.getText().toString(), user.registerRegion);
        assertEquals(join.uploadedLicenseUrl, user.license);
        // an agent is 2 (1 the legal representative), and the account's edit form shows the agent chosen
        assertEquals(2, user.fddVerifyType);
        JoinEditAc edit = Robolectric.buildActivity(JoinEditAc.class).setup().get();
        await(edit::isInfoLoaded);
        assertTrue(edit.getCompanyForm().operatorAgentLt.isSelected() && !edit.getCompanyForm().operatorLegalLt.isSelected());
    }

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
