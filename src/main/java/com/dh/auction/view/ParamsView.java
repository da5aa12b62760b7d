/*
 * A six-tab filter bar for a device list. It inflates its own row of tabs and owns seven lazily
 * built popups: sort, model, level and fineness, property, frequent, filter and price, plus a
 * save-favourite popup. It keeps each tab's label colour, arrow icon and count badge in step with
 * what those popups hold. A tab tap goes through dispatchBtClick, which closes every tab popup and
 * opens the tapped one unless it was already open. Each dispatch, and each popup dismissal, then
 * queues refreshAllButtonStatus. anchorPopups must be called first, because no popup opens while
 * anchorView is null. The popups' selections are also read back into a search JSON, filter objects
 * and arrays, and a summary string, and copied onto device list items.
 */
package com.dh.auction.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.auction.bean.DeviceDetailData;
import com.dh.auction.bean.home.BrandWithModel;
import com.dh.auction.bean.home.DevicesList;
import com.dh.auction.ui.activity.LoginActivity;
import com.dh.auction.view.ParamsView.Companion.PageType;
import com.dh.auction.view.pop.FrequentBuyPop;
import com.dh.auction.view.pop.PropertyParamsPop;
import com.dh.auction.view.pop.PropertyPop;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import survey2.ExperimentSwitch;

import app.binding.ViewParamsBinding;

import app.dialog.ChildPopLazy;
import app.dialog.DialogProvider;
import app.dialog.FrequentBuyPopLazy;
import app.dialog.PopupProvider;
import app.dialog.PropertyParamsPopLazy;
import app.dialog.PropertyPopLazy;
import app.dialog.SimplePopLazy;

import security.RequestSigner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.popup.BrandAndModelMapPopWindow;
import app.popup.ContextPop;
import app.popup.GuidePop;
import app.popup.PriceSortPopWindow;
import app.popup.SaveFavoritePop;

import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.ToastUtils;

public abstract class ParamsView extends ConstraintLayout {

    /**
     * Static holder whose only content here is the PageType enum nested inside Companion.
     */
    public static final Companion Companion = new Companion();

    /**
     * Binding for the inflated tab row. The posting refresh methods copy it into a local before
     * posting, so a queued task styles the binding that was current when it was queued.
     */
    public ViewParamsBinding binding;

    /**
     * Each popup is built the first time its getter calls getValue. setViewListener calls the
     * getters of the six tab popups during construction, so after the constructor only
     * saveFrequentPopLazy is still unbuilt.
     */
    public final Lazy sortPopLazy = LazyKt.lazy(new DialogProvider(this));

    public final Lazy modelPopLazy = LazyKt.lazy(new SimplePopLazy(this));

    public final Lazy lqPopLazy = LazyKt.lazy(new ChildPopLazy(this));

    public final Lazy propertyPopLazy = LazyKt.lazy(new PropertyPopLazy(this));

    public final Lazy frequentPopLazy = LazyKt.lazy(new FrequentBuyPopLazy(this));

    public final Lazy propertyParamsPopLazy = LazyKt.lazy(new PropertyParamsPopLazy(this));

    public final Lazy saveFrequentPopLazy = LazyKt.lazy(new PopupProvider(this));

    /**
     * Optional listener. dispatchBtClick calls it with the tab index and an empty string just
     * before opening a popup, and onFiveBtClick calls it with 4 on the auction page. A null value
     * means nobody is told.
     */
    public Function2<? super Integer, ? super String, Unit> callback;

    /**
     * Set by anchorPopups. Popups open relative to this view, and while it is null dispatchBtClick
     * only restyles the tabs.
     */
    public View anchorView;

    /**
     * Read only by onFiveBtClick, and only when the experiment switch is off.
     */
    public PageType pageType = PageType.DEFAULT;


    public ParamsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without a parent, then added here filling this view in both directions.
        binding =  (ViewParamsBinding.inflate(LayoutInflater.from(getContext())));

