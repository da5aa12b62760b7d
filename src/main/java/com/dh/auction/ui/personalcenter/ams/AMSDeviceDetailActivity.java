/*
 * Shows the detail of one after-sale device: it parses the item passed in the intent, fetches the
 * goods detail and fills thumbnails, specs, tags and one of three inspection-report layouts.
 * onCreate parses the intent extra, inflates the binding, caches its views, builds adapters and
 * wires listeners in that order, because each step reads fields set by the one before. Every
 * onResume, and the error-page button, start a load on the disk executor. There the view-model
 * call runs, and its result is posted back to the main thread into onGoodsDetailLoaded, which
 * binds the views or shows an error page. afterSaleInfo and goodsInfo are the shared state: the
 * first decides what is fetched and how images are shown, the second feeds the popup opened by the
 * service button.
 */
package com.dh.auction.ui.personalcenter.ams;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.BidGoodsDataInfo;
import com.dh.auction.bean.NewQaDataWithPicKt;
import com.dh.auction.bean.ams.AfterSaleInformationDTOList;
import com.dh.auction.bean.home.ScreenHomeVir;
import com.dh.auction.ui.myauction.MyAuctionViewModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import app.adapter.DeviceDetailQaAdapter;
import app.adapter.DeviceInfoAdapter;
import app.adapter.DeviceQaAdapter;
import app.adapter.FlowTagAdapter;
import app.adapter.QaCheckAdapter;
import app.adapter.QaContentAdapter2;

import app.util2.AppExecutors;
import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.ImageScaler;
import app.util2.LogUtil;
import app.util2.TextUtil;

import app.binding.ActivityAmsDeviceDetailBinding;

import app.dialog.CustomDialog;

import app.popup.DeviceInfoPicturePopWindow;

import app.net.NetworkUtils2;

/**
 * Extends BaseDeviceDetailActivity, which supplies showPopup, setupBinding, setStatusTextColor,
 * openAmsTypeSelect and getUploadedVideosScope used below.
 */
public class AMSDeviceDetailActivity extends BaseDeviceDetailActivity {

    private static final String TAG = "AMSDeviceDetailActivity";

    /**
     * Parsed from the intent extra in getIntentData; stays null when the extra is blank or
     * malformed, in which case loadAfterSaleInfo does nothing and isFromDiscuss returns false.
     */
    public AfterSaleInformationDTOList afterSaleInfo;
    /**
     * Inflated in onCreate; every view field below is taken from it in bindViews.
     */
    public ActivityAmsDeviceDetailBinding binding4;
    /**
     * Last response handed to onGoodsDetailLoaded, stored even when null or failed;
     * reloadGoodsDetail reads it.
     */
    public BidGoodsDataInfo goodsInfo;

    public ImageView backButton;
    public NestedScrollView scrollView;
    public RecyclerView miniImageRecycler;
    /**
     * Full-page loading image, visible from initRes until the first response arrives; while it is
     * visible, setLoadingVisible does not show the overlay.
     */
    public ImageView loadingLayout;

    public View bannerView;

    public ConstraintLayout imageRoot;
    public ConstraintLayout topSection;
    public ConstraintLayout guaranteeSection;
    /**
     * Translucent progress overlay used for loads after the first one.
     */
    public ConstraintLayout overlayLayout;
    public ConstraintLayout errorLayout;

    public ImageView errorIcon;

    public TextView errorTitle, errorSubtitle;
    public TextView errorButton, serviceButton;
    public TextView fineness;
    public TextView productName;
    public TextView skuText;
    public TextView guaranteeText;

    public DeviceInfoPicturePopWindow imagePopup;

    public DeviceInfoAdapter miniImageAdapter;

    public TextView guaranteeTitle;
    public CheckBox specCheckBox;
    public TextView guaranteeSubtitle;
    public ConstraintLayout specSection;

    public CheckBox defectCheckBox;
    public ConstraintLayout defectLayout;
    public RecyclerView specGrid;

    public ConstraintLayout warningLayout;

    public RecyclerView specRecycler;
    public RecyclerView defectRecycler;
    public ConstraintLayout qaLayout;
    public TextView normalTitle;
    public CheckBox normalCheckBox;
    public ConstraintLayout normalLayout;
    public RecyclerView normalRecycler;
    /**
     * The three lettering views receive the same text, one in each of the spec, QA and evaluation
     * layouts.
     */
    public TextView letterTextTop;
    public TextView letterTextBottom;

    public TextView letterTextMiddle;
    public TextView normalSubtitle;
    public TextView evaluationTag;

    public MyAuctionViewModel viewModel;

    /**
     * Created with the activity so it exists before initRes attaches it to the flow view group and
     * setListener sets its click callback.
     */
    public final FlowTagAdapter tagAdapter = new FlowTagAdapter();

