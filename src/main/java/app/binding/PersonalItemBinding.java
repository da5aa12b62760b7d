/*
 * Binds one item row. The root ConstraintLayout serves as the item layout, and bind() then
 * requires a text child and an icon child. It throws a NullPointerException naming the first
 * missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class PersonalItemBinding {
  public final ConstraintLayout root;

  /**
   * 条目布局
   */
  public final ConstraintLayout itemLayout;

  /**
   * 条目文案
   */
  public final TextView itemText;

  /**
   * 条目图标
   */
  public final ImageView itemIcon;

  /**
   * When built by bind(), root and itemLayout refer to the same view.
   */
  public PersonalItemBinding(ConstraintLayout root, ConstraintLayout itemLayout, TextView itemText,
      ImageView itemIcon) {
    this.root = root;
    this.itemLayout = itemLayout;
    this.itemText = itemText;
    this.itemIcon = itemIcon;
  }

  public static PersonalItemBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast happens before id is first assigned. A wrong root type therefore fails here with
      // ClassCastException and never reaches the missing-id message that reads id.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;
      id = R.id.id_personal_item_text_1;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.id_personal_recycler_icon_1;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      return new PersonalItemBinding((ConstraintLayout) rootView, itemLayout, itemText, itemIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