        addView(binding.getRoot(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The labels are fixed here. Later, refreshOneButtonStatus rewrites textOne from the sort
        // selection, and refreshThreeButtonStatus writes "成色等级" back on every pass.
        binding.textOne.setText("综合");
        binding.textTwo.setText("型号");
        binding.textThree.setText("成色等级");
        binding.textFour.setText("属性");
        binding.textFive.setText("常购");
        binding.textSix.setText("筛选");

        // Tab four starts in the grey colour and grey arrow used for disabled tabs, matching the
        // setFourBtEnable(false) call below.
        binding.textOne.setTextColor(ContextCompat.getColor(getContext(), R.color.black_131415));
        binding.textTwo.setTextColor(ContextCompat.getColor(getContext(), R.color.black_131415));
        binding.textThree.setTextColor(ContextCompat.getColor(getContext(), R.color.black_131415));
        binding.textFour.setTextColor(ContextCompat.getColor(getContext(), R.color.white_cccccc));
        binding.textFive.setTextColor(ContextCompat.getColor(getContext(), R.color.black_131415));
        binding.textSix.setTextColor(ContextCompat.getColor(getContext(), R.color.black_131415));

        // Tab six uses its own filter icon rather than an arrow. setSixBtEnable(false) clears that
        // icon entirely.
        binding.imageOne.setImageResource(R.mipmap.arrow_down_gray_666);
        binding.imageTwo.setImageResource(R.mipmap.arrow_down_gray_666);
        binding.imageThree.setImageResource(R.mipmap.arrow_down_gray_666);
        binding.imageFour.setImageResource(R.mipmap.arrow_down_gray_ccc);
        binding.imageFive.setImageResource(R.mipmap.arrow_down_gray_666);
        binding.imageSix.setImageResource(R.mipmap.params_select_icon);

        // The count badges for tabs two, three and four get a 0.5dp orange rounded outline on a
        // transparent fill and start hidden. The refresh methods show a badge only when its count
        // is above zero.
        binding.cornerTwo.setBackground(DrawableUtils.roundedStrokeAll(ContextCompat.getColor(getContext(), R.color.orange_FF4C00), ContextCompat.getColor(getContext(), R.color.transparent), (int) DimenUtils.dpToPx(0.5f), 50));
        binding.cornerTwo.setVisibility(View.GONE);

        binding.cornerThree.setBackground(DrawableUtils.roundedStrokeAll(ContextCompat.getColor(getContext(), R.color.orange_FF4C00), ContextCompat.getColor(getContext(), R.color.transparent), (int) DimenUtils.dpToPx(0.5f), 50));
        binding.cornerThree.setVisibility(View.GONE);

        binding.cornerFour.setBackground(DrawableUtils.roundedStrokeAll(ContextCompat.getColor(getContext(), R.color.orange_FF4C00), ContextCompat.getColor(getContext(), R.color.transparent), (int) DimenUtils.dpToPx(0.5f), 50));
        binding.cornerFour.setVisibility(View.GONE);

        // setViewListener never wires buttonFour, so this call gives it its first listener. Until
        // a caller enables the tab, a tap only shows the given text as a centred toast.
        setFourBtEnable(false, "请选择单个机型再筛选属性");

        // Must run after binding is assigned, since it wires listeners on the binding and forces
        // the tab popups into existence to attach their dismiss listeners.
        setViewListener();
    }

    /**
     * Wires tabs one, two, three, five and six to dispatchBtClick with indexes 0, 1, 2, 4 and 5.
     * Tab five's listener here goes through the experiment check in onFiveBtClick, and
     * setFiveBtEnable(true) later replaces it with one that always dispatches. Every dismiss
     * listener routes to refreshAllButtonStatus, so closing any tab popup restyles all six tabs.
     */
    public final void setViewListener() {
        binding.buttonOne.setOnClickListener((view) -> onOneBtClick(ParamsView.this, view));
        binding.buttonTwo.setOnClickListener((view) -> onTwoBtClick(ParamsView.this, view));
        binding.buttonThree.setOnClickListener((view) -> onThreeBtClick(ParamsView.this, view));
        binding.buttonFive.setOnClickListener((view) -> onFiveBtClick(ParamsView.this, view));
        binding.buttonSix.setOnClickListener((view) -> onSixBtClick(ParamsView.this, view));

        getSortPop().setOnDismissListener2(() -> refreshAllButtonStatus());
        getModelPop().setOnDismissListener2(() -> refreshAllButtonStatus());
        getLqPop().setOnDismissListener(() -> refreshAllButtonStatus());
        getPropertyPop().setOnDismissListener(() -> refreshAllButtonStatus());
        getFrequentPop().setOnDismissListener(() -> refreshAllButtonStatus());
        getPropertyParamsPop().setOnDismissListener(() -> refreshAllButtonStatus());
    }

    // type: 0 sort, 1 model, 2 level/fineness, 3 property, 4 frequent, 5 filter
    public final void dispatchBtClick(int type) {

        // Each numbered case follows one pattern. It reads whether this tab's popup is open,
        // closes all popups, then reopens this one only if it had been closed. Tapping an open tab
        // therefore just closes it. Example: with sort open, tapping tab 0 leaves everything
        // closed, while tapping tab 1 closes sort and shows the model popup.
        LogUtil.debug("ParamsView", "onBtClickShow = " + type);
        // Without an anchor nothing can open, so the whole switch is skipped and only the restyle
        // at the end runs.
        if (anchorView != null) {

            switch (type){
                case 0 : {
                    // The state must be captured before dismissAllPops; after it, every popup
                    // would report closed and the toggle could never close a tab.
                    boolean isShowing = getSortPop().isShowing();
                    dismissAllPops();
                    if (!isShowing ){
                        // The listener runs before show, so it sees the popup still closed.
                        if (callback != null) callback.invoke(type, "");
                        // Sort and model popups open through their own show(anchorView). The other
                        // four open with showAsDropDown(anchorView).
                        getSortPop().show(anchorView);
                    }
                }break;
                case 1 : {
                    boolean isShowing = getModelPop().isShowing();
                    dismissAllPops();
                    if (!isShowing ){
                        if (callback != null) callback.invoke(type, "");
                        getModelPop().show(anchorView);
                    }
                } break;
                case 2 : {
                    boolean isShowing = getLqPop().isShowing();
                    dismissAllPops();
                    if (!isShowing ){
                        if (callback != null) callback.invoke(type, "");
                        getLqPop().showAsDropDown(anchorView);
                    }
                } break;
                case 3 : {
                    boolean isShowing = getPropertyPop().isShowing();
                    dismissAllPops();
                    if (!isShowing ){
                        if (callback != null) callback.invoke(type, "");
                        getPropertyPop().showAsDropDown(anchorView);
                    }
                }break;
                case 4 : {
                    boolean isShowing = getFrequentPop().isShowing();
                    dismissAllPops();
                    if (!isShowing ){
                        if (callback != null) callback.invoke(type, "");
                        getFrequentPop().showAsDropDown(anchorView);
                    }
                }break;
                case 5: {
                    boolean isShowing = getPropertyParamsPop().isShowing();
                    dismissAllPops();
                    if (!isShowing ){
                        if (callback != null) callback.invoke(type, "");
                        getPropertyParamsPop().showAsDropDown(anchorView);
                    }
                }break;
                // Any index outside 0 to 5 only closes every popup.
                default: {
                    dismissAllPops();
                }break;
            }
        }
        // Runs whether or not a popup opened. Each refresh is posted, so the tabs change style
        // after this call returns.
        refreshAllButtonStatus();
    }

    /**
     * Closes only the six tab popups; the save-favourite popup is not touched here.
     */
    public final void dismissAllPops(){
        getSortPop().dismiss();
        getModelPop().dismiss();
        getLqPop().dismiss();
        getPropertyPop().dismiss();
        getPropertyParamsPop().dismiss();
        getFrequentPop().dismiss();
    }


    /**
     * Restyles tab one from the sort popup. The work is posted to buttonOne's queue, and any
     * exception is printed rather than thrown. It returns at once while textOne is disabled, so
     * the grey style set by setOneBtEnable(false) is kept.
     */
    public void refreshOneButtonStatus() {
        ViewParamsBinding binding = this.binding;
        binding.buttonOne.post(() -> {
            try {
                LogUtil.debug("ParamsView", "updateSortBtStatus = " + binding.textOne.isEnabled());

                if (!binding.textOne.isEnabled()) return;
                boolean isShowing = getSortPop().isShowing();
                if (!isShowing) {
                    // Label colour is orange while the popup is open. With the popup closed, it is
                    // orange only when the user picked an option whose text lacks "综合". Otherwise
                    // it is black, including before any pick.
                    if (getSortPop().isUserSelected() && getSortPop().getSelectedText() != null && !getSortPop().getSelectedText().contains("综合")) {
                        binding.textOne.setTextColor(ContextCompat.getColor(getContext(), R.color.orange_FF4C00));
                    } else {
                        binding.textOne.setTextColor(ContextCompat.getColor(getContext(), R.color.black_131415));
                    }
                } else {
                    binding.textOne.setTextColor(ContextCompat.getColor(getContext(), R.color.orange_FF4C00));
                }

                // Arrow icon is the orange up arrow while open. With the popup closed, it is one
                // of the two level arrows for a user pick without "综合", else the grey down arrow.
                if (isShowing) {
                    binding.imageOne.setImageResource(R.mipmap.arrow_up_new_orange);
                } else {
                    if (getSortPop().isUserSelected() && getSortPop().getSelectedText() != null && !getSortPop().getSelectedText().contains("综合")) {
                        // For a closed, non-default pick, text containing "低" gets the downward
                        // level arrow and any other text gets the upward one.
                        if (getSortPop().getSelectedText().contains("低")) {
                            binding.imageOne.setImageResource(R.mipmap.arrow_down_level_orange);
                        } else {
                            binding.imageOne.setImageResource(R.mipmap.arrow_up_level_orange);
                        }
                    } else {
                        binding.imageOne.setImageResource(R.mipmap.arrow_down_gray_666);
                    }
                }

                // Label chosen in priority order. Text containing "综合" shows "综合", then text with
                // "价" shows "价格", then text with "等级" shows "等级", else the selected text as is,
                // which can be null. Because "价" is tested first, a text holding both "价" and "等级"
                // shows "价格".
                if (null != getSortPop().getSelectedText() && getSortPop().getSelectedText().contains("综合")) {
                    binding.textOne.setText("综合");
                } else if (null != getSortPop().getSelectedText() && getSortPop().getSelectedText().contains("价")) {
                    binding.textOne.setText("价格");
                } else {
                    if (null != getSortPop().getSelectedText() && getSortPop().getSelectedText().contains("等级")) {
                        binding.textOne.setText("等级");
                    } else {
                        binding.textOne.setText(getSortPop().getSelectedText());
                    }
                }
            }catch (Exception  e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Restyles tab three from the level popup, with the same posting, disabled early return and
     * exception handling as tab one.
     */
    public void refreshThreeButtonStatus() {
        ViewParamsBinding binding = this.binding;
        binding.buttonThree.post(() -> {
            try {
                LogUtil.debug("ParamsView", "updateLQBtStatus = " + binding.textThree.isEnabled());

                if (!binding.textThree.isEnabled()) return;
                boolean isShowing = getLqPop().isShowing();
                // The badge count is the sum of both selection kinds. Example: 2 two-level picks
                // plus 1 one-level pick give 3, so the tab shows an orange label, an orange down
                // arrow and a badge reading "3".
                int count = getLqPop().getTwoLevelCount() + getLqPop().getOneLevelCount();
                if (!(isShowing || (count > 0))) {
                    binding.textThree.setTextColor(ContextCompat.getColor(getContext(), R.color.black_131415));
                } else {
                    binding.textThree.setTextColor(ContextCompat.getColor(getContext(), R.color.orange_FF4C00));
                }
                // The label is rewritten to its fixed text on every pass; only colour, icon and
                // badge vary.
                binding.textThree.setText("成色等级");
                if (isShowing) {
                    binding.imageThree.setImageResource(R.mipmap.arrow_up_new_orange);
                } else {
                    if (count > 0) {
                        binding.imageThree.setImageResource(R.mipmap.arrow_down_orange);
                    } else {
                        binding.imageThree.setImageResource(R.mipmap.arrow_down_gray_666);
                    }
                }
                if (count > 0) {
                    binding.cornerThree.setText(String.valueOf(count));
                    binding.cornerThree.setVisibility(View.VISIBLE);
                } else {
                    // The badge text is cleared as well as hidden, so it holds no stale number
                    // when it next becomes visible.
                    binding.cornerThree.setText("");
                    binding.cornerThree.setVisibility(View.GONE);
                }
            }catch (Exception  e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Restyles tab five. It has no badge; label and arrow turn orange while the frequent popup is
     * open or when hasSelectableItems is true, and are black and grey otherwise.
     */
    public void refreshFiveButtonStatus() {
        ViewParamsBinding binding = this.binding;
        binding.buttonFive.post(() -> {
            try {
                if (!binding.textFive.isEnabled()) return;
                if (getFrequentPop().isShowing()){
                    binding.textFive.setTextColor(ContextCompat.getColor(getContext(), R.color.orange_FF4C00));
                    binding.imageFive.setImageResource(R.mipmap.arrow_up_new_orange);
                }else {
                    if (getFrequentPop().hasSelectableItems()) {
                        binding.textFive.setTextColor(ContextCompat.getColor(getContext(), R.color.orange_FF4C00));
                        binding.imageFive.setImageResource(R.mipmap.arrow_down_orange);
                    } else {
                        binding.textFive.setTextColor(ContextCompat.getColor(getContext(), R.color.black_131415));
                        binding.imageFive.setImageResource(R.mipmap.arrow_down_gray_666);
                    }
                }
            }catch (Exception  e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Builds a "+"-joined summary of which filter groups are in use, or returns null when none is.
     * A price below zero means unset. Example: models and fineness picked, no price, attribute
     * names A and B give "机型+成色+筛选(A/B)".
     */
    private final String getFilterItem(){
        try {
                JSONArray modelJsonArray = getModelPop().getModelIdsJson();
                JSONArray levelJsonArray = getLqPop().getTwoLevelJson();
                JSONArray finenessJsonArray = getLqPop().getOneLevelIdsJson();
                ArrayList<String> attributesList = getPropertyPop().getSelectedOptionNames();
                // The negated all-empty test means any non-empty list, or any price at zero or
                // above, counts as something to describe.
                if (!(
                        (modelJsonArray.length() == 0) &&
                                (levelJsonArray.length() == 0) &&
                                (finenessJsonArray.length() == 0) &&
                                (attributesList.isEmpty()) &&
                                getPropertyParamsPop().getHighPrice() < 0 &&
                                getPropertyParamsPop().getLowPrice() < 0

                        )) {

                    StringBuilder filterInfo = new StringBuilder();
                    if (modelJsonArray.length() > 0) {
                        filterInfo.append("机型");
                    }
                    if (levelJsonArray.length() > 0) {
                        // A "+" is added only when something was appended before, so the summary
                        // never starts with one.
                        if (filterInfo.length() > 0) {
                            filterInfo.append("+");
                        }
                        filterInfo.append("等级");

                    }
                    if (finenessJsonArray.length() > 0) {
                        if (filterInfo.length() > 0) {
                            filterInfo.append("+");
                        }
                        filterInfo.append("成色");
                    }

                    // Price and attribute names share one bracketed group. The price comes first
                    // as "价格范围", and "/" separates it from the names. Example: low price 0 with
                    // names A and B gives "筛选(价格范围/A/B)".
                    if (!attributesList.isEmpty() || getPropertyParamsPop().getLowPrice() >= 0 || getPropertyParamsPop().getHighPrice() >= 0) {
                        if (filterInfo.length() > 0) {
                            filterInfo.append("+");
                        }
                        filterInfo.append("筛选(");
                        if (getPropertyParamsPop().getLowPrice() >= 0 || getPropertyParamsPop().getHighPrice() >= 0) {
                            filterInfo.append("价格范围");
                            if (!attributesList.isEmpty()) {
                                filterInfo.append("/");
                            }
                        }
                        // The flag puts "/" before every name except the first.
                        boolean isShowJiao = false;
                        for (String s : attributesList) {
                            if (isShowJiao) {
                                filterInfo.append("/");
                            }
                            filterInfo.append(s);
                            isShowJiao = true;
                        }
                        filterInfo.append(")");
                    }
                    // The summary is passed through RequestSigner.sign and that result is
                    // returned, not the plain text. Any exception on the way also yields null.
                    return RequestSigner.sign(filterInfo.toString());
                }
            return null;
        }catch (Exception  e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Restyles tab six. It is orange with the orange icon while the filter popup is open or
     * hasSelection is true, and black with the plain icon otherwise. It has no badge logic.
     */
    public final void refreshSixButtonStatus() {
        ViewParamsBinding binding = this.binding;
        binding.buttonSix.post(() -> {
            try {
                if (!binding.textSix.isEnabled()) return;
                boolean isShowing = getPropertyParamsPop().isShowing();
                boolean isSelected = getPropertyParamsPop().hasSelection();
                if (!(isShowing || isSelected)) {
                    binding.textSix.setTextColor(ContextCompat.getColor(getContext(), R.color.black_131415));
                    binding.imageSix.setImageResource(R.mipmap.params_select_icon);
                } else {
                    binding.textSix.setTextColor(ContextCompat.getColor(getContext(), R.color.orange_FF4C00));
                    binding.imageSix.setImageResource(R.mipmap.params_select_icon_orang);
                }
            }catch (Exception  e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Restyles tab four. The badge count is the number of selected property ids, and the orange
     * label, arrow and badge follow the same rules as tab three.
     */
    public final void refreshFourButtonStatus() {
        ViewParamsBinding binding = this.binding;
        binding.buttonFour.post(()->{
            try {
                LogUtil.debug("ParamsView", "tvFour.setTextColor 1 = " + binding.textFour.isEnabled());

                if (!binding.textFour.isEnabled()) return;
                boolean isShowing = getPropertyPop().isShowing();
                int count = getPropertyPop().getSelectedIds().size();
                if (!(isShowing || (count > 0))) {
                    binding.textFour.setTextColor(ContextCompat.getColor(getContext(), R.color.black_131415));
                } else {
                    binding.textFour.setTextColor(ContextCompat.getColor(getContext(), R.color.orange_FF4C00));
                }
                if (isShowing) {
                    binding.imageFour.setImageResource(R.mipmap.arrow_up_new_orange);
                } else {
                    if (count > 0) {
                        binding.imageFour.setImageResource(R.mipmap.arrow_down_orange);
                    } else {
                        binding.imageFour.setImageResource(R.mipmap.arrow_down_gray_666);
                    }
                }
                if (count > 0) {
                    binding.cornerFour.setVisibility(View.VISIBLE);
                    binding.cornerFour.setText(String.valueOf(count));
                } else {
                    binding.cornerFour.setVisibility(View.GONE);
                    binding.cornerFour.setText("");
                }
            }catch (Exception  e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Restyles tab two. The count is the size of the model id collection, so the badge shows how
     * many models are picked, not brands.
     */
    public final void refreshTwoButtonStatus() {
        ViewParamsBinding binding = this.binding;
        binding.buttonTwo.post(()->{
            try {
                LogUtil.debug("ParamsView", "updateBrandModelBtStatus = " + binding.textTwo.isEnabled());

                if (!binding.textTwo.isEnabled()) return;
                boolean isShowing = getModelPop().isShowing();
                int count = getModelPop().collectModelIdsLong().size();
                if (!isShowing && count <= 0) {
                    binding.textTwo.setTextColor(ContextCompat.getColor(getContext(), R.color.black_131415));
                } else {
                    binding.textTwo.setTextColor(ContextCompat.getColor(getContext(), R.color.orange_FF4C00));
                }
                if (isShowing) {
                    binding.imageTwo.setImageResource(R.mipmap.arrow_up_new_orange);
                } else if (count > 0) {
                    binding.imageTwo.setImageResource(R.mipmap.arrow_down_orange);
                } else {
                    binding.imageTwo.setImageResource(R.mipmap.arrow_down_gray_666);
                }

                if (count > 0) {
                    binding.cornerTwo.setVisibility(View.VISIBLE);
                    binding.cornerTwo.setText(String.valueOf(count));
                } else {
                    binding.cornerTwo.setVisibility(View.GONE);
                    binding.cornerTwo.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Each call only posts, so the six restyles run later, each on its own button's queue, in this
     * order.
     */
    public final void refreshAllButtonStatus(){
        refreshOneButtonStatus();
        refreshTwoButtonStatus();
        refreshThreeButtonStatus();
        refreshFourButtonStatus();
        refreshFiveButtonStatus();
        refreshSixButtonStatus();
    }

    /**
     * Returns "是" when the model popup reports brand data, otherwise "否".
     */
    public final String getModelSelectedFlag(){
        return getModelPop().hasBrandData() ? "是":"否";
    }


    /**
     * Builds the search request body. Example: title "x", type 1 and one model id give
     * {"title":"x","type":1,"appHomeSearchVO":{"modelIdList":[...]}}. Empty lists are omitted, but
     * appHomeSearchVO is always present, even as an empty object. Price is not included.
     */
    public final JSONObject buildSearchJson(String searchString, int modeDestination) {
        try {

            JSONObject json = new JSONObject();
            json.put("title", searchString);
            json.put("type", modeDestination);

            // attributeIdList sits at the top level, while model, level and fineness lists go
            // inside appHomeSearchVO.
            JSONArray attrArr = getPropertyPop().toJsonArray();
            if (attrArr.length() > 0) {
                json.put("attributeIdList", attrArr);
            }
            JSONObject model = new JSONObject();
            JSONArray modelIdArr = getModelPop().getModelIdsJson();
            if (modelIdArr.length() > 0) {
                model.put("modelIdList", modelIdArr);
            }
            JSONArray levelArr = getLqPop().getTwoLevelJson();
            if (levelArr.length() > 0) {
                model.put("evaluationLevelList", levelArr);
            }
            // Fineness here comes from getOneLevelJson, whereas getFilter and getFilterItem read
            // getOneLevelIdsJson.
            JSONArray finenessArr = getLqPop().getOneLevelJson();
            if (finenessArr.length() > 0) {
                model.put("finenessCodeList", finenessArr);
            }
            json.put("appHomeSearchVO", model);

            return json;
        } catch (JSONException e) {
            // A JSONException escapes unchecked through sneakyThrow instead of being wrapped.
            throw sneakyThrow(e);
        }
    }

    /**
     * Builds a JSON object that maps Chinese group names to the picked values. It is logged and
     * copied as text onto device items by the apply methods. A group appears only when it has a
     * value.
     */
    public final JSONObject getFilter(){
        try {
            JSONObject filter = new JSONObject();
            // Models are listed by name here, while buildSearchJson sends model ids.
            List<String> modelList = getModelPop().collectModelNames();
            if (modelList.size() > 0) {
                JSONArray modelArray = new JSONArray();
                for (String s : modelList) {
                    modelArray.put(s);
                }
                filter.put("机型", modelArray);
            }
            JSONArray levelArray = getLqPop().getTwoLevelJson();
            if (levelArray.length() > 0) {
                filter.put("等级", levelArray);
            }
            JSONArray finenessArray = getLqPop().getOneLevelIdsJson();
            if (finenessArray.length() > 0) {
                filter.put("成色", finenessArray);
            }
            JSONObject attrJsonObject = getPropertyPop().getSelectedOptionsJson();
            // Attribute copying has its own try, so a failure there is printed and the price and
            // filter-popup groups are still added.
            try {
                Iterator<String> iterator = attrJsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Each attribute group is stored under its own key with a "属性-" prefix,
                    // keeping it apart from the unprefixed keys added below.
                    filter.put("属性-" + key, attrJsonObject.get(key));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A price counts when zero or above. Example: low 100, high -1 gives "价格范围":
            // ["最低价:100"].
            if (getPropertyParamsPop().getHighPrice() >= 0
                    || getPropertyParamsPop().getLowPrice() >= 0) {
                JSONArray priceArray = new JSONArray();
                if (getPropertyParamsPop().getLowPrice() >= 0) {
                    priceArray.put("最低价:" + getPropertyParamsPop().getLowPrice());
                }
                if (getPropertyParamsPop().getHighPrice() >= 0) {
                    priceArray.put("最高价:" + getPropertyParamsPop().getHighPrice());
                }
                filter.put("价格范围", priceArray);
            }

            // Keys from the filter popup are copied without a prefix. JSONObject.put replaces an
            // existing value, so a key equal to an earlier one such as "机型" overwrites it.
            attrJsonObject = getPropertyParamsPop().getSelectedOptionsMap();
            try {
                Iterator<String> iterator = attrJsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    filter.put(key, attrJsonObject.get(key));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil.debug("ParamsView", "getFilter = " + filter);
            return filter;
        }catch (JSONException  e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns "是" when a sort option other than the one containing "综合" is selected, and "否" when
     * the text is null or contains "综合".
     */
    public final String getIsSorted(){
        return (null!= getSortPop().getSelectedText() && !getSortPop().getSelectedText().contains("综合"))? "是" :"否";
    }

    /**
     * True as soon as one brand has every listed model checked. isSelectedAll starts true, so a
     * brand whose series or model lists are null or empty also counts as fully selected, while an
     * empty brand list gives false. Example: brand A with models checked and unchecked is skipped;
     * brand B with one checked model returns true.
     */
    public final boolean getIsSelectedAllInBrand(){
        List<BrandWithModel> brandDataList = getModelPop().getBrandList();
        for (BrandWithModel brandModel : brandDataList) {
            boolean isSelectedAll = true;
            if (brandModel.seriesList != null) {
                for (BrandWithModel.Serial serial : brandModel.seriesList) {
                    if (serial.modelList != null) {
                        for (BrandWithModel.ModelBean modelBean : serial.modelList) {
                            if (!modelBean.isChecked) {
                                isSelectedAll = false;
                            }
                        }
                    }
                }
            }
            if (isSelectedAll) {
                return true;
            }
        }
        return false;
    }

    public final FrequentBuyPop getFrequentPop() {
        return (FrequentBuyPop)frequentPopLazy.getValue();
    }

    public final PriceSortPopWindow getSortPop() {
        return (PriceSortPopWindow)sortPopLazy.getValue();
    }

    /**
     * Counts model ids, both level kinds and property ids only. Price, filter-popup options and
     * frequent picks do not make this true.
     */
    public final boolean hasSelectedModelOrLq(){
        return getModelPop().collectModelIdsLong().size() > 0
                || getLqPop().getOneLevelCount() > 0 || getLqPop().getTwoLevelCount() > 0
                || getPropertyPop().getSelectedIds().size() > 0;
    }

    /**
     * True for a sort text without "综合", or any model in teamList, level pick, property id,
     * filter-popup id, or price above zero. A price of exactly 0 does not count here, although
     * getFilter and getFilterItem treat 0 as set.
     */
    public final boolean hasActiveSortOrFilter(){
        String sortText = getSortPop().getSelectedText();
        if (sortText != null && !sortText.contains("综合")) {
            return true;
        }

        Collection<?> checkedModels = getModelPop().teamList;
        return (checkedModels != null && !checkedModels.isEmpty())
                || getLqPop().getOneLevelCount() > 0 || getLqPop().getTwoLevelCount() > 0
                || getPropertyPop().getSelectedIds().size() > 0
                || getPropertyParamsPop().getHighPrice() > 0 || getPropertyParamsPop().getLowPrice() > 0
                || getPropertyParamsPop().getSelectedIds().size() > 0;
    }

    /**
     * Checks only the six tab popups, not the save-favourite popup.
     */
    public final boolean isAnyPopShowing(){
        return getSortPop().isShowing()
                || getModelPop().isShowing()
                || getLqPop().isShowing()
                || getPropertyPop().isShowing()
                || getPropertyParamsPop().isShowing()
                || getFrequentPop().isShowing();
    }

    /**
     * Enabling swaps in a listener that always dispatches tab 4, replacing the experiment, auction
     * and login branching of onFiveBtClick. It resets to black and grey, then posts a refresh that
     * may turn the tab orange. Disabling greys the tab, hides cornerFive and leaves taps only
     * tracked.
     */
    public final void setFiveBtEnable(boolean isEnable) {
        binding.textFive.setEnabled(isEnable);
        if (isEnable){
            binding.textFive.setTextColor(ContextCompat.getColor(getContext(), R.color.black_131415));
            binding.imageFive.setImageResource(R.mipmap.arrow_down_gray_666);
            binding.buttonFive.setOnClickListener((View view) -> onFiveBtEnabledClick(ParamsView.this, view));
            refreshFiveButtonStatus();
        }else {
            binding.textFive.setTextColor(ContextCompat.getColor(getContext(), R.color.white_cccccc));
            binding.imageFive.setImageResource(R.mipmap.arrow_down_gray_ccc);
            binding.buttonFive.setOnClickListener((View view) -> onFiveBtUnableClick(view));
            binding.cornerFive.setVisibility(GONE);
        }
        LogUtil.debug("ParamsView", "setFiveBtEnable = " + binding.textFive.isEnabled());
    }

    /**
     * Same pattern as tab five. Because the refresh methods return early while a label is
     * disabled, the grey style set here is kept until the tab is enabled again.
     */
    public final void setOneBtEnable(boolean isEnable) {
        binding.textOne.setEnabled(isEnable);
        if (isEnable){
            binding.textOne.setTextColor(ContextCompat.getColor(getContext(), R.color.black_131415));
            binding.imageOne.setImageResource(R.mipmap.arrow_down_gray_666);
            binding.buttonOne.setOnClickListener((View view) -> onOneBtEnabledClick(ParamsView.this, view));
            refreshOneButtonStatus();
        }else {
            binding.textOne.setTextColor(ContextCompat.getColor(getContext(), R.color.white_cccccc));
            binding.imageOne.setImageResource(R.mipmap.arrow_down_gray_ccc);
            binding.buttonOne.setOnClickListener((View view) -> onOneBtUnableClick(view));
            binding.cornerOne.setVisibility(GONE);
        }
        LogUtil.debug("ParamsView", "setOneBtEnable = " + binding.textOne.isEnabled());
    }

    /**
     * Enabling sets no icon; the posted refresh supplies the plain or orange one. Disabling clears
     * the icon with resource 0.
     */
    public final void setSixBtEnable(boolean isEnable) {
        binding.textSix.setEnabled(isEnable);
        if (isEnable){
            binding.textSix.setTextColor(ContextCompat.getColor(getContext(), R.color.black_131415));
            binding.buttonSix.setOnClickListener((View view) -> onSixBtEnabledClick(ParamsView.this, view));
            refreshSixButtonStatus();
        }else {
            binding.textSix.setTextColor(ContextCompat.getColor(getContext(), R.color.white_cccccc));
            binding.imageSix.setImageResource(0);
            binding.buttonSix.setOnClickListener((View view) -> onSixBtUnableClick(view));
            binding.cornerSix.setVisibility(GONE);
        }
        LogUtil.debug("ParamsView", "setSixBtEnable = " + binding.textSix.isEnabled());
    }

    /**
     * Same enable pattern for tab three. Disabling also hides its count badge even when levels are
     * still picked.
     */
    public final void setThreeBtEnable(boolean isEnable) {
        binding.textThree.setEnabled(isEnable);
        if (isEnable){
            binding.textThree.setTextColor(ContextCompat.getColor(getContext(), R.color.black_131415));
            binding.imageThree.setImageResource(R.mipmap.arrow_down_gray_666);
            binding.buttonThree.setOnClickListener((View view) -> onThreeBtEnabledClick(ParamsView.this, view));
            refreshThreeButtonStatus();
        }else {
            binding.textThree.setTextColor(ContextCompat.getColor(getContext(), R.color.white_cccccc));
            binding.imageThree.setImageResource(R.mipmap.arrow_down_gray_ccc);
            binding.buttonThree.setOnClickListener((View view) -> onThreeBtUnableClick(view));
            binding.cornerThree.setVisibility(GONE);
        }
        LogUtil.debug("ParamsView", "setThreeBtEnable = " + binding.textThree.isEnabled());
    }

    /**
     * Same enable pattern for tab two. Disabling hides the model count badge without clearing the
     * model selection.
     */
    public final void setTwoBtEnable(boolean isEnable) {
        binding.textTwo.setEnabled(isEnable);
        if (isEnable){
            binding.textTwo.setTextColor(ContextCompat.getColor(getContext(), R.color.black_131415));
            binding.imageTwo.setImageResource(R.mipmap.arrow_down_gray_666);
            binding.buttonTwo.setOnClickListener((View view) -> onTwoBtEnabledClick(ParamsView.this, view));
            refreshTwoButtonStatus();
        }else {
            binding.textTwo.setTextColor(ContextCompat.getColor(getContext(), R.color.white_cccccc));
            binding.imageTwo.setImageResource(R.mipmap.arrow_down_gray_ccc);
            binding.buttonTwo.setOnClickListener((View view) -> onTwoBtUnableClick(view));
            binding.cornerTwo.setVisibility(GONE);
        }
        LogUtil.debug("ParamsView", "setTwoBtEnable = " + binding.textTwo.isEnabled());
    }
    /**
     * Resets only the price range of the filter popup, then restyles tab six.
     */
    public final void resetPropertyParamsState(){
        getPropertyParamsPop().resetPriceRange();
        refreshSixButtonStatus();
    }
    /**
     * Clears everything in the filter popup, then restyles tab six.
     */
    public final void refreshPropertyParamsState(){
        getPropertyParamsPop().clearAll();
        refreshSixButtonStatus();
    }
    public final void refreshSortState(){
        getSortPop().resetSelection();
        refreshOneButtonStatus();
    }
    public final void refreshLqState(){
        getLqPop().resetAll();
        refreshThreeButtonStatus();
    }
    public final void refreshPropertyState(){
        getPropertyPop().reset();
        refreshFourButtonStatus();
    }
    public final void refreshFrequentState(){
        getFrequentPop().clearSelection();
        refreshFiveButtonStatus();
    }

    /**
     * Clears the selected brands and models, then restyles tab two.
     */
    public final void refreshModelFilter(){
        getModelPop().clearSelectedBrands();
        refreshTwoButtonStatus();
    }
    
    /**
     * Clears every popup and restyles every tab. The filter popup gets both a price reset and a
     * full clear, in that order. Each step posts its own restyle, so a caller sees the new styles
     * only after returning to the queue.
     */
    public final void resetAllStates() {
        refreshSortState();
        refreshModelFilter();
        refreshLqState();
        refreshPropertyState();
        refreshFrequentState();
        resetPropertyParamsState();
        refreshPropertyParamsState();
    }

    /**
     * The anchor is stored at once, so dispatchBtClick works immediately. Popup sizing is posted
     * to topView's queue and runs later, fitting each popup between topView and bottomView.
     */
    public final void anchorPopups(View topView, View bottomView) {
        this.anchorView = topView;
        topView.post(()->{
            getSortPop().setTopView(topView);
            getSortPop().setBottomView(bottomView);
            getSortPop().adjustHeightToViews();
            getModelPop().setTopView(topView);
            getModelPop().setBottomView(bottomView);
            getModelPop().adjustHeightToViews();
            getLqPop().anchorBetween(topView, bottomView);
            getPropertyPop().anchorBetween(topView, bottomView);
            getPropertyParamsPop().anchorBetween(topView, bottomView);
            getFrequentPop().anchorBetween(topView, bottomView);
        });
    }

    /**
     * Offers to save the current picks only when hasSelectedModelOrLq is true, so price alone
     * never triggers it. This call is what first builds the save-favourite popup.
     */
    public final void saveFrequentFilterIfNeeded(){
        if (hasSelectedModelOrLq()) {
            getSaveFrequentPop().shouPop(this);
            getFrequentPop().dismiss();
        }
    }

    /**
     * Enables or greys out every tab button but four, whose state depends on the property list.
     */
    public final void setTabEnable(boolean isEnable) {
        setOneBtEnable(isEnable);
        setTwoBtEnable(isEnable);
        setThreeBtEnable(isEnable);
        setFiveBtEnable(isEnable);
        setSixBtEnable(isEnable);
    }

    /**
     * Enabling wires the tab to dispatchBtClick(3) and posts a restyle. Disabling greys it, hides
     * its badge and makes a tap show filterText as a centred toast.
     */
    public final void setFourBtEnable(boolean isEnable, String filterText) {
        binding.textFour.setEnabled(isEnable);
        if (isEnable){
            binding.textFour.setTextColor(ContextCompat.getColor(getContext(), R.color.black_131415));
            binding.imageFour.setImageResource(R.mipmap.arrow_down_gray_666);
            binding.buttonFour.setOnClickListener((View view) -> onPropertyBtClick(ParamsView.this, view));
            refreshFourButtonStatus();
        }else {
            binding.textFour.setTextColor(ContextCompat.getColor(getContext(), R.color.white_cccccc));
            binding.imageFour.setImageResource(R.mipmap.arrow_down_gray_ccc);
            binding.buttonFour.setOnClickListener((View view) -> onFilterTextClick(filterText, view));
            binding.cornerFour.setVisibility(GONE);
        }
        LogUtil.debug("ParamsView", "tvFour.setTextColor 2 = " + binding.textFour.isEnabled());
    }

    /**
     * Moves button four depending on the buttons to its right. With five or six visible, its right
     * edge is tied to five's left and its left edge to three's right. Otherwise its right edge
     * goes to the parent's right with no left tie; -1 is ConstraintLayout's unset value. A null
     * layout params skips the update.
     */
    public final void updateFourBtLayout(){
        ViewParamsBinding binding = this.binding;
        ViewGroup.LayoutParams layoutParams = binding.buttonFour.getLayoutParams();

        if (layoutParams != null) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
            // Five is used as the right neighbour even when only six is visible.
            if (binding.buttonFive.getVisibility() == VISIBLE || binding.buttonSix.getVisibility() == VISIBLE) {
                params.rightToLeft = binding.buttonFive.getId();
                params.rightToRight = -1;
                params.leftToRight = binding.buttonThree.getId();
            }else {
                params.rightToLeft = -1;
                params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                params.leftToRight = -1;
            }
            LogUtil.debug("ParamsView", "updateFourBtRight = " + binding.buttonSix.getVisibility());
            // Passing the changed params back makes the row lay itself out again.
            binding.buttonFour.setLayoutParams(layoutParams);
        }
    }

    /**
     * Six's visibility must be set before updateFourBtLayout runs, because that method reads it.
     * Failures are printed rather than thrown.
     */
    public final void setSixBtVisibility(boolean isShow) {
        try {
            binding.buttonSix.setVisibility(isShow ? VISIBLE : GONE);
            updateFourBtLayout();
        }catch (Exception  e) {
            e.printStackTrace();
        }
    }

    /**
     * A tap on a disabled tab is only reported to the auto-track helper and opens nothing.
     */
    private static void onTwoBtUnableClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }



    private static void onThreeBtUnableClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }



    private static void onSixBtUnableClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }



    private static void onOneBtUnableClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }


    private static void onFiveBtUnableClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }



    /**
     * Lists which filter groups are in use, as names. Example: two models, one fineness pick and
     * attribute names A and B give ["机型","成色","属性-A","属性-B"]. Price adds "价格范围" when either bound
     * is zero or above, and filter-popup names are appended unprefixed.
     */
    public final JSONArray getFilterOptions() {
        try {
            JSONArray filter = new JSONArray();
            Collection<?> modelIds = getModelPop().collectModelIdsLong();
            if (
                    modelIds != null && !modelIds.isEmpty()
            ) {
                filter.put("机型");
            }
            if (getLqPop().getTwoLevelCount() > 0) {
                filter.put("等级");
            }
            if (getLqPop().getOneLevelCount() > 0) {
                filter.put("成色");
            }
            JSONArray attPriceArray = getPropertyPop().getSelectedItemNames();
            for (int i = 0; i < attPriceArray.length(); i++) {
                filter.put("属性-" + attPriceArray.get(i));
            }
            if (getPropertyParamsPop().getHighPrice() >= 0 || getPropertyParamsPop().getLowPrice() >= 0) {
                filter.put("价格范围");
            }
            attPriceArray = getPropertyParamsPop().getSelectedItemNames();
            for (int i = 0; i < attPriceArray.length(); i++) {
                filter.put(attPriceArray.get(i));
            }
            LogUtil.debug("ParamsView", "getFilterOptions = " + filter);
            return filter;
        }catch (JSONException  e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Both strings are rebuilt for every item, so each item gets identical copies of the current
     * selection. A null list is ignored.
     */
    public final void applyFilterToDevices(List<? extends DevicesList> dataList) {
        if (dataList != null) {
            for (DevicesList goodsBean : dataList) {
                goodsBean.filter = getFilter().toString();
                goodsBean.filterOption =  getFilterOptions().toString();
            }
        }
    }

    /**
     * Same as applyFilterToDevices for detail items; a null list is ignored.
     */
    public final void applyFilterToDeviceDetails(List<? extends DeviceDetailData> dataList) {
        if (dataList != null) {
            for (DeviceDetailData goodsBean : dataList) {
                goodsBean.filter = getFilter().toString();
                goodsBean.filterOption =  getFilterOptions().toString();
            }
        }
    }


    /**
     * getFilterItem already catches its own exceptions, so this wrapper returns the same value, or
     * null.
     */
    public final String getFilterItemTry() {
        try {
            return getFilterItem();
        }catch (Exception  e) {
            e.printStackTrace();
            return null;
        }
    }




    /**
     * Each tab click handler dispatches first and then reports the tap, so tracking runs after the
     * popup toggles.
     */
    private static final void onOneBtClick(ParamsView owner, View view) {
        owner.dispatchBtClick(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private static final void onTwoBtClick(ParamsView owner, View view) {
        owner.dispatchBtClick(1);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private static final void onThreeBtClick(ParamsView owner, View view) {
        owner.dispatchBtClick(2);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Initial tab five handler. With the experiment switch on, it toggles the frequent popup like
     * the other tabs. With it off, it notifies the callback with 4 on the auction page while no
     * auction guide popup is showing. In every other case it opens LoginActivity. A null context
     * skips that launch.
     */
    private static final void onFiveBtClick(ParamsView owner, View view) {
        if (ExperimentSwitch.isOn()){
            owner.dispatchBtClick(4);
        } else {
            if (owner.pageType == PageType.AUCTION && !GuidePop.Companion.isAuctionPopShowing()) {
                Function2<? super Integer, ? super String, Unit> callback = owner.callback;
                if (callback != null) {
                    callback.invoke(4, "");
                }
            } else {
                Context ctx = owner.getContext();
                if (ctx != null) {
                    ctx.startActivity(new Intent(ctx, LoginActivity.class));
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private static final void onSixBtClick(ParamsView owner, View view) {
        owner.dispatchBtClick(5);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Replaces any earlier listener; pass null to stop notifications.
     */
    public final void setCallback(Function2<? super Integer, ? super String, Unit> callback) {
        this.callback = callback;
    }

    /**
     * The stored listener accepts supertypes of Integer and String, so the cast is unchecked; it
     * holds because callers pass an Integer and a String.
     */
    @SuppressWarnings("unchecked")
    public final Function2<Integer, String, Unit> getCallback() {
        return (Function2<Integer, String, Unit>) callback;
    }

    public final ViewParamsBinding getBinding() {
        return binding;
    }

    public final void setBinding(ViewParamsBinding viewParamsBinding) {
        this.binding = viewParamsBinding;
    }

    /**
     * The mode that decides tab five's behaviour in onFiveBtClick. It defaults to DEFAULT.
     */
    public final PageType getMPageType() {
        return pageType;
    }

    public final void setMPageType(PageType pageType) {
        this.pageType = pageType;
    }

    public final BrandAndModelMapPopWindow getModelPop() {
        return (BrandAndModelMapPopWindow)modelPopLazy.getValue();
    }

    public final SaveFavoritePop getSaveFrequentPop() {
        return (SaveFavoritePop)saveFrequentPopLazy.getValue();
    }

    public final ContextPop getLqPop() {
        return (ContextPop)lqPopLazy.getValue();
    }

    public final PropertyParamsPop getPropertyParamsPop() {
        return (PropertyParamsPop)propertyParamsPopLazy.getValue();
    }

    public final PropertyPop getPropertyPop() {
        return (PropertyPop)propertyPopLazy.getValue();
    }

    /**
     * Listener installed by setSixBtEnable(true); it behaves like onSixBtClick.
     */
    private static final void onSixBtEnabledClick(ParamsView owner, View view) {
        owner.dispatchBtClick(5);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    private static void onOneBtEnabledClick(ParamsView owner, View view) {
        owner.dispatchBtClick(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Unlike onFiveBtClick, this always dispatches tab 4 with no experiment or page check.
     */
    private static void onFiveBtEnabledClick(ParamsView owner, View view) {
        owner.dispatchBtClick(4);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private static void onTwoBtEnabledClick(ParamsView owner, View view) {
        owner.dispatchBtClick(1);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private static void onThreeBtEnabledClick(ParamsView owner, View view) {
        owner.dispatchBtClick(2);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Shows the text given to setFourBtEnable(false), which the constructor sets to a hint about
     * picking a single model.
     */
    private static void onFilterTextClick(String filterText, View view) {
        ToastUtils.showCenterToast(filterText);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Listener for tab four when enabled; it opens or closes the property popup through
     * dispatchBtClick(3).
     */
    private static void onPropertyBtClick(ParamsView owner, View view) {
        owner.dispatchBtClick(3);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, so callers need no throws clause.
        // The cast is erased, so the original exception object propagates unchanged. The method
        // never returns, and callers write throw only to satisfy the compiler.
        throw (T) thrown;
    }

    public static final class Companion {

        /**
         * AUCTION changes only what tab five does in onFiveBtClick.
         */
        public enum PageType { AUCTION, DEFAULT }
    }
}
