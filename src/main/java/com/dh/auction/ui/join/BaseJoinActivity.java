/*
 * Shared helpers for the join application forms. It builds the agreement text with five clickable
 * links, opens web pages, and checks form input such as ID numbers, the agreement checkbox and
 * adult age. It also reports submission results to analytics and measures how far a focused field
 * sits below the visible window area. Subclasses call these helpers from their own forms.
 * onNewIntent replaces the stored intent so that isClearCacheInfo always reads the newest extras.
 */
package com.dh.auction.ui.join;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.dh.auction.R;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.dh.auction.ui.activity.web.WebViewActivity;

import java.io.File;

import app.net.ApiUrls;
import app.util2.SensorsUtils;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.UserInfo;
import org.json.JSONException;
import org.json.JSONObject;
import app.util2.ColoredClickableSpan;
import app.util2.DateUtil;
import app.util2.LogUtil;
import app.util2.PayParamsCreator;
import app.util2.TextUtil;
import app.util2.TimeUtil;

/**
 * 申请入驻
 */
public abstract class BaseJoinActivity extends BaseJoinAc {


    /**
     * getSpannableString joins these pieces in this order, and its span offsets are fixed numbers
     * counted from their lengths. Editing any of these texts shifts the links off their titles.
     */
    public final String agreementText = "我同意小当竞拍使用我所提供的信息用于入驻申请，查看";
    public final String serviceAgreementTitle = "《平台服务协议》";
    public final String separator = " ";
    public final String privacyPolicyTitle = "《用户隐私协议》";
    public final String buyerRulesTitle = " 《小当竞拍买家端交易规范规则》";
    public final String sellerRulesTitle = " 《小当竞拍卖家端交易规范规则》";
    public final String selfDeclarationTitle = " 《自我声明》";

    public int pageType = 1;
    public boolean agreeChecked = false;

    /**
     * Shakes the view sideways by 39 px each way over 299 ms, then vibrates for 288 ms. A null
     * view does nothing. Any exception, for example from the vibrator service, is printed instead
     * of thrown.
     */
    public final void shakeView(View view) {
        if (view == null)
            return;
        try {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, -39, 0, 39, 0);
            animator.setDuration(299);
            animator.start();
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator == null)
                return;
            vibrator.vibrate(288);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both web openers pass the address under "Web_Url". This one also passes whether the status
     * bar should show.
     */
    public void openNoTitleWebPage(String url, boolean isShowStatusBar) {
        Intent intent = new Intent(this, TsNoTitleWebViewActivity.class);
        intent.putExtra("Web_Url", url);
        intent.putExtra("is_show_status_bar", isShowStatusBar);
        startActivity(intent);
    }

    /**
     * The id and title are added to the article base URL as they are, with no separator added and
     * no encoding. For example, id 3 gives "…fromApp=1&id=3&title=" followed by the raw title
     * text.
     */
    public final String getArticleUrlById(int id, String title) {
        String tempUrl = ApiUrls.articleDetailsUrl;
        String url = tempUrl + "fromApp=1&id=" + id + "&title=" + title;
        LogUtil.debug("BaseJoinActivity", "getArticleUrlById = " + url);
        return url;
    }

