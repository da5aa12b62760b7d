/*
 * Gives typed, final references to every view of one inflated screen layout, so callers need no
 * repeated id lookups. A caller either inflates the layout through inflate, which hands the new
 * root to bind, or passes an existing root straight to bind. bind resolves each required child in
 * a fixed order and wraps each included sub-layout in its own binding class. It builds the
 * instance only when every lookup succeeds; otherwise it throws a NullPointerException that names
 * the first id it could not find. Every field is final, so an instance never changes after
 * construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.dh.auction.R;
import com.dh.auction.view.AuctionSwipeRefreshLayout;
import com.dh.auction.view.UnionAfterSaleDetailPlatformReviewInfoCard;

public final class AmsInformationBinding {
	/**
	 * bind fills rootLayout and rootView with the same ConstraintLayout, so either can be used;
	 * getRoot returns rootLayout.
	 */
	public final ConstraintLayout rootLayout;
	public final View bottomLine;
	public final Button commitButton;
	public final ConstraintLayout commitLayout;
	public final ImageView customerIconImage;
	public final ImageView infoBackImage;
	public final ConstraintLayout infoLayout;
	public final ConstraintLayout rootView;
	public final NestedScrollView infoScroll;
	public final TextView infoTitle;
	public final AuctionSwipeRefreshLayout informationRefreshLayout;
	/**
	 * Included sub-layouts are kept as binding objects rather than raw views, so their children
	 * are reached through the nested binding's own fields.
	 */
	public final VersionCheckProgressBinding loadingProgressBinding;
	public final AmsItemBinding amsInfoBinding;
	/**
	 * infoLayoutOneBinding and infoLayoutTwoBinding are two separately included views bound with
	 * the same binding class; explainLayoutOneBinding and explainLayoutTwoBinding are paired the
	 * same way.
	 */
	public final AmsEvidenceBinding infoLayoutOneBinding;
	public final AmsEvidenceBinding infoLayoutTwoBinding;
	public final AmsProgressBinding progressLayoutBinding;
	public final AmsTypeSelectBinding typeSelectBinding;
	public final AmsSupplyBinding explainLayoutOneBinding;
	public final AmsSupplyBinding explainLayoutTwoBinding;
	public final ProgressBar infoProgressBar;
	public final UnionAfterSaleDetailPlatformReviewInfoCard platformReviewInfoCard;
	public final ConstraintLayout tiyanjiaContainer;

	/**
	 * The constructor only assigns fields and checks nothing, so only an instance built by bind is
	 * known to hold non-null views.
	 */
	public AmsInformationBinding(ConstraintLayout rootLayout, View bottomLine,
			Button commitButton, ConstraintLayout commitLayout,
			ImageView customerIconImage, ImageView infoBackImage,
			ConstraintLayout infoLayout, ConstraintLayout rootView, NestedScrollView infoScroll,
			TextView infoTitle, AuctionSwipeRefreshLayout informationRefreshLayout,
			VersionCheckProgressBinding loadingProgressBinding, AmsItemBinding amsInfoBinding,
			AmsEvidenceBinding infoLayoutOneBinding, AmsEvidenceBinding infoLayoutTwoBinding,
			AmsProgressBinding progressLayoutBinding, AmsTypeSelectBinding typeSelectBinding,
			AmsSupplyBinding explainLayoutOneBinding, AmsSupplyBinding explainLayoutTwoBinding,
			ProgressBar infoProgressBar, UnionAfterSaleDetailPlatformReviewInfoCard platformReviewInfoCard,
			ConstraintLayout tiyanjiaContainer) {
		this.rootLayout = rootLayout;
		this.bottomLine = bottomLine;
		this.commitButton = commitButton;
		this.commitLayout = commitLayout;
		this.customerIconImage = customerIconImage;
		this.infoBackImage = infoBackImage;
		this.infoLayout = infoLayout;
		this.rootView = rootView;
		this.infoScroll = infoScroll;
		this.infoTitle = infoTitle;
		this.informationRefreshLayout = informationRefreshLayout;
		this.loadingProgressBinding = loadingProgressBinding;
		this.amsInfoBinding = amsInfoBinding;
		this.infoLayoutOneBinding = infoLayoutOneBinding;
		this.infoLayoutTwoBinding = infoLayoutTwoBinding;
		this.progressLayoutBinding = progressLayoutBinding;
		this.typeSelectBinding = typeSelectBinding;
		this.explainLayoutOneBinding = explainLayoutOneBinding;
		this.explainLayoutTwoBinding = explainLayoutTwoBinding;
		this.infoProgressBar = infoProgressBar;
		this.platformReviewInfoCard = platformReviewInfoCard;
		this.tiyanjiaContainer = tiyanjiaContainer;
	}

	/**
	 * Returns the view that was inflated or passed to bind, which is the view a caller installs on
	 * screen.
	 */
	public ConstraintLayout getRoot() {
		return rootLayout;
	}

	/**
	 * Inflates with no parent, so the root gets no layout params from a container and is attached
	 * nowhere.
	 */
	public static AmsInformationBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static AmsInformationBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// Passing parent with attachToRoot false lets the inflater build the root's layout params
		// from parent while the attach decision stays in the code below; parent may be null only
		// when attachToParent is false, because addView is then called on it.
		View root = inflater.inflate(R.layout.activity_ams_informatiom, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		// bind runs on the fresh root in both cases, so a layout without a required id fails here
		// even after the root has already been added to parent.
		return bind(root);
	}

	public static AmsInformationBinding bind(View rootView) {
		// Looks up every required child; the id of the first missing one is reported below.
		int id;
		// Each step assigns id before its lookup, so when a break leaves this labeled block, id
		// still holds the one that was not found; for example, a missing commit button leaves id
		// at R.id.id_ams_commit_button, and no later lookup runs.
		missingId: {
			id = R.id.id_ams_bottom_line;
			// findChildViewById searches below rootView rather than rootView itself; a null result
			// means no descendant carries this id.
			View bottomLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (bottomLine == null) {
				break missingId;
			}

			id = R.id.id_ams_commit_button;
			// If a view with this id exists but has another type, the cast throws
			// ClassCastException instead of reaching the break.
			Button commitButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (commitButton == null) {
				break missingId;
			}

			id = R.id.id_ams_commit_layout;
			ConstraintLayout commitLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (commitLayout == null) {
				break missingId;
			}

			id = R.id.id_ams_detail_customer_icon_image;
			ImageView customerIconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (customerIconImage == null) {
				break missingId;
			}

			id = R.id.id_ams_info_back_image;
			ImageView infoBackImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (infoBackImage == null) {
				break missingId;
			}

			id = R.id.id_ams_info_layout;
			ConstraintLayout infoLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (infoLayout == null) {
				break missingId;
			}

			// The root is not looked up; it must itself be a ConstraintLayout, or this cast throws
			// ClassCastException.
			ConstraintLayout rootLayout = (ConstraintLayout) rootView;

			id = R.id.id_ams_info_scroll;
			NestedScrollView infoScroll = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (infoScroll == null) {
				break missingId;
			}

			id = R.id.id_ams_info_title;
			TextView infoTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (infoTitle == null) {
				break missingId;
			}

			id = R.id.id_ams_information_refresh_layout;
			AuctionSwipeRefreshLayout informationRefreshLayout = (AuctionSwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (informationRefreshLayout == null) {
				break missingId;
			}

			id = R.id.id_include_after_sale_loading_progress;
			View loadingProgressView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (loadingProgressView == null) {
				break missingId;
			}
			// The included view is bound at once, so if the sub-layout lacks one of its own
			// required views, its bind throws before any later lookup in this method runs.
			VersionCheckProgressBinding loadingProgressBinding = VersionCheckProgressBinding.bind(loadingProgressView);

			id = R.id.id_include_ams_info;
			View amsInfoView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (amsInfoView == null) {
				break missingId;
			}
			AmsItemBinding amsInfoBinding = AmsItemBinding.bind(amsInfoView);

			id = R.id.id_include_ams_info_layout_one;
			View infoLayoutOneView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (infoLayoutOneView == null) {
				break missingId;
			}
			AmsEvidenceBinding infoLayoutOneBinding = AmsEvidenceBinding.bind(infoLayoutOneView);

			id = R.id.id_include_ams_info_layout_two;
			View infoLayoutTwoView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (infoLayoutTwoView == null) {
				break missingId;
			}
			AmsEvidenceBinding infoLayoutTwoBinding = AmsEvidenceBinding.bind(infoLayoutTwoView);

			id = R.id.id_include_ams_progress_layout;
			View progressLayoutView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (progressLayoutView == null) {
				break missingId;
			}
			AmsProgressBinding progressLayoutBinding = AmsProgressBinding.bind(progressLayoutView);

			id = R.id.id_include_ams_type_select;
			View typeSelectView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (typeSelectView == null) {
				break missingId;
			}
			AmsTypeSelectBinding typeSelectBinding = AmsTypeSelectBinding.bind(typeSelectView);

			id = R.id.id_include_explain_layout_one;
			View explainLayoutOneView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (explainLayoutOneView == null) {
				break missingId;
			}
			AmsSupplyBinding explainLayoutOneBinding = AmsSupplyBinding.bind(explainLayoutOneView);

			id = R.id.id_include_explain_layout_two;
			View explainLayoutTwoView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (explainLayoutTwoView == null) {
				break missingId;
			}
			AmsSupplyBinding explainLayoutTwoBinding = AmsSupplyBinding.bind(explainLayoutTwoView);

			id = R.id.id_wait_bar_ams_info_progress;
			ProgressBar infoProgressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (infoProgressBar == null) {
				break missingId;
			}

			id = R.id.platform_review_info;
			UnionAfterSaleDetailPlatformReviewInfoCard platformReviewInfoCard = (UnionAfterSaleDetailPlatformReviewInfoCard) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (platformReviewInfoCard == null) {
				break missingId;
			}

			id = R.id.tiyanjia_container;
			ConstraintLayout tiyanjiaContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (tiyanjiaContainer == null) {
				break missingId;
			}

			// rootLayout is passed twice, once for the rootLayout field and once for rootView.
			return new AmsInformationBinding(rootLayout, bottomLine,
					commitButton, commitLayout, customerIconImage, infoBackImage, infoLayout,
					rootLayout, infoScroll, infoTitle, informationRefreshLayout, loadingProgressBinding,
					amsInfoBinding, infoLayoutOneBinding, infoLayoutTwoBinding, progressLayoutBinding,
					typeSelectBinding, explainLayoutOneBinding, explainLayoutTwoBinding, infoProgressBar,
					platformReviewInfoCard, tiyanjiaContainer);
		}
		// Reached only through a break; getResourceName turns the int id into package:type/entry
		// form, so a missing title gives a message ending in id/id_ams_info_title.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
