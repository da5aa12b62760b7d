/*
 * Inflates or wraps the check report card content: a model text, a picture block with its
 * RecyclerView and a remark text. The inflate methods create the view tree and pass it to bind,
 * which resolves the four children in order. bind constructs the binding only when every child is
 * found; otherwise it throws a NullPointerException that names the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

/**
 * Holds the views of layout_union_after_sale_check_report, the content of the after-sale check report card.
 */
public final class UnionAfterSaleCheckReportBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, and bind casts to it, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvModel;

  /**
   * Found by its own ID, separately from rvPic, and bind requires both to exist under the root.
   */
  @NonNull
  public final LinearLayout picLayout;

  @NonNull
  public final RecyclerView rvPic;

  @NonNull
  public final TextView remarkText;

  private UnionAfterSaleCheckReportBinding(@NonNull LinearLayout rootView, @NonNull TextView tvModel,
      @NonNull LinearLayout picLayout, @NonNull RecyclerView rvPic, @NonNull TextView remarkText) {
    this.rootView = rootView;
    this.tvModel = tvModel;
    this.picLayout = picLayout;
    this.rvPic = rvPic;
    this.remarkText = remarkText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnionAfterSaleCheckReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionAfterSaleCheckReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. With attachToParent true it must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_union_after_sale_check_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionAfterSaleCheckReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.pic_layout;
      LinearLayout picLayout = ViewBindings.findChildViewById(rootView, id);
      if (picLayout == null) {
        break missingId;
      }

      id = R.id.rv_pic;
      RecyclerView rvPic = ViewBindings.findChildViewById(rootView, id);
      if (rvPic == null) {
        break missingId;
      }

      id = R.id.remark_text;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      return new UnionAfterSaleCheckReportBinding((LinearLayout) rootView, tvModel, picLayout,
          rvPic, remarkText);
    }
    // Only reached by a break, so id holds the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
