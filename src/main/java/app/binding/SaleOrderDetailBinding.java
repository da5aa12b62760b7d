/*
 * Wraps the views of a sale-order detail screen in final typed fields: navigation, refresh and
 * list views, tip popup parts, and an included loading layout. inflate creates the view tree and
 * hands it to bind, which finds each required descendant in order. The first missing id ends the
 * search and is reported in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.MySmartRefreshLayout;

public final class SaleOrderDetailBinding {
	/**
	 * rootLayout and rootView are the same object, because bind passes the cast root for both.
	 */
	public final ConstraintLayout rootLayout;
	public final ImageView backImage;
	public final View backView;
	public final ConstraintLayout bottomLayout;
	public final TextView cancelButton;
	public final TextView confirmButton;
	/**
	 * The included loading layout is exposed through its own binding rather than as a raw view.
	 */
	public final HomeProgressBinding loadingLayoutBinding;
	public final ConstraintLayout rootView;
	public final RecyclerView recycler;
	public final MySmartRefreshLayout refreshView;
	public final ImageView serviceImage;
	public final TextView tipButton;
	public final TextView tipContent;
	public final ConstraintLayout tipInnerLayout;
	public final ConstraintLayout tipPopLayout;
	public final TextView tipTitle;
	public final TextView title;

	/**
	 * Assigns only; bind guarantees non-null arguments by throwing before it calls this
	 * constructor.
	 */
	public SaleOrderDetailBinding(ConstraintLayout rootLayout, ImageView backImage, View backView,
			ConstraintLayout bottomLayout, TextView cancelButton, TextView confirmButton,
			HomeProgressBinding loadingLayoutBinding, ConstraintLayout rootView,
			RecyclerView recycler, MySmartRefreshLayout refreshView, ImageView serviceImage,
			TextView tipButton, TextView tipContent, ConstraintLayout tipInnerLayout,
			ConstraintLayout tipPopLayout, TextView tipTitle, TextView title) {
		this.rootLayout = rootLayout;
		this.backImage = backImage;
		this.backView = backView;
		this.bottomLayout = bottomLayout;
		this.cancelButton = cancelButton;
		this.confirmButton = confirmButton;
		this.loadingLayoutBinding = loadingLayoutBinding;
		this.rootView = rootView;
		this.recycler = recycler;
		this.refreshView = refreshView;
		this.serviceImage = serviceImage;
		this.tipButton = tipButton;
		this.tipContent = tipContent;
		this.tipInnerLayout = tipInnerLayout;
		this.tipPopLayout = tipPopLayout;
		this.tipTitle = tipTitle;
		this.title = title;
	}

	/**
	 * Returns the root this binding was made from, which the caller shows or adds to a container.
	 */
	public ConstraintLayout getRoot() {
		return rootLayout;
	}

	/**
	 * Inflates without a parent, so the root is unattached and gets no layout params from any
	 * container.
	 */
	public static SaleOrderDetailBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static SaleOrderDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// parent is used only for layout params here; when attachToParent is true it must be
		// non-null, because addView is then called on it.
		View root = inflater.inflate(R.layout.activity_sale_order_detail, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static SaleOrderDetailBinding bind(View rootView) {
		// Looks up every required child; the id of the first missing one is reported below.
		int id;
		// id is set before each lookup, so a break leaves it holding the id that was not found;
		// for example, a missing cancel button leaves R.id.cancel_button, and no later lookup
		// runs.
		missingId: {
			id = R.id.back_image;
			ImageView backImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (backImage == null) {
				break missingId;
			}

			id = R.id.back_view;
			// No cast, so any view type with this id passes; the typed lookups throw
			// ClassCastException on a type mismatch.
			View backView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (backView == null) {
				break missingId;
			}

			id = R.id.bottom_layout;
			ConstraintLayout bottomLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (bottomLayout == null) {
				break missingId;
			}

			id = R.id.cancel_button;
			TextView cancelButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (cancelButton == null) {
				break missingId;
			}

			id = R.id.confirm_button;
			TextView confirmButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (confirmButton == null) {
				break missingId;
			}

			id = R.id.loading_layout;
			View loadingLayoutView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (loadingLayoutView == null) {
				break missingId;
			}
			// Binding the include here means a view missing inside it throws from its bind before
			// the remaining lookups run.
			HomeProgressBinding loadingLayoutBinding = HomeProgressBinding.bind(loadingLayoutView);

			// The root itself must be a ConstraintLayout, or this cast throws.
			ConstraintLayout rootLayout = (ConstraintLayout) rootView;

			id = R.id.recycler;
			RecyclerView recycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (recycler == null) {
				break missingId;
			}

			id = R.id.refresh_view;
			MySmartRefreshLayout refreshView = (MySmartRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (refreshView == null) {
				break missingId;
			}

			id = R.id.service_im;
			ImageView serviceImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (serviceImage == null) {
				break missingId;
			}

			id = R.id.tip_bt;
			TextView tipButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (tipButton == null) {
				break missingId;
			}

			id = R.id.tip_content;
			TextView tipContent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (tipContent == null) {
				break missingId;
			}

			id = R.id.tip_inner_layout;
			ConstraintLayout tipInnerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (tipInnerLayout == null) {
				break missingId;
			}

			id = R.id.tip_pop;
			ConstraintLayout tipPopLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (tipPopLayout == null) {
				break missingId;
			}

			id = R.id.tip_title;
			TextView tipTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (tipTitle == null) {
				break missingId;
			}

			id = R.id.title;
			TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			// rootLayout is passed for both root parameters.
			return new SaleOrderDetailBinding(rootLayout, backImage, backView,
					bottomLayout, cancelButton, confirmButton, loadingLayoutBinding, rootLayout,
					recycler, refreshView, serviceImage, tipButton, tipContent, tipInnerLayout,
					tipPopLayout, tipTitle, title);
		}
		// Reached only by a break; the message gives the resource name of id, ending in id/ and
		// the missing entry's name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
