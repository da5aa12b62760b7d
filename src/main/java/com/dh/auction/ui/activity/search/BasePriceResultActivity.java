/*
 * Base for fixed-price search result screens. It keeps the filter state (category, brand,
 * evaluation level and quality lists) in one ToSearchDetailParams object, lazily builds the filter
 * tag adapter, and sends item clicks either to a purchase pre-check or to the device detail
 * screen. Subclasses implement getDataList to load pages, and the tag adapter's selection callback
 * calls it to reload from page 1. syncSearchDetailParams copies filter state in from the shared
 * SearchDataVM, and clearParamsData resets it.
 */
package com.dh.auction.ui.activity.search;

import android.content.Intent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;

import com.dh.auction.bean.home.DevicesList;
import com.dh.auction.bean.search.ToSearchDetailParams;
import com.dh.auction.ui.activity.price.BuyModule;
import com.dh.auction.ui.activity.price.DeviceDetailActivityTwo;
import com.dh.auction.view.ParamsViewLanding;

import app.adapter.MergeTagAdapter;

import kotlinx.coroutines.CoroutineScopeKt;

import enums.BuyWay;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

import home.special.HomeSensorUtil;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import survey2.ExperimentSwitch;

public abstract class BasePriceResultActivity extends BuyModule {

  public static final Companion Companion = new Companion(null);

  /**
   * Built on the first getMMergeTagAdapter call rather than at construction, so the adapter and
   * its listener exist only once a screen asks for them.
   */
  public final Lazy<MergeTagAdapter> mergeTagAdapterLazy = LazyKt.lazy(new MergeTagAdapterInitializer());
  public final ToSearchDetailParams searchDetailParams;

  public BasePriceResultActivity() {
    // Category -1 with three empty lists is the no-filter state, which clearParamsData restores.
    searchDetailParams = new ToSearchDetailParams(-1, new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
  }

  public final void syncSearchDetailParams(SearchDataVM viewModel) {
    Intrinsics.checkNotNullParameter(viewModel, "viewModel");
    ToSearchDetailParams toSearchDetailParams = viewModel.getToSearchDetailParams();
    if (toSearchDetailParams != null) {
      searchDetailParams.setCategoryId(toSearchDetailParams.getCategoryId());
      // The lists are appended to, not replaced. Calling this twice without clearParamsData in
      // between duplicates brand, level and quality entries, while the category is simply
      // overwritten. Nothing changes when the view model holds no params.
      searchDetailParams.getBrandList().addAll(toSearchDetailParams.getBrandList());
      searchDetailParams.getEvaluationLevelList().addAll(toSearchDetailParams.getEvaluationLevelList());
      searchDetailParams.getQualityList().addAll(toSearchDetailParams.getQualityList());
    }
  }

  // Applies the default arguments of getDataList: bit 2 for refresh, bit 4 for showLoading
  public static void getDataList$default(BasePriceResultActivity activity, int pageIndex, boolean refresh,
                                         boolean showLoading, int mask, Object handler) {
    // A non-null handler only arrives from a super call, and this entry point rejects that.
    if (handler != null) {
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDataList");
    }
    // A set bit replaces that argument with false. For example, mask 6 calls
    // getDataList(pageIndex, false, false) whatever was passed, and mask 0 keeps both passed
    // values.
    activity.getDataList(pageIndex, (mask & 2) != 0 ? false : refresh, (mask & 4) != 0 ? false : showLoading);
  }

  public abstract void getDataList(int pageIndex, boolean refresh, boolean showLoading);

  public final ToSearchDetailParams getSearchDetailParams() {
    return searchDetailParams;
  }

  public final int getCheckedCategoryId() {
    return searchDetailParams.getCategoryId();
  }

  public final MergeTagAdapter getMMergeTagAdapter() {
    return (MergeTagAdapter) mergeTagAdapterLazy.getValue();
  }

  public final void jumpToDetail(int type, int position, String listArray, DevicesList dataBean, String filtering,
                                 ParamsViewLanding landing, String sensorExtra, String sensorExtraSecond) {
    Intrinsics.checkNotNullParameter(listArray, "listArray");
    Intrinsics.checkNotNullParameter(dataBean, "dataBean");
    Intrinsics.checkNotNullParameter(filtering, "filtering");
    // When the switch is off, the switch handles this activity and no tracking or navigation
    // happens.
    if (!ExperimentSwitch.isEnabled()) {
      ExperimentSwitch.handleDisabled(this);
      return;
    }
    String sortName = null;
    // Type 1 runs the purchase pre-check instead of opening the detail screen. Any type other than
    // 0 or 1 returns without doing anything.
    if (type != 0) {
      if (type == 1) {
        ConstraintLayout rootLayout = null;
        // Only PriceResultActivity exposes a binding here; other subclasses pass a null root
        // layout.
        if (this instanceof PriceResultActivity) {
          rootLayout = ((PriceResultActivity) this).getBinding().getRoot();
        }

        // Uses request code 880, the same code as the detail launch below.
        this.onCheckBeforeByListData(dataBean, listArray, -1, 1, -1, BuyWay.SEARCH_FIND.code, 0, 880,
            rootLayout, 4, "找货");
      }
      return;
    }

    if (landing != null) {
      // Tracking failures are logged and swallowed, so the click still opens the detail screen.
      try {
        String isSorted = landing.getIsSorted();
        String filterItemTry = landing.getFilterItemTry();
        // The sort text is reported only when isSorted equals "是"; otherwise the null sortName is
        // sent.
        HomeSensorUtil.trackFallProductClickSimple(position, dataBean, filtering, "找货", null, null, null, null, isSorted,
            Intrinsics.areEqual("是", isSorted) ? landing.getSortPop().getSelectedText() : sortName,
            filterItemTry, sensorExtra, sensorExtraSecond);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    Intent intent = new Intent(this, DeviceDetailActivityTwo.class);
    intent.putExtra("price_key_is_recommended", dataBean.isRecommend);
    intent.putExtra("key_device_info_list_bean", listArray);
    intent.putExtra("buyWay", BuyWay.SEARCH_FIND.code);
    intent.putExtra("key_intent_price_detail_from", 4);
    intent.putExtra("key_filtering", filtering);
    // Tells the detail screen whether any filter tag is selected, read from the lazily created tag
    // adapter.
    intent.putExtra("key_if_filter_label", this.getMMergeTagAdapter().getHasSelectedText());
    this.startActivityForResult(intent, 880);
  }

  public final void clearParamsData() {
    searchDetailParams.setCategoryId(-1);
    searchDetailParams.getEvaluationLevelList().clear();
    searchDetailParams.getQualityList().clear();
    searchDetailParams.getBrandList().clear();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancels the activity's lifecycle coroutine scope so coroutines launched in it stop once the
    // activity is destroyed.
    CoroutineScopeKt.cancel(LifecycleOwnerKt.getLifecycleScope(this), null);
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  /**
   * Factory that the Lazy runs once. It creates the adapter, gives its first line this result
   * page's source name, and installs a TagSelectListener bound to this activity.
   */
  private final class MergeTagAdapterInitializer extends Lambda<MergeTagAdapter> implements Function0<MergeTagAdapter> {
    MergeTagAdapterInitializer() {
      super(0);
    }

    @Override
    public final MergeTagAdapter invoke() {
      MergeTagAdapter activity = new MergeTagAdapter();
      BasePriceResultActivity owner = BasePriceResultActivity.this;
      activity.getLineOneAdapter().setSourcePage("找货结果页-一口价");
      activity.setOnTagSelected(new TagSelectListener(owner));

      return activity;
    }
  }
}
