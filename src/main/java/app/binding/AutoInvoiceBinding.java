/*
 * Binds the automatic invoice screen, exposing its plain views and, through nested bindings, the
 * layouts it includes: one EmptyListBinding, eight ContentTitleBinding rows, a
 * HomeProgressBinding, a PopupListBinding and a BaseTitleBarBinding. inflate creates the layout
 * and hands its root to bind. bind walks forty-two IDs in a fixed order and builds each nested
 * binding from the view it finds. It throws a NullPointerException naming the first ID that
 * resolves to null. The resulting object shares the view tree with whoever inflated it and only
 * holds references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.dh.auction.R;

/**
 * Forty-four final fields, each set once by the constructor: the forty-two looked-up IDs plus root
 * and rootLayout, which hold the same view.
 */
public final class AutoInvoiceBinding {
  
  /**
   * Top view of the layout and the value getRoot returns; bind passes the same object as
   * rootLayout.
   */
  public final ConstraintLayout root;
  
  public final TextView autoContent;
  
  public final ConstraintLayout autoLayout;
  
  /**
   * A wrong view type under auto_switch fails in bind with ClassCastException, not with the
   * missing-view message.
   */
  public final SwitchCompat autoSwitch;
  
  public final TextView autoTitle;
  
  public final ConstraintLayout bottomLayout;
  
  public final ConstraintLayout bottomTipLayout;
  
  public final ImageView checkImage;
  
  public final TextView checkText;
  
  public final TextView confirmButton;
  
  public final TextView emailContent;
  
  public final ImageView emailImage;
  
  public final ConstraintLayout emailLayout;
  
  public final TextView emailTitle;
  
  /**
   * A ConstraintLayout Group, so visibility set on it applies to the views it references.
   */
  public final Group companyInfoGroup;
  
  /**
   * Nested binding built from the view under i_default; its children are reached through its own
   * fields.
   */
  public final EmptyListBinding defaultInfo;
  
  /**
   * The eight ContentTitleBinding fields share one type, so the constructor tells them apart only
   * by argument position.
   */
  public final ContentTitleBinding infoEight;
  
  public final ContentTitleBinding infoFive;
  
  public final ContentTitleBinding infoFour;
  
  public final ContentTitleBinding infoOne;
  
  public final ContentTitleBinding infoSeven;
  
  public final ContentTitleBinding infoSix;
  
  public final ContentTitleBinding infoThree;
  
  public final ContentTitleBinding infoTwo;
  
  public final HomeProgressBinding loadingInfo;
  
  /**
   * Nested binding built from the include under i_pop.
   */
  public final PopupListBinding popInfo;
  
  public final BaseTitleBarBinding titleInfo;
  
  public final TextView infoTip;
  
  /**
   * Filled from the reused childView variable in bind, which by the return holds the view found
   * under the line ID.
   */
  public final View line;
  
  /**
   * A plain ConstraintLayout found under loading_view, separate from loadingInfo, which wraps the
   * i_loading include.
   */
  public final ConstraintLayout loadingView;
  
  /**
   * Same object as root; both come from the single cast of the view passed to bind.
   */
  public final ConstraintLayout rootLayout;
  
  public final ImageView popCloseImage;
  
  public final TextView popContentText;
  
  public final ConstraintLayout popInnerLayout;
  
  public final TextView popLeftButton;
  
  public final View popLine;
  
  public final TextView popRightButton;
  
  public final TextView popTitle;
  
  public final TextView tipContent;
  
  public final ImageView tipIcon;
  
  public final ConstraintLayout tipLayout;
  
  public final TextView tipText;
  
  public final ConstraintLayout titleInfoLayout;
  
  public final TextView titleTitle;
  
