/*
 * Creates or wraps the view tree of R.layout.item_setting_user and keeps its root
 * ConstraintLayout, an ImageView and two TextViews. The inflate overloads produce the tree and
 * delegate to bind. bind verifies each required child and only then calls the private constructor.
 * A missing child id causes NullPointerException with that id's resource name, so callers never
 * receive a binding with null fields.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

/**
 * 账号设置条目
 */
public final class ItemSettingUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout idItemSettingUserLayout;

  /**
   * 条目箭头图标
   */
  @NonNull
  public final ImageView idItemUserArrowIcon;

  /**
   * 用户信息值
   */
  @NonNull
  public final TextView idUserInfoValueText;

  /**
   * 条目标题
   */
  @NonNull
  public final TextView idUserItemTitleText;

  private ItemSettingUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout idItemSettingUserLayout, @NonNull ImageView idItemUserArrowIcon,
      @NonNull TextView idUserInfoValueText, @NonNull TextView idUserItemTitleText) {
    this.rootView = rootView;
    this.idItemSettingUserLayout = idItemSettingUserLayout;
    this.idItemUserArrowIcon = idItemUserArrowIcon;
    this.idUserInfoValueText = idUserInfoValueText;
    this.idUserItemTitleText = idUserItemTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the item with no parent, leaving layout params unset and the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the item root rather than the parent; a supplied parent
    // still provides the root's layout params.
    View root = inflater.inflate(R.layout.item_setting_user, parent, false);
    // With attachToParent true, a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id records each id just before its lookup, so on a break it names the first child not found.
    missingId: {
      // The root is cast before any lookup, so a root of the wrong class throws ClassCastException
      // even when all children exist.
      ConstraintLayout idItemSettingUserLayout = (ConstraintLayout) rootView;

      id = R.id.id_item_user_arrow_icon;
      // The arrow icon is an ImageView, as SettingUserAdapter reads it. If the layout uses another
      // view class for this id, the assignment throws ClassCastException.
      ImageView idItemUserArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (idItemUserArrowIcon == null) {
        break missingId;
      }

      id = R.id.id_user_info_value_text;
      TextView idUserInfoValueText = ViewBindings.findChildViewById(rootView, id);
      if (idUserInfoValueText == null) {
        break missingId;
      }

      id = R.id.id_user_item_title_text;
      TextView idUserItemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (idUserItemTitleText == null) {
        break missingId;
      }

      return new ItemSettingUserBinding((ConstraintLayout) rootView, idItemSettingUserLayout,
          idItemUserArrowIcon, idUserInfoValueText, idUserItemTitleText);
    }
    // Converts the recorded id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
