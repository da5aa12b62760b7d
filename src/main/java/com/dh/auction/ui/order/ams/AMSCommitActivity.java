/*
 * Runs the screen that submits, or adds to, an after-sale request for one order. It reads the
 * order JSON and two flags from the launching Intent, fills in the order summary, and collects a
 * type choice, cloud or local evidence videos, photos, a supplementary note and an optional
 * make-up amount. Every input change calls checkCommit(false), which only recolors the commit
 * button. A tap calls checkCommit(true), which toasts the first failed rule, and then a confirm
 * dialog starts commit. commit runs submitAfterSale on an io thread and onCommitResult on the main
 * thread, and a success closes the screen with a result code; saleType and isSecondAms decide
 * which checks, sections and API path apply.
 */
package com.dh.auction.ui.order.ams;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.bean.ams.AfterSaleInformationDTOList;
import com.dh.auction.bean.home.ScreenHomeVir;
import com.dh.auction.bean.video.UploadedVideo2;
import com.dh.auction.bean.video.UploadedVideoListBean2;
import com.dh.auction.ui.activity.video.VideoEvidenceEntranceAct;
import com.dh.auction.ui.video.glutils.RomUtil;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;

import java.util.ArrayList;

import app.adapter.AmsBaseVideoAdapter.Companion.LocalUploadData;
import app.adapter.CloudVideoAdapter;
import app.adapter.FlowTagAdapter;
import app.adapter.LocalPictureAdapter;
import app.adapter.LocalVideoAdapter;

import app.util2.AndroidBug5497Workaround;
import util.ApiTimeRecorder;
import app.util2.AppExecutors;
import app.util2.ClickFilter;
import app.util2.DecimalInputWatcher;
import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.ImageEngineFactory;
import app.util2.JumpUtils;
import app.util2.LogUtil;
import app.util2.NumberUtils;
import app.util2.PermissionUtils;
import app.util2.TextUtil;
import app.util2.TimeUtil;

import app.binding.AmsCommitBinding;
import app.binding.AmsItemBinding;
import app.binding.AmsSupplyBinding;
import app.binding.AmsTypeSelectBinding;

import app.dialog.ConfirmDialog;
import dialog.TipDialog;

import app.util2.ToastUtils;
import app.net.NetworkUtils2;

/**
 * Activity holding this screen's views. It calls helpers it does not declare, such as amsCommit,
 * isAmsSelected, isNoReasonAfterSale, isPhotoUploading, getPhotoAdapter and delWithUploadParams,
 * which it inherits from BaseAmsNewReasonAc. It also reuses the inherited disposable field for
 * both background calls.
 */
public class AMSCommitActivity extends BaseAmsNewReasonAc {
    /**
     * Boolean extra read by getIntentData. True selects the second flow, which fixes the type
     * checkbox, always shows the make-up section and records the information API path instead of
     * the submit path.
     */
    public static final String KEY_IS_SECOND_AMS = "key_is_second_ams";
    /**
     * String extra holding the order as JSON; getIntentData parses it with Gson into orderInfo.
     */
    public static final String KEY_ORDER_INFO_AMS_COMMIT = "key_order_info_for_ams";
    /**
     * Int extra giving the starting saleType; 0 preselects id_not_receive_button and any other
     * value preselects id_no_remind_cb.
     */
    public static final String KEY_SELECT_TYPE = "key_select_type";
    /**
     * Copied to the clipboard when tipTwo is tapped, and shown highlighted inside that tip by
     * init.
     */
    private static final String PATH_EMAIL = "service@mail.example";
    private static final String TAG = "AMSCommitActivity";
    private AndroidBug5497Workaround androidBug5497WorkaroundChange;
    private ImageView backImage;
    private AmsCommitBinding binding;
    private CloudVideoAdapter cloudAdapter;
    private RecyclerView cloudRecycler;
    private Button commitButton;
    private ConstraintLayout commitLayout;
    private ImageView customerServiceIcon;
    private ConstraintLayout detailLayout;
    private TextView goodContentText;
    private TextView goodNumText;
    private TextView levelText;
    private LocalVideoAdapter localAdapter;
    private RecyclerView localRecycler;
    private AMSCommitViewModel mViewModel;
    private ConstraintLayout mainLayout;
    private TextView nullButton;
    private AfterSaleInformationDTOList orderInfo;
    private TextView priceText;
    private ConstraintLayout progressLayout;
    private Group reasonGroup;
    private RecyclerView reasonRecycler;
    private TextView reasonTitle;
    private EditText supplyEditText;
    private TextView supplySignText;
    private TextView supplyTextNumText;
    private Group tipGroup;
    private TextView tipOne;
    private TextView tipThree;
    private TextView tipTwo;
    private TipDialog tipsDialog;
    private TextView titleText;
    private CheckBox typeCheckBox;
    private RadioGroup typeRadioGroup;
    private View typeSelectLine;
    private ConstraintLayout typeSelectorLayout;
    private TextView videoTitleText;
    /**
     * Set once from the Intent; init, initAmsTypeSelected, checkCommit, updateMakeLtVisibility,
     * commit, submitAfterSale and showCommitConfirmDialog all branch on it.
     */
    private boolean isSecondAms = false;
    /**
     * 1 while id_no_remind_cb is checked and 0 for id_not_receive_button, as setSaleType assigns.
     * It starts from the Intent extra and decides the validation rules, whether the make-up
     * section shows, and the confirm text.
     */
    private int saleType = 0;
    /**
     * Supplies the order's tagList to the tag flow view; its onTagClick callback is assigned in
     * setListener.
     */
    private final FlowTagAdapter mFlowViewAdapter = new FlowTagAdapter();
    /**
     * Attached to supplyEditText in init, so every edit to the note refreshes the counter and the
     * button state.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {}

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            // The text is already changed when onTextChanged fires, so the counter reads the new
            // length.
            AMSCommitActivity.this.onEditTextChange();
        }
    };
    // limits the make-up price input to two decimal places
    private final DecimalInputWatcher pointWatcher = new DecimalInputWatcher(-1, 2);

    /**
     * Entry point for the add tile of the local grid (type -1 in onLocalVideoItemClick). It
     * refuses with a toast when RomUtil reports low storage and otherwise opens the picker.
     */
    private void addVideoByEasy() {
        if (RomUtil.Companion.isBelow5GRom()) {
            ToastUtils.showToast("\u5185\u5b58\u4e0d\u8db3\u65e0\u6cd5\u5f55\u5236\uff0c\u8bf7\u6e05\u7406\u5b58\u50a8\u7a7a\u95f4\u540e\u91cd\u8bd5");
            return;
        }
        addVideoByEasyAfterPermission();
    }

