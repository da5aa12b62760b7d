/*
 * Wraps the single TextView that forms the whole time-filter item layout; inflate creates it, and
 * bind only checks for null and casts, with no child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dh.auction.R;

public final class TimeFilterItemBinding {
  @NonNull
  public final TextView rootView;

  public TimeFilterItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_time_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeFilterItemBinding bind(@NonNull View rootView) {
    // An explicit check because @NonNull is not enforced at runtime; without it a null root would
    // pass the cast below without error and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than TextView fails here with ClassCastException.
    return new TimeFilterItemBinding((TextView) rootView);
  }
}
