/*
 * Wraps the personal-join form content, which has eight required children: four EditText inputs
 * and four TextViews. The inflate overloads create the tree and delegate to bind. bind resolves
 * each child in a fixed order and stops at the first absent one, throwing a NullPointerException
 * that names it. Otherwise it returns a holder whose fields all point into that one tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dh.auction.R;

/**
 * Holds the views of include_personal_join_content. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class PersonalJoinContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final TextView nameTip;

  @NonNull
  public final EditText idCardEdit;

  @NonNull
  public final TextView idCardTip;

  @NonNull
  public final EditText referrerEdit;

  @NonNull
  public final TextView locateText;

  @NonNull
  public final TextView regionText;

  @NonNull
  public final EditText regionEdit;

  /**
   * Only bind calls this. The root stays private and is reached through getRoot(), with no public
   * alias field.
   */
  private PersonalJoinContentBinding(@NonNull ConstraintLayout rootView, @NonNull EditText nameEdit, @NonNull TextView nameTip, @NonNull EditText idCardEdit, @NonNull TextView idCardTip, @NonNull EditText referrerEdit, @NonNull TextView locateText, @NonNull TextView regionText, @NonNull EditText regionEdit) {
    this.rootView = rootView;
    this.nameEdit = nameEdit;
    this.nameTip = nameTip;
    this.idCardEdit = idCardEdit;
    this.idCardTip = idCardTip;
    this.referrerEdit = referrerEdit;
    this.locateText = locateText;
    this.regionText = regionText;
    this.regionEdit = regionEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalJoinContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalJoinContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so a given parent only supplies layout params. attachToParent true
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.include_personal_join_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalJoinContentBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so a break leaves it on the first missing view.
    // Example: if name_edit and name_tip are present but id_card_edit is absent, the message names
    // id_card_edit and the later views are never searched.
    int id;
    missingId: {
      id = R.id.name_edit;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.name_tip;
      TextView nameTip = ViewBindings.findChildViewById(rootView, id);
      if (nameTip == null) {
        break missingId;
      }

      id = R.id.id_card_edit;
      EditText idCardEdit = ViewBindings.findChildViewById(rootView, id);
      if (idCardEdit == null) {
        break missingId;
      }

      id = R.id.id_card_tip;
      TextView idCardTip = ViewBindings.findChildViewById(rootView, id);
      if (idCardTip == null) {
        break missingId;
      }

      id = R.id.referrer_edit;
      EditText referrerEdit = ViewBindings.findChildViewById(rootView, id);
      if (referrerEdit == null) {
        break missingId;
      }

      id = R.id.locate_text;
      TextView locateText = ViewBindings.findChildViewById(rootView, id);
      if (locateText == null) {
        break missingId;
      }

      id = R.id.region_text;
      TextView regionText = ViewBindings.findChildViewById(rootView, id);
      if (regionText == null) {
        break missingId;
      }

      id = R.id.region_edit;
      // Each assignment also checks the view's class. A region_edit that is not an EditText throws
      // ClassCastException rather than the missing-view error.
      EditText regionEdit = ViewBindings.findChildViewById(rootView, id);
      if (regionEdit == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise this cast throws ClassCastException, even
      // though all eight lookups succeeded.
      return new PersonalJoinContentBinding((ConstraintLayout) rootView, nameEdit, nameTip, idCardEdit, idCardTip, referrerEdit, locateText, regionText, regionEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