    public final void openWebPage(String pageUrl) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("Web_Url", pageUrl);
        intent.putExtra("key_go_back_ones", true);
        startActivity(intent);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the first intent. isClearCacheInfo
        // would then read stale extras when the activity is reused.
        setIntent(intent);

    }

    /**
     * These are static forms of openWebPage and getArticleUrlById that take the activity
     * explicitly. The span click handlers below call through them.
     */
    public static void openUrl(BaseJoinActivity ac, String pageUrl) {
        ac.openWebPage(pageUrl);
    }
    public static String getArticleUrl(BaseJoinActivity ac,int id, String title) {
        return ac.getArticleUrlById(id,title);
    }

    public SpannableString getSpannableString(){
        // The full text is 81 characters long. It has 25 characters of lead text, two 8-character
        // titles with one space between them, two 16-character rule titles and a 7-character
        // declaration title. Each of the last three titles starts with a space.
        SpannableString ss = new SpannableString(agreementText + serviceAgreementTitle + separator + privacyPolicyTitle + buyerRulesTitle + sellerRulesTitle + selfDeclarationTitle);

        // Offsets 25 to 33 cover the service agreement title, and offsets 34 to 42 cover the
        // privacy title. Both agreement links open their URL with the public H5 query parameters
        // added after "?".
        ss.setSpan(new ColoredClickableSpan(getResources().getColor(R.color.agree_blue)) {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                LogUtil.debug("BaseJoinActivity", "text four");
                // 服务协议
                openUrl(BaseJoinActivity.this,ApiUrls.platformServiceProtocolUrl+"?" + PayParamsCreator.toQueryString(PayParamsCreator.getPublicH5Object()));
            }
        }, 25, 33, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ss.setSpan(new ColoredClickableSpan(getResources().getColor(R.color.agree_blue)) {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                LogUtil.debug("BaseJoinActivity", "text 用户服务协议");
                // 隐私协议
                openUrl(BaseJoinActivity.this,ApiUrls.userPrivateProtocolUrl+"?" + PayParamsCreator.toQueryString(PayParamsCreator.getPublicH5Object()));
            }
        }, 34, 42, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 买家规则
        ss.setSpan(new ColoredClickableSpan(getResources().getColor(R.color.agree_blue)) {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                // The two rule links and the declaration link open articles 3, 69 and 70 in the
                // untitled web page with the status bar hidden. Their spans start at 42, 58 and
                // 74, so the leading space of each title can be tapped too.
                LogUtil.debug("BaseJoinActivity", "text 小当竞拍买家端交易规范规则");
                // 买家规则
                openNoTitleWebPage(getArticleUrl(BaseJoinActivity.this,3, "小当竞拍买家端交易规范规则"),false);
            }
        }, 42, 58, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 卖家规则
        ss.setSpan(new ColoredClickableSpan(getResources().getColor(R.color.agree_blue)) {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                LogUtil.debug("BaseJoinActivity", "text 小当竞拍卖家端交易规范规则");
                // 卖家规则
                openNoTitleWebPage(getArticleUrl(BaseJoinActivity.this,69, "小当竞拍卖家端交易规范规则"),false);
            }
        }, 58, 74, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 自我声明
        ss.setSpan(new ColoredClickableSpan(getResources().getColor(R.color.agree_blue)) {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                LogUtil.debug("BaseJoinActivity", "text 自我声明");
                openNoTitleWebPage(getArticleUrl(BaseJoinActivity.this,70, "自我声明"),false);
            }
        }, 74, 81, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The spans only respond to taps if the TextView that shows this text has a link movement
        // method set.
        return ss;
    }

    /**
     * Set when the page was opened by switching the join type, so the form does not restore the
     * cached details of the other type.
     */
    public boolean isClearCacheInfo() {
        return getIntent().getBooleanExtra("key_clear_cache_info", false);
    }

    /**
     * An account that has already joined (status 1) keeps its join type, so the type switch is
     * hidden.
     */
    public boolean shouldHideTypeSwitch() {
        UserInfo userInfo = BaseApplication.getCurrentUser();
        // When no user is logged in, the account counts as not joined, so the type switch stays
        // visible.
        return userInfo != null && userInfo.status == 1;
    }

    /**
     * Reports the outcome of a join form submission with the form type.
     */
    public void trackSubmitResult(boolean success, String submitType) {
        // A JSONException while filling the properties is printed. The event is still sent with
        // whatever keys were already put.
        JSONObject properties = new JSONObject();
        try {
            properties.put("submit_type", submitType);
            properties.put("is_success", success);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsUtils.trackEventWithProperties("B2B_PersonInformation_Submit", properties);
    }

    public boolean isNotBlank(String verificationCode) {
        // Only null or blank text fails, as TextUtil judges it. The code's format is not checked
        // at all.
        if (TextUtil.isBlankOrNullString(verificationCode))
            return false;
        return true;
    }

    public boolean checkAgreement(boolean isShakeView, CheckBox cbAgreeButton, ViewGroup agreeLayout) {
        // A null checkbox counts as not agreed. The shake runs only when isShakeView is true, and
        // shakeView ignores a null agreeLayout.
        if (cbAgreeButton != null && cbAgreeButton.isChecked()) {
            return true;
        } else {
            if (isShakeView)
                shakeView(agreeLayout);
            return false;
        }
    }

    public boolean isValidIdNumber(String idNumber) {
        if (TextUtil.isBlankOrNullString(idNumber))
            return false;
        // Accepts any non-blank alphanumeric text of any length. isValidIdCard18 adds the rule
        // that the text must be exactly 18 characters.
        if (TextUtil.isAlphanumeric(idNumber))
            return true;
        return false;
    }

    public boolean isValidIdCard18(String idCard) {
        if (TextUtil.isBlankOrNullString(idCard))
            return false;
        if (idCard.length() != 18)
            return false;
        if (TextUtil.isAlphanumeric(idCard))
            return true;
        return false;
    }

    /**
     * Reads characters 6 to 13 as a 4-digit year, a 2-digit month and a 2-digit day, then counts
     * the full years up to today. Text shorter than 18 characters, or with date parts that are not
     * numbers, returns false.
     */
    public boolean isAdultByIdCard(String idCard) {
        if (TextUtil.isBlankOrNullString(idCard))
            return false;
        if (idCard.length() < 18)
            return false;
        String year = idCard.substring(6, 10);
        String month = idCard.substring(10, 12);
        String day = idCard.substring(12, 14);
        LogUtil.debug("BaseJoinActivity", "year = " + year + " - month = " + month + " - day" + day);
        try {
            int yearInt = Integer.parseInt(year);
            int monthInt = Integer.parseInt(month);
            int dayInt = Integer.parseInt(day);
            final int currentYear = DateUtil.getYear(TimeUtil.getStartTime());
            // 当前月份 0 - 11
            final int currentMonth = DateUtil.getMonth(TimeUtil.getStartTime());
            final int currentDay = DateUtil.getDayOfMonth(TimeUtil.getStartTime());
            LogUtil.debug("BaseJoinActivity", "yearInt = " + yearInt + " - monthInt = " + monthInt + " - currentYear = " + currentYear + " - currentMonth = " + (currentMonth+1) + " - currentDay = " + currentDay);
            int yearsAgo = currentYear - yearInt;
            // 今年生日还没到
            if (monthInt > currentMonth + 1 || (monthInt == currentMonth + 1 && dayInt > currentDay)) {
                yearsAgo--;
            }
            LogUtil.debug("BaseJoinActivity", "yearInt = " + yearInt + " - yearsAgo = " + yearsAgo);
            if (yearsAgo >= 18) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public Uri getUriFromFile(File file) {
        if (file == null) {
            return null;
        }
        Uri uri = null;
        // Below Android 7.0 a plain file Uri is returned. From 7.0 on, a content Uri is built
        // through FileProvider with the app's authority, so the file's directory must be listed in
        // that provider's path configuration.
        final int SDK_INT = Build.VERSION.SDK_INT;
        LogUtil.debug("BaseJoinActivity", "SDK_INT = " + SDK_INT);
        try {
            if (SDK_INT < Build.VERSION_CODES.N) {
                uri = Uri.fromFile(file);
            } else {
                uri = FileProvider.getUriForFile(this, "com.dh.auction.provider", file);
            }
        } catch (Exception e) {
            // Any exception leaves the result null. For example, FileProvider rejects a path
            // outside its configuration.
            e.printStackTrace();
        }
        return uri;
    }

    public int getViewBottom(View view) {
        // While the activity is finishing, this method and the other measuring methods below
        // return 0 instead of measuring.
        if (!isFinishing() && view != null) {
            final int[] location = new int[2];
            view.getLocationOnScreen(location);
            // The screen y of the view's bottom edge, taken as its top on screen plus its height.
            final int viewBottom = location[1] + view.getHeight();
            LogUtil.debug("BaseJoinActivity", "viewBottom = " + viewBottom);
            return viewBottom;
        }
        return 0;
    }

    public int getVisibleHeight(View view) {
        if (!isFinishing() && view != null) {
            final Rect r = new Rect();
            view.getWindowVisibleDisplayFrame(r);
            // The height of the window's visible frame. This shrinks when a system window such as
            // the soft keyboard covers part of the window.
            final int height = r.bottom - r.top;
            LogUtil.debug("BaseJoinActivity", "height = " + height);
            return height;
        }
        return 0;
    }

    /**
     * Returns 0 for a field without focus, so only the field currently being edited gives a
     * non-zero space.
     */
    public int getFocusedSpace(EditText editText) {
        if (!isFinishing() && editText != null) {
            final boolean isFocus = editText.isFocused();
            LogUtil.debug("BaseJoinActivity", "isFocus = " + isFocus);
            if (isFocus) {
                return getViewSpace(editText);
            } else {
                return 0;
            }
        }
        return 0;
    }

    public int getViewSpace(View view) {
        if (!isFinishing() && view != null) {
            // A positive value is how far the view's bottom lies past the visible height. For
            // example, a bottom at 1600 with a visible height of 1200 gives 400. A fully visible
            // view gives zero or less.
            int space = getViewBottom(view) - getVisibleHeight(view);
            LogUtil.debug("BaseJoinActivity", "space = " + space);
            return space;
        }
        return 0;
    }



}
