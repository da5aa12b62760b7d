/*
 * Holds typed references to the views of a type-selection layout. bind() takes an already inflated
 * root, looks up each required child by id in a fixed order, and passes the results to the
 * constructor. If any lookup returns null, bind() stops at that child and throws a
 * NullPointerException naming its resource, so a binding built by bind() has every looked-up field
 * non-null.
 */
package app.binding;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class AmsTypeSelectBinding {
  /**
   * The root view passed to bind(), cast to ConstraintLayout; contentLayout receives this same
   * object.
   */
  public final ConstraintLayout root;

  public final View amsTypeSelectView;

  /**
   * 标题
   */
  public final TextView amsTypeTitleText;

  /**
   * 不再提醒
   */
  public final RadioButton noRemindCb;

  /**
   * 不再接收
   */
  public final RadioButton notReceiveButton;

  /**
   * 选择类型勾选框
   */
  public final CheckBox selectTypeCheckBox;

  /**
   * 内容布局
   */
  public final ConstraintLayout contentLayout;

  /**
   * 类型选择单选组
   */
  public final RadioGroup typeSelectRadioGroup;

  @NonNull
  public final RadioButton receivedAfterSaleButton;

  /**
   * Stores each argument as given; the non-null checks happen only in bind(), so a direct caller
   * gets no checks.
   */
  public AmsTypeSelectBinding(ConstraintLayout root, View amsTypeSelectView,
      TextView amsTypeTitleText, RadioButton noRemindCb, RadioButton notReceiveButton,
      CheckBox selectTypeCheckBox, ConstraintLayout contentLayout,
      RadioGroup typeSelectRadioGroup, @NonNull RadioButton receivedAfterSaleButton) {
    this.root = root;
    this.amsTypeSelectView = amsTypeSelectView;
    this.amsTypeTitleText = amsTypeTitleText;
    this.noRemindCb = noRemindCb;
    this.notReceiveButton = notReceiveButton;
    this.selectTypeCheckBox = selectTypeCheckBox;
    this.contentLayout = contentLayout;
    this.typeSelectRadioGroup = typeSelectRadioGroup;
    this.receivedAfterSaleButton = receivedAfterSaleButton;
  }

  public static AmsTypeSelectBinding bind(View rootView) {
    int id;
    // The labeled block lets every null check jump to one shared error path. id always holds the
    // id tried last, so after a break it names the view that was not found.
    missingId: {
      id = R.id.id_ams_type_select_view;
      View amsTypeSelectView = ViewBindings.findChildViewById(rootView, id);
      if (amsTypeSelectView == null) {
        break missingId;
      }

      id = R.id.id_ams_type_title_text;
      TextView amsTypeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (amsTypeTitleText == null) {
        break missingId;
      }

      id = R.id.id_no_remind_cb;
      RadioButton noRemindCb = ViewBindings.findChildViewById(rootView, id);
      if (noRemindCb == null) {
        break missingId;
      }

      id = R.id.id_not_receive_button;
      RadioButton notReceiveButton = ViewBindings.findChildViewById(rootView, id);
      if (notReceiveButton == null) {
        break missingId;
      }

      id = R.id.id_select_type_check_box;
      CheckBox selectTypeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectTypeCheckBox == null) {
        break missingId;
      }

      // No lookup is done here because the content layout is the root itself. A root that is not a
      // ConstraintLayout throws ClassCastException at this cast, before the radio-group check.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.id_type_select_radio_group;
      RadioGroup typeSelectRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (typeSelectRadioGroup == null) {
        break missingId;
      }

      return new AmsTypeSelectBinding((ConstraintLayout) rootView, amsTypeSelectView,
          amsTypeTitleText, noRemindCb, notReceiveButton, selectTypeCheckBox, contentLayout,
          typeSelectRadioGroup, notReceiveButton);
    }
    // getResourceName turns the int id into its resource entry name, so the message identifies the
    // missing layout child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
