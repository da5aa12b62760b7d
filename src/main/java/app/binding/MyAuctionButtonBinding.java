/*
 * Binds a FrameLayout root and its one required LinearLayout child, found by
 * R.id.btn_to_my_auction. bind throws a NullPointerException carrying that resource name when the
 * child is absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class MyAuctionButtonBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout myAuctionButton;

  public MyAuctionButtonBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout myAuctionButton) {
    this.rootView = rootView;
    this.myAuctionButton = myAuctionButton;
  }

  @NonNull
  public static MyAuctionButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_to_my_auction;
      LinearLayout myAuctionButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (myAuctionButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the cast is made only after the child lookup has
      // succeeded.
      return new MyAuctionButtonBinding((FrameLayout) rootView, myAuctionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
