/*
 * Gate screen for real-time bidding. onCreate inflates the binding, sets the button text and the
 * back image, then wires the buttons. The close button only finishes, while the back image and the
 * confirm button both go through onCommit. onCommit sends a logged-out user to login, opens the
 * bidding web page for status 1 or 3, and opens the join flow for any other status. Each resume
 * closes this screen if a user is logged in by then.
 */
package com.dh.auction.ui.auctioncenter.lan;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.content.res.AppCompatResources;

import com.dh.auction.R;
import app.net.ApiUrls;
import app.util2.ImageScaler;
import app.util2.LogUtil;
import app.util2.PayParamsCreator;
import app.binding.RealTimeBinding;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.ui.activity.LoginActivity;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.dh.auction.ui.join.JoinAc;

import me.jessyan.autosize.internal.CancelAdapt;

public final class RealTimeAc extends BaseStatusActivity implements CancelAdapt {

    public static final Companion Companion = new Companion();

    public RealTimeBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be assigned before initRes and setViewListener, since both dereference
        // it.
        binding = RealTimeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initRes();

        setViewListener();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The check is posted to the decor view, so it runs after the resume pass; coming back
        // from LoginActivity with a user set finishes this screen.
        getWindow().getDecorView().post(() -> {
            if (BaseApplication.getCurrentUser() != null) {
                finish();
            }
        });
    }

    public final void setViewListener() {
        binding.closeIm.setOnClickListener(view -> {
            finish();
        });
        binding.backIm.setOnClickListener(view -> {
            onCommit();
        });
        binding.confirmButton.setOnClickListener(view -> {
            onCommit();
        });
    }

    public final void initRes() {

        binding.confirmButton.setText("进入竞价");
        Drawable imageDrawable = AppCompatResources
                .getDrawable(this, R.drawable.real_time_back_two);
        // The back image drawable is handed to ImageScaler, which fits it to binding.backIm.
        ImageScaler.scaling.fitDrawableLater(imageDrawable, binding.backIm);

    }

    public final void onCommit() {
        UserInfo userInfo = BaseApplication.getCurrentUser();
        if (userInfo == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }

        // Only status 1 or 3 opens the bidding page; every other value, including 0, goes to the
        // join flow.
        if (userInfo.status == 1 || userInfo.status == 3) {
            openRealTimeWeb();
        } else {
            openJoin();
        }
    }

    public final void openJoin() {
        JoinAc.Companion.start(this);
    }

    public final void openRealTimeWeb() {

        // The URL is biddingH5Url followed by "?" and the public H5 parameters as a query string.
        String url = ApiUrls.biddingH5Url + "?" + PayParamsCreator.toQueryString(PayParamsCreator.getPublicH5Object());
        LogUtil.debug("RealTimeAc", "auction real time = " + url);
        startTitleWebView(url);

    }

    public final void startTitleWebView(String url) {
        Intent intent = new Intent(this, TsNoTitleWebViewActivity.class);
        intent.putExtra("Web_Url", url);
        intent.putExtra("is_show_status_bar", false);
        startActivity(intent);
    }

    public static final class Companion {

        public final void start(Context context) {
            // A null context is ignored and nothing is started.
            if (context != null) {
                Intent intent = new Intent(context, RealTimeAc.class);
                context.startActivity(intent);
            }
        }
    }

}
