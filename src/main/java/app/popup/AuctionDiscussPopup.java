/*
 * Shows a full-screen bargaining confirmation for one auction item. setData stores a position and
 * a discussion bean and fills the texts. shouPop shows the window and slides the inner panel up.
 * The confirm button dismisses the popup and hands the stored pair to the registered listener.
 * Taps on the main layout or the close image only dismiss. The position both picks the tip text
 * and is passed back unchanged to the listener.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.bean.discuss.AuctionDiscussListBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.DrawableUtils;
import app.util2.TextUtil;

public class AuctionDiscussPopup extends BaseFullScreenPopWindow {


    public ConstraintLayout mainLayout;
    public ConstraintLayout innerLayout;
    public ImageView closeImage;
    public TextView levelText;
    public TextView skuDetailText;
    public ConstraintLayout priceLayout;
    public TextView lowPriceText;
    public TextView priceText;
    public TextView spacePriceText;
    public TextView priceTipText;
    public Button confirmButton;


    /**
     * Created by playSlideIn on the first show and reused on later shows, so the duration is set
     * only once.
     */
    public TranslateAnimation translateAnimation;

    /**
     * Only 1 and 2 pick a tip text in updateViews; any other value leaves the tip as it was, but
     * is still reported to the listener.
     */
    public int position;
    public AuctionDiscussListBean.DiscussBean discussBean;

    /**
     * setupListeners reads mainLayout and the other bound views, so they must already be set when
     * super(context) returns; a null view here would throw a NullPointerException.
     */
    public AuctionDiscussPopup(Context context) {
        super(context);
        setFocusable(true);
        setupListeners();
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_window_batch_auction_discuss, null, false);
        bindViews(view);
        return view;
    }

    /**
     * Looks up every view from the inflated layout before painting the backgrounds, since
     * applyBackgrounds needs innerLayout and priceLayout to be set.
     */
    public final void bindViews(View view) {
        mainLayout = view.findViewById(R.id.id_auction_single_discuss_main_layout);
        innerLayout = view.findViewById(R.id.id_single_discuss_inner_layout);
        closeImage = view.findViewById(R.id.id_discuss_single_cancel_image);
        levelText = view.findViewById(R.id.id_auction_single_discuss_level_value_text);
        skuDetailText = view.findViewById(R.id.id_auction_single_discuss_sku_detail_text);
        priceLayout = view.findViewById(R.id.id_discuss_price_value_layout);
        lowPriceText = view.findViewById(R.id.id_low_price_value_text);
        priceText = view.findViewById(R.id.id_discuss_price_value_text);
        spacePriceText = view.findViewById(R.id.id_space_price_value_text);
        priceTipText = view.findViewById(R.id.id_discuss_price_tip_text);
        confirmButton = view.findViewById(R.id.id_discuss_confirm_single_button);
        applyBackgrounds();
    }

    public final void applyBackgrounds() {
        innerLayout.setBackground(DrawableUtils.leftRoundedSolid(mContext.getResources().getColor(R.color.white), 16));
        priceLayout.setBackground(DrawableUtils.roundedSolid(mContext.getResources().getColor(R.color.gray_F5F6F8), 8));
    }

    public final void setupListeners() {
        mainLayout.setOnClickListener(this::onMainLayoutClick);

        // The inner panel gets its own listener so taps on it are consumed there and do not reach
        // mainLayout, whose handler would dismiss the popup.
        innerLayout.setOnClickListener(AuctionDiscussPopup::onInnerLayoutClick);

        closeImage.setOnClickListener(this::onCloseClick);

        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    @SensorsDataInstrumented
    public static void onInnerLayoutClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onMainLayoutClick(View view) {
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        confirmAndDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Dismisses before notifying; with no listener it only dismisses. The values sent are whatever
     * setData last stored, or 0 and null if setData was never called.
     */
    public final void confirmAndDismiss() {
        popDismiss();
        if (null == listener) {
            return;
        }
        listener.onAction(position, discussBean);
    }

    /**
     * Returns this for chaining, e.g. construct, setData, setOnDiscussListener, then shouPop. The
     * texts are filled at once, so the views must be bound before this call.
     */
    public AuctionDiscussPopup setData(int position, AuctionDiscussListBean.DiscussBean discussBean) {
        this.position = position;
        this.discussBean = discussBean;
        updateViews();
        return this;
    }

    public final void updateViews() {
        // A null bean leaves every text untouched, but position is still stored and later
        // reported.
        if (null == discussBean) {
            return;
        }
        String sku = TextUtil.formatSpecs(discussBean.skuDesc);
        // The detail line is the space_three string resource, then the model, then the formatted
        // specs, joined with no other separator.
        String skuString = skuDetailText.getContext().getResources().getString(R.string.space_three) + discussBean.model + sku;
        String priceSring = TextUtil.formatThousands(discussBean.bidPrice + "");
        String originalPrice = TextUtil.formatThousands(discussBean.reservePrice + "");
        // The gap is shown unsigned: reserve 1000 with bid 1300 and reserve 1300 with bid 1000
        // both give 300 before formatting.
        String spacePrice = TextUtil.formatThousands(Math.abs(discussBean.reservePrice - discussBean.bidPrice) + "");
        skuDetailText.setText(skuString);
        levelText.setText(discussBean.evaluationLevel);
        lowPriceText.setText(originalPrice);
        priceText.setText(priceSring);
        spacePriceText.setText(spacePrice);

        if (position == 1) {
            priceTipText.setText(priceTipText.getContext().getResources().getString(R.string.string_360));
        } else if (position == 2) {
            priceTipText.setText(priceTipText.getContext().getResources().getString(R.string.string_362));
        }
    }

    public final void playSlideIn() {
        // No-op if the views were never bound.
        if (null == innerLayout) {
            return;
        }
        if (null == translateAnimation) {
            // Absolute pixel offsets: the panel starts 1000 px below its laid-out position and
            // moves up to 0 over 229 ms, with no horizontal movement.
            translateAnimation = new TranslateAnimation(0, 0, 1000, 0);
            translateAnimation.setDuration(229);
        }
        innerLayout.startAnimation(translateAnimation);
    }

    @Override
    public void shouPop(View view) {
        super.shouPop(view);
        startEnterAnimation(view);
    }

    /**
     * The view argument is ignored; only the inner panel is animated.
     */
    public final void startEnterAnimation(View view) {
        playSlideIn();
    }

    /**
     * Optional; confirmAndDismiss checks it for null before use.
     */
    public OnDiscussActionListener listener;


    public interface OnDiscussActionListener {

        /**
         * 议价确认
         *
         * @param position    决定提示文案的类型
         * @param discussBean 议价数据
         */
        void onAction(int position, AuctionDiscussListBean.DiscussBean discussBean);
    }


    public AuctionDiscussPopup setOnDiscussListener(OnDiscussActionListener listener) {
        this.listener = listener;
        return this;
    }
}
