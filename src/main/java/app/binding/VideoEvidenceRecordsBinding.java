/*
 * Gives typed access to the views of the video evidence records screen. Either inflate() overload
 * builds the view tree from activity_video_evidence_records and passes its root to bind(). bind()
 * looks up thirteen required children in a fixed order and builds the binding. The first missing
 * child stops binding with a NullPointerException carrying its resource name. No field besides
 * root is set by casting the root, so root is the only reference to the top-level
 * ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.MySmartRefreshLayout;
import com.dh.auction.view.TransformRadioGroup;

/**
 * 视频存证记录
 */
public final class VideoEvidenceRecordsBinding {
  /**
   * The top-level view of the screen, obtained by casting the inflated root; getRoot() returns it.
   */
  public final ConstraintLayout root;

  /**
   * 返回
   */
  public final ImageView btnBack;

  /**
   * 搜索
   */
  public final View btnSearch;

  /**
   * 遮罩
   */
  public final View coverView;

  /**
   * 空布局
   */
  public final Group emptyGroup;

  /**
   * 引导辅助View
   */
  public final View guideView;

  /**
   * 空布局图标
   */
  public final ImageView ivEmptyResult;

  /**
   * 搜索图标
   */
  public final ImageView ivSearch;

  /**
   * 刷新列表
   */
  public final MySmartRefreshLayout refreshLayout;

  /**
   * 记录列表
   */
  public final RecyclerView rvRecords;

  /**
   * 提示信息
   */
  public final TextView tipTv;

  /**
   * 空布局文案
   */
  public final TextView tvEmptyResult;

  /**
   * 标题
   */
  public final TextView tvTitle;

  /**
   * 类型选择
   */
  public final TransformRadioGroup typeSelector;

  public VideoEvidenceRecordsBinding(ConstraintLayout root, ImageView btnBack, View btnSearch,
      View coverView, Group emptyGroup, View guideView, ImageView ivEmptyResult, ImageView ivSearch,
      MySmartRefreshLayout refreshLayout, RecyclerView rvRecords, TextView tipTv,
      TextView tvEmptyResult, TextView tvTitle, TransformRadioGroup typeSelector) {
    this.root = root;
    this.btnBack = btnBack;
    this.btnSearch = btnSearch;
    this.coverView = coverView;
    this.emptyGroup = emptyGroup;
    this.guideView = guideView;
    this.ivEmptyResult = ivEmptyResult;
    this.ivSearch = ivSearch;
    this.refreshLayout = refreshLayout;
    this.rvRecords = rvRecords;
    this.tipTv = tipTv;
    this.tvEmptyResult = tvEmptyResult;
    this.tvTitle = tvTitle;
    this.typeSelector = typeSelector;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout attributes in XML are not
   * resolved against any parent.
   */
  public static VideoEvidenceRecordsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and attaches through addView when requested, so bind() always
   * receives a fully inflated tree. With a null parent, attachToParent must be false, or addView
   * throws a NullPointerException.
   */
  public static VideoEvidenceRecordsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_evidence_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoEvidenceRecordsBinding bind(View rootView) {
    int id;
    // The shared labeled block: a null lookup breaks to the error path while id still holds the id
    // being searched. For example, a layout lacking tip_tv passes the first nine lookups and
    // leaves id set to R.id.tip_tv, so the exception names that entry.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_search;
      View btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.cover_view;
      View coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.empty_group;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      // Fetched as a plain View, so a view of any class under guide_view satisfies the lookup;
      // only its presence is checked.
      id = R.id.guide_view;
      View guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.iv_empty_result;
      ImageView ivEmptyResult = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyResult == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_records;
      RecyclerView rvRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvRecords == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.tv_empty_result;
      TextView tvEmptyResult = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyResult == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.type_selector;
      TransformRadioGroup typeSelector = ViewBindings.findChildViewById(rootView, id);
      if (typeSelector == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed. A root that is not a
      // ConstraintLayout therefore passes the lookups and then fails with ClassCastException.
      return new VideoEvidenceRecordsBinding((ConstraintLayout) rootView, btnBack, btnSearch,
          coverView, emptyGroup, guideView, ivEmptyResult, ivSearch, refreshLayout, rvRecords,
          tipTv, tvEmptyResult, tvTitle, typeSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
