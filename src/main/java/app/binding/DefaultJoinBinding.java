/*
 * Builds a typed holder for a screen's view hierarchy by looking up each expected child view by
 * resource id under a given root and keeping the results in final fields. The static bind method
 * does every lookup in a fixed order and hands the found views to the constructor, so a caller
 * gets either a fully populated instance or an exception. A missing view stops binding at the
 * first gap and raises a NullPointerException whose message carries that id's resource name. The
 * root itself must be a ConstraintLayout, and no inflate or getRoot helper exists here, so the
 * caller inflates the layout and reads rootView directly.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable after construction; every field refers to a view inside the hierarchy
 * given to bind, so the holder is valid only as long as that hierarchy is in use.
 */
public final class DefaultJoinBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; it is the same object as contentRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout defaultJoinCard;

  @NonNull
  public final View defaultJoinDividerEnd;

  @NonNull
  public final ImageView defaultJoinDividerIcon;

  @NonNull
  public final View defaultJoinDividerStart;

  @NonNull
  public final LinearLayout defaultJoinLogoutRow;

  @NonNull
  public final ConstraintLayout defaultJoinRoot;

  @NonNull
  public final TextView defaultJoinServiceDesc;

  @NonNull
  public final LinearLayout defaultJoinServiceRow;

  @NonNull
  public final TextView defaultJoinServiceTag;

  @NonNull
  public final ConstraintLayout defaultJoinToolbar;

  @NonNull
  public final TextView loginContentText;

  @NonNull
  public final TextView loginTipText;

  @NonNull
  public final ImageView imSetting;

  @NonNull
  public final Button joinButton;

  @NonNull
  public final ImageView joinShowIm;

  @NonNull
  public final TextView logoutButton;

  /**
   * Not looked up by id: bind fills it from the root view itself, so it aliases rootView rather
   * than a child.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Resolved last in bind with its own immediate throw instead of the shared missing-id exit.
   */
  @NonNull
  public final ConstraintLayout bannerLayout;

  public DefaultJoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout defaultJoinCard, @NonNull View defaultJoinDividerEnd,
      @NonNull ImageView defaultJoinDividerIcon, @NonNull View defaultJoinDividerStart,
      @NonNull LinearLayout defaultJoinLogoutRow, @NonNull ConstraintLayout defaultJoinRoot,
      @NonNull TextView defaultJoinServiceDesc, @NonNull LinearLayout defaultJoinServiceRow,
      @NonNull TextView defaultJoinServiceTag, @NonNull ConstraintLayout defaultJoinToolbar,
      @NonNull TextView loginContentText, @NonNull TextView loginTipText, @NonNull ImageView imSetting,
      @NonNull Button joinButton, @NonNull ImageView joinShowIm, @NonNull TextView logoutButton,
      @NonNull ConstraintLayout contentRoot, @NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView titleText, @NonNull ConstraintLayout bannerLayout) {
    this.rootView = rootView;
    this.defaultJoinCard = defaultJoinCard;
    this.defaultJoinDividerEnd = defaultJoinDividerEnd;
    this.defaultJoinDividerIcon = defaultJoinDividerIcon;
    this.defaultJoinDividerStart = defaultJoinDividerStart;
    this.defaultJoinLogoutRow = defaultJoinLogoutRow;
    this.defaultJoinRoot = defaultJoinRoot;
    this.defaultJoinServiceDesc = defaultJoinServiceDesc;
    this.defaultJoinServiceRow = defaultJoinServiceRow;
    this.defaultJoinServiceTag = defaultJoinServiceTag;
    this.defaultJoinToolbar = defaultJoinToolbar;
    this.loginContentText = loginContentText;
    this.loginTipText = loginTipText;
    this.imSetting = imSetting;
    this.joinButton = joinButton;
    this.joinShowIm = joinShowIm;
    this.logoutButton = logoutButton;
    this.contentRoot = contentRoot;
    this.scrollView = scrollView;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.bannerLayout = bannerLayout;
  }

  /**
   * Resolves each child in declaration order and returns on full success; the first absent id ends
   * the search, so later lookups never run. A view found with the right id but the wrong class
   * fails the cast with ClassCastException, not the missing-view exception.
   */
  @NonNull
  public static DefaultJoinBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names exactly the view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared throw below, avoiding a
    // separate error path per view.
    missingId: {
      // Example: if default_join_card is found but default_join_divider_end is not, id holds
      // R.id.default_join_divider_end at the break, and the message ends with that id's resource
      // name.
      id = R.id.default_join_card;
      LinearLayout defaultJoinCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (defaultJoinCard == null) {
        break missingId;
      }

      id = R.id.default_join_divider_end;
      View defaultJoinDividerEnd = ViewBindings.findChildViewById(rootView, id);
      if (defaultJoinDividerEnd == null) {
        break missingId;
      }

      id = R.id.default_join_divider_icon;
      ImageView defaultJoinDividerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (defaultJoinDividerIcon == null) {
        break missingId;
      }

      id = R.id.default_join_divider_start;
      View defaultJoinDividerStart = ViewBindings.findChildViewById(rootView, id);
      if (defaultJoinDividerStart == null) {
        break missingId;
      }

      id = R.id.default_join_logout_row;
      LinearLayout defaultJoinLogoutRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (defaultJoinLogoutRow == null) {
        break missingId;
      }

      id = R.id.default_join_root;
      ConstraintLayout defaultJoinRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (defaultJoinRoot == null) {
        break missingId;
      }

      id = R.id.default_join_service_desc;
      TextView defaultJoinServiceDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (defaultJoinServiceDesc == null) {
        break missingId;
      }

      id = R.id.default_join_service_row;
      LinearLayout defaultJoinServiceRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (defaultJoinServiceRow == null) {
        break missingId;
      }

      id = R.id.default_join_service_tag;
      TextView defaultJoinServiceTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (defaultJoinServiceTag == null) {
        break missingId;
      }

      id = R.id.default_join_toolbar;
      ConstraintLayout defaultJoinToolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (defaultJoinToolbar == null) {
        break missingId;
      }

      id = R.id.id_login_content_text;
      TextView loginContentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginContentText == null) {
        break missingId;
      }

      id = R.id.id_login_tip_text;
      TextView loginTipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginTipText == null) {
        break missingId;
      }

      id = R.id.im_setting;
      ImageView imSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imSetting == null) {
        break missingId;
      }

      id = R.id.join_button;
      Button joinButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.join_show_im;
      ImageView joinShowIm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (joinShowIm == null) {
        break missingId;
      }

      id = R.id.logout_button;
      TextView logoutButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      // No lookup here, so id keeps its previous value; a root that is not a ConstraintLayout
      // fails with ClassCastException at this cast.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The generic return type of findChildViewById makes an explicit cast unnecessary here; on a
      // miss it throws directly using banner_layout's resource name, because id still holds the
      // title_text id at this point.
      ConstraintLayout bannerLayout = ViewBindings.findChildViewById(rootView, R.id.banner_layout);
      if (bannerLayout == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.banner_layout)));
      }
      // The root is cast again for the rootView parameter; contentRoot carries the same object as
      // a separate argument.
      return new DefaultJoinBinding((ConstraintLayout) rootView, defaultJoinCard,
          defaultJoinDividerEnd, defaultJoinDividerIcon, defaultJoinDividerStart,
          defaultJoinLogoutRow, defaultJoinRoot, defaultJoinServiceDesc, defaultJoinServiceRow,
          defaultJoinServiceTag, defaultJoinToolbar, loginContentText, loginTipText, imSetting,
          joinButton, joinShowIm, logoutButton, contentRoot, scrollView, titleLayout, titleText, bannerLayout);
    }
    // Reached only through a break, so getResourceName resolves the id of the first view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
