/*
 * Binds the views of the include_recommend layout, including two nested included layouts, to typed
 * fields. inflate inflates the layout and passes its root to bind, which looks up eight child
 * views by id in a fixed order. The two included roots are wrapped in RecommendTipBinding and
 * RecommendEmptyBinding through their own bind methods. If any lookup returns null, bind throws a
 * NullPointerException naming that id, so every field is set once a binding is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dh.auction.R;
import com.dh.auction.view.MySmartRefreshLayout;
import com.dh.auction.view.TimerTickerView;
import com.dh.auction.view.TransformRadioGroup;

/**
 * Holds the views of include_recommend. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class IncludeRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecommendTipBinding recommendTip;

  @NonNull
  public final TransformRadioGroup typeSelector;

  @NonNull
  public final ConstraintLayout timerLayout;

  @NonNull
  public final TimerTickerView timerView;

  @NonNull
  public final RecyclerView sessionList;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView goodsRv;

  @NonNull
  public final RecommendEmptyBinding emptyState;

  private IncludeRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull RecommendTipBinding recommendTip, @NonNull TransformRadioGroup typeSelector, @NonNull ConstraintLayout timerLayout, @NonNull TimerTickerView timerView, @NonNull RecyclerView sessionList, @NonNull MySmartRefreshLayout refreshLayout, @NonNull RecyclerView goodsRv, @NonNull RecommendEmptyBinding emptyState) {
    this.rootView = rootView;
    this.recommendTip = recommendTip;
    this.typeSelector = typeSelector;
    this.timerLayout = timerLayout;
    this.timerView = timerView;
    this.sessionList = sessionList;
    this.refreshLayout = refreshLayout;
    this.goodsRv = goodsRv;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which is what bind expects;
    // when attachToParent is true, the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.include_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRecommendBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after a break, it still holds the id that was not
    // found.
    int id;
    missingId: {
      id = R.id.recommend_tip;
      View recommendTipView = ViewBindings.findChildViewById(rootView, id);
      if (recommendTipView == null) {
        break missingId;
      }
      // The view found under recommend_tip is the root of an included layout, so its children are
      // bound by RecommendTipBinding.bind and reached through recommendTip rather than directly.
      RecommendTipBinding recommendTip = RecommendTipBinding.bind(recommendTipView);

      id = R.id.type_selector;
      TransformRadioGroup typeSelector = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in field order and stop at the first missing view; for example, if
      // type_selector and goods_rv were both absent, only type_selector would be reported.
      if (typeSelector == null) {
        break missingId;
      }

      id = R.id.timer_layout;
      ConstraintLayout timerLayout = ViewBindings.findChildViewById(rootView, id);
      if (timerLayout == null) {
        break missingId;
      }

      id = R.id.timer_view;
      TimerTickerView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      id = R.id.session_list;
      RecyclerView sessionList = ViewBindings.findChildViewById(rootView, id);
      if (sessionList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.goods_rv;
      RecyclerView goodsRv = ViewBindings.findChildViewById(rootView, id);
      if (goodsRv == null) {
        break missingId;
      }

      id = R.id.empty_state;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      // As with recommendTip, the included layout behind empty_state is bound through
      // RecommendEmptyBinding.bind.
      RecommendEmptyBinding emptyState = RecommendEmptyBinding.bind(emptyStateView);

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new IncludeRecommendBinding((ConstraintLayout) rootView, recommendTip, typeSelector, timerLayout, timerView, sessionList, refreshLayout, goodsRv, emptyState);
    }
    // getResourceName converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
