/*
 * Holds typed references to the views of the goods issue screen layout, including four included
 * sub-layouts, each wrapped in a ContentImageTitleBinding. Both inflate overloads build the tree
 * from R.layout.activity_goods_issue_new and hand the root to bind, which looks up each required
 * child by id and passes the results to the constructor. Most lookups share one failure path: a
 * null result breaks out of a labeled block, and a NullPointerException names the missing id. The
 * last two lookups, for expandLayout and expandText, throw their own exception inline with the
 * same message form.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.RoundRectImageView;

public final class GoodsIssueNewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout backLayout;

  /**
   * Typed only as View, so bind accepts any view class under back_view and rejects only a missing
   * one.
   */
  @NonNull
  public final View backView;

  @NonNull
  public final RoundRectImageView bannerImage;

  @NonNull
  public final ConstraintLayout checkedLayout;

  @NonNull
  public final TextView checkedText;

  @NonNull
  public final ImageView closeImage;

  /**
   * A ConstraintLayout Group helper, found by id like any child. The view under default_group must
   * really be a Group or the cast in bind fails.
   */
  @NonNull
  public final Group defaultGroup;

  @NonNull
  public final ImageView defaultImage;

  @NonNull
  public final TextView defaultTip;

  @NonNull
  public final View gradientView;

  @NonNull
  public final TextView hotSaleText;

  /**
   * The four include fields share the type ContentImageTitleBinding, so each exposes the same
   * child fields. Which copy is which comes only from the include id it was found under:
   * include_patch, include_precise, include_quick or include_single.
   */
  @NonNull
  public final ContentImageTitleBinding patchInclude;

  @NonNull
  public final ContentImageTitleBinding preciseInclude;

  @NonNull
  public final ContentImageTitleBinding quickInclude;

  @NonNull
  public final ContentImageTitleBinding singleInclude;

  @NonNull
  public final View line;

  /**
   * The same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View positionLine;

  /**
   * Filled from the id progress_view, not an id named after this field, so search for that id when
   * editing the layout.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout recyclerLayout;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final TextView risePriceText;

  @NonNull
  public final TextView tipOne;

  @NonNull
  public final TextView tipTwo;

  /**
   * Looked up last in bind, outside the shared failure path; see the inline throws there.
   */
  @NonNull
  public final ConstraintLayout expandLayout;

  @NonNull
  public final TextView expandText;

  /**
   * Assigns each argument to its field and checks nothing. Many parameters share a type (View,
   * TextView, ConstraintLayout, ContentImageTitleBinding), so a swapped argument in bind's call
   * would still compile but bind the wrong view; keep the call order in step with this list.
   */
  public GoodsIssueNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backLayout, @NonNull View backView,
      @NonNull RoundRectImageView bannerImage, @NonNull ConstraintLayout checkedLayout,
      @NonNull TextView checkedText, @NonNull ImageView closeImage, @NonNull Group defaultGroup,
      @NonNull ImageView defaultImage, @NonNull TextView defaultTip, @NonNull View gradientView,
      @NonNull TextView hotSaleText, @NonNull ContentImageTitleBinding patchInclude,
      @NonNull ContentImageTitleBinding preciseInclude,
      @NonNull ContentImageTitleBinding quickInclude,
      @NonNull ContentImageTitleBinding singleInclude, @NonNull View line,
      @NonNull ConstraintLayout rootLayout, @NonNull View positionLine,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout recyclerLayout,
      @NonNull RecyclerView recyclerView1, @NonNull RecyclerView recyclerView2,
      @NonNull TextView risePriceText, @NonNull TextView tipOne, @NonNull TextView tipTwo, @NonNull ConstraintLayout expandLayout, @NonNull TextView expandText) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.backView = backView;
    this.bannerImage = bannerImage;
    this.checkedLayout = checkedLayout;
    this.checkedText = checkedText;
    this.closeImage = closeImage;
    this.defaultGroup = defaultGroup;
    this.defaultImage = defaultImage;
    this.defaultTip = defaultTip;
    this.gradientView = gradientView;
    this.hotSaleText = hotSaleText;
    this.patchInclude = patchInclude;
    this.preciseInclude = preciseInclude;
    this.quickInclude = quickInclude;
    this.singleInclude = singleInclude;
    this.line = line;
    this.rootLayout = rootLayout;
    this.positionLine = positionLine;
    this.progressBar = progressBar;
    this.recyclerLayout = recyclerLayout;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.risePriceText = risePriceText;
    this.tipOne = tipOne;
    this.tipTwo = tipTwo;
    this.expandLayout = expandLayout;
    this.expandText = expandText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsIssueNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsIssueNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself; with true it would
    // return the parent, and bind would search the wrong view. Attaching is done by the explicit
    // addView instead.
    View root = inflater.inflate(R.layout.activity_goods_issue_new, parent, false);
    // attachToParent set to true with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsIssueNewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception
    int id;
    // Any lookup returning null breaks out of this labeled block to the throw after it. Because
    // each step sets id before searching, the exception names the view that failed, not the one
    // before it, and only the first missing view in this order is reported.
    missingId: {
      id = R.id.back_layout;
      // A null result means no descendant carries the id. A view found under the id but of a
      // different class fails the cast with ClassCastException rather than reaching the throw.
      ConstraintLayout backLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.back_view;
      View backView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.banner_image;
      RoundRectImageView bannerImage = (RoundRectImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.checked_layout;
      ConstraintLayout checkedLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkedLayout == null) {
        break missingId;
      }

      id = R.id.checked_text;
      TextView checkedText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkedText == null) {
        break missingId;
      }

      id = R.id.close_image;
      ImageView closeImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.default_group;
      Group defaultGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (defaultGroup == null) {
        break missingId;
      }

      id = R.id.default_image;
      ImageView defaultImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (defaultImage == null) {
        break missingId;
      }

      id = R.id.default_tip;
      TextView defaultTip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (defaultTip == null) {
        break missingId;
      }

      id = R.id.gradient_view;
      View gradientView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.hot_sale_text;
      TextView hotSaleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hotSaleText == null) {
        break missingId;
      }

      id = R.id.include_patch;
      // The include's root is looked up by the include tag's id and checked for null first, so
      // ContentImageTitleBinding.bind on the next line is never handed null.
      View includePatch = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includePatch == null) {
        break missingId;
      }
      ContentImageTitleBinding binding_includePatch = ContentImageTitleBinding.bind(includePatch);

      id = R.id.include_precise;
      View includePrecise = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includePrecise == null) {
        break missingId;
      }
      ContentImageTitleBinding binding_includePrecise = ContentImageTitleBinding.bind(includePrecise);

      id = R.id.include_quick;
      View includeQuick = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includeQuick == null) {
        break missingId;
      }
      ContentImageTitleBinding binding_includeQuick = ContentImageTitleBinding.bind(includeQuick);

      id = R.id.include_single;
      View includeSingle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includeSingle == null) {
        break missingId;
      }
      ContentImageTitleBinding binding_includeSingle = ContentImageTitleBinding.bind(includeSingle);

      id = R.id.line;
      View line = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root needs no lookup; this cast requires the layout's top view to be a
      // ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.position_line;
      View positionLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (positionLine == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_layout;
      ConstraintLayout recyclerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerLayout == null) {
        break missingId;
      }

      // recycler_view_1 and recycler_view_2 map to recyclerView1 and recyclerView2 by their
      // suffix; the two have the same type, so only the id tells them apart.
      id = R.id.recycler_view_1;
      RecyclerView recyclerView1 = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.recycler_view_2;
      RecyclerView recyclerView2 = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.rise_price_text;
      TextView risePriceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (risePriceText == null) {
        break missingId;
      }

      id = R.id.tip_one;
      TextView tipOne = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tipOne == null) {
        break missingId;
      }

      id = R.id.tip_two;
      TextView tipTwo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tipTwo == null) {
        break missingId;
      }

      // From here on, lookups neither set id nor break. Each one throws directly and computes the
      // resource name from its own id, so the message still names the right view.
      // findChildViewById is generic, so its result is assigned without a cast and takes the
      // variable's type.
      ConstraintLayout expandLayout = ViewBindings.findChildViewById(rootView, R.id.expand_layout);
      if (expandLayout == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.expand_layout)));
      }
      TextView expandText = ViewBindings.findChildViewById(rootView, R.id.expand_text);
      if (expandText == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.expand_text)));
      }
      // Reached only after every lookup above returned non-null, so the constructor gets no null
      // view from this path.
      return new GoodsIssueNewBinding((ConstraintLayout) rootView, backLayout, backView, bannerImage,
          checkedLayout, checkedText, closeImage, defaultGroup, defaultImage, defaultTip,
          gradientView, hotSaleText, binding_includePatch, binding_includePrecise,
          binding_includeQuick, binding_includeSingle, line, rootLayout, positionLine, progressBar,
          recyclerLayout, recyclerView1, recyclerView2, risePriceText, tipOne, tipTwo, expandLayout, expandText);
    }
    // Reached only through a break, with id holding the lookup that failed. For example, if
    // banner_image is absent, id is R.id.banner_image and the message ends with id/banner_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
