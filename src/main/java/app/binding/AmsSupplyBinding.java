/*
 * Gives typed access to the child views of an already inflated layout whose root is a
 * ConstraintLayout; bind is the only factory method, so the caller inflates the layout first. bind
 * looks up four children by id in a fixed order and passes them, together with the root, to the
 * constructor. The first id that is not found stops the lookups and throws a NullPointerException
 * that names that id.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class AmsSupplyBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView reasonSignThree;

  @NonNull
  public final TextView supplyTitle;

  /**
   * Holds the same object as rootView, because bind reuses the root instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout supplyContainer;

  @NonNull
  public final EditText supplyEditText;

  @NonNull
  public final TextView textNumberCount;

  public AmsSupplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView reasonSignThree, @NonNull TextView supplyTitle,
      @NonNull ConstraintLayout supplyContainer, @NonNull EditText supplyEditText,
      @NonNull TextView textNumberCount) {
    this.rootView = rootView;
    this.reasonSignThree = reasonSignThree;
    this.supplyTitle = supplyTitle;
    this.supplyContainer = supplyContainer;
    this.supplyEditText = supplyEditText;
    this.textNumberCount = textNumberCount;
  }

  @NonNull
  public static AmsSupplyBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed check breaks out of this block with id naming the view that was not found, and
    // the code after the block turns that id into the exception message.
    missingId: {
      id = R.id.id_ams_reason_sign_three;
      TextView reasonSignThree = ViewBindings.findChildViewById(rootView, id);
      if (reasonSignThree == null) {
        break missingId;
      }

      id = R.id.id_ams_supply_title;
      TextView supplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (supplyTitle == null) {
        break missingId;
      }

      // The root is reused without a lookup, so id still holds R.id.id_ams_supply_title and no
      // lookup can fail at this step; a root that is not a ConstraintLayout fails this cast with
      // ClassCastException.
      ConstraintLayout supplyContainer = (ConstraintLayout) rootView;

      id = R.id.id_supply_edit_text;
      EditText supplyEditText = ViewBindings.findChildViewById(rootView, id);
      if (supplyEditText == null) {
        break missingId;
      }

      id = R.id.id_text_number_count;
      TextView textNumberCount = ViewBindings.findChildViewById(rootView, id);
      if (textNumberCount == null) {
        break missingId;
      }

      return new AmsSupplyBinding((ConstraintLayout) rootView, reasonSignThree, supplyTitle,
          supplyContainer, supplyEditText, textNumberCount);
    }
    // The failing int id is turned into its resource name, so the message says which child is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