    public ConstraintLayout evaluationLayout;
    public TextView evaluationUnitText, evaluationTagSuffix;

    public ImageView evaluationIcon;
    public RecyclerView evaluationRecycler;
    public CustomDialog topDialog;

    /**
     * These adapters are created in initAdapters; bindDetectionInfo expects them to exist.
     */
    public DeviceQaAdapter specAdapter;
    public DeviceDetailQaAdapter skuAdapter;
    public QaCheckAdapter faultQaAdapter;
    public QaCheckAdapter normalQaAdapter;
    public QaContentAdapter2 qaGridAdapter;

    /**
     * Runs on the main thread via showProgress. While the first-load image is still up, a show
     * request is dropped so the overlay does not cover it; a hide request always hides the
     * overlay. Nothing is touched once the activity is finishing.
     */
    private void setLoadingVisible(boolean isLoading) {
        if (isFinishing()) {
            return;
        }
        if (isLoading) {
            if (loadingLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            overlayLayout.setVisibility(View.VISIBLE);
        } else {
            overlayLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the disk executor. The view-model call is made on this background thread and returns
     * the detail directly; the result is then posted to the main thread, since views may only be
     * changed there.
     */
    private void loadGoodsDetail(AfterSaleInformationDTOList info) {
        showProgress(true);
        // 0 when opened from a discussion, otherwise 1
        int type = !info.comeFromDiscuss ? 1 : 0;
        LogUtil.debug(TAG, "orderInfo orderInfo = " + info.comeFromDiscuss + " - type = " + type);
        String goodsId = info.goodsId;
        // Falls back to outermostGoodsId when goodsId is blank; for example goodsId "" with
        // outermostGoodsId "G1" queries "G1".
        String queryGoodsId = TextUtil.isBlankOrNullString(goodsId) ? info.outermostGoodsId : goodsId;
        // biddingNo is turned into a string by concatenating it with an empty string.
        BidGoodsDataInfo response = this.viewModel.getGoodsDetailByType(type, "" + info.biddingNo, info.merchandiseId,
                info.biddingOrderNo, queryGoodsId);
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> applyGoodsDetail(response));
    }

    /**
     * Called from the service button and does nothing before a response has been stored. The
     * fineness code is passed only when the fineness is shown and its text is non-blank, otherwise
     * null; the evaluation level likewise only when shown and non-blank, otherwise an empty
     * string. For example showFineness false gives showPopup(id, category, null, level).
     */
    public final void reloadGoodsDetail() {
        if (goodsInfo != null) {
            String merchandiseId = goodsInfo.merchandiseId;
            Long categoryId = goodsInfo.categoryId;
            Integer fineness = null;
            if (goodsInfo.showFineness && !TextUtil.isBlankOrNullString(goodsInfo.fineness)) {
                fineness = goodsInfo.finenessCode;
            }
            String evaluationLevel = "";
            if (goodsInfo.showEvaluationLevel && !TextUtil.isBlankOrNullString(goodsInfo.evaluationLevel)) {
                evaluationLevel = goodsInfo.evaluationLevel;
            }
            showPopup(merchandiseId, categoryId, fineness, evaluationLevel);
        }
    }

    /**
     * Chooses exactly one of three report layouts by detectionSource: 3 shows the evaluation
     * layout, 2 the defect and normal QA lists, and any other value the spec section; each branch
     * hides the other two. Lettering is bound first because each layout carries its own copy.
     */
    public final void bindDetectionInfo(BidGoodsDataInfo dataBean) {
        bindLetterInfo(dataBean.mCheckExplainInfo);
        if (dataBean.detectionSource == 3) {

            // A failure to scale the background image is only logged, and the rest of the layout
            // is still bound.
            try {
                ImageScaler.scaling.fitDrawableNow(AppCompatResources.getDrawable(this, R.mipmap.guarantee_content_layout_bg), binding4.guaranteeQaLayout.backImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            guaranteeSection.setBackgroundResource(R.drawable.shape_16_white);
            guaranteeText.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray_999999));
            specSection.setVisibility(View.GONE);
            qaLayout.setVisibility(View.GONE);
            evaluationLayout.setVisibility(View.VISIBLE);
            qaGridAdapter.setItems(DeviceDetailQaAdapter.parseQaBeans(dataBean.specDesc));

            // A result of 0 means the level has no icon, so the raw level text and its suffix are
            // shown instead, and the icon, unit and grade text are hidden; INVISIBLE keeps their
            // space in the layout.
            final int iconResId = DeviceDetailQaAdapter.getDefaultRomanIcon(dataBean.evaluationLevel);

            if (iconResId == 0) {
                this.evaluationTag.setText(dataBean.evaluationLevel);
                this.evaluationTag.setVisibility(View.VISIBLE);
                this.evaluationTagSuffix.setVisibility(View.VISIBLE);
                this.evaluationIcon.setVisibility(View.INVISIBLE);
                this.evaluationUnitText.setVisibility(View.INVISIBLE);
                binding4.guaranteeQaLayout.levelText.setVisibility(View.INVISIBLE);
            } else {
                this.evaluationIcon.setImageResource(iconResId);
                this.evaluationTag.setVisibility(View.INVISIBLE);
                this.evaluationTagSuffix.setVisibility(View.INVISIBLE);
                this.evaluationIcon.setVisibility(View.VISIBLE);
                this.evaluationUnitText.setVisibility(View.VISIBLE);
                // The grade text derived from the level is hidden when blank, while the icon still
                // shows.
                final String gradeLevel = TextUtil.gradeFromRoman(dataBean.evaluationLevel);
                binding4.guaranteeQaLayout.levelText.setText(gradeLevel);
                if (TextUtil.isBlankOrNullString(gradeLevel)) {
                    binding4.guaranteeQaLayout.levelText.setVisibility(View.INVISIBLE);
                } else {
                    binding4.guaranteeQaLayout.levelText.setVisibility(View.VISIBLE);
                }
            }
        } else {
            guaranteeSection.setBackgroundResource(R.drawable.shape_white_around_8_solid);
            guaranteeText.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray_999999));
            if (dataBean.detectionSource == 2) {
                qaLayout.setVisibility(View.VISIBLE);
                specSection.setVisibility(View.GONE);
                evaluationLayout.setVisibility(View.GONE);
                // The unable-detect ids go in before the normal list, and the unable-detect count
                // is read only after both are set.
                faultQaAdapter.setQaList(dataBean.defectiveNewQaList);
                normalQaAdapter.setUnableDetectIds(dataBean.specUnableDetectIds);
                normalQaAdapter.setQaList(dataBean.normalQaNewList);
                if (binding4 != null) {
                    // A non-zero count switches the title to the "normal and not detected" wording
                    // and shows the count, e.g. 3 items give "3项"; otherwise the plain "normal"
                    // title is used and the count views are hidden.
                    if (normalQaAdapter.getUnableDetectList().size() != 0) {
                        binding4.newMainLayout.normalTitle.setText("正常及不检测项");
                        binding4.newMainLayout.noDetectIcon.setVisibility(View.VISIBLE);
                        binding4.newMainLayout.noDetectCount.setVisibility(View.VISIBLE);
                        binding4.newMainLayout.noDetectCount.setText(normalQaAdapter.getUnableDetectList().size() + "项");
                    } else {
                        binding4.newMainLayout.normalTitle.setText("正常项");
                        binding4.newMainLayout.noDetectIcon.setVisibility(View.GONE);
                        binding4.newMainLayout.noDetectCount.setVisibility(View.GONE);
                    }
                }
                // With defects present, the defect group is expanded and the normal one collapsed;
                // with none, the defect header is hidden and the normal group opens instead.
                if (faultQaAdapter.getQaCount() == 0) {
                    defectCheckBox.setChecked(false);
                    defectLayout.setVisibility(View.GONE);
                    normalCheckBox.setChecked(true);
                } else {
                    defectCheckBox.setChecked(true);
                    normalCheckBox.setChecked(false);
                    defectLayout.setVisibility(View.VISIBLE);
                }
                // An empty normal list hides its header and marks the defect group as the last
                // group. If both lists are empty, both boxes end unchecked and both headers are
                // hidden.
                if (normalQaAdapter.getQaCount() == 0) {
                    normalCheckBox.setChecked(false);
                    normalLayout.setVisibility(View.GONE);
                    faultQaAdapter.setLastGroup(true);
                } else {
                    normalLayout.setVisibility(View.VISIBLE);
                    faultQaAdapter.setLastGroup(false);
                }
            } else {
                evaluationLayout.setVisibility(View.GONE);
                qaLayout.setVisibility(View.GONE);
                specSection.setVisibility(View.VISIBLE);

                // skuDesc and specDesc are comma-separated lists, split into labels for the grid
                // and for the expandable list.
                final String[] specLabels = TextUtil.splitByComma(dataBean.skuDesc);
                specAdapter.setItems(specLabels);
                final String[] qaLabels = TextUtil.splitByComma(dataBean.specDesc);

                LogUtil.debug(TAG, "len = " + qaLabels.length + " - specDesc = " + dataBean.specDesc);

                skuAdapter.setItems(qaLabels);
                // The addition runs before the string join, so 4 labels give "5项".
                final String text = qaLabels.length + 1 + "项";
                specCheckBox.setText(text);
            }
        }
    }