    /**
     * Opens the gallery filtered to videos, with a camera tile and recording capped at 7200
     * seconds. The selection cap keeps the local list at no more than three: with one video
     * already added, 3 - 1 = 2 more may be picked.
     */
    private void addVideoByEasyAfterPermission() {
        PictureSelector.create(this).openGallery(SelectMimeType.ofVideo()).setImageEngine(ImageEngineFactory.create())
                .isDisplayCamera(true)
                .setRecordVideoMaxSecond(7200).setMaxSelectNum(3 - localAdapter.getDataSize())
                .setPermissionsInterceptListener(new OnPermissionsInterceptListener() {
            @Override
            public boolean hasPermissions(Fragment fragment, String[] permissions) {
                // Returning false makes the picker always call requestPermission below, so every
                // prompt goes through PermissionUtils with the two rationale texts.
                return false;
            }

            @Override
            public void requestPermission(Fragment fragment, String[] permissions,
                    OnRequestPermissionListener listener) {
                PermissionUtils.requestPermissions(fragment, permissions,
                        "\u76f8\u673a\u4f7f\u7528\u6743\u9650\u8bf4\u660e\uff1a\n\u7528\u4e8e\u62cd\u6444\u5e76\u4e0a\u4f20\u5546\u54c1\u3001\u5546\u54c1\u552e\u540e",
                        "\u76f8\u518c\u4f7f\u7528\u6743\u9650\u8bf4\u660e\uff1a\n\u7528\u4e8e\u4ece\u76f8\u518c\u9009\u62e9\u5e76\u4e0a\u4f20\u5546\u54c1\u3001\u5546\u54c1\u552e\u540e",
                        listener);
            }
        }).forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> list) {
                AMSCommitActivity activity = AMSCommitActivity.this;
                // getResultList drops null entries, blank paths and URIs already in localAdapter,
                // so picking the same file twice adds it once. A pick made only of duplicates
                // gives an empty list, and the early return leaves everything unchanged.
                ArrayList<LocalUploadData> uploadDataList =
                        activity.getUploadDataList(activity.getResultList(list));
                if (uploadDataList.size() == 0) {
                    return;
                }
                // Items go into the adapter before delWithUploadParams receives them with the
                // video/mp4 type. isSelectedVideo blocks commit until allPathsSet reports that
                // every item has a path.
                AMSCommitActivity.this.localAdapter.appendItems(uploadDataList);
                AMSCommitActivity.this.delWithUploadParams(uploadDataList, "video/mp4");
            }

