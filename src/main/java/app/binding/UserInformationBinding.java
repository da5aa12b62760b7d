/*
 * Binds the user information screen. Its views include a scrollable content area with a list, an
 * avatar image and text, title bar views, and logout, log-off and modify controls, one of which
 * comes with a progress bar. inflate builds the layout, optionally attaches it to a parent, and
 * then calls bind. bind casts the root first, then resolves fourteen required children by id in a
 * fixed order, throwing a NullPointerException that names the first missing one. getRoot returns
 * the top ConstraintLayout for use as the screen's content view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.CircleImageView;

public final class UserInformationBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView userInfoRecycler;

  @NonNull
  public final TextView userArrowIcon;

  @NonNull
  public final View userBottomLine;

  /**
   * Cast to the project's circular image view class; a different view class under
   * id_user_icon_image throws ClassCastException during bind.
   */
  @NonNull
  public final CircleImageView userIconImage;

  @NonNull
  public final ConstraintLayout userIconImageLayout;

  @NonNull
  public final TextView userIconText;

  @NonNull
  public final ImageView userInfoBackImage;

  /**
   * Found among the root's descendants like the other fields, so views placed inside this scroll
   * view are still resolved by the same lookups.
   */
  @NonNull
  public final NestedScrollView userInfoContentLayoutScrollView;

  @NonNull
  public final ConstraintLayout userInfoTitleLayout;

  @NonNull
  public final TextView userInfoTitleText;

  @NonNull
  public final TextView userLogOffText;

  @NonNull
  public final TextView userLogoutButton;

  /**
   * Looked up like every other field; this binding never changes its visibility or progress.
   */
  @NonNull
  public final ProgressBar userLogoutLoadingProgressBar;

  @NonNull
  public final TextView userModifyButton;

  public UserInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView userInfoRecycler,
      @NonNull TextView userArrowIcon, @NonNull View userBottomLine,
      @NonNull CircleImageView userIconImage, @NonNull ConstraintLayout userIconImageLayout,
      @NonNull TextView userIconText, @NonNull ImageView userInfoBackImage,
      @NonNull NestedScrollView userInfoContentLayoutScrollView,
      @NonNull ConstraintLayout userInfoTitleLayout, @NonNull TextView userInfoTitleText,
      @NonNull TextView userLogOffText, @NonNull TextView userLogoutButton,
      @NonNull ProgressBar userLogoutLoadingProgressBar, @NonNull TextView userModifyButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.userInfoRecycler = userInfoRecycler;
    this.userArrowIcon = userArrowIcon;
    this.userBottomLine = userBottomLine;
    this.userIconImage = userIconImage;
    this.userIconImageLayout = userIconImageLayout;
    this.userIconText = userIconText;
    this.userInfoBackImage = userInfoBackImage;
    this.userInfoContentLayoutScrollView = userInfoContentLayoutScrollView;
    this.userInfoTitleLayout = userInfoTitleLayout;
    this.userInfoTitleText = userInfoTitleText;
    this.userLogOffText = userLogOffText;
    this.userLogoutButton = userLogoutButton;
    this.userLogoutLoadingProgressBar = userLogoutLoadingProgressBar;
    this.userModifyButton = userModifyButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so under LayoutInflater's rules the root's layout parameters are
   * not generated from a parent, and nothing is attached.
   */
  @NonNull
  public static UserInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the inflater never attaches the view itself; the parent only
    // supplies layout parameters. Attachment happens solely through addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a required view is missing, the exception is thrown while
    // the root is already in the parent.
    return bind(root);
  }

  @NonNull
  public static UserInformationBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id, so the error
    // path can name it.
    missingId: {
      // The root is cast before any lookup. A non-ConstraintLayout root fails at once with
      // ClassCastException, and since id has not yet been assigned, the code never reaches the
      // missing-view path in that case.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.id_setting_user_info_recycler;
      RecyclerView userInfoRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userInfoRecycler == null) {
        break missingId;
      }

      id = R.id.id_user_arrow_icon;
      TextView userArrowIcon = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userArrowIcon == null) {
        break missingId;
      }

      id = R.id.id_user_bottom_line;
      // Stored as an untyped View, so no cast can fail for id_user_bottom_line.
      View userBottomLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userBottomLine == null) {
        break missingId;
      }

      id = R.id.id_user_icon_image;
      CircleImageView userIconImage = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userIconImage == null) {
        break missingId;
      }

      id = R.id.id_user_icon_image_layout;
      ConstraintLayout userIconImageLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userIconImageLayout == null) {
        break missingId;
      }

      id = R.id.id_user_icon_text;
      TextView userIconText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userIconText == null) {
        break missingId;
      }

      id = R.id.id_user_info_back_image;
      ImageView userInfoBackImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userInfoBackImage == null) {
        break missingId;
      }

      id = R.id.id_user_info_content_layout_scroll_view;
      NestedScrollView userInfoContentLayoutScrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userInfoContentLayoutScrollView == null) {
        break missingId;
      }

      id = R.id.id_user_info_title_layout;
      ConstraintLayout userInfoTitleLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userInfoTitleLayout == null) {
        break missingId;
      }

      id = R.id.id_user_info_title_text;
      TextView userInfoTitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userInfoTitleText == null) {
        break missingId;
      }

      id = R.id.id_user_log_off_text;
      TextView userLogOffText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userLogOffText == null) {
        break missingId;
      }

      id = R.id.id_user_logout_button;
      TextView userLogoutButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userLogoutButton == null) {
        break missingId;
      }

      id = R.id.id_user_logout_loading_progress_bar;
      ProgressBar userLogoutLoadingProgressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userLogoutLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.id_user_modify_button;
      TextView userModifyButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userModifyButton == null) {
        break missingId;
      }

      // contentLayout is passed twice, filling both the rootView and contentLayout parameters.
      return new UserInformationBinding(contentLayout, contentLayout,
          userInfoRecycler, userArrowIcon, userBottomLine, userIconImage, userIconImageLayout,
          userIconText, userInfoBackImage, userInfoContentLayoutScrollView, userInfoTitleLayout,
          userInfoTitleText, userLogOffText, userLogoutButton, userLogoutLoadingProgressBar,
          userModifyButton);
    }
    // The resource name is package-qualified and ends in id/entry. For example, if only
    // id_user_logout_button is absent, the eleven lookups before it succeed, id holds that id, and
    // the message reports id_user_logout_button. The progress bar and modify button after it are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
