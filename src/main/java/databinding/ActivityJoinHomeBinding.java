/*
 * Binds the activity_join_home layout. bind finds seven children in a fixed order, wraps the
 * included layout_loading view in a JoinLoadingBinding, and passes everything to the private
 * constructor. A missing child ends the lookups and throws a NullPointerException naming its id.
 * bind casts the root to ConstraintLayout, so the layout's root must be that type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dh.auction.R;

/**
 * Holds the views of activity_join_home. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class ActivityJoinHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTitleIcon;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final RecyclerView rvSteps;

  @NonNull
  public final Button btnSubmit;

  /**
   * Nested binding for the view with id layout_loading.
   */
  @NonNull
  public final JoinLoadingBinding layoutLoading;

  private ActivityJoinHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMain, @NonNull ImageView ivBack, @NonNull ImageView ivTitleIcon, @NonNull ConstraintLayout clContent, @NonNull RecyclerView rvSteps, @NonNull Button btnSubmit, @NonNull JoinLoadingBinding layoutLoading) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivBack = ivBack;
    this.ivTitleIcon = ivTitleIcon;
    this.clContent = clContent;
    this.rvSteps = rvSteps;
    this.btnSubmit = btnSubmit;
    this.layoutLoading = layoutLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here; addView below performs the attach when requested.
    View root = inflater.inflate(R.layout.activity_join_home, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinHomeBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so a break leaves it pointing at the missing view.
    int id;
    // Any break exits this labeled block and skips the return.
    missingId: {
      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_title_icon;
      ImageView ivTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleIcon == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.rv_steps;
      RecyclerView rvSteps = ViewBindings.findChildViewById(rootView, id);
      if (rvSteps == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      // The include is found as a plain View and null-checked before JoinLoadingBinding.bind wraps
      // it.
      View layoutLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingView == null) {
        break missingId;
      }
      JoinLoadingBinding layoutLoading = JoinLoadingBinding.bind(layoutLoadingView);

      // ClassCastException is thrown here if the root is not a ConstraintLayout.
      return new ActivityJoinHomeBinding((ConstraintLayout) rootView, clMain, ivBack, ivTitleIcon, clContent, rvSteps, btnSubmit, layoutLoading);
    }
    // For example, if btn_submit is missing, the lookups stop after rv_steps and the message ends
    // with its full name, id/btn_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
