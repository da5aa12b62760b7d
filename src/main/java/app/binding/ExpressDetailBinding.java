/*
 * Gives typed access to the back button, the RecyclerView and the title TextView of
 * R.layout.activity_express_detail. inflate builds the layout and passes its root to bind. bind
 * finds the three children by id in that order and stores them with the root. If any child is
 * absent, bind throws a NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class ExpressDetailBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View btnBack;

  @NonNull
  public final RecyclerView rvExpress;

  @NonNull
  public final TextView tvTitle;

  public ExpressDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View btnBack,
      @NonNull RecyclerView rvExpress, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rvExpress = rvExpress;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root and not parent. When
    // attachToParent is true, parent must be non-null because it is attached by hand with addView.
    View root = inflater.inflate(R.layout.activity_express_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressDetailBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The first lookup that returns null breaks to the throw with id still naming that view. For
    // example, if rv_express is missing, tv_title is never searched.
    missingId: {
      id = R.id.btn_back;
      View btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rv_express;
      RecyclerView rvExpress = ViewBindings.findChildViewById(rootView, id);
      if (rvExpress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise a ClassCastException is
      // thrown here, after all the lookups have passed.
      return new ExpressDetailBinding((ConstraintLayout) rootView, btnBack, rvExpress, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
