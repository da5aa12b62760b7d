/*
 * Holds typed references to the pop_window_search_by_type layout: two background views, a grid
 * list and a title. inflate creates the tree and passes its root to bind, which checks the four
 * children in order. bind throws with the name of the first absent ID, or returns an immutable
 * holder whose getRoot is the inflated root.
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

public final class SearchByTypeBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final View darkBackground;

  @NonNull
  public final RecyclerView gridList;

  @NonNull
  public final TextView typeTitle;

  @NonNull
  public final View whiteBackground;

  public SearchByTypeBinding(@NonNull ConstraintLayout rootView, @NonNull View darkBackground,
      @NonNull RecyclerView gridList, @NonNull TextView typeTitle, @NonNull View whiteBackground) {
    this.rootView = rootView;
    this.darkBackground = darkBackground;
    this.gridList = gridList;
    this.typeTitle = typeTitle;
    this.whiteBackground = whiteBackground;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchByTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchByTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_window_search_by_type, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchByTypeBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break leaves it on the missing view's ID.
    missingId: {
      id = R.id.dark_bg;
      View darkBackground = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (darkBackground == null) {
        break missingId;
      }

      id = R.id.rv_grid_type;
      RecyclerView gridList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (gridList == null) {
        break missingId;
      }

      id = R.id.tv_type_title;
      TextView typeTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      id = R.id.white_bg;
      View whiteBackground = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (whiteBackground == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another type passes all four lookups and then
      // throws ClassCastException.
      return new SearchByTypeBinding((ConstraintLayout) rootView, darkBackground, gridList,
          typeTitle, whiteBackground);
    }
    // For example, a tree missing white_bg passes the first three lookups and reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
