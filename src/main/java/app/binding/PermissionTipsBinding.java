/*
 * Binds the permission tips popup, which needs only the tv_tips text view under a ConstraintLayout
 * root; bind throws a NullPointerException naming tv_tips when it is absent, and the inflate
 * overloads create the layout before binding it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class PermissionTipsBinding {
  
  public final ConstraintLayout root;
  
  public final TextView tipsText;
  
  public PermissionTipsBinding(ConstraintLayout root, TextView tipsText) {
    this.root = root;
    this.tipsText = tipsText;
  }
  
  public static PermissionTipsBinding bind(View view) {
    TextView tipsText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_tips);
    if (tipsText != null)
      return new PermissionTipsBinding((ConstraintLayout)view, tipsText);
    String str = view.getResources().getResourceName(R.id.tv_tips);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }
  
  public static PermissionTipsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  public static PermissionTipsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; attaching, when asked,
    // happens before bind.
    View view = inflater.inflate(R.layout.pop_window_permission_tips, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }
  
  public ConstraintLayout getRoot() {
    return this.root;
  }
}
