/*
 * Binds the quality-report include layout to 27 typed view fields. inflate builds the tree with
 * the inflater's attach flag off, adds the tree to the parent itself when asked, and then passes
 * the root to bind. bind can also be called directly on a root that was inflated elsewhere. The
 * first 23 lookups share one labeled block and report a missing view through the id variable. The
 * last two TextViews throw their own exceptions inline. The constructor only stores references and
 * checks none of its arguments.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

public final class IncludeGoodsDetailNewQaBinding {
  public final ConstraintLayout rootView;

  public final TextView faultCountContent;

  /**
   * bind only finds this RecyclerView and its partner normalList. It attaches no adapter or layout
   * manager, so the caller must set both before any rows appear.
   */
  public final RecyclerView faultList;

  public final TextView faultTitle;

  public final TextView letteringTwo;

  /**
   * bind stores this CheckBox and normalOpenCheck as found and attaches no listener or checked
   * state to them.
   */
  public final CheckBox faultOpenCheck;

  public final ConstraintLayout faultTitleLayout;

  public final ConstraintLayout normalInnerLayout;

  public final TextView mainTheme;

  public final CheckBox normalOpenCheck;

  public final ConstraintLayout normalTitleLayout;

  /**
   * Typed as plain View because the lookup result is stored without a cast, so any view class at
   * this id is accepted.
   */
  public final View reportBackground;

  /**
   * Not looked up by id: bind fills it with the root itself, so it is the same object as rootView.
   */
  public final ConstraintLayout reportLayout;

  public final ImageView reportTitleImage;

  public final TextView secondTheme;

  public final TextView noDetectCount;

  public final ImageView noDetectIcon;

  public final TextView normalCountContent;

  public final RecyclerView normalList;

  public final TextView normalTitle;

  public final ImageView faultCountIcon;

  public final ImageView normalCountIcon;

  public final TextView picTip;

  /**
   * A ConstraintLayout Group sets the visibility of all its referenced views together, so changing
   * its visibility overrides each member's own visibility.
   */
  public final Group tipGroup;

  public final View tipLine;

  @NonNull
  public final TextView faultSummaryText;

  @NonNull
  public final TextView normalSummaryText;

  public IncludeGoodsDetailNewQaBinding(ConstraintLayout rootView,
      TextView faultCountContent, RecyclerView faultList,
      TextView faultTitle, TextView letteringTwo, CheckBox faultOpenCheck,
      ConstraintLayout faultTitleLayout, ConstraintLayout normalInnerLayout,
      TextView mainTheme, CheckBox normalOpenCheck,
      ConstraintLayout normalTitleLayout, View reportBackground,
      ConstraintLayout reportLayout, ImageView reportTitleImage,
      TextView secondTheme, TextView noDetectCount, ImageView noDetectIcon,
      TextView normalCountContent, RecyclerView normalList,
      TextView normalTitle, ImageView faultCountIcon,
      ImageView normalCountIcon, TextView picTip, Group tipGroup,
      View tipLine, @NonNull TextView faultSummaryText, @NonNull TextView normalSummaryText) {
    this.rootView = rootView;
    this.faultCountContent = faultCountContent;
    this.faultList = faultList;
    this.faultTitle = faultTitle;
    this.letteringTwo = letteringTwo;
    this.faultOpenCheck = faultOpenCheck;
    this.faultTitleLayout = faultTitleLayout;
    this.normalInnerLayout = normalInnerLayout;
    this.mainTheme = mainTheme;
    this.normalOpenCheck = normalOpenCheck;
    this.normalTitleLayout = normalTitleLayout;
    this.reportBackground = reportBackground;
    this.reportLayout = reportLayout;
    this.reportTitleImage = reportTitleImage;
    this.secondTheme = secondTheme;
    this.noDetectCount = noDetectCount;
    this.noDetectIcon = noDetectIcon;
    this.normalCountContent = normalCountContent;
    this.normalList = normalList;
    this.normalTitle = normalTitle;
    this.faultCountIcon = faultCountIcon;
    this.normalCountIcon = normalCountIcon;
    this.picTip = picTip;
    this.tipGroup = tipGroup;
    this.tipLine = tipLine;
    this.faultSummaryText = faultSummaryText;
    this.normalSummaryText = normalSummaryText;
  }

  /**
   * When the binding is built by bind, this returns the same object as reportLayout.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static IncludeGoodsDetailNewQaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach stays off so the inflater returns the new root instead of the parent. The parent is
    // still used to create layout params.
    View root = inflater.inflate(R.layout.include_goods_detail_new_qa_layout, parent, false);
    // parent must be non-null when this flag is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written and stop at the first absent view. When several views are
   * missing, only the earliest one is reported.
   */
  public static IncludeGoodsDetailNewQaBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      // Example: if the first three ids resolve and id_lettering_two_text does not, the break
      // leaves id at that fourth id, and the message names it.
      id = R.id.id_fault_count_content_text;
      TextView faultCountContent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (faultCountContent == null) {
        break missingId;
      }

      id = R.id.id_fault_list_recycler_view;
      RecyclerView faultList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (faultList == null) {
        break missingId;
      }

      id = R.id.id_fault_title_text;
      TextView faultTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (faultTitle == null) {
        break missingId;
      }

      id = R.id.id_lettering_two_text;
      TextView letteringTwo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (letteringTwo == null) {
        break missingId;
      }

      id = R.id.id_new_qa_fault_open_check;
      // Each cast assumes the view class declared in the layout. A view of another class at this
      // id throws ClassCastException instead of the NullPointerException used when a view is
      // absent.
      CheckBox faultOpenCheck = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (faultOpenCheck == null) {
        break missingId;
      }

      id = R.id.id_new_qa_fault_title_layout;
      ConstraintLayout faultTitleLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (faultTitleLayout == null) {
        break missingId;
      }

      id = R.id.id_new_qa_inner_layout;
      ConstraintLayout normalInnerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (normalInnerLayout == null) {
        break missingId;
      }

      id = R.id.id_new_qa_main_theme_text;
      TextView mainTheme = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mainTheme == null) {
        break missingId;
      }

      id = R.id.id_new_qa_normal_open_check;
      CheckBox normalOpenCheck = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (normalOpenCheck == null) {
        break missingId;
      }

      id = R.id.id_new_qa_normal_title_layout;
      ConstraintLayout normalTitleLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (normalTitleLayout == null) {
        break missingId;
      }

      id = R.id.id_new_qa_report_background_view;
      // No cast is applied, matching the plain View field type.
      View reportBackground = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reportBackground == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, so it can never be missing. A root that is not a
      // ConstraintLayout throws ClassCastException here, after the first eleven lookups.
      ConstraintLayout reportLayout = (ConstraintLayout) rootView;

      id = R.id.id_new_qa_report_title_image;
      ImageView reportTitleImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reportTitleImage == null) {
        break missingId;
      }

      id = R.id.id_new_qa_second_theme_text;
      TextView secondTheme = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondTheme == null) {
        break missingId;
      }

      id = R.id.id_no_detect_count_text;
      TextView noDetectCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noDetectCount == null) {
        break missingId;
      }

      id = R.id.id_no_detect_icon_image;
      ImageView noDetectIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noDetectIcon == null) {
        break missingId;
      }

      id = R.id.id_normal_count_content_text;
      TextView normalCountContent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (normalCountContent == null) {
        break missingId;
      }

      id = R.id.id_normal_list_recycler_view;
      RecyclerView normalList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (normalList == null) {
        break missingId;
      }

      id = R.id.id_normal_title_text;
      TextView normalTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (normalTitle == null) {
        break missingId;
      }

      id = R.id.id_qa_fault_count_icon_image;
      ImageView faultCountIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (faultCountIcon == null) {
        break missingId;
      }

      id = R.id.id_qa_normal_count_icon_image;
      ImageView normalCountIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (normalCountIcon == null) {
        break missingId;
      }

      id = R.id.pic_tip;
      TextView picTip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (picTip == null) {
        break missingId;
      }

      id = R.id.tip_group;
      // A Group is found like any other child because it carries its own id in the layout.
      Group tipGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tipGroup == null) {
        break missingId;
      }

      id = R.id.tip_line;
      View tipLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tipLine == null) {
        break missingId;
      }

      // These two rely on the generic return type of findChildViewById and throw with the id
      // literal directly rather than breaking out. id still holds tip_line here but plays no part
      // in their message.
      TextView faultSummaryText = ViewBindings.findChildViewById(rootView, R.id.fault_summary_text);
      if (faultSummaryText == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.fault_summary_text)));
      }
      // Checked only after faultSummaryText is found, so if both summary views are absent, the
      // message names fault_summary_text.
      TextView normalSummaryText = ViewBindings.findChildViewById(rootView, R.id.normal_summary_text);
      if (normalSummaryText == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.normal_summary_text)));
      }
      // The cast root is passed twice, as rootView and again as reportLayout.
      return new IncludeGoodsDetailNewQaBinding((ConstraintLayout) rootView, faultCountContent,
          faultList, faultTitle, letteringTwo, faultOpenCheck, faultTitleLayout, normalInnerLayout,
          mainTheme, normalOpenCheck, normalTitleLayout, reportBackground, reportLayout,
          reportTitleImage, secondTheme, noDetectCount, noDetectIcon, normalCountContent,
          normalList, normalTitle, faultCountIcon, normalCountIcon, picTip, tipGroup, tipLine, faultSummaryText, normalSummaryText);
    }
    // Reached only through a break, so id is the last value assigned in the block, which is the
    // first view found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