  /**
   * Takes forty-four positional arguments in field order and stores them unchecked. Many
   * neighbours share a type, such as the eight ContentTitleBinding values or runs of TextView.
   * Swapping two of them still compiles and wires the wrong view, so keep the order in step with
   * the call at the end of bind.
   */
  public AutoInvoiceBinding(ConstraintLayout root, TextView autoContent, ConstraintLayout autoLayout, SwitchCompat autoSwitch, TextView autoTitle, ConstraintLayout bottomLayout, ConstraintLayout bottomTipLayout, ImageView checkImage, TextView checkText, TextView confirmButton, TextView emailContent, ImageView emailImage, ConstraintLayout emailLayout, TextView emailTitle, Group companyInfoGroup, EmptyListBinding defaultInfo, ContentTitleBinding infoEight, ContentTitleBinding infoFive, ContentTitleBinding infoFour, ContentTitleBinding infoOne, ContentTitleBinding infoSeven, ContentTitleBinding infoSix, ContentTitleBinding infoThree, ContentTitleBinding infoTwo, HomeProgressBinding loadingInfo, PopupListBinding popInfo, BaseTitleBarBinding titleInfo, TextView infoTip, View line, ConstraintLayout loadingView, ConstraintLayout rootLayout, ImageView popCloseImage, TextView popContentText, ConstraintLayout popInnerLayout, TextView popLeftButton, View popLine, TextView popRightButton, TextView popTitle, TextView tipContent, ImageView tipIcon, ConstraintLayout tipLayout, TextView tipText, ConstraintLayout titleInfoLayout, TextView titleTitle) {
    this.root = root;
    this.autoContent = autoContent;
    this.autoLayout = autoLayout;
    this.autoSwitch = autoSwitch;
    this.autoTitle = autoTitle;
    this.bottomLayout = bottomLayout;
    this.bottomTipLayout = bottomTipLayout;
    this.checkImage = checkImage;
    this.checkText = checkText;
    this.confirmButton = confirmButton;
    this.emailContent = emailContent;
    this.emailImage = emailImage;
    this.emailLayout = emailLayout;
    this.emailTitle = emailTitle;
    this.companyInfoGroup = companyInfoGroup;
    this.defaultInfo = defaultInfo;
    this.infoEight = infoEight;
    this.infoFive = infoFive;
    this.infoFour = infoFour;
    this.infoOne = infoOne;
    this.infoSeven = infoSeven;
    this.infoSix = infoSix;
    this.infoThree = infoThree;
    this.infoTwo = infoTwo;
    this.loadingInfo = loadingInfo;
    this.popInfo = popInfo;
    this.titleInfo = titleInfo;
    this.infoTip = infoTip;
    this.line = line;
    this.loadingView = loadingView;
    this.rootLayout = rootLayout;
    this.popCloseImage = popCloseImage;
    this.popContentText = popContentText;
    this.popInnerLayout = popInnerLayout;
    this.popLeftButton = popLeftButton;
    this.popLine = popLine;
    this.popRightButton = popRightButton;
    this.popTitle = popTitle;
    this.tipContent = tipContent;
    this.tipIcon = tipIcon;
    this.tipLayout = tipLayout;
    this.tipText = tipText;
    this.titleInfoLayout = titleInfoLayout;
    this.titleTitle = titleTitle;
  }
  
