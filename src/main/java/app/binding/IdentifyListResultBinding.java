/*
 * Binds a list-result screen layout into final typed fields: a recycler, a tab layout, title and
 * tip texts, default-content views, and one included loading layout. inflate creates the view tree
 * and always passes it to bind. bind looks up each required descendant in a set order and stops at
 * the first one missing. It then throws a NullPointerException carrying that id's resource name,
 * so a partly built binding is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.AuctionOrderTabLayout;

public final class IdentifyListResultBinding {
	/**
	 * Holds the same object as rootView, because bind passes the cast root for both.
	 */
	public final ConstraintLayout rootLayout;
	public final TextView defaultRefreshButton;
	public final ImageView identifyAllPassTipImage;
	public final ConstraintLayout identifyAllPassTipLayout;
	public final NestedScrollView identifyMainScroll;
	public final TextView identifyPassTipContentText;
	public final TextView identifyPassTipTitleText;
	public final TextView identifyResultDefaultContentTextTwo;
	public final ConstraintLayout identifyResultDefaultScrollLayoutTwo;
	public final TextView identifyResultDefaultTitleTextTwo;
	public final ImageView identifyResultListBackImage;
	public final ImageView identifyResultListDefaultImageTwo;
	public final ConstraintLayout rootView;
	public final RecyclerView identifyResultRecycler;
	public final TextView identifyResultTipText;
	public final ConstraintLayout identifyResultTitleLayout;
	public final TextView identifyResultTitleText;
	public final AuctionOrderTabLayout identifyResultTypeLayout;
	/**
	 * The included loading layout is wrapped in its own binding, so its inner views are reached
	 * through this object rather than through the root.
	 */
	public final ProgressPopBinding listLoadingBinding;
	/**
	 * Kept as a plain View with no cast, so any view type carrying this id satisfies the lookup.
	 */
	public final View identifyGuideLineBottom;

	/**
	 * The constructor does no validation; bind supplies every argument only after each one has
	 * been found.
	 */
	public IdentifyListResultBinding(ConstraintLayout rootLayout, TextView defaultRefreshButton,
			ImageView identifyAllPassTipImage, ConstraintLayout identifyAllPassTipLayout,
			NestedScrollView identifyMainScroll, TextView identifyPassTipContentText,
			TextView identifyPassTipTitleText, TextView identifyResultDefaultContentTextTwo,
			ConstraintLayout identifyResultDefaultScrollLayoutTwo, TextView identifyResultDefaultTitleTextTwo,
			ImageView identifyResultListBackImage, ImageView identifyResultListDefaultImageTwo,
			ConstraintLayout rootView, RecyclerView identifyResultRecycler,
			TextView identifyResultTipText, ConstraintLayout identifyResultTitleLayout,
			TextView identifyResultTitleText, AuctionOrderTabLayout identifyResultTypeLayout,
			ProgressPopBinding listLoadingBinding, View identifyGuideLineBottom) {
		this.rootLayout = rootLayout;
		this.defaultRefreshButton = defaultRefreshButton;
		this.identifyAllPassTipImage = identifyAllPassTipImage;
		this.identifyAllPassTipLayout = identifyAllPassTipLayout;
		this.identifyMainScroll = identifyMainScroll;
		this.identifyPassTipContentText = identifyPassTipContentText;
		this.identifyPassTipTitleText = identifyPassTipTitleText;
		this.identifyResultDefaultContentTextTwo = identifyResultDefaultContentTextTwo;
		this.identifyResultDefaultScrollLayoutTwo = identifyResultDefaultScrollLayoutTwo;
		this.identifyResultDefaultTitleTextTwo = identifyResultDefaultTitleTextTwo;
		this.identifyResultListBackImage = identifyResultListBackImage;
		this.identifyResultListDefaultImageTwo = identifyResultListDefaultImageTwo;
		this.rootView = rootView;
		this.identifyResultRecycler = identifyResultRecycler;
		this.identifyResultTipText = identifyResultTipText;
		this.identifyResultTitleLayout = identifyResultTitleLayout;
		this.identifyResultTitleText = identifyResultTitleText;
		this.identifyResultTypeLayout = identifyResultTypeLayout;
		this.listLoadingBinding = listLoadingBinding;
		this.identifyGuideLineBottom = identifyGuideLineBottom;
	}

	/**
	 * Returns the root passed to or created for bind; this is the view to place on screen.
	 */
	public ConstraintLayout getRoot() {
		return rootLayout;
	}

	/**
	 * Shorthand for inflating with a null parent and no attaching, so the root is left unattached
	 * and without container layout params.
	 */
	public static IdentifyListResultBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static IdentifyListResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// attachToRoot is always false here, so the inflater returns the layout's own root rather
		// than parent; parent is only used for layout params.
		View root = inflater.inflate(R.layout.activity_identify_list_result, parent, false);
		// When attachToParent is true, parent must be non-null, because addView is called on it
		// directly.
		if (attachToParent) {
			parent.addView(root);
		}
		// bind runs after any addView, so a failing lookup throws while the root may already sit
		// inside parent.
		return bind(root);
	}

	public static IdentifyListResultBinding bind(View rootView) {
		// Looks up every required child; the id of the first missing one is reported below.
		int id;
		// Every lookup first stores its id in the local id, so leaving this labeled block through
		// break leaves id naming the missing view; the code after the block then reports it.
		missingId: {
			id = R.id.id_default_refresh_button;
			// A lookup that finds a view of the wrong type throws ClassCastException from the cast
			// instead of reaching the break.
			TextView defaultRefreshButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (defaultRefreshButton == null) {
				break missingId;
			}

			id = R.id.id_identify_all_pass_tip_image;
			ImageView identifyAllPassTipImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (identifyAllPassTipImage == null) {
				break missingId;
			}

			id = R.id.id_identify_all_pass_tip_layout;
			ConstraintLayout identifyAllPassTipLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (identifyAllPassTipLayout == null) {
				break missingId;
			}

			id = R.id.id_identify_main_scroll;
			NestedScrollView identifyMainScroll = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (identifyMainScroll == null) {
				break missingId;
			}

			id = R.id.id_identify_pass_tip_content_text;
			TextView identifyPassTipContentText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (identifyPassTipContentText == null) {
				break missingId;
			}

			id = R.id.id_identify_pass_tip_title_text;
			TextView identifyPassTipTitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (identifyPassTipTitleText == null) {
				break missingId;
			}

			id = R.id.id_identify_result_default_content_text_two;
			TextView identifyResultDefaultContentTextTwo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (identifyResultDefaultContentTextTwo == null) {
				break missingId;
			}

			id = R.id.id_identify_result_default_scroll_layout_two;
			ConstraintLayout identifyResultDefaultScrollLayoutTwo = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (identifyResultDefaultScrollLayoutTwo == null) {
				break missingId;
			}

			id = R.id.id_identify_result_default_title_text_two;
			TextView identifyResultDefaultTitleTextTwo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (identifyResultDefaultTitleTextTwo == null) {
				break missingId;
			}

			id = R.id.id_identify_result_list_back_image;
			ImageView identifyResultListBackImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (identifyResultListBackImage == null) {
				break missingId;
			}

			id = R.id.id_identify_result_list_default_image_two;
			ImageView identifyResultListDefaultImageTwo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (identifyResultListDefaultImageTwo == null) {
				break missingId;
			}

			// The root is cast rather than searched for, so it must be a ConstraintLayout or this
			// line throws.
			ConstraintLayout rootLayout = (ConstraintLayout) rootView;

			id = R.id.id_identify_result_recycler;
			RecyclerView identifyResultRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (identifyResultRecycler == null) {
				break missingId;
			}

			id = R.id.id_identify_result_tip_text;
			TextView identifyResultTipText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (identifyResultTipText == null) {
				break missingId;
			}

			id = R.id.id_identify_result_title_layout;
			ConstraintLayout identifyResultTitleLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (identifyResultTitleLayout == null) {
				break missingId;
			}

			id = R.id.id_identify_result_title_text;
			TextView identifyResultTitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (identifyResultTitleText == null) {
				break missingId;
			}

			id = R.id.id_identify_result_type_layout;
			AuctionOrderTabLayout identifyResultTypeLayout = (AuctionOrderTabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (identifyResultTypeLayout == null) {
				break missingId;
			}

			id = R.id.id_include_identify_result_list_loading_layout;
			View listLoadingView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (listLoadingView == null) {
				break missingId;
			}
			// bind on the included view may throw its own missing-view error, which then ends this
			// method before the remaining lookups.
			ProgressPopBinding listLoadingBinding = ProgressPopBinding.bind(listLoadingView);

			// Last lookup; if it fails, id is R.id.identify_guide_line_bottom when the message is
			// built.
			id = R.id.identify_guide_line_bottom;
			View identifyGuideLineBottom = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (identifyGuideLineBottom == null) {
				break missingId;
			}

			// rootLayout fills both root fields, so getRoot and rootView always refer to one view.
			return new IdentifyListResultBinding(rootLayout, defaultRefreshButton,
					identifyAllPassTipImage, identifyAllPassTipLayout, identifyMainScroll,
					identifyPassTipContentText, identifyPassTipTitleText,
					identifyResultDefaultContentTextTwo, identifyResultDefaultScrollLayoutTwo,
					identifyResultDefaultTitleTextTwo, identifyResultListBackImage,
					identifyResultListDefaultImageTwo, rootLayout, identifyResultRecycler,
					identifyResultTipText, identifyResultTitleLayout, identifyResultTitleText,
					identifyResultTypeLayout, listLoadingBinding, identifyGuideLineBottom);
		}
		// Only a break from the labeled block gets here; the resource name turns the numeric id
		// into a readable name ending in id/ and the id's entry.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
