/*
 * Shows the detail page for one fixed-price item and lets the user step to the previous or next
 * item of the list passed in the launch intent. onCreate reads that list, maps binding views to
 * fields, styles them and wires adapters and listeners. onResume and the prev/next paths call
 * setProgressVisible, which asks the inherited loadDetailData to fetch the current item. The
 * result comes back in onDetailLoaded, which fans out to binders for price, specs, the inspection
 * report (one of three layouts chosen by detection source), media and deposit quota. Address
 * picking and the order popup work through parent-class popups, fed by view-model LiveData.
 */
package com.dh.auction.ui.activity.price;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.AddressInfo;
import com.dh.auction.bean.AddressListDataBean;
import com.dh.auction.bean.BidGoodsDataInfo;
import com.dh.auction.bean.BuyNoticeBean;
import com.dh.auction.bean.DeliveryTimeInfo;
import com.dh.auction.bean.DepositBalance;
import com.dh.auction.bean.Intent.NewDeviceDetailChange;
import com.dh.auction.bean.Intent.NewDeviceDetailChangeList;
import com.dh.auction.bean.NewQaDataWithPicKt;
import com.dh.auction.bean.PriceDetail;
import com.dh.auction.bean.PriceDetailQa;
import com.dh.auction.bean.home.space.NewDeviceDetailOther;
import com.dh.auction.model.ListDataViewModel;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import screen.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import app.adapter.DeviceDetailQaAdapter;
import app.adapter.DeviceImageVideoListAdapter;
import app.adapter.DeviceQaAdapter;
import app.adapter.ProductTabAdapter;
import app.adapter.QaContentAdapter2;
import app.adapter.QaReportOutsideAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import survey2.SurveyType;

import app.util2.AppExecutors;
import app.util2.DepositBalanceUtil;
import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.ImageScaler;
import app.util2.JumpUtils;
import app.util2.KeyboardResizer;
import app.util2.LogUtil;
import app.util2.SensorsUtils;
import app.util2.TextUtil;

import app.perf.GoodsDetailTracker;

import app.binding.TransactionDetailBinding;

import app.popup.DeviceInfoPicturePopWindow;
import app.popup.MarginGearPopup;

import app.net.NetworkUtils2;
import app.util2.ToastUtils;

/**
 * 一口价-商品详情
 */
public class DeviceDetailActivityTwo extends DetailOrderCommit {
    /**
     * View fields are only valid after bindViews has copied them out of binding2; any method
     * touching them before that in onCreate would hit null.
     */
    public ConstraintLayout layoutGuarantee;
    public ConstraintLayout layoutGuaranteeFlag;
    public TextView tvGuaranteeTitle;
    public ConstraintLayout layoutDefectCheck;//瑕疵型检测 布局
    public ConstraintLayout layoutCheckHint;//瑕疵型检测 提示布局
    public TextView tvCheckTitle;//瑕疵型检测 title
    public TextView tvReviewCount;
    public CheckBox cbDefective;
    public RecyclerView rvDefective;
    public ConstraintLayout layoutNormalCheck;//正常项 背景
    public ConstraintLayout layoutNormalItems;
    public TextView tvNormalTitle;
    public TextView tvNormalCount;
    public CheckBox cbNormal;
    public RecyclerView rvNormal;
    public View viewBackground;
    public ConstraintLayout layoutDefectItems;
    public TextView tvPrev;//上一件
    public ImageView ivPrevArrow;
    public TextView tvNext;//下一件
    public ImageView ivNextArrow;
    public TextView tvEvaluation;//商品成色
    public ImageView ivEvaluationIcon;//商品成色
    public TextView tvModel;//商品机型
    public TextView tvSkuInfo;//商品规格
    public TextView tvStock;//商品库存
    public TextView tvPrice;//商品参考价
    public TextView tvPriceLabel;//价格符号
    public TextView tvPriceHint;
    public TextView tvRemark;//备注
    public Button btnBuy;//立即购买
    public RecyclerView rvSection;//商品展示图
    public RecyclerView rvSpec;
    public RecyclerView rvSpecList;
    public RecyclerView rvEvaluation;
    public RecyclerView rvMerchandise;
    public ImageView ivEvaluation;//展示成色
    public TextView tvEvaluationTop;//展示成色
    public TextView tvEvaluationLabel;//展示成色
    public TextView tvEvaluationBottom;//展示成色
    public TextView tvCheckExplainTitle;
    public TextView tvCheckExplainFirst;
    public TextView tvCheckExplainSecond;
    public ConstraintLayout layoutRemark;//备注
    public CheckBox cbSpec;//规格
    public TextView tvActivity;//活动名称
    public TextView tvShare;
    public TextView tvRefresh;//刷新
    public NestedScrollView scrollView;
    public ConstraintLayout layoutBottomBar;
    public ConstraintLayout layoutQaSection;
    public ConstraintLayout layoutRoot;
    public ConstraintLayout layoutNetworkError;
    public ConstraintLayout layoutProgress;
    public ConstraintLayout layoutDeposit;
    public TextView tvDepositInfo;
    public ImageView ivMarginHelp;
    public MarginGearPopup marginGearPopup;
    public ImageView ivProgress;
    public TextView tvNetworkErrorTitle;
    public TextView tvNetworkErrorDesc;
    public ImageView ivNetworkError;
    public ImageView ivProgressSpinner;//转动加载图标
    public DeviceInfoPicturePopWindow miniImagePopup;
    public TransactionDetailBinding binding2;
    public DeviceDetailViewModelTwo viewModel2;
    /**
     * Set by onActivityResult for request 0 with result 13668 and consumed once by
     * bindPriceDetail, which then reopens the commit flow after the next detail load.
     */
    public boolean pendingRefresh = false;
    /**
     * Section tabs above the scroll view; selection drives scrollToSection and scroll position
     * drives initSelection back.
     */
    public final ProductTabAdapter tabController = new ProductTabAdapter();
    /**
     * Shared scratch array for getLocationOnScreen; scrollToSection and updateSectionTabByScroll
     * read index 1 right after each call, before the next call overwrites it.
     */
    public final int[] locationBuffer = new int[2];

    public NestedScrollView errorScroll;//无网络页面
    /**
     * Holds only the most recent deposit-balance subscription; onDestroy disposes it.
     */
    public io.reactivex.disposables.Disposable disposable;
    /**
     * Parsed from the intent; currentPosition is moved in place by switchChangeItem and also feeds
     * the page index and tracking getters.
     */
    public NewDeviceDetailChangeList changeList;
    /**
     * The entry at changeList.currentPosition; its id and goodsId are what setProgressVisible
     * loads. Stays null if the intent had no usable list, in which case no load is started.
     */
    public NewDeviceDetailChange currentChange;
    /**
     * Cleared by playVideo so that coming back from the video page does not reload the detail;
     * onResume sets it back to true after checking it.
     */
    public boolean resumeRefresh = true;
    public DeviceImageVideoListAdapter merchandiseAdapter;
    public ImageView ivBackToTop;
    /**
     * Last loaded detail data, read later by click handlers (suit detail, customer-service
     * tracking); it is null until a load succeeds and is overwritten, possibly with null, by each
     * onDetailLoaded.
     */
    public PriceDetail.DataBean priceDetail2;

    /**
     * Used as the map step of requestDepositBalance on an IO thread, so the string argument is the
     * empty seed value and is not read. It returns an empty DepositBalance instead of null because
     * RxJava's map does not accept a null result; showDepositInfo then treats id 0 and userId 0 as
     * no deposit data.
     */
    public static DepositBalance loadDepositBalance(String str) throws Exception {
        DepositBalance depositInfoNew = DepositBalanceUtil.fetchDepositBalance();
        if (null != depositInfoNew) {
            return depositInfoNew;
        } else {
            return new DepositBalance();
        }
    }

