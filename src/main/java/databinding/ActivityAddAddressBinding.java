/*
 * Finds each view of the inflated activity_direct_address_edit layout by id and keeps it in a
 * final field. bind checks the ids one by one, in field order. The four field includes and the
 * loading include are each wrapped in their own binding. Both inflate overloads end in bind, so a
 * layout that lacks any listed id fails at inflation with a NullPointerException naming that id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dh.auction.R;

/**
 * Holds the views of activity_direct_address_edit. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class ActivityAddAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDelete;

  /**
   * Each include field is a binding of the included layout, so its inner views are reached through
   * it rather than through this class.
   */
  @NonNull
  public final IncludeFieldBinding includeName;

  @NonNull
  public final IncludeFieldBinding includePhone;

  @NonNull
  public final IncludeFieldBinding includeAddress;

  @NonNull
  public final IncludeFieldBinding includeDetail;

  @NonNull
  public final ConstraintLayout clDefault;

  @NonNull
  public final SwitchCompat switchDefault;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final IncludeLoadingBinding includeLoading;

  /**
   * Only stores the views that bind has already found; it does no lookups of its own.
   */
  private ActivityAddAddressBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull TextView tvDelete, @NonNull IncludeFieldBinding includeName, @NonNull IncludeFieldBinding includePhone, @NonNull IncludeFieldBinding includeAddress, @NonNull IncludeFieldBinding includeDetail, @NonNull ConstraintLayout clDefault, @NonNull SwitchCompat switchDefault, @NonNull Button btnSave, @NonNull IncludeLoadingBinding includeLoading) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvDelete = tvDelete;
    this.includeName = includeName;
    this.includePhone = includePhone;
    this.includeAddress = includeAddress;
    this.includeDetail = includeDetail;
    this.clDefault = clDefault;
    this.switchDefault = switchDefault;
    this.btnSave = btnSave;
    this.includeLoading = includeLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the view passed to bind, cast to ConstraintLayout there.
    return rootView;
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent until some view
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is done with attach off and the root added by hand afterwards. This way a parent
    // still supplies layout params during inflation, and bind receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_direct_address_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAddressBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so after a failed lookup it names the view that was missing.
    int id;
    // Each lookup leaves this labelled block on null, so only a run in which every view is found
    // reaches the return.
    missingId: {
      id = R.id.cl_root;
      // The search covers rootView's descendants by id.
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.include_name;
      // The include is first found as a plain View, then wrapped by its own binding class.
      View includeNameView = ViewBindings.findChildViewById(rootView, id);
      if (includeNameView == null) {
        break missingId;
      }
      IncludeFieldBinding includeName = IncludeFieldBinding.bind(includeNameView);

      id = R.id.include_phone;
      View includePhoneView = ViewBindings.findChildViewById(rootView, id);
      if (includePhoneView == null) {
        break missingId;
      }
      IncludeFieldBinding includePhone = IncludeFieldBinding.bind(includePhoneView);

      id = R.id.include_address;
      View includeAddressView = ViewBindings.findChildViewById(rootView, id);
      if (includeAddressView == null) {
        break missingId;
      }
      IncludeFieldBinding includeAddress = IncludeFieldBinding.bind(includeAddressView);

      id = R.id.include_detail;
      View includeDetailView = ViewBindings.findChildViewById(rootView, id);
      if (includeDetailView == null) {
        break missingId;
      }
      IncludeFieldBinding includeDetail = IncludeFieldBinding.bind(includeDetailView);

      id = R.id.cl_default;
      ConstraintLayout clDefault = ViewBindings.findChildViewById(rootView, id);
      if (clDefault == null) {
        break missingId;
      }

      id = R.id.switch_default;
      SwitchCompat switchDefault = ViewBindings.findChildViewById(rootView, id);
      if (switchDefault == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.include_loading;
      View includeLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (includeLoadingView == null) {
        break missingId;
      }
      IncludeLoadingBinding includeLoading = IncludeLoadingBinding.bind(includeLoadingView);

      // The root is cast to ConstraintLayout, so bind expects a root of that type.
      return new ActivityAddAddressBinding((ConstraintLayout) rootView, clRoot, ivBack, tvTitle, tvDelete, includeName, includePhone, includeAddress, includeDetail, clDefault, switchDefault, btnSave, includeLoading);
    }
    // getResourceName gives the id in package:type/name form, such as com.dh.auction:id/btn_save,
    // and that form goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
