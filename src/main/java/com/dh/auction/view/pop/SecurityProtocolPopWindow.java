/*
 * Shows a full-screen dialog asking the user to accept or decline two agreements, whose titles
 * inside the message act as links. initView inflates the layout, wires the buttons and builds the
 * linked text. Every choice goes to one optional UserClickInterface as an int code: 0 agree, 1
 * disagree, 2 first link, 3 second link. Agree and disagree also store the choice under
 * "is_security_click" and close the window, while a link tap only reports its code.
 */
package com.dh.auction.view.pop;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.util.MyClickableSpan;
import com.dh.auction.util.SharePreferenceUtils;
import app.util2.LogUtil;

public class SecurityProtocolPopWindow extends BaseFullScreenPopWindow {

    private static final String TAG = "SecurityProtocolPopWindow";

    private ConstraintLayout mainLayout;
    private ConstraintLayout innerLayout;
    private TextView agree, disagree, clickText;

    private UserClickInterface mUserClickInterface;

    /**
     * Builds a new window on every call, so each caller gets its own instance rather than a shared
     * one.
     */
    public static SecurityProtocolPopWindow getInstance(Context context) {
        return new SecurityProtocolPopWindow(context);
    }

    public interface UserClickInterface {
        void click(int type);
    }

    public SecurityProtocolPopWindow(Context context) {
        super(context);
    }

    /**
     * Only one listener is kept, and a later call replaces it; returning this allows chaining
     * after getInstance.
     */
    public SecurityProtocolPopWindow setUserClickInterface(UserClickInterface userClickInterface) {
        mUserClickInterface = userClickInterface;
        return SecurityProtocolPopWindow.this;
    }

    /**
     * Returns false until the base class has created mPopWindow, so it can be called before the
     * window was ever shown.
     */
    public boolean isPopShowing() {
        if (null == mPopWindow) {
            return false;
        } else {
            return mPopWindow.isShowing();
        }
    }

    /**
     * With no listener registered, the code is dropped silently.
     */
    private void setClick(int click) {
        if (null == mUserClickInterface) {
            return;
        }
        mUserClickInterface.click(click);
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_window_security_protocol, null,
                false);
        mainLayout = (ConstraintLayout) view.findViewById(R.id.id_security_outside_layout);
        innerLayout = (ConstraintLayout) view.findViewById(R.id.id_security_inner_layout);
        agree = (TextView) view.findViewById(R.id.id_security_button_agree);
        disagree = (TextView) view.findViewById(R.id.id_security_button_disagree);
        clickText = (TextView) view.findViewById(R.id.id_text_click_content);
        setListener();
        initText();
        return view;
    }

    private void setListener() {
        // These empty listeners make both layouts clickable, so taps on the background or the card
        // are consumed and do nothing; in this class only the two buttons close the window.
        mainLayout.setOnClickListener(view -> {

        });

        innerLayout.setOnClickListener(view -> {

        });

        agree.setOnClickListener(view -> {
            setClick(0);
            // Agree and disagree write opposite values to the same key, so the preference holds
            // the most recent choice.
            SharePreferenceUtils.putBoolean("is_security_click", true);
            popDismiss();
        });

        disagree.setOnClickListener(view -> {
            setClick(1);
            SharePreferenceUtils.putBoolean("is_security_click", false);
            popDismiss();
        });
    }

    private void initText() {
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan
        // objects and the links would not respond.
        clickText.setMovementMethod(LinkMovementMethod.getInstance());
        clickText.setHintTextColor(Color.TRANSPARENT);
        String agreement = "在使用我们的产品以及服务前，请您务必阅读并了解小当竞拍《用户隐私协议》和《平台服务协议》。";
        SpannableString spannableString = new SpannableString(agreement);
        MyClickableSpan textOne = new MyClickableSpan(mContext.getResources().getColor(R.color.agree_blue)) {
            @Override
            public void onClick(@NonNull View view) {
                super.onClick(view);
                LogUtil.debug(TAG, "text one");
                setClick(2);
            }
        };
        // The offsets are character indices into agreement, with this span over the privacy
        // agreement title and the next over the service agreement title, so both pairs must be
        // recounted if the sentence changes.
        spannableString.setSpan(textOne, 28, 35, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        MyClickableSpan textTwo = new MyClickableSpan(mContext.getResources().getColor(R.color.agree_blue)) {
            @Override
            public void onClick(@NonNull View view) {
                super.onClick(view);
                LogUtil.debug(TAG, "text two");
                setClick(3);
            }
        };
        spannableString.setSpan(textTwo, 36, 44, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        clickText.setText(spannableString);
    }


}
