/*
 * Lets the user pick a trading identity before the business-info form: onCreate inflates the
 * binding, hides the toolbar action, makes back finish the page and builds three cards in code. A
 * card tap goes through onCardClick to onIdentitySelected, which logs a selection event with a
 * role label and opens the buyer, seller or combined form for a result under request code 18860.
 * When that form answers with result code 10020, this page finishes as well. The companion stores
 * an entrance label on the form base class and then starts the page.
 */
package com.dh.auction.ui.join;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.binding.IdentityBinding;
import com.dh.auction.R;
import com.dh.auction.ui.order.DimensionUtils;
import app.ui.style.OrderSide;
import app.ui.style.ShapeStyles;
import app.util2.SensorsUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import me.jessyan.autosize.internal.CancelAdapt;

import org.json.JSONObject;

/**
 * CancelAdapt tells the AutoSize library to skip its screen-density adaptation here, so the dp and
 * sp sizes below are used as given.
 */
public final class JoinBusinessIdentityAc extends BaseJoinAc implements CancelAdapt {
    public static final Companion Companion = new Companion();
    /**
     * Assigned in onCreate; populateCards dereferences it, so it must not run earlier.
     */
    public IdentityBinding binding;

    /**
     * Builds one tappable card row: a 48dp icon box, a text column that takes the remaining width,
     * and a 16dp arrow at the end; isMargin adds a 12dp gap above the row. The tap listener
     * captures identityCard, so onCardClick receives the card that was tapped.
     */
    public final LinearLayout createCardView(final IdentityCard identityCard, boolean isMargin) {
        LinearLayout cardLayout = new LinearLayout(this);
        // Icon, text and arrow sit in one vertically centered row.
        cardLayout.setOrientation(LinearLayout.HORIZONTAL);
        cardLayout.setGravity(Gravity.CENTER_VERTICAL);
        cardLayout.setBackground(ShapeStyles.INSTANCE.lightGrayBackground12(this));
        // 24dp side padding and no vertical padding, so the height comes from the content and the
        // minimum.
        int padding = DimensionUtils.dpToPxInt(24);
        cardLayout.setPadding(padding, 0, padding, 0);
        cardLayout.setMinimumHeight(DimensionUtils.dpToPxInt(90));
        // The wrapped content height can be raised by the 90dp minimum.
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (isMargin) {
            cardParams.topMargin = DimensionUtils.dpToPxInt(12);
        }
        cardLayout.setLayoutParams(cardParams);
        cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                JoinBusinessIdentityAc.onCardClick(JoinBusinessIdentityAc.this, identityCard, view);
            }
        });
        LinearLayout iconContainer = new LinearLayout(this);
        // Centers the icon both ways inside its 48dp box.
        iconContainer.setGravity(Gravity.CENTER);
        int iconContainerSize = DimensionUtils.dpToPxInt(48);
        iconContainer.setLayoutParams(new LinearLayout.LayoutParams(iconContainerSize, iconContainerSize));
        ImageView iconView = new ImageView(this);
        iconView.setImageResource(identityCard.getIconRes());
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iconView.setLayoutParams(new LinearLayout.LayoutParams(DimensionUtils.dpToPxInt(48), DimensionUtils.dpToPxInt(48)));
        iconContainer.addView(iconView);
        LinearLayout textContainer = new LinearLayout(this);
        // Title above subtitle.
        textContainer.setOrientation(LinearLayout.VERTICAL);
        // Width 0 with weight 1 gives the text column all the width left after the icon box and
        // the arrow, which keeps the arrow at the right edge.
        ViewGroup.MarginLayoutParams textParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        textParams.setMarginStart(DimensionUtils.dpToPxInt(16));
        textContainer.setLayoutParams(textParams);
        TextView titleView = new TextView(this);
        titleView.setText(identityCard.getTitle());
        // setTextSize with a float uses sp, so the title is 20sp and the subtitle 12sp.
        titleView.setTextSize(20.0f);
        titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.black_131415));
        textContainer.addView(titleView);
        TextView subtitleView = new TextView(this);
        subtitleView.setText(identityCard.getSubtitle());
        subtitleView.setTextSize(12.0f);
        subtitleView.setTextColor(ContextCompat.getColor(subtitleView.getContext(), R.color.text_color_gray_999999));
        textContainer.addView(subtitleView);
        cardLayout.addView(iconContainer);
        cardLayout.addView(textContainer);
        ImageView arrowView = new ImageView(this);
        arrowView.setImageResource(R.mipmap.arrow_gray_min_right_131415);
        arrowView.setLayoutParams(new LinearLayout.LayoutParams(DimensionUtils.dpToPxInt(16), DimensionUtils.dpToPxInt(16)));
        cardLayout.addView(arrowView);
        return cardLayout;
    }

    /**
     * Rebuilds the list in the fixed order buy, sell, both; clearing first means a repeat call
     * replaces the cards instead of appending three more.
     */
    public final void populateCards() {
        IdentityCard buyCard = new IdentityCard(OrderSide.BUY, "我要买机器", "独家货源 | 持续供应", new int[]{Color.parseColor("#FFFF8A8A"), Color.parseColor("#FFFF4C4C")}, R.mipmap.join_buy_icon);
        IdentityCard sellCard = new IdentityCard(OrderSide.SELL, "我要卖机器", "极速周转 | 快速回款", new int[]{Color.parseColor("#FFA5E7FF"), Color.parseColor("#FF2398FF")}, R.mipmap.join_seller_icon);
        IdentityCard bothCard = new IdentityCard(OrderSide.BOTH, "既买货也卖货", "买卖一站式解决", new int[]{Color.parseColor("#FFFFDEA5"), Color.parseColor("#FFFF6C23")}, R.mipmap.join_buy_and_seller_icon);
        List<IdentityCard> cards = Arrays.asList(buyCard, sellCard, bothCard);
        this.binding.identityList.removeAllViews();
        int index = 0;
        for (IdentityCard card : cards) {
            // Every card after the first gets a top margin
            this.binding.identityList.addView(createCardView(card, index > 0));
            index++;
        }
    }

    @SensorsDataInstrumented
    public static final void onBackClick(JoinBusinessIdentityAc activity, View view) {
        // Closes the page, then reports the click to the Sensors analytics auto-track helper.
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onCardClick(JoinBusinessIdentityAc activity, IdentityCard identityCard, View view) {
        // The identity is handled before the click is tracked, so the form activity is already
        // requested when tracking runs.
        activity.onIdentitySelected(identityCard.getIdentity());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Each known side sends the same event name with its own role_type label, then starts its form
     * for a result under request code 18860, which onActivityResult checks; any other side does
     * nothing.
     */
    public final void onIdentitySelected(OrderSide orderSide) {
        try {
            switch (orderSide) {
                case BUY: {
                    JSONObject properties = new JSONObject();
                    properties.put("role_type", "我要买机器");
                    SensorsUtils.trackEventWithProperties("B2B_APP_BizInfo_Identity_Select", properties);
                    JoinBusinessBuyerAc.Companion.start(this, 18860);
                    break;
                }
                case SELL: {
                    JSONObject properties = new JSONObject();
                    properties.put("role_type", "我要卖机器");
                    SensorsUtils.trackEventWithProperties("B2B_APP_BizInfo_Identity_Select", properties);
                    JoinBusinessSellerAc.Companion.start(this, 18860);
                    break;
                }
                case BOTH: {
                    JSONObject properties = new JSONObject();
                    properties.put("role_type", "既买货又卖货");
                    SensorsUtils.trackEventWithProperties("B2B_APP_BizInfo_Identity_Select", properties);
                    JoinBusinessBothAc.companion.start(this, 18860);
                    break;
                }
                default:
                    break;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable itself propagates; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 18860 is the request code used for all three forms; a form returning 10020 closes this
        // page too, so going back skips the choice. Other codes leave the page open.
        if (requestCode == 18860 && resultCode == 10020) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        setTitle("经营信息身份选择页");
        super.onCreate(bundle);
        // The binding must be inflated and set as content before the toolbar and card list below
        // are touched.
        this.binding = IdentityBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        // The toolbar action view is hidden and takes no space.
        this.binding.toolbar.actionView.setVisibility(View.GONE);
        this.binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                JoinBusinessIdentityAc.onBackClick(JoinBusinessIdentityAc.this, view);
            }
        });
        populateCards();
    }

    /**
     * Value holder for one card: the side it selects, its two texts, a pair of parsed colors and
     * an icon resource.
     */
    public static final class IdentityCard {
        public final OrderSide identity;
        public final String title;
        public final String subtitle;
        public final int[] gradient;
        public final int iconRes;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof IdentityCard)) {
                return false;
            }
            IdentityCard other = (IdentityCard) obj;
            return this.identity == other.identity && Objects.equals(this.title, other.title) && Objects.equals(this.subtitle, other.subtitle) && Objects.equals(this.gradient, other.gradient) && this.iconRes == other.iconRes;
        }

        @Override
        public int hashCode() {
            // Combines the fields with the usual multiplier 31; it throws a NullPointerException
            // when identity, title or subtitle is null.
            return (((((((this.identity.hashCode() * 31) + this.title.hashCode()) * 31) + this.subtitle.hashCode()) * 31) + Arrays.hashCode(this.gradient)) * 31) + this.iconRes;
        }

        @Override
        public String toString() {
            return "IdentityCard(identity=" + this.identity + ", title=" + this.title + ", subtitle=" + this.subtitle + ", gradient=" + Arrays.toString(this.gradient) + ", iconRes=" + this.iconRes + ")";
        }

        /**
         * Fields are stored as passed; the gradient array is kept by reference, not copied.
         */
        public IdentityCard(OrderSide identity, String title, String subtitle, int[] gradient, int iconRes) {
            this.identity = identity;
            this.title = title;
            this.subtitle = subtitle;
            this.gradient = gradient;
            this.iconRes = iconRes;
        }

        public final OrderSide getIdentity() {
            return this.identity;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getSubtitle() {
            return this.subtitle;
        }

        public final int getIconRes() {
            return this.iconRes;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * from 0 labels the entrance as the onboarding step, 1 as the floating-window entry, and
         * any other value as an empty string. The label is stored even when context is null, since
         * the null check comes after it.
         */
        public final void start(Context context, int from) {
            String entrance;
            if (from == 0) {
                entrance = "入驻环节";
            } else if (from == 1) {
                entrance = "悬浮窗入口";
            } else {
                entrance = "";
            }
            JoinBusinessFormBaseAc.Companion.setSubmitSource(entrance);
            if (context == null) {
                return;
            }
            context.startActivity(new Intent(context, JoinBusinessIdentityAc.class));
        }
    }
}
