/*
 * Binds the activity_company_join_commit layout. After it is inflated or handed over, bind looks
 * up fifteen views in a fixed order and stores them in final fields for callers to use directly.
 * Two of these are included layouts, content and loading. Each is found as a plain view and then
 * wrapped by its own binding class, so its inner views are reached through a nested object.
 * Lookups stop at the first missing id, and a NullPointerException names it. A successful bind
 * returns a fully populated instance whose root is cast to ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dh.auction.R;

/**
 * Holds the views of activity_company_join_commit. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class ActivityCompanyJoinCommitBinding implements ViewBinding {
  /**
   * The view given to bind, returned unchanged by getRoot. It is distinct from layoutRoot, which
   * bind looks up as a child by its own id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvTypeSwitch;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Nested binding over the view with id content, built inside bind before the loading include and
   * the tip views are resolved.
   */
  @NonNull
  public final CompanyJoinContentBinding content;

  /**
   * Nested binding over the included view with id loading.
   */
  @NonNull
  public final JoinLoadingBinding loading;

  @NonNull
  public final ConstraintLayout tipMask;

  @NonNull
  public final ConstraintLayout tipContent;

  @NonNull
  public final TextView tvTipTitle;

  @NonNull
  public final ImageView ivTipImage;

  @NonNull
  public final TextView tvTipMessage;

  @NonNull
  public final TextView tvTipConfirm;

  private ActivityCompanyJoinCommitBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutRoot, @NonNull ImageView ivBack, @NonNull TextView tvHelp, @NonNull TextView tvTypeSwitch, @NonNull ConstraintLayout clContent, @NonNull NestedScrollView scrollView, @NonNull CompanyJoinContentBinding content, @NonNull JoinLoadingBinding loading, @NonNull ConstraintLayout tipMask, @NonNull ConstraintLayout tipContent, @NonNull TextView tvTipTitle, @NonNull ImageView ivTipImage, @NonNull TextView tvTipMessage, @NonNull TextView tvTipConfirm) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.ivBack = ivBack;
    this.tvHelp = tvHelp;
    this.tvTypeSwitch = tvTypeSwitch;
    this.clContent = clContent;
    this.scrollView = scrollView;
    this.content = content;
    this.loading = loading;
    this.tipMask = tipMask;
    this.tipContent = tipContent;
    this.tvTipTitle = tvTipTitle;
    this.ivTipImage = ivTipImage;
    this.tvTipMessage = tvTipMessage;
    this.tvTipConfirm = tvTipConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanyJoinCommitBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root view carries no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyJoinCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. The view is not
    // attached here, which leaves attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_company_join_commit, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyJoinCommitBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it still holds the id of the view that
    // was not found.
    int id;
    // Breaking out of this labeled block skips the constructor call and lands on the throw.
    missingId: {
      id = R.id.layout_root;
      ConstraintLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_type_switch;
      TextView tvTypeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeSwitch == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.content;
      // The include is first checked for presence as a plain View. Only then is
      // CompanyJoinContentBinding.bind called, which resolves the included layout's own children.
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      CompanyJoinContentBinding content = CompanyJoinContentBinding.bind(contentView);

      id = R.id.loading;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      JoinLoadingBinding loading = JoinLoadingBinding.bind(loadingView);

      id = R.id.tip_mask;
      ConstraintLayout tipMask = ViewBindings.findChildViewById(rootView, id);
      if (tipMask == null) {
        break missingId;
      }

      id = R.id.tip_content;
      ConstraintLayout tipContent = ViewBindings.findChildViewById(rootView, id);
      if (tipContent == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      id = R.id.iv_tip_image;
      ImageView ivTipImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTipImage == null) {
        break missingId;
      }

      id = R.id.tv_tip_message;
      TextView tvTipMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTipMessage == null) {
        break missingId;
      }

      id = R.id.tv_tip_confirm;
      TextView tvTipConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvTipConfirm == null) {
        break missingId;
      }

      // ClassCastException results here if the inflated root is not a ConstraintLayout.
      return new ActivityCompanyJoinCommitBinding((ConstraintLayout) rootView, layoutRoot, ivBack, tvHelp, tvTypeSwitch, clContent, scrollView, content, loading, tipMask, tipContent, tvTipTitle, ivTipImage, tvTipMessage, tvTipConfirm);
    }
    // Turns the numeric id into its full package:type/entry resource name for the message. For
    // example, if tip_mask is missing, the lookups for layout_root through loading succeed, the
    // block breaks at tip_mask, and the message ends with id/tip_mask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
