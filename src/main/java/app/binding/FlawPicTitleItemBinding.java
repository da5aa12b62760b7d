/*
 * Holds typed references to an image and a description text inside an item layout rooted at a
 * ConstraintLayout. inflate builds the view tree and hands it to bind, which looks up each child
 * by id and either returns a populated instance or throws NullPointerException naming the first id
 * not found. The fields are final and set once by the constructor.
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

import com.dh.auction.R;

/** ViewBinding for {@code R.layout.item_union_sale_detail_pic_flaw_title}. */
public final class FlawPicTitleItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvDesc;

  public FlawPicTitleItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPic,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvDesc = tvDesc;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlawPicTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. The root is added afterwards when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_union_sale_detail_pic_flaw_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires iv_pic and then tv_desc. If both are missing, the error names iv_pic.
   */
  @NonNull
  public static FlawPicTitleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_pic;
      ImageView ivPic = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view error.
      return new FlawPicTitleItemBinding((ConstraintLayout) rootView, ivPic, tvDesc);
    }
    // Only a break reaches this point, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
