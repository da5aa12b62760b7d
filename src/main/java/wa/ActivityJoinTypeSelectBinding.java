/*
 * Gives a screen typed access to the views of the join-type selection layout. Either inflate
 * overload inflates the layout and hands its root to bind, which looks up each required view by id
 * in field order and throws on the first one it cannot find. Once built, an instance only hands
 * out the views it was given.
 */
package wa;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dh.auction.R;

/**
 * Holds the views of activity_join_type_select. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class ActivityJoinTypeSelectBinding implements ViewBinding {
  /**
   * The inflated root itself, returned by getRoot; the public fields are views found below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout anchorLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView backText;

  @NonNull
  public final ConstraintLayout personalCard;

  @NonNull
  public final ConstraintLayout companyCard;

  @NonNull
  public final TextView legalPersonButton;

  @NonNull
  public final TextView agentButton;

  private ActivityJoinTypeSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout anchorLayout, @NonNull ImageView backIcon, @NonNull TextView backText, @NonNull ConstraintLayout personalCard, @NonNull ConstraintLayout companyCard, @NonNull TextView legalPersonButton, @NonNull TextView agentButton) {
    this.rootView = rootView;
    this.anchorLayout = anchorLayout;
    this.backIcon = backIcon;
    this.backText = backText;
    this.personalCard = personalCard;
    this.companyCard = companyCard;
    this.legalPersonButton = legalPersonButton;
    this.agentButton = agentButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_* attributes get no parent to resolve against and it
    // is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent while
    // inflate still returns the root; with true it would return parent, which bind cannot use.
    View root = inflater.inflate(R.layout.activity_join_type_select, parent, false);
    if (attachToParent) {
      // Attached by hand after inflation; parent is dereferenced here, so it must be non-null
      // whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinTypeSelectBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view breaks out of this labeled block to the error below; id still holds the
    // last id tried, so the message names the first view that was missing.
    missingId: {
      id = R.id.anchor_layout;
      ConstraintLayout anchorLayout = ViewBindings.findChildViewById(rootView, id);
      if (anchorLayout == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.back_text;
      TextView backText = ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.personal_card;
      ConstraintLayout personalCard = ViewBindings.findChildViewById(rootView, id);
      if (personalCard == null) {
        break missingId;
      }

      id = R.id.company_card;
      ConstraintLayout companyCard = ViewBindings.findChildViewById(rootView, id);
      if (companyCard == null) {
        break missingId;
      }

      id = R.id.legal_person_button;
      TextView legalPersonButton = ViewBindings.findChildViewById(rootView, id);
      if (legalPersonButton == null) {
        break missingId;
      }

      id = R.id.agent_button;
      TextView agentButton = ViewBindings.findChildViewById(rootView, id);
      if (agentButton == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, and it runs only after every
      // child view has been found.
      return new ActivityJoinTypeSelectBinding((ConstraintLayout) rootView, anchorLayout, backIcon, backText, personalCard, companyCard, legalPersonButton, agentButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its package:type/name form, so the message shows
    // the name used in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
