/*
 * Holds typed references to the views of the activity_number_input layout. The inflate overloads
 * build that layout and pass its root to bind, and bind can also be called on a view inflated
 * elsewhere. bind finds ten views through a labelled block that records the id being tried, and
 * three more that throw at once when absent. Either way, a missing view ends bind with a
 * NullPointerException naming its id, so a returned binding has every field set.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class NumberInputBinding {
  /**
   * The layout's top view. It is the same object as root, since bind casts the one passed view for
   * both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button addImeiConfirmButton;

  @NonNull
  public final TextView identifyInputTipContent;

  @NonNull
  public final TextView imeiInputTipText;

  @NonNull
  public final ConstraintLayout inputEditLayout;

  @NonNull
  public final TextView inputNumTipText;

  @NonNull
  public final ImageView inputPageCloseImage;

  @NonNull
  public final Button inputSearchCommitButton;

  @NonNull
  public final ImageView numDeleteIcon;

  /**
   * Identical to rootView. Both fields point at the view given to bind.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EditText numberInputEdit;

  @NonNull
  public final ImageView recordArrowImage;

  /**
   * countText, anchorLayout and helpIcon are the last three fields and the last three constructor
   * parameters. bind checks them after all the others.
   */
  @NonNull
  public final TextView countText;

  @NonNull
  public final ConstraintLayout anchorLayout;

  @NonNull
  public final ImageView helpIcon;

  public NumberInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addImeiConfirmButton, @NonNull TextView identifyInputTipContent,
      @NonNull TextView imeiInputTipText, @NonNull ConstraintLayout inputEditLayout,
      @NonNull TextView inputNumTipText, @NonNull ImageView inputPageCloseImage,
      @NonNull Button inputSearchCommitButton, @NonNull ImageView numDeleteIcon,
      @NonNull ConstraintLayout root, @NonNull EditText numberInputEdit,
      @NonNull ImageView recordArrowImage, @NonNull TextView countText, @NonNull ConstraintLayout anchorLayout, @NonNull ImageView helpIcon) {
    this.rootView = rootView;
    this.addImeiConfirmButton = addImeiConfirmButton;
    this.identifyInputTipContent = identifyInputTipContent;
    this.imeiInputTipText = imeiInputTipText;
    this.inputEditLayout = inputEditLayout;
    this.inputNumTipText = inputNumTipText;
    this.inputPageCloseImage = inputPageCloseImage;
    this.inputSearchCommitButton = inputSearchCommitButton;
    this.numDeleteIcon = numDeleteIcon;
    this.root = root;
    this.numberInputEdit = numberInputEdit;
    this.recordArrowImage = recordArrowImage;
    this.countText = countText;
    this.anchorLayout = anchorLayout;
    this.helpIcon = helpIcon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-based layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to make layout params; attaching happens next so bind receives the
    // layout root and not the parent. When attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_number_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberInputBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // id is set before each lookup, so the throw after this block names the view that was being
    // sought. A view found under the id but of the wrong type fails its cast with
    // ClassCastException.
    missingId: {
      id = R.id.id_add_imei_confirm_button;
      Button addImeiConfirmButton = (Button) ViewBindings.findChildViewById(rootView, R.id.id_add_imei_confirm_button);
      if (addImeiConfirmButton == null) {
        break missingId;
      }

      id = R.id.id_identify_input_tip_content_text;
      TextView identifyInputTipContent = (TextView) ViewBindings.findChildViewById(rootView, R.id.id_identify_input_tip_content_text);
      if (identifyInputTipContent == null) {
        break missingId;
      }

      id = R.id.id_imei_input_tip_text;
      TextView imeiInputTipText = (TextView) ViewBindings.findChildViewById(rootView, R.id.id_imei_input_tip_text);
      if (imeiInputTipText == null) {
        break missingId;
      }

      id = R.id.id_input_edit_layout;
      ConstraintLayout inputEditLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.id_input_edit_layout);
      if (inputEditLayout == null) {
        break missingId;
      }

      id = R.id.id_input_num_tip_text;
      TextView inputNumTipText = (TextView) ViewBindings.findChildViewById(rootView, R.id.id_input_num_tip_text);
      if (inputNumTipText == null) {
        break missingId;
      }

      id = R.id.id_input_page_close_image;
      ImageView inputPageCloseImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.id_input_page_close_image);
      if (inputPageCloseImage == null) {
        break missingId;
      }

      id = R.id.id_input_search_commit_button;
      Button inputSearchCommitButton = (Button) ViewBindings.findChildViewById(rootView, R.id.id_input_search_commit_button);
      if (inputSearchCommitButton == null) {
        break missingId;
      }

      id = R.id.id_num_delete_icon;
      ImageView numDeleteIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.id_num_delete_icon);
      if (numDeleteIcon == null) {
        break missingId;
      }

      // Needs the passed view to be a ConstraintLayout. This runs after eight lookups, so a
      // missing earlier view is reported first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.id_number_input_edit;
      EditText numberInputEdit = (EditText) ViewBindings.findChildViewById(rootView, R.id.id_number_input_edit);
      if (numberInputEdit == null) {
        break missingId;
      }

      id = R.id.id_record_arrow_image;
      ImageView recordArrowImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.id_record_arrow_image);
      if (recordArrowImage == null) {
        break missingId;
      }

      // From here on, failures throw directly with their own id instead of breaking out, and id is
      // left unchanged. The message text is the same as the shared throw at the end. The result is
      // assigned without an explicit cast, but a view of another type still fails with
      // ClassCastException at the assignment.
      TextView countText = ViewBindings.findChildViewById(rootView, R.id.count_text);
      if (countText == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.count_text)));
      }
      // Checked only after countText was found. With both views absent, only count_text is named.
      ConstraintLayout anchorLayout = ViewBindings.findChildViewById(rootView, R.id.anchor_layout);
      if (anchorLayout == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.anchor_layout)));
      }
      // The last required view. If it is found, all thirteen lookups have succeeded.
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, R.id.help_icon);
      if (helpIcon == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.help_icon)));
      }
      // Reached only when every lookup succeeded. rootView and root receive the same view, once
      // through a fresh cast and once through the local variable.
      return new NumberInputBinding((ConstraintLayout) rootView, addImeiConfirmButton,
          identifyInputTipContent, imeiInputTipText, inputEditLayout, inputNumTipText,
          inputPageCloseImage, inputSearchCommitButton, numDeleteIcon, root, numberInputEdit,
          recordArrowImage, countText, anchorLayout, helpIcon);
    }
    // Reached only through a break, that is, from one of the first ten lookups. For example, if
    // id_input_edit_layout is the first absent id, the message ends with id/id_input_edit_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