    /**
     * Main-thread end of a load. The response is stored before any check, so reloadGoodsDetail
     * sees the latest one, including null. Success requires result_code "0000"; the sections are
     * then shown and bound in the order goods info, basic texts, report, images. Any other case
     * hides both sections and shows an error page whose wording depends on whether a network
     * connection is available.
     */
    public final void onGoodsDetailLoaded(BidGoodsDataInfo response) {
        if (isFinishing()) {
            return;
        }

        this.goodsInfo = response;


        showProgress(false);

        // Hiding the first-load image here makes later loads use the overlay instead, see
        // setLoadingVisible.
        loadingLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        if (response != null && "0000".equals(response.result_code)) {
            topSection.setVisibility(View.VISIBLE);
            guaranteeSection.setVisibility(View.VISIBLE);
            showErrorView(false, "", "");
            bindGoodsInfo(response);
            bindBasicInfo(response);
            bindDetectionInfo(response);
            loadImages(response);
        } else {
            topSection.setVisibility(View.GONE);
            guaranteeSection.setVisibility(View.GONE);

            if (NetworkUtils2.isNetworkAvailable(this)) {
                showErrorView(true, "系统繁忙，请稍后再试试", "正在努力尝试处理");

            } else {
                showErrorView(true, "网络异常", "去检查一下网络，再刷新一下试试");
            }
        }

    }