    /**
     * emptyResultGroup is shown while a load is in progress and hidden once it ends.
     */
    @Override
    public void onLoadingStateChanged(boolean isLoading) {
        binding2.emptyResultGroup.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Central callback after a detail request. It first clears loading and error overlays, then
     * binds the survey entry, decides whether to query the deposit quota, and either shows the
     * pending-on-shelf placeholder or binds the full page. The success flag only affects how the
     * loading layer is removed.
     */
    @Override
    public void onDetailLoaded(PriceDetail priceDetail, boolean success) {
        showProgressMain(false, layoutRoot);
        // The first-load image is dropped 100 ms later via hideLoadingLayer; until then
        // toggleProgress will not show the smaller progress layout.
        ivProgress.postDelayed(() -> hideLoadingLayer(success), 100);
        binding2.floatingBundleRecycler.setVisibility(View.GONE);
        showErrorState(false, "", "");
        // The survey entry gets the merchandise id and brand+model only for a "0000" response with
        // data and a current list entry; every other case passes empty strings.
        if (null != currentChange && "0000".equals(priceDetail.code) && priceDetail.data != null) {
            showEpPageCar(binding2.epContainer, priceDetail.data.getRealMerchandiseId(), SurveyType.SURVEY_TYPE_GOODS_DETAIL, 1, priceDetail.data.getShowBrand() + "+" + priceDetail.data.getShowModel());
        } else {
            showEpPageCar(binding2.epContainer, "", SurveyType.SURVEY_TYPE_GOODS_DETAIL, 1, "");
        }

        if (priceDetail.data != null)
            setPriceDetail(priceDetail.data);

        layoutQaSection.setVisibility(View.VISIBLE);
        priceDetail2 = priceDetail.data;
        if (priceDetail2 != null) {
            if (!priceDetail2.isSuit) {
                tvActivity.setText("");
            } else {
                tvActivity.setText("套装详情");
            }
            // A suit qualifies for a deposit query when any one of its items has isTags == 1 and
            // isShowMargin == 1, so the loop stops at the first match; a single item is judged by
            // its own two flags. With false, requestDepositBalance just hides the deposit bar.
            boolean isCanDBZJRequest = false;
            if (priceDetail.data.isSuit) {
                if (priceDetail.data.suitMerchandiseList != null && priceDetail.data.suitMerchandiseList.size() > 0) {
                    for (PriceDetail.DataBean.ConvenientData convenientData : priceDetail.data.suitMerchandiseList) {
                        if (convenientData.isTags == 1 && convenientData.isShowMargin == 1) {
                            isCanDBZJRequest = true;
                            break;
                        }
                    }
                }
            } else if (priceDetail.data.isTags == 1 && priceDetail.data.isShowMargin == 1) {
                isCanDBZJRequest = true;
            }
            requestDepositBalance(isCanDBZJRequest);
        }

        // A pending-on-shelf item hides the scroll content and buy button (INVISIBLE, so the
        // layout keeps its size) and shows the suit placeholder instead; nothing else is bound in
        // that case.
        if (isPendingOnShelf(priceDetail)) {
            scrollView.setVisibility(View.INVISIBLE);
            btnBuy.setVisibility(View.INVISIBLE);
            binding2.suitNullLayout.setVisibility(View.VISIBLE);
        } else {
            // Broadcasts the new price and stock before the views are bound; it returns early on
            // null data.
            onDataListUpdate(priceDetail.data);
            binding2.suitNullLayout.setVisibility(View.INVISIBLE);
            scrollView.setVisibility(View.VISIBLE);
            btnBuy.setVisibility(View.VISIBLE);

            if (priceDetail.data != null) {
                toggleMerchandiseSection(priceDetail.data.merchandiseDetailPageItemList);
                showMerchandiseList(priceDetail.data.merchandiseDetailPageItemList);
            } else {
                toggleMerchandiseSection(new ArrayList<>());
                showMerchandiseList(null);
            }
            setPriceDetail(priceDetail);

            // Null data means the request gave nothing to show, so views are cleared and the error
            // state is shown through resetDetailViews.
            if (priceDetail.data == null) {
                resetDetailViews();
            } else {
                onEstimatedDeliveryTime(priceDetail.data.getGoodsIdByChoose(), -1L);
                bindDetailData(priceDetail.data);
                // bindPriceDetail (goods info, report, remark, images) is skipped for a suit,
                // which is bound by the inherited suit path instead.
                if (!priceDetail.data.isSuit)
                    bindPriceDetail(priceDetail.data);
                // For a suit, seller credit level and charging notice come from its first item
                // only, and are not set at all when the suit list is null or empty.
                if (priceDetail.data.isSuit) {
                    if (priceDetail.data.suitMerchandiseList != null && !priceDetail.data.suitMerchandiseList.isEmpty()) {
                        showSellerCreditLevel(true, priceDetail.data.suitMerchandiseList.get(0).sellerCreditLevel);
                        bindChargingNotice(priceDetail.data.suitMerchandiseList.get(0).categoryId, priceDetail.data.suitMerchandiseList.get(0).detectionSource);
                    }
                } else {
                    showSellerCreditLevel(false, priceDetail.data.sellerCreditLevel);
                    bindChargingNotice(priceDetail.data.categoryId, priceDetail.data.detectionSource);
                }
            }
        }
    }

    /**
     * Pushes the grouped image URLs to both the inline image strip and the full-screen picture
     * popup; the video badge follows showVideo. A null or empty group list hides the strip and its
     * tip and shows the divider line in their place.
     */
    @Override
    public void showGoodsImages(ArrayList<ArrayList<String>> images, boolean showVideo) {
        getChooseSpecPopup().setGroups(images).setShowBadge(showVideo);
        if (currentChange != null) {
            getPicPopup().goodsId = currentChange.goodsId;
        }
        // A null list is passed through as null rather than converted, so the popup receives no
        // pictures.
        getPicPopup().setTradePics(images == null ? null : NewQaDataWithPicKt.Companion.createAdapterDataList(images));

        if (null != images && images.size() > 0) {
            binding2.includeDeviceDetailOne.picTipText.setVisibility(View.VISIBLE);
            binding2.includeDeviceDetailOne.deviceInfoRecycler.setVisibility(android.view.View.VISIBLE);
            binding2.includeDeviceDetailOne.picLine.setVisibility(View.INVISIBLE);
        } else {
            binding2.includeDeviceDetailOne.picTipText.setVisibility(View.GONE);
            binding2.includeDeviceDetailOne.deviceInfoRecycler.setVisibility(android.view.View.GONE);
            binding2.includeDeviceDetailOne.picLine.setVisibility(View.VISIBLE);
        }
        if (null != images) {
            LogUtil.debug("DeviceDetailActivityTwo", "images = " + images.toString());
        }
    }

    /**
     * pendingRefresh is cleared before onCommitClick so that the commit flow reopens only once, on
     * the first bind after the matching activity result.
     */
    public final void bindPriceDetail(PriceDetail.DataBean priceDetail) {
        if (pendingRefresh) {
            pendingRefresh = false;
            onCommitClick();
        }
        bindGoodsInfo(priceDetail);
        bindDetectionInfo(priceDetail);
        bindCheckExplainInfo(priceDetail.merchandiseCheckExplainInfoDTO);
        showRemark(priceDetail.remark);
        showGoodsImages(priceDetail.goodsImageUrls, priceDetail.hasAccessory());
    }

    /**
     * Fills the header card: spec line, tags, delivery info, single or tiered price, stock,
     * shipping address, and the model title with its level badges. skuDesc is split into two
     * parts; part 0 is appended to the model title and part 1 goes into the spec line.
     */
    public final void bindGoodsInfo(PriceDetail.DataBean priceDetail) {
        String stockStr = "库存 " + priceDetail.stock;
        String[] strings = TextUtil.splitStorageAndColor(priceDetail.skuDesc);
        String skuStr = TextUtil.joinWithSeparator(priceDetail.getSkuContentStrWithBatteryHeath(strings[1]), priceDetail.optionSearchOptionShowList);

        // The spec view is hidden rather than left empty when the joined spec text is blank.
        if (TextUtil.isBlankOrNullString(skuStr)) {
            tvSkuInfo.setText("");
            tvSkuInfo.setVisibility(View.GONE);
        } else {
            tvSkuInfo.setText(skuStr);
            tvSkuInfo.setVisibility(View.VISIBLE);
        }

        getTagManager().setTags(priceDetail.tagList);
        bindDeliveryInfo();
        binding2.includeDeviceDetailOne.tagFlowLayout.notifyDataChanged();
        tvPrice.setText(TextUtil.formatThousands("" + priceDetail.getSinglePriceLong()));
        tvPrice.setTextColor(ContextCompat.getColor(this, R.color.orange_FF4C00));
        binding2.includeDeviceDetailOne.goodsRmbIconText.setTextColor(ContextCompat.getColor(this, R.color.orange_FF4C00));

        // With a non-empty ladder price list the tier strip replaces the single price; the price
        // and currency sign become INVISIBLE, not GONE, so the header keeps its height.
        if (null != priceDetail.ladderPriceList && priceDetail.ladderPriceList.size() > 0) {
            getLadderPriceAdapter().setStepPrices(priceDetail.ladderPriceList);
            binding2.includeDeviceDetailOne.stepRecycler.setVisibility(View.VISIBLE);
            binding2.includeDeviceDetailOne.stepView.setVisibility(View.VISIBLE);
            tvPrice.setVisibility(View.INVISIBLE);
            binding2.includeDeviceDetailOne.goodsRmbIconText.setVisibility(View.INVISIBLE);
        } else {
            getLadderPriceAdapter().setStepPrices(null);
            binding2.includeDeviceDetailOne.stepRecycler.setVisibility(View.GONE);
            binding2.includeDeviceDetailOne.stepView.setVisibility(View.INVISIBLE);
            tvPrice.setVisibility(View.VISIBLE);
            binding2.includeDeviceDetailOne.goodsRmbIconText.setVisibility(View.VISIBLE);
        }

        tvStock.setText(stockStr);

        if (TextUtil.isBlankOrNullString(priceDetail.shippingAddress)) {
            binding2.includeDeviceDetailOne.sendLayout.setVisibility(View.GONE);
            binding2.includeDeviceDetailOne.addressText.setText("");
        } else {
            binding2.includeDeviceDetailOne.sendLayout.setVisibility(View.VISIBLE);
            binding2.includeDeviceDetailOne.addressText.setText(priceDetail.shippingAddress);
        }
        // levelStr collects an invisible prefix for the model title, so the title text starts
        // after the level badges drawn over it. A fineness longer than 2 characters is used as is;
        // anything shorter becomes the 4-character filler "AAA." so the prefix has a minimum
        // width.
        String levelStr = "";
        if (priceDetail.showFineness) {
            binding2.includeDeviceDetailOne.newLevelText.setVisibility(View.VISIBLE);
            binding2.includeDeviceDetailOne.newLevelText.setText(priceDetail.fineness);
            if (priceDetail.fineness != null && priceDetail.fineness.length() > 2) {
                levelStr += priceDetail.fineness;
            } else {
                levelStr += "AAA.";
            }

        } else {
            binding2.includeDeviceDetailOne.newLevelText.setVisibility(View.GONE);
        }
        if (priceDetail.showEvaluationLevel) {
            tvEvaluation.setVisibility(View.VISIBLE);
            // A 0 icon id means no image exists for this level, so the plain text is shown; the
            // tip text above the pictures also changes with this choice.
            int image = DeviceDetailQaAdapter.getRomanLevelUnitIcon(priceDetail.evaluationLevel, false);
            if (image == 0) {
                tvEvaluation.setText(priceDetail.evaluationLevel);
                ivEvaluationIcon.setVisibility(View.GONE);
                levelStr += "AA..";
                binding2.includeDeviceDetailOne.picTipText.setText("如有多台机器，照片最多随机展示其中5台，请以实收为准。");
            } else {
                // Icon case: the level text is kept but made transparent, so the text view still
                // takes up its width under the visible icon.
                SpannableString ss = new SpannableString(".." + priceDetail.evaluationLevel + ".");
                ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.transparent)); // 设置颜色为透明色，即将字体隐藏掉
                ss.setSpan(span, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvEvaluation.setText(ss);
                ivEvaluationIcon.setVisibility(View.VISIBLE);
                ivEvaluationIcon.setImageResource(image);
                levelStr += ".." + priceDetail.evaluationLevel;
                binding2.includeDeviceDetailOne.picTipText.setText("资源机示例图(用于展示商品包装及配件，机况以实收为准)");
            }
        } else {
            tvEvaluation.setVisibility(View.GONE);
            ivEvaluationIcon.setVisibility(View.GONE);
        }

        // Example: fineness "ABCD" shown, icon found for level "II", model "M", storage part
        // "128G" gives "ABCD..IIM128G" with the first 8 characters transparent. With neither badge
        // shown, levelStr is empty and the span covers 0 characters.
        String model = levelStr + priceDetail.model + strings[0];
        SpannableString ss = new SpannableString(model);
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.transparent)); // 设置颜色为透明色，即将字体隐藏掉
        ss.setSpan(span, 0, levelStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvModel.setText(ss);
    }

    /**
     * Picks one of three report layouts by detectionSource: 3 shows the guarantee grid, 2 shows
     * the defect/normal item lists, and any other value shows the plain spec grid with its count.
     * It exits when the activity is finishing, because the views may already be gone.
     */
    public final void bindDetectionInfo(PriceDetail.DataBean priceDetail) {
        if (isFinishing()) {
            return;
        }
        boolean isOld = priceDetail.detectionSource == 3;
        if (isOld) {

            // Failures to load or scale the background image are only logged, so the rest of the
            // report is still bound.
            try {
                ImageScaler.Scaling.fitDrawableStatic(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.mipmap.guarantee_content_layout_bg), binding2.includeGuaranteeQaLayout.backImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            layoutGuarantee.setBackgroundResource(R.drawable.shape_8_white_solid);
            tvGuaranteeTitle.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray_999999));
            layoutGuaranteeFlag.setVisibility(View.GONE);
            layoutDefectCheck.setVisibility(View.GONE);
            layoutDefectItems.setVisibility(View.VISIBLE);

            getProductInfoView().setItems(DeviceDetailQaAdapter.parseQaBeans(priceDetail.specDesc));
            // A 0 resource means no icon for the level; the level is then shown as top/bottom text
            // and the icon, label and grade text are hidden.
            int res = DeviceDetailQaAdapter.getDefaultRomanIcon(priceDetail.evaluationLevel);
            if (res == 0) {
                tvEvaluationTop.setText(priceDetail.evaluationLevel);
                tvEvaluationTop.setVisibility(View.VISIBLE);
                tvEvaluationBottom.setVisibility(View.VISIBLE);
                ivEvaluation.setVisibility(View.INVISIBLE);
                tvEvaluationLabel.setVisibility(View.INVISIBLE);
                binding2.includeGuaranteeQaLayout.levelText.setVisibility(View.INVISIBLE);
            } else {
                ivEvaluation.setImageResource(res);
                tvEvaluationTop.setVisibility(View.INVISIBLE);
                tvEvaluationBottom.setVisibility(View.INVISIBLE);
                ivEvaluation.setVisibility(View.VISIBLE);
                tvEvaluationLabel.setVisibility(View.VISIBLE);
                String grandText = TextUtil.gradeFromRoman(priceDetail.evaluationLevel);
                binding2.includeGuaranteeQaLayout.levelText.setText(grandText);
                // The grade view is hidden when gradeFromRoman yields blank text, so no empty
                // badge shows.
                if (TextUtil.isBlankOrNullString(grandText)) {
                    binding2.includeGuaranteeQaLayout.levelText.setVisibility(View.INVISIBLE);
                } else {
                    binding2.includeGuaranteeQaLayout.levelText.setVisibility(View.VISIBLE);
                }
            }
        } else {
            layoutGuarantee.setBackgroundResource(R.drawable.shape_white_around_8_solid);
            tvGuaranteeTitle.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray_999999));
            if (priceDetail.detectionSource == 2) {
                layoutDefectCheck.setVisibility(View.VISIBLE);
                layoutDefectItems.setVisibility(View.GONE);
                layoutGuaranteeFlag.setVisibility(View.GONE);
                getDefectiveAdapter().setData(priceDetail.defectiveItemList);//瑕疵型
                // Selected ids must be set before setData so the normal list marks the items that
                // could not be detected when it binds them.
                getDetectionAdapter().setSelectedIds(priceDetail.getSpecUnableDetectIds());
                getDetectionAdapter().setData(priceDetail.normalItemList);//正常项
                if (null != binding2) {
                    // When any such ids exist the normal section is retitled to cover both kinds
                    // and shows their count, e.g. 3 ids gives "3项".
                    if (getDetectionAdapter().getSelectedIds().size() != 0) {
                        binding2.includeNewQaLayout.normalTitle.setText("正常及不检测项");
                        binding2.includeNewQaLayout.noDetectIcon.setVisibility(View.VISIBLE);
                        binding2.includeNewQaLayout.noDetectCount.setVisibility(View.VISIBLE);
                        binding2.includeNewQaLayout.noDetectCount.setText(getDetectionAdapter().getSelectedIds().size() + "项");
                    } else {
                        binding2.includeNewQaLayout.normalTitle.setText("正常项");
                        binding2.includeNewQaLayout.noDetectIcon.setVisibility(View.GONE);
                        binding2.includeNewQaLayout.noDetectCount.setVisibility(View.GONE);
                    }
                }
                // Only one section opens by default: the defect list if it has items, else the
                // normal list.
                if (getDefectiveAdapter().getDataCount() == 0) {//没有瑕疵项
                    cbDefective.setChecked(false);
                    layoutCheckHint.setVisibility(View.GONE);//隐藏瑕疵区域
                    cbNormal.setChecked(true);//显示正常区域
                } else {
                    cbDefective.setChecked(true);
                    cbNormal.setChecked(false);
                    layoutCheckHint.setVisibility(View.VISIBLE);//显示瑕疵区域
                }
                // With no normal items that section is hidden and the defect adapter is told it is
                // the last group. If both lists are empty both boxes end unchecked and both
                // sections are hidden.
                if (getDetectionAdapter().getDataCount() == 0) {//没有正常项
                    cbNormal.setChecked(false);
                    layoutNormalItems.setVisibility(View.GONE);//隐藏正常区域
                    getDefectiveAdapter().setLastGroup(true);
                } else {
                    layoutNormalItems.setVisibility(View.VISIBLE);//显示正常区域
                    getDefectiveAdapter().setLastGroup(false);
                }
            } else {
                layoutDefectCheck.setVisibility(View.GONE);
                layoutDefectItems.setVisibility(View.GONE);
                layoutGuaranteeFlag.setVisibility(View.VISIBLE);

                // skuDesc and specDesc are each split on commas into the model grid and the
                // expandable spec list.
                String[] model = TextUtil.splitByComma(priceDetail.skuDesc);
                getSpecAdapter().setItems(model);
                String[] spec = TextUtil.splitByComma(priceDetail.specDesc);
                getSpecUtil().setItems(spec);
                boolean hasRemark = getSpecUtil().hasRemark();
                // The count label includes the remark as one extra entry; e.g. 5 spec entries plus
                // a remark gives "6项 ".
                int specTotal = spec.length;
                if (hasRemark) {
                    specTotal += 1;
                }
                String specStr = specTotal + "项 ";
                cbSpec.setText(specStr);
            }
        }
    }

    /**
     * The same explanation text goes into the explanation views of all three report layouts (views
     * bound from three included layouts), so it shows whichever layout is active. Blank text hides
     * all three.
     */
    @Override
    public void bindCheckExplainInfo(BidGoodsDataInfo.CheckExplainInfo checkExplainInfo) {
        String letterStr = getCheckExplainText(checkExplainInfo);
        LogUtil.debug("DeviceDetailActivityTwo", "letterStr = " + letterStr);
        if (!TextUtil.isBlankOrNullString(letterStr)) {
            tvCheckExplainTitle.setVisibility(android.view.View.VISIBLE);
            tvCheckExplainFirst.setVisibility(View.VISIBLE);
            tvCheckExplainSecond.setVisibility(View.VISIBLE);
            tvCheckExplainTitle.setText(letterStr);
            tvCheckExplainFirst.setText(letterStr);
            tvCheckExplainSecond.setText(letterStr);
        } else {
            tvCheckExplainTitle.setVisibility(android.view.View.GONE);
            tvCheckExplainFirst.setVisibility(View.GONE);
            tvCheckExplainSecond.setVisibility(View.GONE);
        }

    }

    @Deprecated
    public final void bindDetailData(PriceDetail.DataBean priceDetail) {
    }

    /**
     * Returns the empty string for a null info or blank content so callers only need one blank
     * check.
     */
    public final String getCheckExplainText(BidGoodsDataInfo.CheckExplainInfo checkExplainInfo) {
        if (null == checkExplainInfo || TextUtil.isBlankOrNullString(checkExplainInfo.fieldContent)) {
            return "";
        } else {
            return checkExplainInfo.fieldContent;
        }
    }

    /**
     * Called by the activities-name LiveData; a null value clears the label.
     */
    public final void showActivitiesName(NewDeviceDetailOther actObj) {
        if (null == actObj) {
            tvActivity.setText("");
        } else {
            tvActivity.setText(actObj.activitiesName);
        }
    }

    /**
     * Opens the margin popup in its dimmed form; tracking runs after the action.
     */
    @SensorsDataInstrumented
    private void onMarginHelpClick(View view) {
        showMarginGearPopWindow(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Retry from the error page: reloads the current entry with beginRefresh set.
     */
    @SensorsDataInstrumented
    private void onRefreshClick(View v) {
        setProgressVisible(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The message depends on connectivity: with a network the failure is reported as a busy
     * server, without one the user is asked to check the network.
     */
    public final void showNetworkErrorState() {
        if (NetworkUtils2.isNetworkAvailable(DeviceDetailActivityTwo.this)) {
            showErrorState(true, "系统繁忙，请稍后再试试", "正在努力尝试处理");
        } else {
            showErrorState(true, "网络异常", "去检查一下网络，再刷新一下试试");
        }
    }

    /**
     * The section tabs only appear when the item has media entries, since the last tab scrolls to
     * the media list.
     */
    public final void toggleMerchandiseSection(List<PriceDetail.DataBean.ModelMerchandise> list) {
        if (list == null || list.size() == 0) {
            binding2.selectTab.setVisibility(View.GONE);
        } else {
            binding2.selectTab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears every header field and spec list, shows the error page and hides the content and
     * deposit bar. The include views are touched last, after a binding2 null check, because
     * binding2 is set to null in onDestroy.
     */
    public final void resetDetailViews() {
        tvActivity.setText("");
        tvEvaluation.setText("");
        ivEvaluationIcon.setVisibility(android.view.View.GONE);
        tvModel.setText("");
        tvSkuInfo.setText("");
        tvSkuInfo.setVisibility(android.view.View.GONE);
        tvPrice.setText("");
        layoutRemark.setVisibility(android.view.View.GONE);
        cbSpec.setText("0项 ");
        tvStock.setText("");
        btnBuy.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.shape_50_solid_orange_gradient_half));
        btnBuy.setText("立即购买");
        getChooseSpecPopup().setGroups(null);
        getPicPopup().setTradePics(null);
        if (null != getSpecAdapter())
            getSpecAdapter().setItems(new String[]{});
        if (null != getSpecUtil())
            getSpecUtil().setItems(new String[]{});

        showNetworkErrorState();
        scrollView.setVisibility(View.INVISIBLE);
        layoutQaSection.setVisibility(View.INVISIBLE);

        requestDepositBalance(false);

        if (null == binding2) {
            return;
        }
        binding2.includeDeviceDetailOne.sendLayout.setVisibility(android.view.View.GONE);
        binding2.includeDeviceDetailOne.addressText.setText("");
    }

    /**
     * Removes the first-load image. On failure the scroll view is moved up by up to 2000 dp so the
     * error content is in view; scrollBy is clamped at the top.
     */
    private void hideLoadingLayer(boolean success) {
        if (isFinishing()) {
            return;
        }
        ivProgress.setVisibility(android.view.View.GONE);
        if (!success)
            scrollView.scrollBy(0, (int) -DimenUtils.dpToPx(2000f));
    }

    /**
     * Hiding only removes the error scroll; the old title and description stay in their views
     * until the next show.
     */
    public final void showErrorState(boolean visible, String title, String desc) {
        if (visible) {
            errorScroll.setVisibility(android.view.View.VISIBLE);
            tvNetworkErrorTitle.setText(title);
            tvNetworkErrorDesc.setText(desc);
            tvRefresh.setVisibility(View.VISIBLE);
        } else {
            errorScroll.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * The balance is fetched on an IO thread and shown on the main thread; errors are only
     * printed. It requires both the caller's flag and a logged-in user, otherwise the deposit bar
     * is hidden and no request is made.
     */
    public final void requestDepositBalance(boolean canDBZJRequest) {
        if (canDBZJRequest && BaseApplication.getCurrentUser() != null) {
            disposable = io.reactivex.Observable.just("")
                    .map(DeviceDetailActivityTwo::loadDepositBalance)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::showDepositInfo, Throwable::printStackTrace);
        } else {
            layoutDeposit.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * Also pushes the margin illustration to its popup. The bar is hidden, and the order popup
     * gets lease values 0 and -1, when there is no balance, when both id and userId are 0 (the
     * placeholder from loadDepositBalance) or when the gear has no limit.
     */
    public final void showDepositInfo(DepositBalance depositInfoNew) {
        if (isFinishing()) {
            return;
        }

        postDepositUpdate(depositInfoNew);
        if (null == depositInfoNew || (depositInfoNew.id == 0 && depositInfoNew.userId == 0) || depositInfoNew.specialMarginGearNoLimit) {
            layoutDeposit.setVisibility(android.view.View.GONE);
            if (null != depositInfoNew) {
                getMCommitOrdersPopWindow().setHideLeaseTip(depositInfoNew.specialMarginGearNoLimit);
            } else {
                getMCommitOrdersPopWindow().setHideLeaseTip(false);
            }
            getMCommitOrdersPopWindow().setLeaseValue(0L, -1L);
        } else {
            // Remaining quota is available minus withheld, floored at 0; e.g. available 5000 and
            // withheld 7000 shows "¥0 / ¥" followed by the formatted 5000.
            long money = depositInfoNew.gearAvailableAmount - depositInfoNew.showWithholdAmount;
            if (money < 0) {
                money = 0;
            }
            getMCommitOrdersPopWindow().setHideLeaseTip(depositInfoNew.specialMarginGearNoLimit);
            getMCommitOrdersPopWindow().setLeaseValue(depositInfoNew.gearAvailableAmount, money);
            layoutDeposit.setVisibility(android.view.View.VISIBLE);
            LogUtil.debug("DeviceDetailActivityTwo", "balance = " + depositInfoNew.toString());
            StringBuilder builder = new StringBuilder();
            builder.append("剩余可用额度  ");
            builder.append("¥");
            builder.append(TextUtil.formatThousands("" + money));
            builder.append(" / ");
            builder.append("¥");
            builder.append(depositInfoNew.getDepositValueStr(depositInfoNew.gearAvailableAmount));
            String info = builder.toString();
            tvDepositInfo.setText(info);
        }
    }

    /**
     * Runs after a post, so it checks for null data and a finishing activity before creating the
     * popup lazily and setting its text.
     */
    private void showMarginGearInfo(DepositBalance info) {
        if (null == info) {
            return;
        }
        if (!isFinishing()) {
            initMarginGearPopup();
            marginGearPopup.setIllustrate(info.marginGearIllustrate);
        }
    }

    /**
     * Posting defers the popup setup until after the current layout work on the root view.
     */
    public final void postDepositUpdate(DepositBalance info) {
        layoutRoot.post(() -> showMarginGearInfo(info));
    }

    /**
     * The dimmed form also darkens the status bar and restores its text colour on dismiss; the
     * plain form uses a transparent background and leaves the status bar as is. The popup is
     * created lazily and reused.
     */
    @Override
    public void showMarginGearPopWindow(boolean isMore) {
        initMarginGearPopup();
        marginGearPopup.setPopDismissListener(isDismiss -> {
            if (isMore) {
                setStatusTextColor(true);
            }
        });
        marginGearPopup.shouPop(layoutRoot);
        if (isMore) {
            marginGearPopup.setMainBackgroundColor(R.color.black_halt_transparent_99);
            setStatusBarHalfDarkColor(true);
        } else {
            marginGearPopup.setMainBackgroundColor(R.color.transparent);
        }
    }

    /**
     * Without network nothing moves; tracking is recorded on both paths.
     */
    @SensorsDataInstrumented
    private void onPrevClick(View v) {
        if (!checkNetwork()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switchChangeItem(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Blank URLs are ignored and offline users get a toast. resumeRefresh is cleared before
     * leaving so onResume on return skips the reload.
     */
    public final void playVideo(String url) {
        if (TextUtil.isEmptyOrNullString(url)) {
            return;
        }
        if (!NetworkUtils2.isNetworkAvailable(DeviceDetailActivityTwo.this)) {
            ToastUtils.showCenterToast("请检查网络连接");
            return;
        }
        resumeRefresh = false;
        showVideo(url);
    }

    /**
     * Opens the URL in the no-title web page with status bar and title hidden.
     */
    public final void showVideo(String url) {
        Intent intent = new Intent(this, TsNoTitleWebViewActivity.class);
        intent.putExtra("Web_Url", url);
        intent.putExtra("is_show_title_layout", false);
        intent.putExtra("is_show_status_bar", false);
        intent.putExtra("key_enable_close_im", true);
        startActivity(intent);
    }

    /**
     * Reads the current list entry's recommendItemInfo; the catch covers a null list or an
     * out-of-range position and returns "".
     */
    @Override
    public String getPageId() {
        try {
            String recommendItemInfo = changeList.dataList.get(changeList.currentPosition).recommendItemInfo;
            LogUtil.debug("DeviceDetailActivityTwo", "experimentIdStr = " + recommendItemInfo);
            return recommendItemInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same lookup as getPageId but for experimentId, with "" on any failure.
     */
    @Override
    public String getTrackPageName() {
        try {
            String experimentIdStr = changeList.dataList.get(changeList.currentPosition).experimentId;
            LogUtil.debug("DeviceDetailActivityTwo", "experimentIdStr = " + experimentIdStr);
            return experimentIdStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 1-based page number with 30 entries per page, computed as a ceiling: position 29 gives 30/30
     * = 1; position 30 gives 31/30 = 1 plus 1 for the remainder = 2. With no list it returns 1.
     */
    public final long getCurrentPageIndex() {
        if (null == changeList) {
            return 1;
        }
        int currentPosition = changeList.currentPosition + 1;
        long tmpIndex = currentPosition / 30;
        if (currentPosition % 30 > 0) {
            tmpIndex++;
        }
        return tmpIndex;
    }

    /**
     * 1-based slot within its page of 30: position 29 gives 30, position 30 gives 1.
     */
    public final long getPageIndexInGroup() {
        if (null == changeList) {
            return 1;
        }
        return changeList.currentPosition % 30 + 1;
    }

    /**
     * Returns the intent's filter flag, or "否" when it is blank, absent or reading it throws.
     */
    public final String getIfFilterLabel() {
        try {
            String ifLabelFilter = getIntent().getStringExtra("key_if_filter_label");
            LogUtil.debug("DeviceDetailActivityTwo", "getIfLabelFilter = " + ifLabelFilter);
            if (TextUtil.isBlankOrNullString(ifLabelFilter)) {
                ifLabelFilter = "否";
            }
            return ifLabelFilter;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "否";
    }

    /**
     * Listener on the View-level scroll callback; it only refreshes the back-to-top button.
     */
    private void onScrollSticky(View view, int x, int y, int oldX, int oldY) {
        updateBackToTopVisibility();
    }

    public final void updateBackToTopVisibility() {
        // Screen coordinates; index 1 is the list's top edge.
        int[] location = new int[2];
        rvMerchandise.getLocationOnScreen(location);
        // The button shows once the list's top is above the bottom of the screen and the list has items. An
        // empty list above that line leaves the visibility unchanged.
        if (location[1] < ScreenUtils.getScreenHeight(this)) {
            if (merchandiseAdapter != null && !merchandiseAdapter.getData().isEmpty()) {
                ivBackToTop.setVisibility(View.VISIBLE);
            }
        } else {
            ivBackToTop.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the prev/next arrows, then starts a load for currentChange through the inherited
     * loadDetailData. No load happens while currentChange is null.
     */
    @Override
    public void setProgressVisible(boolean beginRefresh) {
        updateNavigationArrows();
        if (currentChange != null) {
            showProgressMain(true, layoutRoot);
            loadDetailData(currentChange.id, this.currentChange.goodsId, getLandingPageId(), beginRefresh);
        }
    }

    /**
     * May be called off the main thread, so the view work is posted to the main executor.
     */
    @Override
    public synchronized void showProgressMain(final boolean showOrHide, View anchor) {
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> toggleProgress(showOrHide));
    }

    private void hideProgress() {
        if (isFinishing()) {
            return;
        }
        layoutProgress.setVisibility(android.view.View.GONE);
    }

    /**
     * Showing is skipped while the first-load image is still visible so the two indicators never
     * stack. Hiding waits 200 ms, and the delayed hideProgress checks again that the activity is
     * not finishing.
     */
    private void toggleProgress(boolean showOrHide) {
        if (isFinishing()) {
            return;
        }
        if (layoutProgress != null) {
            if (showOrHide) {
                if (ivProgress.getVisibility() == android.view.View.VISIBLE) {
                    return;
                }
                layoutProgress.setVisibility(android.view.View.VISIBLE);
            } else {
                layoutProgress.postDelayed(this::hideProgress, 200);
            }
        }
    }

    @SensorsDataInstrumented
    private void onNextClick(View v) {
        if (!checkNetwork()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switchChangeItem(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * With fewer than two entries both directions are hidden; otherwise the first entry hides only
     * "previous", the last hides only "next", and middle entries show both. Each direction has
     * four views that are toggled together.
     */
    public final void updateNavigationArrows() {
        if (changeList != null && changeList.dataList != null && changeList.dataList.size() >= 2) {
            if (changeList.currentPosition == changeList.dataList.size() - 1) {
                //最后一个
                tvNext.setVisibility(android.view.View.INVISIBLE);
                binding2.rightButton.setVisibility(android.view.View.INVISIBLE);
                binding2.rightArrow.setVisibility(android.view.View.INVISIBLE);
                ivNextArrow.setVisibility(android.view.View.INVISIBLE);

                tvPrev.setVisibility(android.view.View.VISIBLE);
                binding2.leftButton.setVisibility(android.view.View.VISIBLE);
                binding2.leftArrow.setVisibility(android.view.View.VISIBLE);
                ivPrevArrow.setVisibility(android.view.View.VISIBLE);
            } else if (changeList.currentPosition == 0) {
                //第一个
                tvNext.setVisibility(android.view.View.VISIBLE);
                binding2.rightButton.setVisibility(android.view.View.VISIBLE);
                binding2.rightArrow.setVisibility(android.view.View.VISIBLE);
                ivNextArrow.setVisibility(android.view.View.VISIBLE);

                tvPrev.setVisibility(android.view.View.INVISIBLE);
                binding2.leftButton.setVisibility(android.view.View.INVISIBLE);
                binding2.leftArrow.setVisibility(android.view.View.INVISIBLE);
                ivPrevArrow.setVisibility(android.view.View.INVISIBLE);
            } else {
                //中间
                tvNext.setVisibility(android.view.View.VISIBLE);
                binding2.rightButton.setVisibility(android.view.View.VISIBLE);
                binding2.rightArrow.setVisibility(android.view.View.VISIBLE);
                ivNextArrow.setVisibility(android.view.View.VISIBLE);

                tvPrev.setVisibility(android.view.View.VISIBLE);
                binding2.leftButton.setVisibility(android.view.View.VISIBLE);
                binding2.leftArrow.setVisibility(android.view.View.VISIBLE);
                ivPrevArrow.setVisibility(android.view.View.VISIBLE);
            }
        } else {
            tvPrev.setVisibility(android.view.View.INVISIBLE);
            binding2.leftButton.setVisibility(android.view.View.INVISIBLE);
            binding2.leftArrow.setVisibility(android.view.View.INVISIBLE);
            ivPrevArrow.setVisibility(android.view.View.INVISIBLE);

            tvNext.setVisibility(android.view.View.INVISIBLE);
            binding2.rightButton.setVisibility(android.view.View.INVISIBLE);
            binding2.rightArrow.setVisibility(android.view.View.INVISIBLE);
            ivNextArrow.setVisibility(android.view.View.INVISIBLE);
        }
    }

    /**
     * Moves currentPosition one step within bounds, reports the filter event with the new page
     * indices, then reloads without beginRefresh. At either end it only hides that side's button
     * and leaves the position unchanged.
     */
    public final void switchChangeItem(boolean isNext) {
        if (changeList == null || changeList.dataList == null || changeList.dataList.size() < 2) {
            return;
        }
        if (isNext) {
            if (changeList.currentPosition >= changeList.dataList.size() - 1) {
                binding2.rightButton.setVisibility(android.view.View.INVISIBLE);
                return;
            }
            changeList.currentPosition++;
        } else {
            if (changeList.currentPosition <= 0) {
                binding2.leftButton.setVisibility(android.view.View.INVISIBLE);
                return;
            }
            changeList.currentPosition--;
        }
        currentChange = changeList.dataList.get(changeList.currentPosition);
        reportFilterEvent(currentChange, getCurrentPageIndex(), getPageIndexInGroup(), getIfFilterLabel());
        setProgressVisible(false);
    }

    @SensorsDataInstrumented
    private void onNextTagClick(View v) {
        if (!checkNetwork()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switchChangeItem(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The adapter is set up on every call, so it exists before the list is filled; a null or empty
     * list only hides the view and leaves the adapter's old items in place.
     */
    public final void showMerchandiseList(List<PriceDetail.DataBean.ModelMerchandise> list) {
        initMerchandiseList();
        if (list == null || list.isEmpty()) {
            rvMerchandise.setVisibility(android.view.View.GONE);
        } else {
            rvMerchandise.setVisibility(android.view.View.VISIBLE);
            if (merchandiseAdapter != null) {
                merchandiseAdapter.setList(list);
            }
        }
    }

    /**
     * Type 1 items open their single original picture in the image popup; other types are played
     * as video. An index or data error is only logged.
     */
    private void onMerchandiseClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, android.view.View view, int position) {
        try {
            if (merchandiseAdapter.getData().get(position).type == 1) {
                ArrayList<String> imageList = new ArrayList<>();
                imageList.add(merchandiseAdapter.getData().get(position).originalPictureUrl);
                getStatusHelper().setImages(imageList).shouPop(layoutRoot);
            } else {
                playVideo(merchandiseAdapter.getData().get(position).videoUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the adapters for every report layout at once, since the detection source is only
     * known after loading. Must run after bindViews because it reads the RecyclerView and CheckBox
     * fields.
     */
    public final void initQaLists() {
        setSpecAdapter(new DeviceQaAdapter());
        setSpecUtil(new DeviceDetailQaAdapter());
        rvSpec.setLayoutManager(new GridLayoutManager(this, 3));
        rvSpecList.setLayoutManager(new LinearLayoutManager(this));
        rvSpec.setAdapter(getSpecAdapter());
        rvSpecList.setAdapter(getSpecUtil());

        setDefectiveAdapter(new QaReportOutsideAdapter());
        // Each QA adapter is linked to its count text, expand checkbox and list so it can drive
        // them itself.
        getDefectiveAdapter().setCountText(tvReviewCount).bindOpenCheck(cbDefective).setRecyclerView(rvDefective).setSelectLimit(R.mipmap.new_qa_fault_check_icon);
        rvDefective.setLayoutManager(new LinearLayoutManager(this));
        rvDefective.setAdapter(getDefectiveAdapter());
        getDefectiveAdapter().setOnQaItemClickListener((position, qa, index, qaBean) -> {
            showQaImages(qaBean);
        });
        setDetectionAdapter(new QaReportOutsideAdapter());
        getDetectionAdapter().setCountText(tvNormalCount).bindOpenCheck(cbNormal).setRecyclerView(rvNormal).setSelectLimit(R.mipmap.new_qa_normal_check_icon);
        rvNormal.setLayoutManager(new LinearLayoutManager(this));
        rvNormal.setAdapter(getDetectionAdapter());
        getDetectionAdapter().setOnQaItemClickListener((position, qa, index, qaBean) -> {
            showQaImages(qaBean);
        });

        setProductInfoView(new QaContentAdapter2());
        getProductInfoView().setIconMode(R.mipmap.new_qa_normal_check_icon);
        rvEvaluation.setLayoutManager(new GridLayoutManager(this, 2));
        rvEvaluation.setAdapter(getProductInfoView());


        // Horizontal image strip; the picture adapter anchors its popups to the root layout.
        rvSection.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvSection.setAdapter(getChooseSpecPopup());
        getChooseSpecPopup().setAnchorView(layoutRoot);

        binding2.idDeviceDetailLevelDescText.setText("成色等级说明");
    }

    /**
     * Items whose display picture URL is blank open nothing and are not tracked.
     */
    public final void showQaImages(PriceDetailQa.QABean qaBean) {
        if (null == qaBean || TextUtil.isBlankOrNullString(qaBean.getPictureUrlShow())) {
            return;
        }
        showMiniImages(0, qaBean.getAuctionTransactionPic());

        reportBlemishedPictureClick();
    }

    /**
     * The popup is created once and reused; its dismiss listener unregisters the page listener.
     * goodsId is refreshed on each show so it matches the item in view.
     */
    public final void showMiniImages(int position, ArrayList<ArrayList<String>> imageList) {
        if (imageList == null) {
            return;
        }
        LogUtil.debug("DeviceDetailActivityTwo", "miniImageUrls = get = " + imageList.toString() + "\n - position = " + position + " - size = " + imageList.size());
        if (miniImagePopup == null) {
            miniImagePopup = DeviceInfoPicturePopWindow.create(this);
            miniImagePopup.goodsType = "一口价";
            miniImagePopup.setPopDismissListener(isDismiss -> miniImagePopup.registerPageListener(false));
        }
        if (null != currentChange) {
            miniImagePopup.goodsId = currentChange.goodsId;
        }
        miniImagePopup.showTradePicsAt(NewQaDataWithPicKt.Companion.createAdapterDataList(imageList), NewQaDataWithPicKt.Companion.getCloseIndex(position, imageList), position, layoutRoot);
    }

    /**
     * Hands the binding to the parent class, then copies views into fields. Must run before
     * initUI, initQaLists and listener setup, which all read these fields.
     */
    public final void bindViews() {
        setBinding(binding2);

        layoutRoot = binding2.rootLayout;
        rvSection = binding2.includeDeviceDetailOne.deviceInfoRecycler;
        tvPrev = binding2.idDeviceDetailPreOneButton;
        ivPrevArrow = binding2.idDeviceDetailPreOneArrowImage;
        tvNext = binding2.idDeviceDetailNextOneButton;
        ivNextArrow = binding2.idDeviceDetailNextOneArrowImage;
        cbSpec = binding2.includeDeviceDetailTwo.idDeviceDetailQaParamsOpenListCheck;
        tvActivity = binding2.idDeviceDetailBackText;
        tvShare = binding2.idDeviceDetailBackArray;
        scrollView = binding2.idDeviceDetailLayoutScroll;
        layoutBottomBar = binding2.idDeviceDetailHeadLayout;
        layoutQaSection = binding2.idDeviceDetailButtonLayout;
        tvEvaluation = binding2.includeDeviceDetailOne.deviceDetailAPlusText;
        ivEvaluationIcon = binding2.includeDeviceDetailOne.levelRomanImage;
        tvModel = binding2.includeDeviceDetailOne.cameraDetailText;
        tvSkuInfo = binding2.includeDeviceDetailOne.skuDescText;
        tvStock = binding2.includeDeviceDetailOne.deviceStoreText;
        tvPriceHint = binding2.includeDeviceDetailOne.referencePriceTitleText;
        tvPrice = binding2.includeDeviceDetailOne.referencePriceContentText;
        rvSpec = binding2.includeDeviceDetailTwo.idDeviceDetailQaParamsRecycler;
        rvSpecList = binding2.includeDeviceDetailTwo.idDeviceDetailQaParamsOpenRecycler;
        layoutRemark = binding2.includeDeviceDetailSpec.rootLayout;
        tvRemark = binding2.includeDeviceDetailSpec.idDeviceDetailSpecDescContent;
        btnBuy = binding2.idDeviceDetailNextButton;
        tvPriceLabel = binding2.includeDeviceDetailOne.goodsRmbIconText;
        layoutGuarantee = binding2.idQaReportTotalLayout;
        tvGuaranteeTitle = binding2.picTip;
        layoutGuaranteeFlag = binding2.includeDeviceDetailTwo.idDeviceDetailParamsListLayout;
        layoutDefectCheck = binding2.includeNewQaLayout.reportLayout;
        layoutNormalCheck = binding2.includeNewQaLayout.normalInnerLayout;
        layoutCheckHint = binding2.includeNewQaLayout.faultTitleLayout;
        tvCheckTitle = binding2.includeNewQaLayout.faultTitle;
        tvReviewCount = binding2.includeNewQaLayout.faultCountContent;
        cbDefective = binding2.includeNewQaLayout.faultOpenCheck;
        rvDefective = binding2.includeNewQaLayout.faultList;
        layoutNormalItems = binding2.includeNewQaLayout.normalTitleLayout;
        tvNormalTitle = binding2.includeNewQaLayout.normalTitle;
        tvNormalCount = binding2.includeNewQaLayout.normalCountContent;
        cbNormal = binding2.includeNewQaLayout.normalOpenCheck;
        rvNormal = binding2.includeNewQaLayout.normalList;
        viewBackground = binding2.includeNewQaLayout.reportBackground;
        layoutDefectItems = binding2.includeGuaranteeQaLayout.container;
        ivEvaluation = binding2.includeGuaranteeQaLayout.guaranteeLevelImage;
        tvEvaluationLabel = binding2.includeGuaranteeQaLayout.unitOneText;
        rvEvaluation = binding2.includeGuaranteeQaLayout.reportRecycler;
        tvEvaluationTop = binding2.includeGuaranteeQaLayout.guaranteeLevelText;
        tvEvaluationBottom = binding2.includeGuaranteeQaLayout.unitTwoText;
        tvCheckExplainTitle = binding2.includeDeviceDetailTwo.idLetteringTwoText;
        tvCheckExplainFirst = binding2.includeNewQaLayout.letteringTwo;
        tvCheckExplainSecond = binding2.includeGuaranteeQaLayout.letteringThreeText;

        ivProgress = binding2.idGoodsDetailLoadingImage;
        layoutProgress = binding2.idAuctionDetailProgressLayout.container;
        ivProgressSpinner = binding2.idAuctionDetailProgressLayout.progressImage;
        errorScroll = binding2.idGoodsDetailDefaultScrollLayout;
        layoutNetworkError = binding2.includeWithoutGoodsDetailDefaultLayout.container;
        ivNetworkError = binding2.includeWithoutGoodsDetailDefaultLayout.defaultIcon;
        tvNetworkErrorTitle = binding2.includeWithoutGoodsDetailDefaultLayout.tipText;
        tvNetworkErrorDesc = binding2.includeWithoutGoodsDetailDefaultLayout.tipContentText;
        tvRefresh = binding2.includeWithoutGoodsDetailDefaultLayout.defaultRefreshButton;
        layoutDeposit = binding2.idAuctionMarginValueTipLayout;
        tvDepositInfo = binding2.idAuctionMarginValueText;
        ivMarginHelp = binding2.idAuctionMarginTipIconImage;
        rvMerchandise = binding2.imageVideoRv;
        ivBackToTop = binding2.idTopImage;
    }

    /**
     * Sets the starting look: error page hidden, progress layout hidden, defect list open and
     * normal list closed, first-load image visible. That image is later removed by
     * hideLoadingLayer after the first detail result.
     */
    public final void initUI() {
        KeyboardResizer.attach(this);
        tabController.attachRecyclerView(binding2.selectTab);
        binding2.includeDeviceDetailOne.stepRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        getLadderPriceAdapter().attachRecyclerView(binding2.includeDeviceDetailOne.stepRecycler);

        binding2.includeDeviceDetailOne.picTipText.setText("如有多台机器，照片最多随机展示其中5台，请以实收为准。");
        layoutNetworkError.setVisibility(android.view.View.VISIBLE);
        layoutNetworkError.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        ivNetworkError.setImageResource(R.mipmap.without_network_icon);
        // The error icon is pushed 80 dp down from its top; the layout params are changed in place
        // before first layout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivNetworkError.getLayoutParams();
        layoutParams.topMargin = (int) DimenUtils.dpToPx(80f);
        showErrorState(false, "", "");
        ivProgressSpinner.startAnimation(AnimationUtils.loadAnimation(this, R.anim.unfinish_rotate));
        layoutProgress.setBackgroundResource(R.color.transparent);
        layoutProgress.setVisibility(android.view.View.GONE);
        tvPriceLabel.setTextColor(getResources().getColor(R.color.red_FF3232));
        tvPriceLabel.setVisibility(android.view.View.VISIBLE);
        tvPriceHint.setVisibility(android.view.View.VISIBLE);
        tvPriceHint.setTextColor(getResources().getColor(R.color.gray_333333));
        tvPrice.setVisibility(android.view.View.VISIBLE);
        btnBuy.setText("立即购买");
        btnBuy.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.shape_50_solid_orange_gradient));
        btnBuy.setEnabled(true);
        tvStock.setVisibility(android.view.View.VISIBLE);
        tvPrev.setTextColor(getResources().getColor(R.color.orange_FF4C00));
        tvNext.setTextColor(getResources().getColor(R.color.orange_FF4C00));
        viewBackground.setBackground(DrawableUtils.roundedGradient(new int[]{getResources().getColor(R.color.yellow_FFFFF3DF), getResources().getColor(R.color.yellow_FFF2D5AA), getResources().getColor(R.color.white)}, 8));
        layoutNormalCheck.setBackground(DrawableUtils.roundedSolid(getResources().getColor(R.color.white), 8));
        cbDefective.setChecked(true);
        rvDefective.setVisibility(View.VISIBLE);
        cbNormal.setChecked(false);
        rvNormal.setVisibility(View.GONE);
        ivProgress.setVisibility(View.VISIBLE);
        layoutGuaranteeFlag.setBackground(DrawableUtils.roundedStroke(ContextCompat.getColor(this, R.color.yellow_FFFFEED9), ContextCompat.getColor(this, R.color.white), 2, 8));
        layoutDefectCheck.setBackground(DrawableUtils.roundedSolid(getResources().getColor(R.color.white), 8));
        layoutNormalCheck.setBackground(DrawableUtils.roundedStroke(ContextCompat.getColor(this, R.color.yellow_FFFFEED9), ContextCompat.getColor(this, R.color.white), 2, 8));
        ivBackToTop.setVisibility(View.INVISIBLE);
        binding2.includeDeviceDetailOne.tagFlowLayout.setFlowAdapter(getTagManager());

    }

    /**
     * Registers every click and scroll handler. The Kotlin-style lambdas return null as their Unit
     * result.
     */
    private void setViewListener_2() {
        getTagManager().setOnTagClick((position, o) -> {
            showTopDialog(o);
            return null;
        });

        tabController.setOnTabSelected(position1 -> {
            scrollToSection(position1);
            return null;
        });
        scrollView.setOnScrollChangeListener(this::onPageScrolled);
        tvPrev.setOnClickListener(this::onPrevClick);
        binding2.leftButton.setOnClickListener(this::onPrevTagClick);
        tvNext.setOnClickListener(this::onNextClick);
        binding2.rightButton.setOnClickListener(this::onNextTagClick);
        tvActivity.setOnClickListener(DeviceDetailActivityTwo::onActivityNameClick);
        tvShare.setOnClickListener(this::onBackClick);
        tvRefresh.setOnClickListener(this::onRefreshClick);
        ivMarginHelp.setOnClickListener(this::onMarginHelpClick);
        // View.OnScrollChangeListener exists only from API 23, so the back-to-top check is not
        // registered on older versions; the NestedScrollView listener above is set on all
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) this::onScrollSticky);
        }
        ivBackToTop.setOnClickListener(this::onBackToTopClick);
        binding2.serviceIm.setVisibility(android.view.View.VISIBLE);
        binding2.serviceIm.setOnClickListener(this::onCustomerServiceClick);
        binding2.idDeviceDetailLevelDescText.setOnClickListener(this::onSuitDetailClick);
    }

    @SensorsDataInstrumented
    public static void onActivityNameClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The adapter is created only once; the layout manager and click listener are set again on
     * each call. canScrollVertically returns false so the list does not scroll on its own and
     * moves only with the outer scroll view.
     */
    public final void initMerchandiseList() {
        if (merchandiseAdapter == null) {
            merchandiseAdapter = new DeviceImageVideoListAdapter(new ArrayList<>());
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvMerchandise.setLayoutManager(layoutManager);
        rvMerchandise.setAdapter(merchandiseAdapter);
        merchandiseAdapter.setOnItemClickListener(this::onMerchandiseClick);
    }

    @SensorsDataInstrumented
    private void onBackToTopClick(View view) {
        scrollToTop();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Opens the level detail popup for the last loaded item. Fineness code is passed only when
     * fineness is shown and not blank (else null); the level likewise, else "". Nothing opens
     * before the first load.
     */
    @SensorsDataInstrumented
    private void onSuitDetailClick(View v) {
        if (priceDetail2 != null) {
            showDeviceDetailPopup(priceDetail2.getRealMerchandiseId(), priceDetail2.categoryId, priceDetail2.showFineness && !TextUtil.isBlankOrNullString(priceDetail2.fineness) ? Integer.valueOf(priceDetail2.finenessCode) : null, priceDetail2.showEvaluationLevel && !TextUtil.isBlankOrNullString(priceDetail2.evaluationLevel) ? priceDetail2.evaluationLevel : "");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCustomerServiceClick(View v) {
        openCustomerService();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A blank remark hides the whole remark card.
     */
    @Override
    public void showRemark(String remark) {
        if (TextUtil.isBlankOrNullString(remark)) {
            layoutRemark.setVisibility(View.GONE);
        } else {
            layoutRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(remark);
        }
    }

    public final void scrollToTop() {
        scrollView.scrollTo(0, 0);
    }

    /**
     * Targets are measured against the scroll view's top plus 10 dp. Tab 0 jumps to the top, tab 1
     * scrolls by the report's offset, any other tab by the media list's offset. Example: scroll
     * top 200 px, 10 dp = 30 px, report top 1000 px gives a scroll of 770 px.
     */
    public final void scrollToSection(int position) {
        scrollView.getLocationOnScreen(locationBuffer);
        int top = locationBuffer[1] + (int) DimenUtils.dpToPx(10);

        binding2.idQaReportTotalLayout.getLocationOnScreen(locationBuffer);
        int reportTop = locationBuffer[1];
        binding2.imageVideoRv.getLocationOnScreen(locationBuffer);
        int mediaTop = locationBuffer[1];

        switch (position) {
            case 0:
                scrollView.fullScroll(android.view.View.FOCUS_UP);
                break;
            case 1:
                scrollView.smoothScrollBy(0, reportTop - top);
                break;
            default:
                scrollView.smoothScrollBy(0, mediaTop - top);
                break;
        }
    }

    /**
     * Uses the same 10 dp line as scrollToSection. The media list is checked first so that once
     * both sections have passed the line the lower one wins; e.g. report at 100 and media at 900
     * with the line at 230 selects tab 1.
     */
    public final void updateSectionTabByScroll() {
        scrollView.getLocationOnScreen(locationBuffer);
        int top = locationBuffer[1] + (int) DimenUtils.dpToPx(10);

        binding2.idQaReportTotalLayout.getLocationOnScreen(locationBuffer);
        int reportTop = locationBuffer[1];
        binding2.imageVideoRv.getLocationOnScreen(locationBuffer);
        int mediaTop = locationBuffer[1];

        if (mediaTop <= top) {
            tabController.initSelection(2);
        } else if (reportTop <= top) {
            tabController.initSelection(1);
        } else {
            tabController.initSelection(0);
        }
    }

    /**
     * LiveData results are delivered only while this activity is at least started.
     */
    public final void observeViewModel() {
        viewModel2.getOtherLiveData().observe(this, this::showActivitiesName);
        viewModel2.getAddressLiveData().observe(this, this::onAddressListLoaded);
        viewModel2.getBuyNoticeLiveData().observe(this, this::onBuyNoticeLoaded);
    }

    /**
     * Reads the landing page id (-1 when absent) and the JSON list of items. currentChange is set
     * only when the list is non-empty and its size exceeds currentPosition; a blank string leaves
     * both changeList and currentChange null.
     */
    public final void getIntentData() {
        Intent thisIntent = getIntent();
        int landingPageId = thisIntent.getIntExtra("key_landing_page_id", -1);
        setLandingPageId(landingPageId);
        String infoStr = ListDataViewModel.Companion.getPriceListData(thisIntent);
        LogUtil.debug("DeviceDetailActivityTwo", "getIntentData infoStr = " + infoStr + landingPageId);
        if (TextUtil.isBlankOrNullString(infoStr)) {
            return;
        }
        changeList = NewDeviceDetailChangeList.parseArray(infoStr);
        if (changeList.dataList.size() > 0 && changeList.dataList.size() > changeList.currentPosition) {
            currentChange = changeList.dataList.get(changeList.currentPosition);
        }
        LogUtil.debug("DeviceDetailActivityTwo", "deviceInfo is null = " + (null == currentChange) + " - listBean.size = " + changeList.dataList.size() + " - position = " + changeList.currentPosition);
    }

    @SensorsDataInstrumented
    private void onPrevTagClick(View v) {
        if (!checkNetwork()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switchChangeItem(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void initMarginGearPopup() {
        if (null == marginGearPopup) {
            marginGearPopup = new MarginGearPopup(this);
        }
    }

    /**
     * Updates the order popup with the chosen address and delivery time, hides the address tip and
     * shows it. A null address does nothing; a null delivery time is passed on as is.
     */
    public final void onAddressChange(AddressInfo addressInfo, DeliveryTimeInfo deliveryTimeInfo) {
        LogUtil.debug("DeviceDetailActivityTwo", "addressInfo = " + (addressInfo == null));
        if (null == addressInfo) {
            return;
        }
        LogUtil.debug("DeviceDetailActivityTwo", "addressInfo = " + addressInfo.toString());
        DeliveryTimeInfo timeData = deliveryTimeInfo;
        getMCommitOrdersPopWindow().setAddressAndDelivery(addressInfo, timeData).setAddressTipVisible(false);
        getMCommitOrdersPopWindow().show(layoutRoot);
    }

    /**
     * When an address is picked, its id is confirmed in the view model's adapter, the delivery
     * info is rebound, and the order popup reopens with that address. The picker preselects the
     * given address, and its list is requested after it opens; the result comes back through
     * onAddressGet.
     */
    @Override
    public void showAddressPop(AddressInfo address) {
        getMAddressListPickPopWindow().setEditListener(this::onEditAddress).setPopDismissListener(isDismiss -> changeStatusBarColor());

        getMAddressListPickPopWindow().setListener(addressInfo -> {
            getDetailViewModel().getAddressAdapter().setPendingId(getMAddressListPickPopWindow().getSelectedId());
            getDetailViewModel().getAddressAdapter().confirmSelection();
            getDetailViewModel().updateInformation(addressInfo);
            bindDeliveryInfo();
            onAddressChange(addressInfo, getDetailViewModel().getDeliveryTimeInfo());
        });

        if (address != null) {
            getMAddressListPickPopWindow().setSelectedId(address.id);
        }
        getMAddressListPickPopWindow().shouPop(layoutRoot);
        getAddressList();
        changeStatusBarColor();
    }

    /**
     * Jumps to customer service with the item description as properties, then logs the
     * consultation click event.
     */
    public final void openCustomerService() {
        JSONObject jo = buildTrackProperties();
        JumpUtils.trackAndJump(DeviceDetailActivityTwo.this, jo, false);
        trackCustomerService();
    }

    /**
     * A JSON failure here is rethrown unchecked rather than skipped.
     */
    public final void trackCustomerService() {
        JSONObject jo2 = new JSONObject();
        try {
            jo2.put("page_position", "一口价-商品详情");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        SensorsUtils.trackEventWithProperties("B2B_APP_CustomerServiceConsultation_Click", jo2);
    }

    /**
     * Describes the item for the service entry: a suit lists each item as model + storage part +
     * level, joined with "，" (e.g. "M128G II，N256G III"); a single item uses the same form. With
     * no loaded detail only the entry and sale-type keys are set.
     */
    public final JSONObject buildTrackProperties() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("入口位置", "一口价-商品详情");
            if (priceDetail2 != null) {
                if (priceDetail2.isSuit) {
                    StringBuilder builder = new StringBuilder();
                    for (PriceDetail.DataBean.ConvenientData bean : getSuitAdapter().getSuitList()) {
                        if (builder.length() > 0) {
                            builder.append("，");
                        }
                        String[] strings = TextUtil.splitStorageAndColor(bean.skuDesc);
                        builder.append(bean.model + strings[0] + " " + bean.evaluationLevel);
                    }
                    jo.put("套装", builder.toString());
                } else {
                    String[] strings = TextUtil.splitStorageAndColor(priceDetail2.skuDesc);
                    jo.put("非套装", priceDetail2.model + strings[0] + " " + priceDetail2.evaluationLevel);
                }
            }
            jo.put("销售类型:", "一口价");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug("DeviceDetailActivityTwo", "jo.toString() = " + jo);
        return jo;
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Order matters: the view model and binding must exist before getIntentData and bindViews, and
     * the views must be bound before styling, adapters, listeners and observers. The first detail
     * load starts later, in onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoodsDetailTracker.recorder.onPageStart();
        viewModel2 = new ViewModelProvider(this).get(DeviceDetailViewModelTwo.class);
        setViewModel(viewModel2);
        binding2 = TransactionDetailBinding.inflate(getLayoutInflater());
        setContentView(binding2.getRoot());
        getIntentData();
        bindViews();
        initUI();
        initQaLists();
        setViewListener_2();
        observeViewModel();
        loadBuyNoticeRichText();
    }

    public final void loadBuyNoticeRichText() {
        viewModel2.getBuyNoticeRichTxt();
    }

    public final void getAddressList() {
        viewModel2.getAddressList();
    }

    private void onPageScrolled(NestedScrollView view, int x, int y, int oldX, int oldY) {
        updateSectionTabByScroll();
    }

    /**
     * Sends a local broadcast with goodsId, price, stock and the entrance fields. A suit uses its
     * suit price and stock and the goodsId of its first item, and omits goodsId when the list is
     * empty. Failures are only logged.
     */
    public final void onDataListUpdate(PriceDetail.DataBean priceDetail) {
        if (null == priceDetail) {
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("isSuit", priceDetail.isSuit);
            if (priceDetail.isSuit) {
                if (priceDetail.suitMerchandiseList != null && priceDetail.suitMerchandiseList.size() > 0) {
                    object.put("goodsId", priceDetail.suitMerchandiseList.get(0).goodsId);
                }
                object.put("singlePrice", priceDetail.suitPrice);
                object.put("stock", priceDetail.suitStock);
            } else {
                object.put("goodsId", priceDetail.goodsId);
                object.put("singlePrice", priceDetail.singlePrice);
                object.put("stock", priceDetail.stock);
            }
            object.put("entranceType", getEntranceType());
            object.put("entranceId", getEntranceId());
            Intent intent = new Intent();
            intent.setAction("action_price_broadcast_filter");
            intent.putExtra("key_price_intent_data", object.toString());
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only for a "0000" response whose data is marked pending on shelf.
     */
    public final boolean isPendingOnShelf(PriceDetail detail) {
        if (detail != null && "0000".equals(detail.code) && detail.data != null && detail.data.pendingOnShelf) {
            return true;
        }
        return false;
    }

    /**
     * Request 0 with result 13668 schedules a commit reopen through pendingRefresh. Request 10030
     * with result 0 selects a returned address id above 0 in the picker, then reloads the list.
     * Request 10031 with result 0 parses the returned address and reopens the order popup.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.debug("DeviceDetailActivityTwo", "requestCode = " + requestCode + " - resultCode = " + resultCode + " - data null = " + (null == data));
        if (requestCode == 0) {
            if (resultCode == 13668) {
                pendingRefresh = true;
            }
        }
        if (requestCode == 10030) {
            if (resultCode == 0) {
                if (data != null) {
                    long addressId = data.getLongExtra("transfer_address_id_change", 0);
                    LogUtil.debug("DeviceDetailActivityTwo", "address id changed result = " + addressId);
                    if (addressId > 0 && getMAddressListPickPopWindow() != null) {
                        getMAddressListPickPopWindow().selectItem(addressId);
                        getMAddressListPickPopWindow().setChangeCommitId(addressId);
                    }
                }
                getAddressList();
            }
        }
        if (requestCode == 10031) {
            if (resultCode == 0) {
                if (data != null) {
                    String primaryAddress = data.getStringExtra("transfer_primary_address");
                    onAddressNew(primaryAddress);
                }
            }
        }
    }

    /**
     * Blank or unparsable JSON is ignored; a parsed address goes to onAddressChange with no
     * delivery time.
     */
    public final void onAddressNew(String addressStr) {
        LogUtil.debug("DeviceDetailActivityTwo", "return addressStr = " + addressStr);
        if (TextUtil.isBlankOrNullString(addressStr)) {
            return;
        }
        Gson gson = new Gson();
        try {
            AddressInfo addressInfo = gson.fromJson(addressStr, AddressInfo.class);
            if (null == addressInfo) {
                return;
            }
            onAddressChange(addressInfo, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onBuyNoticeLoaded(BuyNoticeBean buyNoticeBean) {
        setBuyNotice(buyNoticeBean);
    }

    private void onAddressListLoaded(AddressListDataBean result) {
        onAddressGet(result);
    }

    /**
     * Only a "0000" result fills the picker; any other result, or null, just stops its progress
     * indicator.
     */
    public final void onAddressGet(AddressListDataBean result) {
        if (getMAddressListPickPopWindow() == null) {
            return;
        }
        if (result != null && "0000".equals(result.result_code)) {
            LogUtil.debug("DeviceDetailActivityTwo", "dataBean address = " + result.result_code);
            getMAddressListPickPopWindow().setAddressList(result.dataList);
        } else {
            getMAddressListPickPopWindow().setProgressVisible(false);
        }
    }

    /**
     * Reloads the detail on every resume except the one right after playVideo, and then re-arms
     * the reload for later resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("DeviceDetailActivityTwo", "TAG = onResume = " + resumeRefresh);
        if (resumeRefresh) {
            setProgressVisible(true);
        }
        resumeRefresh = true;
    }

    /**
     * The filter event is reported each time the page stops, with the current entry and page
     * indices.
     */
    @Override
    public void onStop() {
        super.onStop();
        reportFilterEvent(currentChange, getCurrentPageIndex(), getPageIndexInGroup(), getIfFilterLabel());
    }

    /**
     * binding2 is cleared so later null checks skip include views, and the last deposit
     * subscription is disposed so its result is not delivered to a destroyed page.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        binding2 = null;
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