            @Override
            public void onCancel() {}
        });
    }

    /**
     * Caches each view from the generated bindings into fields that init, setListener and the
     * handlers use, so onCreate must call this before them. It also shows the customer-service
     * icon and sets the fixed tip text and the two section titles.
     */
    private void bindInitView() {
        AmsCommitBinding binding = this.binding;
        mainLayout = binding.root;
        backImage = binding.infoBackImage;
        titleText = binding.mTitle;
        AmsItemBinding orderItem = binding.infoInclude;
        detailLayout = orderItem.contentLayout;
        goodNumText = orderItem.amsItemGoodNoTitle;
        levelText = orderItem.levelText;
        goodContentText = orderItem.amsItemGoodNoContent;
        priceText = orderItem.amsItemDelPriceContent;
        nullButton = orderItem.nullButton;
        AmsTypeSelectBinding typeSelect = binding.typeSelect;
        typeSelectorLayout = typeSelect.contentLayout;
        typeCheckBox = typeSelect.selectTypeCheckBox;
        typeRadioGroup = typeSelect.typeSelectRadioGroup;
        typeSelectLine = typeSelect.amsTypeSelectView;
        AmsSupplyBinding supply = binding.explainLayout;
        supplySignText = supply.reasonSignThree;
        supplyEditText = supply.supplyEditText;
        supplyTextNumText = supply.textNumberCount;
        commitLayout = binding.commitLayout;
        commitButton = binding.commitButton;
        progressLayout = binding.loadingProgress.rootLayout;
        cloudRecycler = binding.cloudVideoRecycler;
        localRecycler = binding.localVideoRecycler;
        reasonTitle = binding.reasonTitle;
        reasonRecycler = binding.reasonRecycler;
        reasonGroup = binding.reasonGroup;
        tipOne = binding.tipOne;
        tipTwo = binding.tipTwo;
        tipThree = binding.tipThree;
        tipGroup = binding.tipGroup;
        videoTitleText = binding.videoTitleText;
        (customerServiceIcon = binding.customerIcon).setVisibility(View.VISIBLE);
        this.binding.commitTipText.setText("\u6e29\u99a8\u63d0\u793a\uff1a\u5982\u9700\u5b9e\u7269\u9a8c\u673a\uff0c\u5bc4\u56de\u7ad9\u70b9\u68c0\u6d4b\u7684\u7269\u6d41\u8d39\u7528\u7531\u5e73\u53f0\u627f\u62c5\uff1b\u82e5\u7ecf\u5e73\u53f0\u5224\u5b9a\u552e\u540e\u4e0d\u901a\u8fc7\uff0c\u5219\u9000\u56de\u7684\u7269\u6d41\u8d39\u7528\u7531\u60a8\u627f\u62c5\u3002");
        SpannableString cloudTitle = new SpannableString(new StringBuilder().append("\u4e91\u89c6\u9891")
                .append(" (\u63a8\u8350\u4f7f\u7528)").toString());
        // Colors the first three characters, which are exactly the leading piece appended before
        // the suffix, and sizes them at 14 dip. The suffix keeps the TextView's own style.
        cloudTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, com.dh.auction.R.color.black_131415)), 0, 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        cloudTitle.setSpan(new AbsoluteSizeSpan(14, true), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.binding.videoTitleText.setText(cloudTitle);
        SpannableString localTitle = new SpannableString(new StringBuilder().append("\u672c\u5730\u89c6\u9891")
                .append(" \uff08\u652f\u6301MP4\u3001AVI\u3001MOV\u683c\u5f0f\uff09").toString());
        // Same styling for the local title, whose leading piece is four characters long.
        localTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, com.dh.auction.R.color.black_131415)), 0,
                4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        localTitle.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.binding.videoLocalTipText.setText(localTitle);
    }

    /**
     * Paints one make-up button from its selected flag: the orange stroke, fill and text when it
     * is selected, and gray with dark text otherwise. updateMakeBtStatus calls it for both buttons
     * after every change.
     */
    private void checkMakeBt(TextView view) {
        if (view.isSelected()) {
            view.setBackground(DrawableUtils.roundedStroke(
                    ContextCompat.getColor(this, com.dh.auction.R.color.orange_FF4C00),
                    ContextCompat.getColor(this, com.dh.auction.R.color.orange_FFF1EB), 1, 4));
            view.setTextColor(ContextCompat.getColor(this, com.dh.auction.R.color.orange_FF4C00));
        } else {
            view.setBackground(DrawableUtils.roundedStroke(
                    ContextCompat.getColor(this, com.dh.auction.R.color.gray_F5F6F8),
                    ContextCompat.getColor(this, com.dh.auction.R.color.gray_F5F6F8), 1, 4));
            view.setTextColor(ContextCompat.getColor(this, com.dh.auction.R.color.black_131415));
        }
    }

    /**
     * Passes at once while the make-up layout is not visible. When it is visible, one of the two
     * buttons must be selected, and choosing makeButton needs an amount above 0 and at most half
     * the deal price. For example, with dealPrice 301 the limit is 150.5, so 150.5 passes and
     * 150.51 fails. A failure shows a toast only when showToast is true.
     */
    private boolean checkMakeUpResult(boolean showToast) {
        if (binding.makeUpLayout.getVisibility() == View.VISIBLE) {
            if (!binding.makeButton.isSelected() && !binding.unMakeButton.isSelected()) {
                if (showToast) {
                    ToastUtils.showToast("\u8bf7\u786e\u8ba4\u662f\u5426\u671f\u671b\u8865\u5dee");
                }
                return false;
            }
            if (binding.makeButton.isSelected()) {
                // An empty or unparsable field reads as 0 here and fails this check.
                if (getInputMakePrice() <= 0.0F) {
                    if (showToast) {
                        ToastUtils.showToast("\u8bf7\u8f93\u5165\u60a8\u80fd\u63a5\u53d7\u7684\u8865\u5dee\u91d1\u989d");
                    }
                    return false;
                }
                if (getInputMakePrice() > getDealPriceLong() / 2.0F) {
                    if (showToast) {
                        ToastUtils.showToast("\u671f\u671b\u8865\u5dee\u91d1\u989d\u4e0d\u80fd\u8d85\u8fc7\u7269\u54c1\u6210\u4ea4\u4ef7\u768450%");
                    }
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Clears only the supplementary note. The null check covers a call made before bindInitView
     * has cached the field.
     */
    private void clearAmsCommitInfo() {
        TextView supplyEditText = this.supplyEditText;
        if (supplyEditText != null) {
            supplyEditText.setText("");
        }
    }

    /**
     * Empties both the local video list and the photo list; used when the type changes and in
     * onDestroy.
     */
    private void clearLocalVideoDataList() {
        localAdapter.clearAll();
        LocalPictureAdapter photoAdapter = getPhotoAdapter();
        photoAdapter.clearAll();
    }

    /**
     * Called from updateMakeLtVisibility, so each change of sale type resets the make-up choice
     * and amount.
     */
    private void clearMakeUpCheck() {
        binding.makeButton.setSelected(false);
        binding.unMakeButton.setSelected(false);
        binding.makeEditText.setText("");
        updateMakeBtStatus();
    }

    /**
     * Shows the progress overlay, which getIsLoading reads to ignore further taps. It then stamps
     * the click and start times on ApiTimeRecorder, with the API path matching the flow, and
     * chains submitAfterSale on an io thread to onCommitResult on the main thread.
     */
    private void commit() {
        setProgressVisible(true);
        ApiTimeRecorder.Companion recorder = ApiTimeRecorder.Companion;
        recorder.setClickTime(TimeUtil.now());
        recorder.setStartTime(TimeUtil.now());
        if (isSecondAms) {
            recorder.setApiPath("api/dh/auction/afterSale/order/information");
        } else {
            recorder.setApiPath("api/dh/auction/afterSale/order/submit");
        }
        disposable = io.reactivex.Observable.just("").map(this::submitAfterSale).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onCommitResult);
    }

    /**
     * Text for priceText; it is "--" when no order was parsed.
     */
    private String getDealPrice() {
        if (orderInfo != null) {
            return "" + orderInfo.dealPrice;
        }
        return "--";
    }

    /**
     * Numeric deal price used for the make-up limits. It is 0 without an order, so any positive
     * amount then exceeds the limit.
     */
    private long getDealPriceLong() {
        AfterSaleInformationDTOList orderInfo = this.orderInfo;
        if (orderInfo != null) {
            return orderInfo.dealPrice;
        }
        return 0L;
    }

    /**
     * An empty field or a lone "." makes parseFloat throw, and the method yields 0.
     */
    private float getInputMakePrice() {
        try {
            return Float.parseFloat(binding.makeEditText.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0F;
        }
    }

    /**
     * Must run before init, which branches on isSecondAms. A missing or malformed JSON extra
     * leaves orderInfo null, and the order number and merchandise id are then never passed to the
     * inherited setters.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra(KEY_ORDER_INFO_AMS_COMMIT);
        isSecondAms = intent.getBooleanExtra(KEY_IS_SECOND_AMS, false);
        saleType = intent.getIntExtra(KEY_SELECT_TYPE, 0);
        LogUtil.debug(TAG, "order = " + stringExtra + " - isSecondAms = " + isSecondAms);
        try {
            // Gson returns null for a null string, which the null check after it handles.
            AfterSaleInformationDTOList info = new Gson().fromJson(stringExtra, AfterSaleInformationDTOList.class);
            orderInfo = info;
            if (info != null) {
                setMBiddingOrderNo(info.biddingOrderNo);
                setMMerchandiseId(orderInfo.merchandiseId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Merchandise id used for display, for the clipboard copy and for the cloud video query; an
     * empty string when there is no order.
     */
    private String getMid() {
        if (orderInfo != null) {
            LogUtil.debug(TAG, "orderInfo.merchandiseId  " + orderInfo.merchandiseId);
            return orderInfo.merchandiseId;
        }
        return "";
    }

    /**
     * Keeps the picker results that may be added: non-null, with a non-blank path, and not already
     * in localAdapter by URI. A null or empty input gives an empty list.
     */
    private ArrayList<LocalMedia> getResultList(ArrayList<LocalMedia> list) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        if (list != null && list.size() != 0) {
            for (LocalMedia media : list) {
                if (media != null && !TextUtil.isBlankOrNullString(media.getPath())
                        && !localAdapter.containsUri(Uri.parse(media.getPath()))) {
                    result.add(media);
                }
            }
        }
        return result;
    }

    /**
     * Label for the type checkbox, taken from the checked radio. Any other id, including -1 when
     * nothing is checked, gives an empty string.
     */
    private String getSaleTypeStr() {
        int checkedRadioButtonId = typeRadioGroup.getCheckedRadioButtonId();
        LogUtil.debug(TAG, "checkedId = " + checkedRadioButtonId + " - id = 2131364376 - id = 2131364370");
        String string;
        if (checkedRadioButtonId == com.dh.auction.R.id.id_no_remind_cb) {
            string = getResources().getString(com.dh.auction.R.string.string_340);
        } else if (checkedRadioButtonId == com.dh.auction.R.id.id_not_receive_button) {
            string = getResources().getString(com.dh.auction.R.string.string_338);
        } else {
            string = "";
        }
        LogUtil.debug(TAG, "checkedStr = " + string);
        return string;
    }

    /**
     * Runs after bindInitView and getIntentData. It fills the tips, hides the reason group, sets
     * up the type selector and the note field, and builds both three-column video grids with their
     * callbacks, the photo adapter and the make-up section. The adapters are created here, so any
     * code that touches localAdapter or cloudAdapter must run after this.
     */
    private void init() {
        tipOne.setText("\u82e5\u4e3e\u8bc1\u89c6\u9891\u8fc7\u5927\uff0c\u4efb\u9009\u4e00\u79cd\u65b9\u5f0f\u63d0\u4ea4\uff1a");
        SpannableString string = new SpannableString(new StringBuilder()
                .append("1. \u53d1\u9001\u81f3\u90ae\u7bb1\uff1a").append(PATH_EMAIL + " \u590d\u5236")
                .append("\n\u90ae\u4ef6\u6807\u9898\u8bbe\u7f6e\u4e3a\u201c\u5f53\u524d\u7533\u8bf7\u552e\u540e\u7684\u7269\u54c1\u7f16\u7801\u201d\uff1b")
                .toString());
        // "1. " plus the six characters after it make nine, so the blue span runs from index 9 to
        // the end of the PATH_EMAIL piece and its suffix. The third line stays uncolored.
        string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, com.dh.auction.R.color.blue_5098FF)), 9,
                new StringBuilder().append("1. \u53d1\u9001\u81f3\u90ae\u7bb1\uff1a")
                .append(PATH_EMAIL + " \u590d\u5236").toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipTwo.setText(string);
        tipThree.setText("2.\u4e0a\u4f20\u81f3\u4e91\u76d8\uff1a\u5c06\u6587\u4ef6\u4e0a\u4f20\u540e\uff0c\u76f4\u63a5\u628a\u5206\u4eab\u94fe\u63a5\u586b\u5165\u672c\u9875\u9762\u5e95\u90e8\u7684\u201c\u8865\u5145\u8bf4\u660e\u201d\u4e2d\u3002");
        reasonGroup.setVisibility(View.GONE);
        if (isSecondAms) {
            videoTitleText.setText("\u4e8c\u6b21\u552e\u540e\u8865\u5145");
        }
        reasonTitle.setText("\u552e\u540e\u539f\u56e0");
        goodNumText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        initAmsTypeSelected();
        supplyEditText.addTextChangedListener(textWatcher);
        supplyEditText.setPadding((int) DimenUtils.dpToPx(12.0F), (int) DimenUtils.dpToPx(12.0F),
                (int) DimenUtils.dpToPx(12.0F), (int) DimenUtils.dpToPx(25.0F));
        titleText.setText(getResources().getString(com.dh.auction.R.string.string_267));
        supplySignText.setVisibility(View.VISIBLE);
        commitLayout.setVisibility(View.VISIBLE);
        ((ConstraintLayout.LayoutParams) supplyEditText.getLayoutParams()).matchConstraintMinHeight = (int) DimenUtils.dpToPx(100.0F);
        progressLayout.setBackground(DrawableUtils.roundedSolid(
                getResources().getColor(com.dh.auction.R.color.black_halt_transparent_99), 16));
        typeSelectorLayout.setVisibility(View.VISIBLE);
        nullButton.setVisibility(View.INVISIBLE);
        cloudRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        CloudVideoAdapter cloudVideoAdapter = cloudAdapter = new CloudVideoAdapter();
        cloudRecycler.setAdapter(cloudVideoAdapter);
        localRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        LocalVideoAdapter localVideoAdapter = localAdapter = new LocalVideoAdapter();
        localRecycler.setAdapter(localVideoAdapter);
        // Click types coming from the local adapter are sorted out in onLocalVideoItemClick.
        localAdapter.setItemClickListener((type, item) -> onLocalVideoItemClick(type, item));
        initPhotoAdapter(binding);
        cloudAdapter.setListener((type, position, video) -> onCloudVideoItemClick(type, position, video));
        binding.infoInclude.tagFlow.setFlowAdapter(mFlowViewAdapter);
        initMakeUpView();
    }

    /**
     * Starts with the radio list and its divider hidden. In the second flow the checkbox is
     * disabled, gets a fixed label, loses its icons and gets no listeners, so saleType stays as
     * read from the Intent. In the first flow the checkbox expands the list, and the default
     * choice is applied after layout through post.
     */
    private void initAmsTypeSelected() {
        typeRadioGroup.setVisibility(View.GONE);
        typeSelectLine.setVisibility(View.GONE);
        if (isSecondAms) {
            typeCheckBox.setEnabled(false);
            typeCheckBox.setText(getResources().getString(com.dh.auction.R.string.string_340));
            typeCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        } else {
            typeCheckBox.setEnabled(true);
            typeCheckBox.setOnCheckedChangeListener((button, isChecked) -> onTypeCheckedChange(button, isChecked));
            typeRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onAmsTypeSelectListener(group, checkedId));
            // RadioGroup.check fires the change listener, so the posted default goes through
            // onAmsTypeSelectListener just like a tap. That listener must therefore be set before
            // this runnable runs.
            typeRadioGroup.post(() -> initDefaultSaleType());
        }
    }

    /**
     * Colors the title's trailing asterisk red from index 2, then sets the button texts, click
     * handlers, field style and decimal input. The final updateMakeLtVisibility may hide the
     * layout that was just made visible.
     */
    private void initMakeUpView() {
        binding.makeUpLayout.setVisibility(View.VISIBLE);
        SpannableString string = new SpannableString(new StringBuilder().append("\u8865\u5dee").append("*").toString());
        string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, com.dh.auction.R.color.red_FF3232)), 2,
                new StringBuilder().append("\u8865\u5dee").append("*").toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.makeUpTitleText.setText(string);
        binding.makeButton.setText("\u671f\u671b\u8865\u5dee");
        binding.unMakeButton.setText("\u6682\u4e0d\u8865\u5dee");
        binding.makeButton.setOnClickListener(view -> onExpectMakeUpClick(view));
        binding.unMakeButton.setOnClickListener(view -> onNoMakeUpClick(view));
        binding.makeCloseImage.setOnClickListener(view -> onMakeUpClearClick(view));
        binding.makeEditText.setHint("\u8bf7\u8f93\u5165\u60a8\u80fd\u63a5\u53d7\u7684\u8865\u5dee\u91d1\u989d");
        binding.makeEditText.setBackground(DrawableUtils.roundedStroke(
                ContextCompat.getColor(this, com.dh.auction.R.color.gray_DDDDDD),
                ContextCompat.getColor(this, com.dh.auction.R.color.gray_F5F6F8), 1, 4));
        // After each edit it refreshes the clear icon, the over-limit tip and the button state.
        binding.makeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                AMSCommitActivity.this.updateCloseIconStatus();
                AMSCommitActivity.this.updateMakeTip();
                AMSCommitActivity.this.checkCommit(false);
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        // number with decimal point
        binding.makeEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Added after the first watcher, so both receive every change to the amount field.
        binding.makeEditText.addTextChangedListener(pointWatcher);
        updateMakeBtStatus();
        updateMakeLtVisibility();
    }

    /**
     * Called from onResume, so the order block is redrawn each time the screen returns. The order
     * number is the id in bold followed by a gray copy suffix. When the id is blank the view is
     * made INVISIBLE and keeps its space.
     */
    private void initOrderInfo() {
        if (orderInfo != null) {
            String mid = getMid();
            SpannableString orderNoText = new SpannableString(mid + " | \u590d\u5236");
            // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the end of the range join the span.
            orderNoText.setSpan(new StyleSpan(Typeface.BOLD), 0, mid.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            orderNoText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,
                    com.dh.auction.R.color.text_color_gray_999999)), mid.length(), (mid + " | \u590d\u5236").length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            if (TextUtil.isBlankOrNullString(mid)) {
                goodNumText.setText("");
                goodNumText.setVisibility(View.INVISIBLE);
            } else {
                goodNumText.setText(orderNoText);
                goodNumText.setVisibility(View.VISIBLE);
            }
            levelText.setText(orderInfo.evaluationLevel);
            // the leading placeholder is painted transparent to indent the product text
            SpannableString productText = new SpannableString("---..----" + orderInfo.product + "\t"
                    + TextUtil.nullToEmpty(orderInfo.skuDesc));
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the range from growing when text is inserted at either end. The
            // nine placeholder characters are exactly the range 0 to 9.
            productText.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            goodContentText.setText(productText);
            priceText.setText(getDealPrice());
        }
        // Tags are shown and refreshed only when an order exists; otherwise the flow view keeps
        // its layout visibility.
        if (orderInfo != null) {
            binding.infoInclude.tagFlow.setVisibility(View.VISIBLE);
            mFlowViewAdapter.setTags(orderInfo.tagList);
            binding.infoInclude.tagFlow.refresh();
        }
    }

    /**
     * Fails first while any local video still lacks its path, so commit waits for uploads. With
     * allowCloudVideo, one checked cloud video or any local video is enough. Without it, a local
     * video is required.
     */
    private boolean isSelectedVideo(boolean showToast, boolean allowCloudVideo) {
        if (!localAdapter.allPathsSet()) {
            if (showToast) {
                ToastUtils.showToast("\u6b63\u5728\u4e0a\u4f20\u89c6\u9891\uff0c\u8bf7\u7a0d\u540e");
            }
            return false;
        }
        if (allowCloudVideo) {
            if (!cloudAdapter.hasCheckedVideo() && localAdapter.getDataSize() == 0) {
                if (showToast) {
                    ToastUtils.showToast("\u8bf7\u9009\u62e9\u4e91\u89c6\u9891\uff0c\u6216\u4e0a\u4f20\u672c\u5730\u89c6\u9891");
                }
                return false;
            }
        } else if (localAdapter.getDataSize() == 0) {
            if (showToast) {
                ToastUtils.showToast("\u8bf7\u9009\u62e9\u4e0a\u4f20\u672c\u5730\u89c6\u9891");
            }
            return false;
        }
        return true;
    }

    /**
     * Runs on the io thread from commit. The make-up amount is sent in hundredths and truncated by
     * the long cast, so 12.5 becomes 1250. The returned string goes to onCommitResult, which
     * treats "false" as failure.
     */
    private String submitAfterSale(String s) throws Exception {
        int saleType = getSaleType();
        // !isSecondAms is passed as the first flag, so it is true in the first flow.
        return amsCommit(!isSecondAms, saleType, orderInfo, supplyEditText.getText().toString(),
                localAdapter.getItemsWithoutPath(), cloudAdapter.getCheckedVideos(), getInputParamsJa(),
                getUploadImageStrParams(), getMakeUpDifferenceType(),
                (long) (getInputMakePrice() * 100.0F), getReasonAfterSaleType());
    }

    /**
     * Returns early while the activity is finishing, so no view is touched. The progress overlay
     * is hidden in both cases. Any result other than "false" counts as success and leads to
     * finishAfterCommit; a failure records the fail time and reports the timing.
     */
    private void onCommitResult(String s) throws Exception {
        if (isFinishing()) {
            return;
        }
        onCommitSensor(s);
        setProgressVisible(false);
        ApiTimeRecorder.Companion recorder = ApiTimeRecorder.Companion;
        recorder.setEndTime(TimeUtil.now());
        if (!"false".equals(s)) {
            recorder.setResult("\u6210\u529f");
            onCommitSuccess();
        } else {
            recorder.setFailTime(TimeUtil.now());
            recorder.setResult("\u5931\u8d25");
            recorder.report();
        }
    }

    /**
     * Type 0 opens the recording screen unless storage is low, type 1 plays the video when it has
     * a file URL, and type 2 only revalidates the form; other types do nothing. Returns null to
     * fit the Kotlin callback's Unit result.
     */
    private Unit onCloudVideoItemClick(Integer type, Integer position, UploadedVideo2 video) {
        int intValue = type;
        if (intValue != 0) {
            if (intValue != 1) {
                if (intValue == 2) {
                    checkCommit(false);
                }
            } else if (video != null && !TextUtil.isBlankOrNullString(video.getFileUrl())) {
                showVideo(video.getFileUrl());
            }
        } else if (RomUtil.Companion.isBelow5GRom()) {
            ToastUtils.showToast("\u5185\u5b58\u4e0d\u8db3\u65e0\u6cd5\u5f55\u5236\uff0c\u8bf7\u6e05\u7406\u5b58\u50a8\u7a7a\u95f4\u540e\u91cd\u8bd5");
        } else {
            startActivity(new Intent(this, VideoEvidenceEntranceAct.class));
        }
        return null;
    }

    /**
     * Type -1 adds videos, type 1 previews the item and type 2 revalidates; other types are
     * ignored. Returns null to fit the Unit result.
     */
    private Unit onLocalVideoItemClick(Integer type, LocalUploadData item) {
        int intValue = type;
        if (intValue != -1) {
            if (intValue != 1) {
                if (intValue == 2) {
                    checkCommit(false);
                }
            } else {
                onShowVideo(item);
            }
        } else {
            addVideoByEasy();
        }
        return null;
    }

    @SensorsDataInstrumented
    private void onTypeCheckedChange(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            typeRadioGroup.setVisibility(View.VISIBLE);
        } else {
            typeRadioGroup.setVisibility(View.GONE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(button);
    }

    /**
     * Posted from initAmsTypeSelected, so it can run after the activity has begun finishing, and
     * the guard stops it then. It reads orderInfo.afterSaleTypeList, so orderInfo must be non-null
     * when it runs.
     */
    private void initDefaultSaleType() {
        if (isFinishing()) {
            return;
        }
        if (saleType == 0) {
            typeRadioGroup.check(com.dh.auction.R.id.id_not_receive_button);
        } else {
            typeRadioGroup.check(com.dh.auction.R.id.id_no_remind_cb);
        }
        ArrayList<Integer> afterSaleTypeList = orderInfo.afterSaleTypeList;
        // The not-received button is hidden only when the list exists and lacks 2. A null list
        // leaves it visible.
        if (afterSaleTypeList != null && !afterSaleTypeList.contains(2)) {
            try {
                binding.typeSelect.receivedAfterSaleButton.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SensorsDataInstrumented
    private void onExpectMakeUpClick(View view) {
        // Selecting makeButton deselects unMakeButton, shows the amount input through
        // updateMakeBtStatus and revalidates.
        binding.makeButton.setSelected(true);
        binding.unMakeButton.setSelected(false);
        updateMakeBtStatus();
        checkCommit(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onNoMakeUpClick(View view) {
        // Hides the amount input but leaves any typed amount in the field.
        binding.makeButton.setSelected(false);
        binding.unMakeButton.setSelected(true);
        updateMakeBtStatus();
        checkCommit(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Reached on the main thread through onCommitSuccess. It disables the button, sets
     * RESULT_CODE_COMMIT_SUCCESS for the caller, passes the order's toString (or an empty string)
     * to the inherited onCommitSuccess overload, then closes the screen.
     */
    private void finishAfterCommit() {
        if (isFinishing()) {
            return;
        }
        commitButton.setEnabled(false);
        commitButton.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, com.dh.auction.R.drawable.shape_50_solid_orange_gradient_half));
        setResult(AMSTypeSelectActivity.RESULT_CODE_COMMIT_SUCCESS);
        AfterSaleInformationDTOList orderInfo = this.orderInfo;
        onCommitSuccess(orderInfo == null ? "" : orderInfo.toString());
        finish();
    }

    /**
     * Posted from setMainLayoutHeight so that mainLayout has been measured; before layout its
     * height reads 0. It attaches the workaround and gives it that height.
     */
    private void applyMainLayoutHeight() {
        if (isFinishing()) {
            return;
        }
        androidBug5497WorkaroundChange = AndroidBug5497Workaround.attach(this);
        int height = mainLayout.getHeight();
        LogUtil.debug(TAG, "mainLayoutHeight = " + height);
        androidBug5497WorkaroundChange.setKeyboardHeight(height);
    }

    /**
     * INVISIBLE rather than GONE keeps the overlay's space, and getIsLoading treats only VISIBLE
     * as loading.
     */
    private void updateProgressVisible(boolean visible) {
        if (!isFinishing()) {
            View progressLayout = this.progressLayout;
            if (progressLayout != null) {
                if (visible) {
                    progressLayout.setVisibility(View.VISIBLE);
                } else {
                    progressLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Keeps only items whose type is 1 or 2, dropping null and other types. A bean with no items
     * gives the adapter an empty list, and a null bean leaves the grid untouched.
     */
    private void onCloudVideosLoaded(UploadedVideoListBean2 bean) throws Exception {
        if (!isFinishing() && bean != null) {
            ArrayList<UploadedVideo2> list = new ArrayList<>();
            if (bean.getItems() != null) {
                for (UploadedVideo2 video : bean.getItems()) {
                    if (video.getType() != null && (video.getType().intValue() == 1 || video.getType().intValue() == 2)) {
                        list.add(video);
                    }
                }
            }
            cloudAdapter.setVideos(list, true);
        }
    }

    @SensorsDataInstrumented
    private void onAmsTypeSelectListener(RadioGroup group, int checkedId) {
        if (isFinishing()) {
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            return;
        }
        typeCheckBox.setText(getSaleTypeStr());
        setSaleType(checkedId);
        clearAmsCommitInfo();
        clearLocalVideoDataList();
        clearCloudVideoDataListChecked();
        checkCommit(false);
        // id_no_remind_cb shows the reason layout and the cloud section. id_not_receive_button
        // hides both and makes the note marker invisible, which matches checkCommit accepting only
        // local videos for saleType 0.
        if (checkedId == com.dh.auction.R.id.id_no_remind_cb) {
            showReasonLayout(true);
            supplySignText.setVisibility(View.VISIBLE);
            binding.videoTitleText.setVisibility(View.VISIBLE);
            binding.cloudVideoRecycler.setVisibility(View.VISIBLE);
            binding.cLine.setVisibility(View.VISIBLE);
            binding.cloudVideoSpace.setVisibility(View.VISIBLE);
        } else if (checkedId == com.dh.auction.R.id.id_not_receive_button) {
            showReasonLayout(false);
            supplySignText.setVisibility(View.INVISIBLE);
            binding.videoTitleText.setVisibility(View.GONE);
            binding.cloudVideoRecycler.setVisibility(View.GONE);
            binding.cLine.setVisibility(View.GONE);
            binding.cloudVideoSpace.setVisibility(View.GONE);
        }
        // Unchecking the box hides the radio list through onTypeCheckedChange.
        typeCheckBox.setChecked(false);
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }

    /**
     * The guards run in this order: network, a submit still running (overlay visible), the click
     * throttle, then full validation with toasts. Only after all of them pass is the confirm
     * dialog shown.
     */
    private void onCommit() {
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils.showToast("\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
            return;
        }
        if (getIsLoading()) {
            return;
        }
        if (!ClickFilter.isClickAllowed()) {
            return;
        }
        if (checkCommit(true)) {
            showCommitConfirmDialog(getSaleType());
        }
    }

    /**
     * Posts finishAfterCommit to the main-thread executor.
     */
    private synchronized void onCommitSuccess() {
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> finishAfterCommit());
    }

    private void onEditTextChange() {
        // Shows the note length against 100, for example "12/100", then revalidates.
        String s = supplyEditText.getText().toString().length() + "/100";
        supplyTextNumText.setText(s);
        checkCommit(false);
    }

    private void setListener() {
        // Runs after init, because the views and the flow adapter it wires must already be set up.
        mainLayout.setOnClickListener(view -> onMainLayoutClick(view));
        backImage.setOnClickListener(view -> onBackClick(view));
        detailLayout.setOnClickListener(view -> onDetailClick(view));
        commitButton.setOnClickListener(view -> onCommitClick(view));
        goodNumText.setOnClickListener(view -> onGoodNumClick(view));
        tipTwo.setOnClickListener(view -> onEmailTipClick(view));
        customerServiceIcon.setOnClickListener(view -> onCustomerServiceClick(view));
        mFlowViewAdapter.onTagClick = (position, tag) -> onTagClick(position, tag);
    }

    /**
     * Skips when the layout is absent, and otherwise defers the height work until after layout.
     */
    private void setMainLayoutHeight() {
        View mainLayout = this.mainLayout;
        if (mainLayout == null) {
            return;
        }
        mainLayout.post(() -> applyMainLayoutHeight());
    }

    /**
     * Posts the change to the main thread. updateProgressVisible ignores it once the activity is
     * finishing.
     */
    private synchronized void setProgressVisible(boolean visible) {
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> updateProgressVisible(visible));
    }

    /**
     * The first flow with a type other than 1 gets the second text; every other case, including
     * every second-flow case, gets the first. In both texts the characters at 7 to 13 are colored
     * orange and the rest dark.
     */
    private void showCommitConfirmDialog(int type) {
        LogUtil.debug(TAG, "showCommitConfirmDialog: --type" + type + " getSaleType():" + getSaleType());
        boolean isSecondAms = this.isSecondAms;
        String s = "\u53d1\u8d77\u552e\u540e\u7c7b\u578b\u4e3a\u3010\u5df2\u6536\u8d27\u552e\u540e\u3011\u662f\u5426\u7ee7\u7eed\u63d0\u4ea4\u4fe1\u606f\uff1f";
        if (!isSecondAms && type != 1) {
            s = "\u53d1\u8d77\u552e\u540e\u7c7b\u578b\u4e3a\u3010\u672a\u6536\u8d27\u9000\u6b3e\u3011(\u9488\u5bf9\u7269\u54c1\u6f0f\u53d1\u3001\u5c11\u53d1\u60c5\u51b5)\u662f\u5426\u7ee7\u7eed\u63d0\u4ea4\u4fe1\u606f\uff1f";
        }
        SpannableString string = new SpannableString(s);
        string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, com.dh.auction.R.color.orange_FF4D00)), 7,
                14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, com.dh.auction.R.color.black_131415)), 0, 7,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, com.dh.auction.R.color.black_131415)), 14,
                s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setTitle("\u4e8c\u6b21\u786e\u8ba4");
        confirmDialog.show();
        TextView view = confirmDialog.findViewById(com.dh.auction.R.id.tv_content);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setText(string);
        // Only confirming the dialog starts commit.
        confirmDialog.setListener(() -> commit());
    }

    /**
     * A blank description shows nothing. One dialog is created and reused, so each call resets the
     * texts, title visibility and margins. Tag id 80 gets a title and an 8 dp top margin for the
     * content; other ids hide the title and use 32 dp.
     */
    private void showTopDialog(ScreenHomeVir.ParamsTAG tag) {
        String desc = tag.desc;
        if (TextUtil.isBlankOrNullString(desc)) {
            return;
        }
        if (tipsDialog == null) {
            tipsDialog = new TipDialog(this);
        }
        LogUtil.debug(TAG, "showTopDialog = " + desc);
        tipsDialog.show();
        if (tag.id == 80L) {
            tipsDialog.bottomButton.setText("\u77e5\u9053\u4e86");
            tipsDialog.titleView.setText("\u5168\u5957\u4f18\u54c1");
            tipsDialog.titleView.setVisibility(View.VISIBLE);
        } else {
            tipsDialog.bottomButton.setText("\u597d\u7684");
            tipsDialog.titleView.setText("");
            tipsDialog.titleView.setVisibility(View.GONE);
        }
        tipsDialog.contentView.setGravity(Gravity.CENTER);
        tipsDialog.contentView.setText(desc);
        ViewGroup.LayoutParams layoutParams = tipsDialog.contentView.getLayoutParams();
        if (layoutParams != null) {
            if (tipsDialog.titleView.getVisibility() == View.VISIBLE) {
                ((ConstraintLayout.LayoutParams) layoutParams).topMargin = (int) DimenUtils.dpToPx(8.0F);
            } else {
                ((ConstraintLayout.LayoutParams) layoutParams).topMargin = (int) DimenUtils.dpToPx(32.0F);
            }
            ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
            params.leftMargin = (int) DimenUtils.dpToPx(25.0F);
            params.rightMargin = (int) DimenUtils.dpToPx(25.0F);
        }
        ViewGroup.LayoutParams titleLayoutParams = tipsDialog.titleView.getLayoutParams();
        if (titleLayoutParams != null) {
            ((ConstraintLayout.LayoutParams) titleLayoutParams).topMargin = (int) DimenUtils.dpToPx(25.0F);
        }
    }

    /**
     * Shows the clear icon only while the field is visible and holds non-blank text. INVISIBLE
     * keeps the row's layout steady.
     */
    private void updateCloseIconStatus() {
        if (binding.makeEditText.getVisibility() == View.VISIBLE
                && !TextUtil.isBlankOrNullString(binding.makeEditText.getText().toString())) {
            binding.makeCloseImage.setVisibility(View.VISIBLE);
        } else {
            binding.makeCloseImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Loads the merchandise's uploaded videos off the main thread and hands them to
     * onCloudVideosLoaded. It runs on every onResume, so coming back from the recording screen
     * reloads the list.
     */
    private void updateCloudDataList() {
        disposable = io.reactivex.Observable.just(getMid()).map(this::getUploadedVideos).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onCloudVideosLoaded);
    }

    /**
     * Repaints both buttons and shows the amount input only while makeButton is selected, then
     * refreshes the clear icon and the tip. It is skipped while finishing.
     */
    private void updateMakeBtStatus() {
        if (isFinishing()) {
            return;
        }
        checkMakeBt(binding.makeButton);
        checkMakeBt(binding.unMakeButton);
        if (binding.makeButton.isSelected()) {
            binding.makeInputGroup.setVisibility(View.VISIBLE);
        } else {
            binding.makeInputGroup.setVisibility(View.GONE);
        }
        updateCloseIconStatus();
        updateMakeTip();
    }

    /**
     * The make-up section appears only when saleType is 1 or in the second flow. The method always
     * ends by clearing the choice, so a hidden section carries no old selection into
     * checkMakeUpResult or getMakeUpDifferenceType.
     */
    private void updateMakeLtVisibility() {
        if (saleType != 1 && !isSecondAms) {
            binding.makeUpLayout.setVisibility(View.GONE);
            binding.makeUpDivider.setVisibility(View.GONE);
        } else {
            binding.makeUpLayout.setVisibility(View.VISIBLE);
            binding.makeUpDivider.setVisibility(View.VISIBLE);
        }
        clearMakeUpCheck();
    }

    /**
     * When the amount exceeds the limit, the tip gets a red first line naming the limit; for
     * example, dealPrice 300 shows 150.0. Otherwise only the fixed tip text shows, and nothing
     * shows while the field is hidden.
     */
    private void updateMakeTip() {
        if (binding.makeEditText.getVisibility() == View.VISIBLE) {
            float maxMakeValue = getMaxMakeValue();
            if (getInputMakePrice() > maxMakeValue) {
                String s = "\u91d1\u989d\u4e0d\u80fd\u8d85\u8fc7" + maxMakeValue + "\u5143\n";
                SpannableString string = new SpannableString(s
                        + "\u6700\u7ec8\u8865\u5dee\u91d1\u989d\u5c06\u53c2\u8003\u8be5\u91d1\u989d\uff0c\u4ee5\u5bf9\u7269\u54c1\u7684\u6700\u7ec8\u8bc4\u4f30\u4e3a\u51c6");
                string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, com.dh.auction.R.color.red_FF3232)),
                        0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.makeTip.setText(string);
            } else {
                binding.makeTip.setText("\u6700\u7ec8\u8865\u5dee\u91d1\u989d\u5c06\u53c2\u8003\u8be5\u91d1\u989d\uff0c\u4ee5\u5bf9\u7269\u54c1\u7684\u6700\u7ec8\u8bc4\u4f30\u4e3a\u51c6");
            }
        } else {
            binding.makeTip.setText("");
        }
    }

    @Override
    public boolean checkCommit(boolean showToast) {
        if (isFinishing()) {
            return false;
        }
        commitButton.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, com.dh.auction.R.drawable.shape_50_solid_orange_gradient_half));
        int saleType = getSaleType();
        if (!isSecondAms) {
            if (saleType == 1) {
                if (!isAmsSelected(showToast)) {
                    return false;
                }
                if (!isNoReasonAfterSale() && !isSelectedVideo(showToast, true)) {
                    return false;
                }
                if (!isNoReasonAfterSale() && isPhotoUploading(showToast)) {
                    return false;
                }
                if (!isNoReasonAfterSale() && !checkMakeUpResult(showToast)) {
                    return false;
                }
                String s = supplyEditText.getText().toString();
                // Nine characters fail and ten pass; the length counts UTF-16 chars.
                if (!isNoReasonAfterSale() && (TextUtil.isBlankOrNullString(s) || s.length() < 10)) {
                    if (showToast) {
                        ToastUtils.showToast("\u8bf7\u586b\u519910\u5b57\u4ee5\u4e0a\u7684\u8865\u5145\u8bf4\u660e");
                    }
                    return false;
                }
            } else if (!isSelectedVideo(showToast, false)) {
                return false;
            }
        } else {
            if (!isAmsSelected(showToast)) {
                return false;
            }
            if (!isNoReasonAfterSale() && !isSelectedVideo(showToast, true)) {
                return false;
            }
            if (!isNoReasonAfterSale() && isPhotoUploading(showToast)) {
                return false;
            }
            if (!isNoReasonAfterSale() && !checkMakeUpResult(showToast)) {
                return false;
            }
            String s = supplyEditText.getText().toString();
            if (!isNoReasonAfterSale() && (TextUtil.isBlankOrNullString(s) || s.length() < 10)) {
                if (showToast) {
                    ToastUtils.showToast("\u8bf7\u586b\u519910\u5b57\u4ee5\u4e0a\u7684\u8865\u5145\u8bf4\u660e");
                }
                return false;
            }
        }
        commitButton.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, com.dh.auction.R.drawable.shape_50_solid_orange_gradient));
        return true;
    }

    /**
     * Returns the value last set by setSaleType, or the Intent value if setSaleType has not run.
     */
    public int getSaleType() {
        LogUtil.debug(TAG, "this.saleType = " + saleType);
        return saleType;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mViewModel = new ViewModelProvider(this).get(AMSCommitViewModel.class);
        setMBinding(binding = AmsCommitBinding.inflate(getLayoutInflater()));
        initViewI();
        setContentView(binding.getRoot());
        bindInitView();
        getIntentData();
        init();
        setListener();
        setMainLayoutHeight();
    }

    @Override
    public void onDestroy() {
        // binding is set to null after super. clearLocalVideoDataList uses only the adapters, so
        // it still works here.
        super.onDestroy();
        binding = null;
        clearLocalVideoDataList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The order block and the cloud videos reload on every resume, not only the first one.
        initOrderInfo();
        updateCloudDataList();
    }

    /**
     * The argument is only logged. saleType comes from the checked radio and stays unchanged when
     * neither known id is checked. The method then always refreshes the make-up section.
     */
    public void setSaleType(int i) {
        int checkedRadioButtonId = typeRadioGroup.getCheckedRadioButtonId();
        LogUtil.debug(TAG,
                "checkedId = " + checkedRadioButtonId + " - id = 2131364376 - id = 2131364370 - i = " + i);
        if (checkedRadioButtonId == com.dh.auction.R.id.id_no_remind_cb) {
            saleType = 1;
        } else if (checkedRadioButtonId == com.dh.auction.R.id.id_not_receive_button) {
            saleType = 0;
        }
        updateMakeLtVisibility();
        LogUtil.debug(TAG, "this.saleType = " + saleType);
    }

    private void clearCloudVideoDataListChecked() {
        cloudAdapter.uncheckAll();
    }

    /**
     * True while the progress overlay is visible, which lets onCommit ignore taps while a submit
     * is running.
     */
    private boolean getIsLoading() {
        View progressLayout = this.progressLayout;
        return progressLayout != null && progressLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Returns 2 when makeButton is selected and 1 otherwise, including when neither button is
     * selected.
     */
    private int getMakeUpDifferenceType() {
        if (binding.makeButton.isSelected()) {
            return 2;
        }
        return 1;
    }

    /**
     * Half the deal price from NumberUtils.divideAndRoundLong, for example 300 gives 150.
     * updateMakeTip shows this value and compares the amount against it.
     */
    private float getMaxMakeValue() {
        return (float) NumberUtils.divideAndRoundLong(getDealPriceLong(), 2L);
    }

    @SensorsDataInstrumented
    private void onMakeUpClearClick(View view) {
        // Emptying the field fires the make-up watcher, which hides this icon and revalidates.
        binding.makeEditText.setText("");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onMainLayoutClick(View view) {
        hideInputManager();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDetailClick(View view) {
        deviceDetails(orderInfo);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCommitClick(View view) {
        onCommit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onGoodNumClick(View view) {
        // Copies the merchandise id, or an empty string when there is no order.
        TextUtil.copyToClipboard(getMid(), this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onEmailTipClick(View view) {
        TextUtil.copyToClipboard(PATH_EMAIL, this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCustomerServiceClick(View view) {
        JumpUtils.jumpWithoutParams(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returns null to fit the Kotlin callback's Unit result.
     */
    private Unit onTagClick(Integer position, ScreenHomeVir.ParamsTAG tag) {
        showTopDialog(tag);
        return null;
    }

    private void onCommitSensor(String s) {}
}