    /**
     * Discussion items show grouped images from goodsImageUrls; all others show the flat imageUrls
     * list. The badge flag comes from hasAccessory.
     */
    public final void loadImages(BidGoodsDataInfo dataBean) {
        if (dataBean == null) {
            return;
        }
        if (isFromDiscuss()) {
            showAuctionImages2(dataBean.goodsImageUrls, dataBean.hasAccessory());
        } else {
            bindImagesList(dataBean.imageUrls, dataBean.hasAccessory());
        }
    }

    /**
     * Thumbnail click handler. It uses the same mode test as loadImages, so the adapter's groups
     * are read for discussion items and its flat items otherwise; the popup is first given the
     * thumbnail size.
     */
    public final void showImagePreview(int position) {
        updatePopupIndicator();
        if (isFromDiscuss()) {
            showAuctionImages(position, miniImageAdapter.getGroups());
        } else {
            showMiniImages(position, miniImageAdapter.getItems());
        }
    }

    /**
     * newLevelText shows the fineness whenever showFineness is set, even when the text is blank;
     * the evaluation level view also needs non-blank text.
     */
    public final void bindBasicInfo(BidGoodsDataInfo dataBean) {
        if (dataBean.showFineness) {
            binding4.newLevelText.setVisibility(View.VISIBLE);
            binding4.newLevelText.setText(dataBean.fineness);
        } else {
            binding4.newLevelText.setVisibility(View.GONE);
        }


        if (dataBean.showEvaluationLevel && !TextUtil.isBlankOrNullString(dataBean.evaluationLevel)) {
            fineness.setText(dataBean.evaluationLevel);
            fineness.setVisibility(View.VISIBLE);
        } else {
            fineness.setVisibility(View.GONE);
        }
        // The regular spec string and the additional description filtered against skuDesc are
        // built separately. The addition is appended after a space only for detection sources 2
        // and 3, and the bean then merges in battery health.
        final String originalSkuString = TextUtil.formatSpecsSeparated(dataBean.skuDesc);
        final String addSkuString = TextUtil.filterAdditionStr(dataBean.skuDesc, dataBean.additionalDesc);

        LogUtil.debug(TAG, "regularSkuStr = " + originalSkuString + "\n additionSkuStr =  " + addSkuString + " \n skuDesc = " + dataBean.skuDesc + "\n additionalDesc = " + dataBean.additionalDesc);

        String skuContentStr = originalSkuString;

        if (dataBean.detectionSource == 2 || dataBean.detectionSource == 3) {
            skuContentStr = skuContentStr + " " + addSkuString;
        }
        skuContentStr = dataBean.getSkuContentStrWithBatteryHeath(skuContentStr);

        // An empty final string hides the spec line entirely.
        if (!TextUtil.isBlankOrNullString(skuContentStr)) {
            skuText.setText(skuContentStr);
            skuText.setVisibility(View.VISIBLE);
        } else {
            skuText.setVisibility(View.GONE);
        }
        LogUtil.debug(TAG, "dataBean = " + dataBean.toString());
        productName.setText(dataBean.product);
        // The flow view group is refreshed after the tags change so it shows the new ones.
        this.tagAdapter.setTags(dataBean.tagList);
        binding4.tagFlowViewGroup.refresh();
    }

    /**
     * Opens a QA row's pictures only if its display picture string is non-blank; discussion items
     * open grouped trade pictures at tab 0, others the flat list at index 0.
     */
    public final void showQaPictures(NewQaDataWithPicKt.QABean data) {
        if (data != null && !TextUtil.isBlankOrNullString(data.getPictureUrlShow())) {
            if (isFromDiscuss()) {
                showAuctionImages(0, data.getAuctionTransactionPic());
            } else {
                showMiniImages(0, data.getPictureListShow());
            }
        }
    }


