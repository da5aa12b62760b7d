/*
 * Holds typed references to the ac_invoice_add screen. It has a bottom bar with a confirm button,
 * a default-setting row with a switch, an invoice type area with two titled lists and a tip pop
 * with title, content, close and two buttons. Four attachment items, six search inputs and a title
 * come from included layouts, and each is wrapped in its own nested binding. inflate inflates the
 * layout and passes its root to bind. bind walks the ids in a fixed order and builds each nested
 * binding as soon as its include is found; it returns the filled binding or throws a
 * NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class InvoiceAddBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout bottomLt;

  @NonNull
  public final TextView confirmBt;

  @NonNull
  public final TextView defaultContent;

  @NonNull
  public final ConstraintLayout defaultSettingLt;

  @NonNull
  public final SwitchCompat defaultSwitch;

  @NonNull
  public final TextView defaultTitle;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references as one unit.
   */
  @NonNull
  public final Group invoiceTypeGroup;

  /**
   * This and the other attach fields hold nested bindings built from included layouts, not Views;
   * bind creates each one with AttachItemBinding.bind.
   */
  @NonNull
  public final AttachItemBinding attachFour;

  @NonNull
  public final AttachItemBinding attachOne;

  @NonNull
  public final AttachItemBinding attachThree;

  @NonNull
  public final AttachItemBinding attachTwo;

  /**
   * This binding is built from the view with id i_title, not from an id named after the field.
   */
  @NonNull
  public final BaseTitleBinding attachTitle;

  /**
   * This and the five other item fields each wrap one included search-input layout through
   * SearchInputBinding.bind.
   */
  @NonNull
  public final SearchInputBinding itemFive;

  @NonNull
  public final SearchInputBinding itemFour;

  @NonNull
  public final SearchInputBinding itemOne;

  @NonNull
  public final SearchInputBinding itemSix;

  @NonNull
  public final SearchInputBinding itemThree;

  @NonNull
  public final SearchInputBinding itemTwo;

  @NonNull
  public final TextView knowTv;

  /**
   * This is the same object as root, because bind passes the root view for both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView popCloseIm;

  @NonNull
  public final TextView popContentTv;

  @NonNull
  public final ConstraintLayout popInnerLt;

  @NonNull
  public final TextView popLeftBt;

  @NonNull
  public final View popLine;

  @NonNull
  public final TextView popRightBt;

  @NonNull
  public final TextView popTitle;

  @NonNull
  public final ConstraintLayout tipPop;

  @NonNull
  public final ImageView typeIm;

  @NonNull
  public final ConstraintLayout typeLayout;

  @NonNull
  public final RecyclerView typeOneRv;

  /**
   * A Barrier places itself at the outer edge of the views it references, so constraints on it
   * follow whichever referenced view is widest or tallest.
   */
  @NonNull
  public final Barrier typeTitleBar;

  @NonNull
  public final TextView typeTitleOne;

  @NonNull
  public final TextView typeTitleTwo;

  @NonNull
  public final RecyclerView typeTwoRv;

  /**
   * bind looks this view up last and checks it on its own path, outside the labeled-break pattern
   * the other lookups use.
   */
  @NonNull
  public final TextView textDialogOpen;

  public InvoiceAddBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout bottomLt,
      @NonNull TextView confirmBt, @NonNull TextView defaultContent,
      @NonNull ConstraintLayout defaultSettingLt, @NonNull SwitchCompat defaultSwitch,
      @NonNull TextView defaultTitle, @NonNull Group invoiceTypeGroup,
      @NonNull AttachItemBinding attachFour, @NonNull AttachItemBinding attachOne,
      @NonNull AttachItemBinding attachThree, @NonNull AttachItemBinding attachTwo,
      @NonNull BaseTitleBinding attachTitle, @NonNull SearchInputBinding itemFive,
      @NonNull SearchInputBinding itemFour, @NonNull SearchInputBinding itemOne,
      @NonNull SearchInputBinding itemSix, @NonNull SearchInputBinding itemThree,
      @NonNull SearchInputBinding itemTwo, @NonNull TextView knowTv,
      @NonNull ConstraintLayout container, @NonNull ImageView popCloseIm,
      @NonNull TextView popContentTv, @NonNull ConstraintLayout popInnerLt,
      @NonNull TextView popLeftBt, @NonNull View popLine, @NonNull TextView popRightBt,
      @NonNull TextView popTitle, @NonNull ConstraintLayout tipPop, @NonNull ImageView typeIm,
      @NonNull ConstraintLayout typeLayout, @NonNull RecyclerView typeOneRv,
      @NonNull Barrier typeTitleBar, @NonNull TextView typeTitleOne, @NonNull TextView typeTitleTwo,
      @NonNull RecyclerView typeTwoRv, @NonNull TextView textDialogOpen) {
    this.root = root;
    this.bottomLt = bottomLt;
    this.confirmBt = confirmBt;
    this.defaultContent = defaultContent;
    this.defaultSettingLt = defaultSettingLt;
    this.defaultSwitch = defaultSwitch;
    this.defaultTitle = defaultTitle;
    this.invoiceTypeGroup = invoiceTypeGroup;
    this.attachFour = attachFour;
    this.attachOne = attachOne;
    this.attachThree = attachThree;
    this.attachTwo = attachTwo;
    this.attachTitle = attachTitle;
    this.itemFive = itemFive;
    this.itemFour = itemFour;
    this.itemOne = itemOne;
    this.itemSix = itemSix;
    this.itemThree = itemThree;
    this.itemTwo = itemTwo;
    this.knowTv = knowTv;
    this.container = container;
    this.popCloseIm = popCloseIm;
    this.popContentTv = popContentTv;
    this.popInnerLt = popInnerLt;
    this.popLeftBt = popLeftBt;
    this.popLine = popLine;
    this.popRightBt = popRightBt;
    this.popTitle = popTitle;
    this.tipPop = tipPop;
    this.typeIm = typeIm;
    this.typeLayout = typeLayout;
    this.typeOneRv = typeOneRv;
    this.typeTitleBar = typeTitleBar;
    this.typeTitleOne = typeTitleOne;
    this.typeTitleTwo = typeTitleTwo;
    this.typeTwoRv = typeTwoRv;
    this.textDialogOpen = textDialogOpen;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * This overload has no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static InvoiceAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, which is the view
    // bind expects. When attachToParent is true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.ac_invoice_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceAddBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup below breaks out of this block, and id keeps the id being searched for.
    // For example, if item_four is missing, the attachments, the title and item_five have already
    // been found and bound, id equals R.id.item_four, and the thrown message ends with item_four's
    // resource name.
    missingId: {
      id = R.id.bottom_lt;
      ConstraintLayout bottomLt = ViewBindings.findChildViewById(rootView, id);
      if (bottomLt == null) {
        break missingId;
      }

      id = R.id.confirm_bt;
      TextView confirmBt = ViewBindings.findChildViewById(rootView, id);
      if (confirmBt == null) {
        break missingId;
      }

      id = R.id.default_content;
      TextView defaultContent = ViewBindings.findChildViewById(rootView, id);
      if (defaultContent == null) {
        break missingId;
      }

      id = R.id.default_setting_lt;
      ConstraintLayout defaultSettingLt = ViewBindings.findChildViewById(rootView, id);
      if (defaultSettingLt == null) {
        break missingId;
      }

      id = R.id.default_switch;
      SwitchCompat defaultSwitch = ViewBindings.findChildViewById(rootView, id);
      if (defaultSwitch == null) {
        break missingId;
      }

      id = R.id.default_title;
      TextView defaultTitle = ViewBindings.findChildViewById(rootView, id);
      if (defaultTitle == null) {
        break missingId;
      }

      // The id g_invoice_type maps to the invoiceTypeGroup field.
      id = R.id.g_invoice_type;
      Group invoiceTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (invoiceTypeGroup == null) {
        break missingId;
      }

      id = R.id.i_attach_four;
      View attachFour = ViewBindings.findChildViewById(rootView, id);
      if (attachFour == null) {
        break missingId;
      }
      // The nested bind runs right after its include is found and before any later id is checked.
      // An exception thrown inside it is not caught here and leaves this method directly.
      AttachItemBinding binding_attachFour = AttachItemBinding.bind(attachFour);

      id = R.id.i_attach_one;
      View attachOne = ViewBindings.findChildViewById(rootView, id);
      if (attachOne == null) {
        break missingId;
      }
      AttachItemBinding binding_attachOne = AttachItemBinding.bind(attachOne);

      id = R.id.i_attach_three;
      View attachThree = ViewBindings.findChildViewById(rootView, id);
      if (attachThree == null) {
        break missingId;
      }
      AttachItemBinding binding_attachThree = AttachItemBinding.bind(attachThree);

      id = R.id.i_attach_two;
      View attachTwo = ViewBindings.findChildViewById(rootView, id);
      if (attachTwo == null) {
        break missingId;
      }
      AttachItemBinding binding_attachTwo = AttachItemBinding.bind(attachTwo);

      // The include found under i_title becomes the attachTitle binding.
      id = R.id.i_title;
      View attachTitle = ViewBindings.findChildViewById(rootView, id);
      if (attachTitle == null) {
        break missingId;
      }
      BaseTitleBinding binding_attachTitle = BaseTitleBinding.bind(attachTitle);

      id = R.id.item_five;
      View itemFive = ViewBindings.findChildViewById(rootView, id);
      if (itemFive == null) {
        break missingId;
      }
      SearchInputBinding binding_itemFive = SearchInputBinding.bind(itemFive);

      id = R.id.item_four;
      View itemFour = ViewBindings.findChildViewById(rootView, id);
      if (itemFour == null) {
        break missingId;
      }
      SearchInputBinding binding_itemFour = SearchInputBinding.bind(itemFour);

      id = R.id.item_one;
      View itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }
      SearchInputBinding binding_itemOne = SearchInputBinding.bind(itemOne);

      id = R.id.item_six;
      View itemSix = ViewBindings.findChildViewById(rootView, id);
      if (itemSix == null) {
        break missingId;
      }
      SearchInputBinding binding_itemSix = SearchInputBinding.bind(itemSix);

      id = R.id.item_three;
      View itemThree = ViewBindings.findChildViewById(rootView, id);
      if (itemThree == null) {
        break missingId;
      }
      SearchInputBinding binding_itemThree = SearchInputBinding.bind(itemThree);

      id = R.id.item_two;
      View itemTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }
      SearchInputBinding binding_itemTwo = SearchInputBinding.bind(itemTwo);

      id = R.id.know_tv;
      TextView knowTv = ViewBindings.findChildViewById(rootView, id);
      if (knowTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after every lookup
      // before this one has succeeded and before pop_close_im is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.pop_close_im;
      ImageView popCloseIm = ViewBindings.findChildViewById(rootView, id);
      if (popCloseIm == null) {
        break missingId;
      }

      id = R.id.pop_content_tv;
      TextView popContentTv = ViewBindings.findChildViewById(rootView, id);
      if (popContentTv == null) {
        break missingId;
      }

      id = R.id.pop_inner_lt;
      ConstraintLayout popInnerLt = ViewBindings.findChildViewById(rootView, id);
      if (popInnerLt == null) {
        break missingId;
      }

      id = R.id.pop_left_bt;
      TextView popLeftBt = ViewBindings.findChildViewById(rootView, id);
      if (popLeftBt == null) {
        break missingId;
      }

      id = R.id.pop_line;
      View popLine = ViewBindings.findChildViewById(rootView, id);
      if (popLine == null) {
        break missingId;
      }

      id = R.id.pop_right_bt;
      TextView popRightBt = ViewBindings.findChildViewById(rootView, id);
      if (popRightBt == null) {
        break missingId;
      }

      id = R.id.pop_title;
      TextView popTitle = ViewBindings.findChildViewById(rootView, id);
      if (popTitle == null) {
        break missingId;
      }

      id = R.id.tip_pop;
      ConstraintLayout tipPop = ViewBindings.findChildViewById(rootView, id);
      if (tipPop == null) {
        break missingId;
      }

      id = R.id.type_im;
      ImageView typeIm = ViewBindings.findChildViewById(rootView, id);
      if (typeIm == null) {
        break missingId;
      }

      id = R.id.type_layout;
      ConstraintLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      id = R.id.type_one_rv;
      RecyclerView typeOneRv = ViewBindings.findChildViewById(rootView, id);
      if (typeOneRv == null) {
        break missingId;
      }

      id = R.id.type_title_bar;
      Barrier typeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (typeTitleBar == null) {
        break missingId;
      }

      id = R.id.type_title_one;
      TextView typeTitleOne = ViewBindings.findChildViewById(rootView, id);
      if (typeTitleOne == null) {
        break missingId;
      }

      id = R.id.type_title_two;
      TextView typeTitleTwo = ViewBindings.findChildViewById(rootView, id);
      if (typeTitleTwo == null) {
        break missingId;
      }

      id = R.id.type_two_rv;
      RecyclerView typeTwoRv = ViewBindings.findChildViewById(rootView, id);
      if (typeTwoRv == null) {
        break missingId;
      }

      // Unlike the other lookups, this one neither sets id nor breaks. It builds and throws the
      // same message inline, so the shared throw at the end is reached only through the labeled
      // breaks.
      TextView textDialogOpen = ViewBindings.findChildViewById(rootView, R.id.text_dialog_open);
      if (textDialogOpen == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_dialog_open)));
      }
      // Arguments must follow the constructor's parameter order exactly. Many share a type, such
      // as the six SearchInputBinding and several TextView parameters, so a swap would compile and
      // silently wire the wrong view. rootView is passed as both root and container.
      return new InvoiceAddBinding((ConstraintLayout) rootView, bottomLt, confirmBt, defaultContent,
          defaultSettingLt, defaultSwitch, defaultTitle, invoiceTypeGroup, binding_attachFour,
          binding_attachOne, binding_attachThree, binding_attachTwo, binding_attachTitle,
          binding_itemFive, binding_itemFour, binding_itemOne, binding_itemSix, binding_itemThree,
          binding_itemTwo, knowTv, container, popCloseIm, popContentTv, popInnerLt, popLeftBt,
          popLine, popRightBt, popTitle, tipPop, typeIm, typeLayout, typeOneRv, typeTitleBar,
          typeTitleOne, typeTitleTwo, typeTwoRv, textDialogOpen);
    }
    // getResourceName turns the numeric id saved before the break into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
