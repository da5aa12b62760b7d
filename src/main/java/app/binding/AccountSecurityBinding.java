/*
 * Wraps the views of the account security layout in one object of typed references. The inflate
 * overloads build the view tree and pass its root to bind. bind finds each required child by ID
 * and either returns a binding or throws, naming the first ID it could not find. The root view is
 * stored twice, as rootLayout and rootContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

/**
 * ViewBinding for {@code activity_account_security}
 */
public final class AccountSecurityBinding {
  /**
   * The inflated root, which is the same object as rootContainer; getRootLayout returns it.
   */
  public final ConstraintLayout rootLayout;

  public final ImageView backImage;

  public final ConstraintLayout rootContainer;

  public final RecyclerView recyclerView;

  public final ConstraintLayout titleLayout;

  public final TextView titleText;

  public AccountSecurityBinding(ConstraintLayout rootLayout,
      ImageView backImage, ConstraintLayout rootContainer,
      RecyclerView recyclerView, ConstraintLayout titleLayout,
      TextView titleText) {
    this.rootLayout = rootLayout;
    this.backImage = backImage;
    this.rootContainer = rootContainer;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and attaches nothing, so the root gets no layout params from a parent.
   */
  public static AccountSecurityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AccountSecurityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, then adds the root by
    // hand. This way the returned binding always wraps the inflated root rather than the parent.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AccountSecurityBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block. The only normal exit is the return
    // below, so the code after the block runs only when a required view is missing.
    missingId: {
      // The id is set before every lookup, so after a break it holds the ID that failed.
      id = R.id.id_account_security_back_image;
      ImageView backImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.id_account_security_back_image);
      if (backImage == null) {
        break missingId;
      }

      // The root is cast without a lookup, so it needs no null check. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.id_account_security_recycler_view;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.id_account_security_recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.id_account_security_title_layout;
      ConstraintLayout titleLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.id_account_security_title_layout);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.id_account_security_title_text;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.id_account_security_title_text);
      if (titleText == null) {
        break missingId;
      }

      return new AccountSecurityBinding((ConstraintLayout) rootView, backImage, rootContainer,
          recyclerView, titleLayout, titleText);
    }
    // getResourceName turns the numeric ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