    /**
     * Returns the lettering content, or an empty string when the info is null or its content
     * blank, so callers never receive null.
     */
    public final String getLetterText(BidGoodsDataInfo.CheckExplainInfo info) {
        String letterText = "";
        if (info != null && !TextUtil.isBlankOrNullString(info.fieldContent)) {
            letterText = info.fieldContent;
        }
        return letterText;
    }

    public final void bindLetterInfo(BidGoodsDataInfo.CheckExplainInfo info) {
        final String letterStr = getLetterText(info);
        LogUtil.debug(TAG, "letterStr = " + letterStr);
        if (!TextUtil.isBlankOrNullString(letterStr)) {
            letterTextTop.setVisibility(View.VISIBLE);
            letterTextMiddle.setVisibility(View.VISIBLE);
            letterTextBottom.setVisibility(View.VISIBLE);
            letterTextTop.setText(letterStr);
            letterTextMiddle.setText(letterStr);
            letterTextBottom.setText(letterStr);
        } else {
            letterTextTop.setVisibility(View.GONE);
            letterTextMiddle.setVisibility(View.GONE);
            letterTextBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the thumbnail picture size into the popup's adapter; a no-op until the popup and its
     * adapter exist.
     */
    public final void updatePopupIndicator() {
        if (imagePopup != null && imagePopup.pictureAdapter != null) {
            imagePopup.pictureAdapter.setTargetWidth(miniImageAdapter.getPicWidth()).setTargetHeight(miniImageAdapter.getPicHeight());
        }
    }

    /**
     * Hiding only changes visibility; the previous title and subtitle stay in the views until the
     * next show.
     */
    public final void showErrorView(boolean isShow, String title, String subTitle) {
        if (isShow) {
            this.errorLayout.setVisibility(View.VISIBLE);
            this.errorTitle.setText(title);
            this.errorSubtitle.setText(subTitle);
            this.errorButton.setVisibility(View.VISIBLE);
        } else {
            this.errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the flat image popup at showIndex. It returns without showing when the list is null or
     * the index is past its end, e.g. index 3 on a 3-item list. The popup is created once and
     * reused, and its dismiss listener restores the status text color switched here while it is
     * open.
     */
    public final void showMiniImages(int showIndex, List<String> miniImageUrls) {
        if (miniImageUrls == null) {
            return;
        }
        LogUtil.debug(TAG, "miniImageUrls = get = " + miniImageUrls.toString() + "\n - position = " + showIndex + " - size = " + miniImageUrls.size());
        if (showIndex >= miniImageUrls.size()) {
            return;
        }
        if (imagePopup == null) {
            this.imagePopup = DeviceInfoPicturePopWindow.create(this);
            this.imagePopup.setPopDismissListener(this::onPopDismiss);
            updatePopupIndicator();
        }
        imagePopup.showPictureList(miniImageUrls, showIndex, imageRoot);
        setStatusTextColor(false);
    }

    /**
     * Opens grouped trade pictures at the given tab. The popup is created on first use and reused;
     * this path registers no dismiss listener and leaves the status text color unchanged. The
     * companion converts the groups into adapter data and computes a start index from tabIndex and
     * the groups.
     */
    public final void showAuctionImages(int tabIndex, ArrayList<ArrayList<String>> productTransAttrList) {
        if (productTransAttrList == null) {
            return;
        }

        if (this.imagePopup == null) {
            this.imagePopup = DeviceInfoPicturePopWindow.create(this);
            updatePopupIndicator();
        }

        final NewQaDataWithPicKt.Companion companion = NewQaDataWithPicKt.Companion;
        imagePopup.showTradePicsAt(companion.createAdapterDataList(productTransAttrList), companion.getCloseIndex(tabIndex, productTransAttrList), tabIndex, imageRoot);
    }


    /**
     * Reads the item JSON from the extra "key_click_item_data". A blank extra returns early and a
     * parse error is only logged; in both cases afterSaleInfo keeps its previous value.
     */
    public final void getIntentData() {
        final String itemDataStr = getIntent().getStringExtra("key_click_item_data");
        LogUtil.debug(TAG, "itemData = " + itemDataStr);
        if (TextUtil.isBlankOrNullString(itemDataStr)) {
            return;
        }
        Gson gson = new Gson();
        try {
            this.afterSaleInfo = gson.fromJson(itemDataStr, AfterSaleInformationDTOList.class);
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
            LogUtil.debug(TAG, "getIntentData ex = " + ex.getMessage());
        }
    }

    /**
     * Sets the initial look before any data arrives: rounded backgrounds with radius 8 and stroke
     * width 2, the defect list expanded and the normal list collapsed, content hidden behind the
     * loading image, and the error page prepared but hidden. It needs every field from bindViews,
     * which calls it last.
     */
    public final void initRes() {

        overlayLayout.setBackground(DrawableUtils.roundedSolid(getResources().getColor(R.color.black_halt_transparent_99), 8));
        qaLayout.setBackground(DrawableUtils.roundedSolid(getResources().getColor(R.color.white), 8));
        bannerView.setBackground(DrawableUtils.roundedGradient(new int[]{
                getResources().getColor(R.color.yellow_FFFFF3DF),
                getResources().getColor(R.color.yellow_FFF2D5AA),
                getResources().getColor(R.color.white)
        }, 8));

        warningLayout.setBackground(DrawableUtils.roundedStroke(ContextCompat.getColor(this, R.color.yellow_FFFFEED9), ContextCompat.getColor(this, R.color.white), 2, 8));
        specSection.setBackground(DrawableUtils.roundedStroke(ContextCompat.getColor(this, R.color.yellow_FFFFEED9), ContextCompat.getColor(this, R.color.white), 2, 8));

        this.defectCheckBox.setChecked(true);
        this.defectRecycler.setVisibility(View.VISIBLE);
        this.normalCheckBox.setChecked(false);
        this.normalRecycler.setVisibility(View.GONE);
        this.scrollView.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        // The error container is styled and then hidden at once by showErrorView(false), so only
        // its icon, margin and background setup carry over.
        errorLayout.setVisibility(View.VISIBLE);
        errorLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        errorIcon.setImageResource(R.mipmap.without_network_icon);
        ((ConstraintLayout.LayoutParams) errorIcon.getLayoutParams()).topMargin = (int) DimenUtils.dpToPx(50f);
        showErrorView(false, "", "");
        serviceButton.setText("成色等级说明");
        // setupBinding and the tag adapter attach both rely on the binding inflated in onCreate.
        setupBinding(binding4);

        binding4.tagFlowViewGroup.setFlowAdapter(tagAdapter);
    }

    /**
     * getIntentData runs before the views exist so afterSaleInfo is ready for the first onResume.
     * The binding must be set as content before bindViews reads it, and initAdapters needs those
     * views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentData();
        binding4 = ActivityAmsDeviceDetailBinding.inflate(getLayoutInflater());
        setContentView(binding4.getRoot());
        bindViews();
        initAdapters();
        setListener();
    }

    /**
     * Caches views from the binding and its included layouts under shorter field names; this
     * mapping is where to look when a layout id changes. It ends by calling initRes.
     */
    public final void bindViews() {
        miniImageRecycler = binding4.amsDeviceInfoRecycler;
        backButton = binding4.amsDetailBackArrow;
        serviceButton = binding4.amsDetailLevelDescText;
        scrollView = binding4.amsDetailScroll;
        fineness = binding4.deviceLevelText;

        specGrid = binding4.deviceQaLayout.idDeviceDetailQaParamsRecycler;
        specCheckBox = binding4.deviceQaLayout.idDeviceDetailQaParamsOpenListCheck;
        specRecycler = binding4.deviceQaLayout.idDeviceDetailQaParamsOpenRecycler;

        productName = binding4.amsDeviceProductText;
        skuText = binding4.detailAddSkuContentText;
        imageRoot = binding4.rootContainer;
        topSection = binding4.amsDetailSkuLayout;
        guaranteeSection = binding4.goodsDetailTotalLayout;
        guaranteeText = binding4.picTipText;
        specSection = binding4.deviceQaLayout.rootView;
        qaLayout = binding4.newMainLayout.reportLayout;
        warningLayout = binding4.newMainLayout.normalInnerLayout;
        defectLayout = binding4.newMainLayout.faultTitleLayout;
        guaranteeTitle = binding4.newMainLayout.faultTitle;
        guaranteeSubtitle = binding4.newMainLayout.faultCountContent;
        defectCheckBox = binding4.newMainLayout.faultOpenCheck;
        defectRecycler = binding4.newMainLayout.faultList;

        normalLayout = binding4.newMainLayout.normalTitleLayout;
        normalTitle = binding4.newMainLayout.normalTitle;
        normalSubtitle = binding4.newMainLayout.normalCountContent;

        normalCheckBox = binding4.newMainLayout.normalOpenCheck;
        normalRecycler = binding4.newMainLayout.normalList;
        bannerView = binding4.newMainLayout.reportBackground;
        overlayLayout = binding4.progressDetailLayout.rootLayout;

        evaluationLayout = binding4.guaranteeQaLayout.guaranteeContent;
        evaluationIcon = binding4.guaranteeQaLayout.guaranteeLevelImage;
        evaluationUnitText = binding4.guaranteeQaLayout.unitOneText;
        evaluationRecycler = binding4.guaranteeQaLayout.reportRecycler;
        evaluationTag = binding4.guaranteeQaLayout.guaranteeLevelText;
        evaluationTagSuffix = binding4.guaranteeQaLayout.unitTwoText;

        letterTextTop = binding4.deviceQaLayout.idLetteringTwoText;
        letterTextMiddle = binding4.newMainLayout.letteringTwo;
        letterTextBottom = binding4.guaranteeQaLayout.letteringThreeText;
        loadingLayout = binding4.amsGoodsDetailLoadingImage;

        errorLayout = binding4.defaultLayout.container;
        errorIcon = binding4.defaultLayout.defaultIcon;
        errorTitle = binding4.defaultLayout.tipText;
        errorSubtitle = binding4.defaultLayout.tipContentText;
        errorButton = binding4.defaultLayout.defaultRefreshButton;
        initRes();
    }

    /**
     * Creates the view model and every adapter. specGrid uses 3 columns and the evaluation grid 2,
     * while thumbnails scroll horizontally. Each QA adapter receives its subtitle view, checkbox,
     * recycler and icon.
     */
    public final void initAdapters() {
        viewModel = new ViewModelProvider(this).get(MyAuctionViewModel.class);
        specAdapter = new DeviceQaAdapter();
        this.specGrid.setLayoutManager(new GridLayoutManager(this,3));
        this.specGrid.setAdapter(this.specAdapter);
        skuAdapter = new DeviceDetailQaAdapter();
        this.specRecycler.setLayoutManager(new LinearLayoutManager(this));
        this.specRecycler.setAdapter(skuAdapter);
        // Thumbnail taps call showImagePreview with the tapped position.
        miniImageAdapter = new DeviceInfoAdapter().setOnPictureClickListener(this::showImagePreview);
        miniImageAdapter.setAnchorView(this.imageRoot);
        miniImageRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        miniImageRecycler.setAdapter(miniImageAdapter);
        faultQaAdapter = new QaCheckAdapter();
        faultQaAdapter.setTitleView(this.guaranteeSubtitle).setOpenCheck(this.defectCheckBox).setRecycler(this.defectRecycler).setIconRes(R.mipmap.new_qa_fault_check_icon);
        this.defectRecycler.setLayoutManager(new LinearLayoutManager(this));
        this.defectRecycler.setAdapter(faultQaAdapter);
        faultQaAdapter.setOnPicClickListener(this::onFaultItemClick);
        normalQaAdapter = new QaCheckAdapter();
        normalQaAdapter.setTitleView(this.normalSubtitle).setOpenCheck(this.normalCheckBox).setRecycler(this.normalRecycler).setIconRes(R.mipmap.new_qa_normal_check_icon);
        this.normalRecycler.setLayoutManager(new LinearLayoutManager(this));
        this.normalRecycler.setAdapter(normalQaAdapter);
        normalQaAdapter.setOnPicClickListener(this::onNormalItemClick);

        qaGridAdapter = new QaContentAdapter2();
        qaGridAdapter.setIconMode(R.mipmap.new_qa_normal_check_icon);
        evaluationRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        evaluationRecycler.setAdapter(qaGridAdapter);
    }

    /**
     * Restores the status text color switched by showMiniImages.
     */
    private void onPopDismiss(boolean isDismiss) {
        setStatusTextColor(true);
    }

    /**
     * True only when the item exists, came from a discussion, and has a non-blank goodsId or
     * outermostGoodsId. loadGoodsDetail picks its request type from comeFromDiscuss alone, so a
     * discussion item with both ids blank requests type 0 but still shows flat images.
     */
    public final boolean isFromDiscuss() {
        return afterSaleInfo != null
                && afterSaleInfo.comeFromDiscuss
                && (!TextUtil.isBlankOrNullString(afterSaleInfo.goodsId) || !TextUtil.isBlankOrNullString(afterSaleInfo.outermostGoodsId));
    }

    /**
     * Entry point of every load; null info does nothing. Videos are requested through the base
     * class with the arguments 1 and 10, and the detail fetch is moved off the main thread.
     */
    public final void loadAfterSaleInfo(AfterSaleInformationDTOList info) {
        if (info == null) {
            return;
        }
        super.getUploadedVideosScope(info.merchandiseId, 1, 10);
        AppExecutors.getInstance().getDiskExecutor().execute(() -> loadGoodsDetail(info));
    }

    /**
     * Loads again every time the page comes back to the foreground, not only on creation.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadAfterSaleInfo(this.afterSaleInfo);
    }

    /**
     * Both QA click handlers ignore the row indexes and open the tapped item's pictures.
     */
    private void onFaultItemClick(int position, NewQaDataWithPicKt data, int index, NewQaDataWithPicKt.QABean bean) {
        showQaPictures(bean);
    }

    private void onNormalItemClick(int position, NewQaDataWithPicKt data, int index, NewQaDataWithPicKt.QABean bean) {
        showQaPictures(bean);
    }

    /**
     * The list is handed to the adapter even when null or empty; the thumbnail strip is then
     * hidden.
     */
    public final void bindImagesList(List<String> miniImageUrls, boolean existCoverImage) {
        if (miniImageAdapter != null) {
            miniImageAdapter.setItems(miniImageUrls).setShowBadge(existCoverImage);
            if (miniImageUrls != null && miniImageUrls.size() != 0) {
                miniImageRecycler.setVisibility(View.VISIBLE);
            } else {
                miniImageRecycler.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same as bindImagesList, but for grouped images: an empty or null group list hides the strip.
     */
    public final void showAuctionImages2(ArrayList<ArrayList<String>> imageGroups, boolean existCoverImage) {
        if (miniImageAdapter != null) {
            miniImageAdapter.setGroups(imageGroups).setShowBadge(existCoverImage);
            if (imageGroups != null && imageGroups.size() != 0) {
                miniImageRecycler.setVisibility(View.VISIBLE);
            } else {
                miniImageRecycler.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Back closes through onBackPressed, the service button opens the popup built from the last
     * response, the error button retries with the same item, and the confirm button opens the type
     * selection.
     */
    public final void setListener() {
        backButton.setOnClickListener(v -> {
            onBackPressed();
        });
        serviceButton.setOnClickListener(v -> {
            reloadGoodsDetail();
        });
        errorButton.setOnClickListener(v -> {
            loadAfterSaleInfo(this.afterSaleInfo);
        });
        binding4.confirmButton.setOnClickListener(v -> {
            openAmsTypeSelect();
        });
        tagAdapter.setOnTagClick(this::onTagClick);
    }

    /**
     * Tag taps open the description dialog; null is returned for the Kotlin Unit return type.
     */
    private Unit onTagClick(Integer position, ScreenHomeVir.ParamsTAG item) {
        showTopDialog(item);
        return null;
    }

    /**
     * Callable from the disk thread because the visibility change is always posted to the
     * main-thread executor. The lock covers only the posting, not the later run.
     */
    public final synchronized void showProgress(boolean visible) {
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
            setLoadingVisible(visible);
        });
    }

    /**
     * Called from the posted lambda in loadGoodsDetail to reach onGoodsDetailLoaded on the main
     * thread.
     */
    private void applyGoodsDetail(final BidGoodsDataInfo response) {
        AMSDeviceDetailActivity.this.onGoodsDetailLoaded(response);
    }

    /**
     * Shows a tag's description in a dialog that is created once and reused; a tag without a
     * description shows nothing. Tag id 80 gets a title and the "知道了" button, while all others
     * hide the title and use "好的". The dialog is shown before its texts and margins are set.
     */
    public final void showTopDialog(ScreenHomeVir.ParamsTAG item) {
        String desc = item.desc;
        if (TextUtil.isBlankOrNullString(desc)) {
            return;
        }
        if (topDialog == null) {
            topDialog = new CustomDialog(this);
        }
        LogUtil.debug(TAG, "showTopDialog = " + desc);
        topDialog.show();
        if (item.id == 80L) {
            topDialog.bottomButton.setText("知道了");
            topDialog.titleView.setText("全套优品");
            topDialog.titleView.setVisibility(View.VISIBLE);
        } else {
            topDialog.bottomButton.setText("好的");
            topDialog.titleView.setText("");
            topDialog.titleView.setVisibility(View.GONE);
        }
        topDialog.contentView.setGravity(Gravity.CENTER);
        topDialog.contentView.setText(desc);
        ViewGroup.LayoutParams params = topDialog.contentView.getLayoutParams();
        if (params != null) {

            // Content sits 8dp below a visible title, or 32dp from the top when there is none,
            // with 25dp side margins; the params are cast to ConstraintLayout params.
            if (topDialog.titleView.getVisibility() == View.VISIBLE) {
                ((ConstraintLayout.LayoutParams) params).topMargin = (int) DimenUtils.dpToPx(8f);
            } else {
                ((ConstraintLayout.LayoutParams) params).topMargin = (int) DimenUtils.dpToPx(32f);
            }
            ((ConstraintLayout.LayoutParams) params).leftMargin = (int) DimenUtils.dpToPx(25f);
            ((ConstraintLayout.LayoutParams) params).rightMargin = (int) DimenUtils.dpToPx(25f);
        }
        // The title's top margin is 25dp in both cases.
        ViewGroup.LayoutParams titleParams = topDialog.titleView.getLayoutParams();
        if (titleParams != null) {
            ((ConstraintLayout.LayoutParams) titleParams).topMargin = (int) DimenUtils.dpToPx(25f);
        }
    }

}