  /**
   * IDs are looked up in alphabetical order of their names, which is why i_info_eight comes before
   * i_info_one; the order matters only for which missing ID gets reported. Each step sets i before
   * its lookup and nests the next step inside a null check, so the first null ends the chain and
   * falls through to the throw with i naming that ID. For example, if email_im and tip_tv were
   * both absent, the message names email_im and tip_tv is never looked up.
   */
  public static AutoInvoiceBinding bind(View view) {
    int i = R.id.auto_content;
    // Each cast throws ClassCastException if the view under the ID has another type; that
    // exception leaves bind directly and never reaches the missing-view message.
    TextView autoContent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
    if (autoContent != null) {
      i = R.id.auto_lt;
      ConstraintLayout autoLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
      if (autoLayout != null) {
        i = R.id.auto_switch;
        SwitchCompat autoSwitch = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (autoSwitch != null) {
          i = R.id.auto_title;
          TextView autoTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
          if (autoTitle != null) {
            i = R.id.bottom_lt;
            ConstraintLayout bottomLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (bottomLayout != null) {
              i = R.id.bottom_tip_lt;
              ConstraintLayout bottomTipLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
              if (bottomTipLayout != null) {
                i = R.id.check_im;
                ImageView checkImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (checkImage != null) {
                  i = R.id.check_tv;
                  TextView checkText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                  if (checkText != null) {
                    i = R.id.confirm_bt;
                    TextView confirmButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if (confirmButton != null) {
                      i = R.id.email_content;
                      TextView emailContent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                      if (emailContent != null) {
                        i = R.id.email_im;
                        ImageView emailImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                        if (emailImage != null) {
                          i = R.id.email_lt;
                          ConstraintLayout emailLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                          if (emailLayout != null) {
                            i = R.id.email_title;
                            TextView emailTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                            if (emailTitle != null) {
                              i = R.id.group_company_info;
                              Group companyInfoGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                              if (companyInfoGroup != null) {
                                i = R.id.i_default;
                                // Included layouts are found as plain views first and passed to
                                // their binding's bind only once non-null, so a missing include is
                                // reported by this method. Anything that fails inside the include
                                // surfaces from that nested bind instead. One childView variable
                                // is reused for every include and for line.
                                View childView = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                if (childView != null) {
                                  EmptyListBinding defaultInfo = EmptyListBinding.bind(childView);
                                  i = R.id.i_info_eight;
                                  childView = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                  if (childView != null) {
                                    // Each content row wraps the view found under its own ID, so
                                    // the eight bindings are separate even though they share a
                                    // type.
                                    ContentTitleBinding infoEight = ContentTitleBinding.bind(childView);
                                    i = R.id.i_info_five;
                                    childView = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                    if (childView != null) {
                                      ContentTitleBinding infoFive = ContentTitleBinding.bind(childView);
                                      i = R.id.i_info_four;
                                      childView = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                      if (childView != null) {
                                        ContentTitleBinding infoFour = ContentTitleBinding.bind(childView);
                                        i = R.id.i_info_one;
                                        childView = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                        if (childView != null) {
                                          ContentTitleBinding infoOne = ContentTitleBinding.bind(childView);
                                          i = R.id.i_info_seven;
                                          childView = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                          if (childView != null) {
                                            ContentTitleBinding infoSeven = ContentTitleBinding.bind(childView);
                                            i = R.id.i_info_six;
                                            childView = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                            if (childView != null) {
                                              ContentTitleBinding infoSix = ContentTitleBinding.bind(childView);
                                              i = R.id.i_info_three;
                                              childView = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                              if (childView != null) {
                                                ContentTitleBinding infoThree = ContentTitleBinding.bind(childView);
                                                i = R.id.i_info_two;
                                                childView = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                if (childView != null) {
                                                  ContentTitleBinding infoTwo = ContentTitleBinding.bind(childView);
                                                  i = R.id.i_loading;
                                                  childView = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                  if (childView != null) {
                                                    // HomeProgressBinding also backs the loading layout
                                                    // of AfterSaleRecordBinding, so a change to that
                                                    // binding affects both screens.
                                                    HomeProgressBinding loadingInfo = HomeProgressBinding.bind(childView);
                                                    i = R.id.i_pop;
                                                    childView = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                    if (childView != null) {
                                                      PopupListBinding popInfo = PopupListBinding.bind(childView);
                                                      i = R.id.i_title;
                                                      childView = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                      if (childView != null) {
                                                        BaseTitleBarBinding titleInfo = BaseTitleBarBinding.bind(childView);
                                                        i = R.id.info_tip;
                                                        TextView infoTip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                        if (infoTip != null) {
                                                          i = R.id.line;
                                                          // The line view is kept only in childView, and no
                                                          // later step reassigns childView, so the final
                                                          // constructor call passes childView as line. Adding
                                                          // an include lookup after this point would overwrite
                                                          // it and pass the wrong view.
                                                          childView = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                          if (childView != null) {
                                                            i = R.id.loading_view;
                                                            ConstraintLayout loadingView = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                            if (loadingView != null) {
                                                              // The root is cast here, mid-chain, without a
                                                              // lookup; a root that is not a ConstraintLayout
                                                              // throws ClassCastException only after the first
                                                              // twenty-nine lookups succeed.
                                                              ConstraintLayout rootLayout = (ConstraintLayout)view;
                                                              i = R.id.pop_close_im;
                                                              ImageView popCloseImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                              if (popCloseImage != null) {
                                                                i = R.id.pop_content_tv;
                                                                TextView popContentText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                if (popContentText != null) {
                                                                  i = R.id.pop_inner_lt;
                                                                  ConstraintLayout popInnerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                  if (popInnerLayout != null) {
                                                                    i = R.id.pop_left_bt;
                                                                    TextView popLeftButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                    if (popLeftButton != null) {
                                                                      i = R.id.pop_line;
                                                                      View popLine = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                      if (popLine != null) {
                                                                        i = R.id.pop_right_bt;
                                                                        TextView popRightButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                        if (popRightButton != null) {
                                                                          i = R.id.pop_title;
                                                                          TextView popTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                          if (popTitle != null) {
                                                                            i = R.id.tip_content;
                                                                            TextView tipContent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                            if (tipContent != null) {
                                                                              i = R.id.tip_icon;
                                                                              ImageView tipIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                              if (tipIcon != null) {
                                                                                // Field names do not always echo the ID: tip_pop is
                                                                                // stored as tipLayout, as email_im becomes
                                                                                // emailImage.
                                                                                i = R.id.tip_pop;
                                                                                ConstraintLayout tipLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                                if (tipLayout != null) {
                                                                                  i = R.id.tip_tv;
                                                                                  TextView tipText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                                  if (tipText != null) {
                                                                                    i = R.id.title_info_lt;
                                                                                    ConstraintLayout titleInfoLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                                    if (titleInfoLayout != null) {
                                                                                      i = R.id.title_title;
                                                                                      TextView titleTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                                      // Reached only once all forty-two lookups are
                                                                                      // non-null; rootLayout fills both the root and
                                                                                      // rootLayout slots.
                                                                                      if (titleTitle != null)
                                                                                        return new AutoInvoiceBinding(rootLayout, autoContent, autoLayout, autoSwitch, autoTitle, bottomLayout, bottomTipLayout, checkImage, checkText, confirmButton, emailContent, emailImage, emailLayout, emailTitle, companyInfoGroup, defaultInfo, infoEight, infoFive, infoFour, infoOne, infoSeven, infoSix, infoThree, infoTwo, loadingInfo, popInfo, titleInfo, infoTip, childView, loadingView, rootLayout, popCloseImage, popContentText, popInnerLayout, popLeftButton, popLine, popRightButton, popTitle, tipContent, tipIcon, tipLayout, tipText, titleInfoLayout, titleTitle);
                                                                                    }
                                                                                  }
                                                                                }
                                                                              }
                                                                            }
                                                                          }
                                                                        }
                                                                      }
                                                                    }
                                                                  }
                                                                }
                                                              }
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric ID left in i into its readable resource name, resolved
    // through the passed view's resources.
    String str = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }
  
  /**
   * The parent only lends layout params to the inflater. When attachToParent is true the view is
   * added before bind runs, so a bind failure leaves it attached.
   */
  public static AutoInvoiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.ac_auto_invoice, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }
  
  /**
   * No parent, so the view gets no parent layout params and stays detached until the caller adds
   * it.
   */
  public static AutoInvoiceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  public ConstraintLayout getRoot() {
    return this.root;
  }
}
