/*
 * Holds typed references to the views of a sale-type selection screen, created by inflating its
 * layout or by binding an existing root. inflate creates the root detached, adds it to the parent
 * only when asked, and always ends in bind. bind looks up each required child in a fixed order and
 * throws a NullPointerException naming the first absent ID. The included info section is wrapped
 * in a nested AmsItemBinding, so callers reach its views through that object rather than through
 * this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.dh.auction.R;

public final class SaleTypeSelectBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under confirm_bt; the field name and the ID differ, so search the layout by the ID when
   * changing this view.
   */
  @NonNull
  public final TextView confirmButton;

  /**
   * Found under id_ams_detail_customer_icon_image, a different name from this field.
   */
  @NonNull
  public final ImageView customerIcon;

  /**
   * Nested binding built by AmsItemBinding.bind on the included view found under
   * id_include_type_select_ams_info.
   */
  @NonNull
  public final AmsItemBinding idIncludeTypeSelectAmsInfo;

  @NonNull
  public final View idSaleTypeBottomLine;

  @NonNull
  public final ImageView idTypeSelectAmsInfoBackImage;

  @NonNull
  public final ConstraintLayout idTypeSelectAmsInfoLayout;

  @NonNull
  public final TextView idTypeSelectAmsInfoTitle;

  @NonNull
  public final NestedScrollView idTypeSelectScrollView;

  @NonNull
  public final ImageView typeArrow;

  @NonNull
  public final TextView typeContent;

  @NonNull
  public final ConstraintLayout typeLt;

  @NonNull
  public final TextView typeTitle;

  public SaleTypeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmButton, @NonNull ImageView customerIcon,
      @NonNull AmsItemBinding idIncludeTypeSelectAmsInfo, @NonNull View idSaleTypeBottomLine,
      @NonNull ImageView idTypeSelectAmsInfoBackImage,
      @NonNull ConstraintLayout idTypeSelectAmsInfoLayout,
      @NonNull TextView idTypeSelectAmsInfoTitle, @NonNull NestedScrollView idTypeSelectScrollView,
      @NonNull ImageView typeArrow, @NonNull TextView typeContent,
      @NonNull ConstraintLayout typeLt, @NonNull TextView typeTitle) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.customerIcon = customerIcon;
    this.idIncludeTypeSelectAmsInfo = idIncludeTypeSelectAmsInfo;
    this.idSaleTypeBottomLine = idSaleTypeBottomLine;
    this.idTypeSelectAmsInfoBackImage = idTypeSelectAmsInfoBackImage;
    this.idTypeSelectAmsInfoLayout = idTypeSelectAmsInfoLayout;
    this.idTypeSelectAmsInfoTitle = idTypeSelectAmsInfoTitle;
    this.idTypeSelectScrollView = idTypeSelectScrollView;
    this.typeArrow = typeArrow;
    this.typeContent = typeContent;
    this.typeLt = typeLt;
    this.typeTitle = typeTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding whose root has no parent; the caller adds getRoot() itself.
   */
  @NonNull
  public static SaleTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; the true case calls parent.addView on
   * it.
   */
  @NonNull
  public static SaleTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes the inflater return the layout's root rather than parent, which bind needs;
    // parent, if given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_sale_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaleTypeSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // Any lookup that returns null breaks out here past the return, leaving id on the absent view.
    missingId: {
      id = R.id.confirm_bt;
      TextView confirmButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.id_ams_detail_customer_icon_image;
      ImageView customerIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (customerIcon == null) {
        break missingId;
      }

      id = R.id.id_include_type_select_ams_info;
      View idIncludeTypeSelectAmsInfo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idIncludeTypeSelectAmsInfo == null) {
        break missingId;
      }
      // Reached only when the included view exists, so this call never hands null to
      // AmsItemBinding.bind.
      AmsItemBinding binding_idIncludeTypeSelectAmsInfo = AmsItemBinding.bind(idIncludeTypeSelectAmsInfo);

      id = R.id.id_sale_type_bottom_line;
      View idSaleTypeBottomLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idSaleTypeBottomLine == null) {
        break missingId;
      }

      id = R.id.id_type_select_ams_info_back_image;
      ImageView idTypeSelectAmsInfoBackImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idTypeSelectAmsInfoBackImage == null) {
        break missingId;
      }

      id = R.id.id_type_select_ams_info_layout;
      ConstraintLayout idTypeSelectAmsInfoLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idTypeSelectAmsInfoLayout == null) {
        break missingId;
      }

      id = R.id.id_type_select_ams_info_title;
      TextView idTypeSelectAmsInfoTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idTypeSelectAmsInfoTitle == null) {
        break missingId;
      }

      id = R.id.id_type_select_scroll_view;
      NestedScrollView idTypeSelectScrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idTypeSelectScrollView == null) {
        break missingId;
      }

      id = R.id.type_arrow;
      ImageView typeArrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (typeArrow == null) {
        break missingId;
      }

      id = R.id.type_content;
      TextView typeContent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (typeContent == null) {
        break missingId;
      }

      id = R.id.type_lt;
      ConstraintLayout typeLt = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (typeLt == null) {
        break missingId;
      }

      id = R.id.type_title;
      TextView typeTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      // The root type is checked last: a root that is not a ConstraintLayout fails with
      // ClassCastException only after every child was found.
      return new SaleTypeSelectBinding((ConstraintLayout) rootView, confirmButton, customerIcon,
          binding_idIncludeTypeSelectAmsInfo, idSaleTypeBottomLine, idTypeSelectAmsInfoBackImage,
          idTypeSelectAmsInfoLayout, idTypeSelectAmsInfoTitle, idTypeSelectScrollView, typeArrow,
          typeContent, typeLt, typeTitle);
    }
    // id names the first lookup that returned null, for example id_type_select_scroll_view if that
    // is the only absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
