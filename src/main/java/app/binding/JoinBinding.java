/*
 * Collects the views of the ac_join layout into one object so the screen's code can use typed
 * fields instead of repeated id lookups. inflate creates the tree and passes its root to bind.
 * bind walks the required ids in a fixed order, casts each found view to its declared type, and
 * wraps the four included sub-layouts in their own binding classes. The constructor runs only once
 * every lookup has succeeded; a single missing id aborts the whole bind with an exception naming
 * that id, so no partly filled JoinBinding is ever returned. The object keeps no state beyond its
 * final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.dh.auction.R;
import com.dh.auction.view.DashLineView;
import com.dh.auction.view.DefaultLayout;
import com.dh.auction.view.LoadingView;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class JoinBinding {
  /**
   * The inflated root. bind also passes this same object as joinLt, so the two fields refer to one
   * view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnJoinFinishBrowse;

  @NonNull
  public final TextView btnJoinFinishSign;

  @NonNull
  public final TextView btnJoinNext;

  @NonNull
  public final ConstraintLayout defaultLt;

  /**
   * Typed as the DefaultLayout view class. bind fills it by cast, so the layout must declare that
   * class or a subclass for default_view.
   */
  @NonNull
  public final DefaultLayout defaultView;

  /**
   * This field and the next three are nested bindings rather than views. Views inside those
   * included layouts are reached through them, not through fields of this class.
   */
  @NonNull
  public final UserAgreeBinding includeAgreementLayout;

  @NonNull
  public final CompanyInfoBinding includeCompanyForm;

  @NonNull
  public final JoinConditionsBinding includeJoinConditions;

  @NonNull
  public final PersonalInfoFormBinding includePersonalForm;

  @NonNull
  public final ImageView joinBackIm;

  @NonNull
  public final ImageView joinFinishIcon;

  @NonNull
  public final ConstraintLayout joinFinishLt;

  @NonNull
  public final TextView joinFinishSubtitle;

  @NonNull
  public final TextView joinFinishTitle;

  /**
   * Same instance as rootView: the root carries this id, and since findChildViewById searches only
   * below the root, bind casts the root instead.
   */
  @NonNull
  public final ConstraintLayout joinLt;

  @NonNull
  public final NestedScrollView joinScroll;

  @NonNull
  public final ImageView joinServiceIm;

  /**
   * Like every typed field, this DashLineView is filled by a cast in bind, so a different view
   * class under join_step_line raises ClassCastException there rather than a missing-id error.
   */
  @NonNull
  public final DashLineView joinStepLine;

  @NonNull
  public final TextView joinStepOneNum;

  @NonNull
  public final TextView joinStepOneText;

  @NonNull
  public final TextView joinStepTwoNum;

  @NonNull
  public final TextView joinStepTwoText;

  @NonNull
  public final ConstraintLayout joinTitleLayout;

  @NonNull
  public final ConstraintLayout joinToolbarContent;

  @NonNull
  public final LinearLayout joinTypeSegment;

  /**
   * Held as a plain View, so any view class with the line id is accepted without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout loadingLt;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView popBt;

  @NonNull
  public final TextView popContent;

  @NonNull
  public final ConstraintLayout popInnerLayout;

  @NonNull
  public final ConstraintLayout popMainLayout;

  @NonNull
  public final ImageView popTipIm;

  @NonNull
  public final TextView popTitle;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvJoinTabCompany;

  @NonNull
  public final TextView tvJoinTabPersonal;

  /**
   * Parameters are positional and many share a type (TextView, ConstraintLayout), so swapping two
   * of the same type still compiles but puts views in the wrong fields. bind supplies them in
   * field order.
   */
  public JoinBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnJoinFinishBrowse,
      @NonNull TextView btnJoinFinishSign, @NonNull TextView btnJoinNext,
      @NonNull ConstraintLayout defaultLt, @NonNull DefaultLayout defaultView,
      @NonNull UserAgreeBinding includeAgreementLayout,
      @NonNull CompanyInfoBinding includeCompanyForm,
      @NonNull JoinConditionsBinding includeJoinConditions,
      @NonNull PersonalInfoFormBinding includePersonalForm, @NonNull ImageView joinBackIm,
      @NonNull ImageView joinFinishIcon, @NonNull ConstraintLayout joinFinishLt,
      @NonNull TextView joinFinishSubtitle, @NonNull TextView joinFinishTitle,
      @NonNull ConstraintLayout joinLt, @NonNull NestedScrollView joinScroll,
      @NonNull ImageView joinServiceIm, @NonNull DashLineView joinStepLine,
      @NonNull TextView joinStepOneNum, @NonNull TextView joinStepOneText,
      @NonNull TextView joinStepTwoNum, @NonNull TextView joinStepTwoText,
      @NonNull ConstraintLayout joinTitleLayout, @NonNull ConstraintLayout joinToolbarContent,
      @NonNull LinearLayout joinTypeSegment, @NonNull View line,
      @NonNull ConstraintLayout loadingLt, @NonNull LoadingView loadingView,
      @NonNull TextView popBt, @NonNull TextView popContent,
      @NonNull ConstraintLayout popInnerLayout, @NonNull ConstraintLayout popMainLayout,
      @NonNull ImageView popTipIm, @NonNull TextView popTitle, @NonNull TextView titleTv,
      @NonNull TextView tvJoinTabCompany, @NonNull TextView tvJoinTabPersonal) {
    this.rootView = rootView;
    this.btnJoinFinishBrowse = btnJoinFinishBrowse;
    this.btnJoinFinishSign = btnJoinFinishSign;
    this.btnJoinNext = btnJoinNext;
    this.defaultLt = defaultLt;
    this.defaultView = defaultView;
    this.includeAgreementLayout = includeAgreementLayout;
    this.includeCompanyForm = includeCompanyForm;
    this.includeJoinConditions = includeJoinConditions;
    this.includePersonalForm = includePersonalForm;
    this.joinBackIm = joinBackIm;
    this.joinFinishIcon = joinFinishIcon;
    this.joinFinishLt = joinFinishLt;
    this.joinFinishSubtitle = joinFinishSubtitle;
    this.joinFinishTitle = joinFinishTitle;
    this.joinLt = joinLt;
    this.joinScroll = joinScroll;
    this.joinServiceIm = joinServiceIm;
    this.joinStepLine = joinStepLine;
    this.joinStepOneNum = joinStepOneNum;
    this.joinStepOneText = joinStepOneText;
    this.joinStepTwoNum = joinStepTwoNum;
    this.joinStepTwoText = joinStepTwoText;
    this.joinTitleLayout = joinTitleLayout;
    this.joinToolbarContent = joinToolbarContent;
    this.joinTypeSegment = joinTypeSegment;
    this.line = line;
    this.loadingLt = loadingLt;
    this.loadingView = loadingView;
    this.popBt = popBt;
    this.popContent = popContent;
    this.popInnerLayout = popInnerLayout;
    this.popMainLayout = popMainLayout;
    this.popTipIm = popTipIm;
    this.popTitle = popTitle;
    this.titleTv = titleTv;
    this.tvJoinTabCompany = tvJoinTabCompany;
    this.tvJoinTabPersonal = tvJoinTabPersonal;
  }

  /**
   * Returns the root held since construction; every other view field was found beneath it.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params generated from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static JoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. With true, inflate would return the
    // parent, and bind would then search from the parent instead of from this layout's root.
    // Attaching is done below instead.
    View root = inflater.inflate(R.layout.ac_join, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the exception can name the first missing view.
    int id;
    // Labeled block: each failed check breaks to the code after it, where id still holds the
    // failing id. The block can only be left normally through its return.
    missingId: {
      // Lookups run in order of id name, not in layout order. If both pop_bt and btn_join_next are
      // absent, the message names btn_join_next, because that one is checked first.
      id = R.id.btn_join_finish_browse;
      // findChildViewById returns null when rootView is not a ViewGroup, so such a root fails here
      // on the very first id.
      TextView btnJoinFinishBrowse = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnJoinFinishBrowse == null) {
        break missingId;
      }

      id = R.id.btn_join_finish_sign;
      TextView btnJoinFinishSign = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnJoinFinishSign == null) {
        break missingId;
      }

      id = R.id.btn_join_next;
      TextView btnJoinNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnJoinNext == null) {
        break missingId;
      }

      id = R.id.default_lt;
      ConstraintLayout defaultLt = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (defaultLt == null) {
        break missingId;
      }

      id = R.id.default_view;
      DefaultLayout defaultView = (DefaultLayout) ViewBindings.findChildViewById(rootView, id);
      if (defaultView == null) {
        break missingId;
      }

      // Included layouts are first found as plain views, then wrapped by passing each found view
      // to the nested binding's bind. A null here breaks out before that wrapping happens.
      id = R.id.include_agreement_layout;
      View includeAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeAgreementLayout == null) {
        break missingId;
      }
      // The wrapping happens immediately, before later lookups run. If a later id is missing, this
      // nested binding is built and then discarded along with the rest.
      UserAgreeBinding binding_includeAgreementLayout = UserAgreeBinding.bind(includeAgreementLayout);

      id = R.id.include_company_form;
      View includeCompanyForm = ViewBindings.findChildViewById(rootView, id);
      if (includeCompanyForm == null) {
        break missingId;
      }
      CompanyInfoBinding binding_includeCompanyForm = CompanyInfoBinding.bind(includeCompanyForm);

      id = R.id.include_join_conditions;
      View includeJoinConditions = ViewBindings.findChildViewById(rootView, id);
      if (includeJoinConditions == null) {
        break missingId;
      }
      JoinConditionsBinding binding_includeJoinConditions = JoinConditionsBinding.bind(includeJoinConditions);

      id = R.id.include_personal_form;
      View includePersonalForm = ViewBindings.findChildViewById(rootView, id);
      if (includePersonalForm == null) {
        break missingId;
      }
      PersonalInfoFormBinding binding_includePersonalForm = PersonalInfoFormBinding.bind(includePersonalForm);

      id = R.id.join_back_im;
      ImageView joinBackIm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (joinBackIm == null) {
        break missingId;
      }

      id = R.id.join_finish_icon;
      ImageView joinFinishIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (joinFinishIcon == null) {
        break missingId;
      }

      id = R.id.join_finish_lt;
      ConstraintLayout joinFinishLt = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (joinFinishLt == null) {
        break missingId;
      }

      id = R.id.join_finish_subtitle;
      TextView joinFinishSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (joinFinishSubtitle == null) {
        break missingId;
      }

      id = R.id.join_finish_title;
      TextView joinFinishTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (joinFinishTitle == null) {
        break missingId;
      }

      // This step cannot fail for a missing view, only with ClassCastException if the root is not
      // a ConstraintLayout. id is deliberately left unchanged because nothing is looked up.
      ConstraintLayout joinLt = (ConstraintLayout) rootView;

      id = R.id.join_scroll;
      // id was reassigned just above, so a missing join_scroll is reported under its own name and
      // not under the previous id.
      NestedScrollView joinScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (joinScroll == null) {
        break missingId;
      }

      id = R.id.join_service_im;
      ImageView joinServiceIm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (joinServiceIm == null) {
        break missingId;
      }

      id = R.id.join_step_line;
      DashLineView joinStepLine = (DashLineView) ViewBindings.findChildViewById(rootView, id);
      if (joinStepLine == null) {
        break missingId;
      }

      id = R.id.join_step_one_num;
      TextView joinStepOneNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (joinStepOneNum == null) {
        break missingId;
      }

      id = R.id.join_step_one_text;
      TextView joinStepOneText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (joinStepOneText == null) {
        break missingId;
      }

      id = R.id.join_step_two_num;
      TextView joinStepTwoNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (joinStepTwoNum == null) {
        break missingId;
      }

      id = R.id.join_step_two_text;
      TextView joinStepTwoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (joinStepTwoText == null) {
        break missingId;
      }

      id = R.id.join_title_layout;
      ConstraintLayout joinTitleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (joinTitleLayout == null) {
        break missingId;
      }

      id = R.id.join_toolbar_content;
      ConstraintLayout joinToolbarContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (joinToolbarContent == null) {
        break missingId;
      }

      id = R.id.join_type_segment;
      LinearLayout joinTypeSegment = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (joinTypeSegment == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.loading_lt;
      ConstraintLayout loadingLt = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingLt == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pop_bt;
      TextView popBt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popBt == null) {
        break missingId;
      }

      id = R.id.pop_content;
      TextView popContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popContent == null) {
        break missingId;
      }

      id = R.id.pop_inner_layout;
      ConstraintLayout popInnerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (popInnerLayout == null) {
        break missingId;
      }

      id = R.id.pop_main_layout;
      ConstraintLayout popMainLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (popMainLayout == null) {
        break missingId;
      }

      id = R.id.pop_tip_im;
      ImageView popTipIm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (popTipIm == null) {
        break missingId;
      }

      id = R.id.pop_title;
      TextView popTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popTitle == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_join_tab_company;
      TextView tvJoinTabCompany = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJoinTabCompany == null) {
        break missingId;
      }

      id = R.id.tv_join_tab_personal;
      TextView tvJoinTabPersonal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJoinTabPersonal == null) {
        break missingId;
      }

      // The root is cast again here although joinLt already holds the same cast value, so both
      // arguments are one object.
      return new JoinBinding((ConstraintLayout) rootView, btnJoinFinishBrowse, btnJoinFinishSign,
          btnJoinNext, defaultLt, defaultView, binding_includeAgreementLayout,
          binding_includeCompanyForm, binding_includeJoinConditions, binding_includePersonalForm,
          joinBackIm, joinFinishIcon, joinFinishLt, joinFinishSubtitle, joinFinishTitle, joinLt,
          joinScroll, joinServiceIm, joinStepLine, joinStepOneNum, joinStepOneText, joinStepTwoNum,
          joinStepTwoText, joinTitleLayout, joinToolbarContent, joinTypeSegment, line, loadingLt,
          loadingView, popBt, popContent, popInnerLayout, popMainLayout, popTipIm, popTitle, titleTv,
          tvJoinTabCompany, tvJoinTabPersonal);
    }
    // getResourceName turns the numeric id into its readable resource name for the message. This
    // call itself throws Resources.NotFoundException if the id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is raised before any JoinBinding is constructed, so a caller never receives an
    // instance with a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
