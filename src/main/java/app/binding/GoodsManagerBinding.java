/*
 * Holds direct references to the views of the ac_goods_manager layout, so screen code can reach
 * them without repeated id lookups. The bind method finds each required view by id under a given
 * root and fails with the id's resource name if any is absent. The inflate methods build the
 * layout and then go through bind. Every field is final and set once in the constructor; rootView
 * and rootViewContainer end up as the same ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.DefaultLayout;
import com.dh.auction.view.LoadingView;
import com.dh.auction.view.MySmartRefreshLayout;
import com.dh.auction.view.ParamsViewOrderGoods;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class GoodsManagerBinding {
	public final Barrier bContent;
	public final TextView countTv;
	public final DefaultLayout defaultView;
	public final EditText etSearchKeyword;
	public final RecyclerView goodsRv;
	/**
	 * Typed as plain View, so bind accepts whatever class the layout uses for the head id.
	 */
	public final View head;
	public final ImageView ivBack;
	public final ImageView ivScan;
	public final ImageView ivSearch;
	public final ImageView ivSearchIcon;
	public final ImageView ivSearchScan;
	public final LoadingView loadingView;
	/**
	 * The root passed to bind. getRoot returns it, and it is the same object as rootViewContainer.
	 */
	public final ConstraintLayout rootView;
	/**
	 * Not looked up by id: bind casts the root itself into this field, so it always matches
	 * rootView.
	 */
	public final ConstraintLayout rootViewContainer;
	public final ParamsViewOrderGoods paramsView;
	public final MySmartRefreshLayout refreshView;
	public final ConstraintLayout searchInputBox;
	public final ConstraintLayout searchInputLayout;
	public final ImageView searchIvBack;
	public final ConstraintLayout searchTitleLayout;
	public final LinearLayout searchTypeSwitch;
	public final ImageView serviceIm;
	public final TextView tipTv;
	public final ConstraintLayout titleLayout;
	public final TextView tvSearchButton;
	public final TextView tvSearchTypeGoodsCode;
	public final TextView tvSearchTypeImei;
	public final TextView tvTitle;
	/**
	 * Stores the given references without checking them. Only bind calls this within the file, and
	 * bind passes only views it has already checked for null.
	 */
	public GoodsManagerBinding(ConstraintLayout rootView,
		Barrier bContent,
		TextView countTv,
		DefaultLayout defaultView,
		EditText etSearchKeyword,
		RecyclerView goodsRv,
		View head,
		ImageView ivBack,
		ImageView ivScan,
		ImageView ivSearch,
		ImageView ivSearchIcon,
		ImageView ivSearchScan,
		LoadingView loadingView,
		ConstraintLayout rootViewContainer,
		ParamsViewOrderGoods paramsView,
		MySmartRefreshLayout refreshView,
		ConstraintLayout searchInputBox,
		ConstraintLayout searchInputLayout,
		ImageView searchIvBack,
		ConstraintLayout searchTitleLayout,
		LinearLayout searchTypeSwitch,
		ImageView serviceIm,
		TextView tipTv,
		ConstraintLayout titleLayout,
		TextView tvSearchButton,
		TextView tvSearchTypeGoodsCode,
		TextView tvSearchTypeImei,
		TextView tvTitle) {
		this.rootView = rootView;
		this.bContent = bContent;
		this.countTv = countTv;
		this.defaultView = defaultView;
		this.etSearchKeyword = etSearchKeyword;
		this.goodsRv = goodsRv;
		this.head = head;
		this.ivBack = ivBack;
		this.ivScan = ivScan;
		this.ivSearch = ivSearch;
		this.ivSearchIcon = ivSearchIcon;
		this.ivSearchScan = ivSearchScan;
		this.loadingView = loadingView;
		this.rootViewContainer = rootViewContainer;
		this.paramsView = paramsView;
		this.refreshView = refreshView;
		this.searchInputBox = searchInputBox;
		this.searchInputLayout = searchInputLayout;
		this.searchIvBack = searchIvBack;
		this.searchTitleLayout = searchTitleLayout;
		this.searchTypeSwitch = searchTypeSwitch;
		this.serviceIm = serviceIm;
		this.tipTv = tipTv;
		this.titleLayout = titleLayout;
		this.tvSearchButton = tvSearchButton;
		this.tvSearchTypeGoodsCode = tvSearchTypeGoodsCode;
		this.tvSearchTypeImei = tvSearchTypeImei;
		this.tvTitle = tvTitle;
	}

	 @androidx.annotation.NonNull
	public static GoodsManagerBinding bind(@androidx.annotation.NonNull View rootView) {
		// Each lookup records its id first so a missing view can be reported by name.
		int id;
		// Each failed lookup breaks out of this labeled block, which skips the return and falls
		// through to the throw below. By then id holds the id of the view that was not found. When
		// every lookup succeeds, the block returns and the code after it never runs.
		missingId: {
			id = R.id.b_content;
			// findChildViewById searches the descendants of rootView and yields null when the id
			// is not there. If a view with that id exists but has another class, the cast throws
			// ClassCastException instead of the missing-view error.
			Barrier bContent = (Barrier) ViewBindings.findChildViewById(rootView, R.id.b_content);
			if (bContent == null) {
				break missingId;
			}

			id = R.id.count_tv;
			TextView countTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.count_tv);
			if (countTv == null) {
				break missingId;
			}

			id = R.id.default_view;
			DefaultLayout defaultView = (DefaultLayout) ViewBindings.findChildViewById(rootView, R.id.default_view);
			if (defaultView == null) {
				break missingId;
			}

			id = R.id.et_search_keyword;
			EditText etSearchKeyword = (EditText) ViewBindings.findChildViewById(rootView, R.id.et_search_keyword);
			if (etSearchKeyword == null) {
				break missingId;
			}

			id = R.id.goods_rv;
			RecyclerView goodsRv = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.goods_rv);
			if (goodsRv == null) {
				break missingId;
			}

			id = R.id.head;
			View head = ViewBindings.findChildViewById(rootView, R.id.head);
			if (head == null) {
				break missingId;
			}

			id = R.id.iv_back;
			ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_back);
			if (ivBack == null) {
				break missingId;
			}

			id = R.id.iv_scan;
			ImageView ivScan = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_scan);
			if (ivScan == null) {
				break missingId;
			}

			id = R.id.iv_search;
			ImageView ivSearch = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_search);
			if (ivSearch == null) {
				break missingId;
			}

			id = R.id.iv_search_icon;
			ImageView ivSearchIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_search_icon);
			if (ivSearchIcon == null) {
				break missingId;
			}

			id = R.id.iv_search_scan;
			ImageView ivSearchScan = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_search_scan);
			if (ivSearchScan == null) {
				break missingId;
			}

			id = R.id.loading_view;
			LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, R.id.loading_view);
			if (loadingView == null) {
				break missingId;
			}

			// The root is cast directly, with no lookup and no id update. A root that is not a
			// ConstraintLayout fails here with ClassCastException, not with the named missing-view
			// error.
			ConstraintLayout rootViewContainer = (ConstraintLayout) rootView;

			id = R.id.params_view;
			ParamsViewOrderGoods paramsView = (ParamsViewOrderGoods) ViewBindings.findChildViewById(rootView, R.id.params_view);
			if (paramsView == null) {
				break missingId;
			}

			id = R.id.refresh_view;
			MySmartRefreshLayout refreshView = (MySmartRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.refresh_view);
			if (refreshView == null) {
				break missingId;
			}

			id = R.id.search_input_box;
			ConstraintLayout searchInputBox = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.search_input_box);
			if (searchInputBox == null) {
				break missingId;
			}

			id = R.id.search_input_layout;
			ConstraintLayout searchInputLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.search_input_layout);
			if (searchInputLayout == null) {
				break missingId;
			}

			id = R.id.search_iv_back;
			ImageView searchIvBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.search_iv_back);
			if (searchIvBack == null) {
				break missingId;
			}

			id = R.id.search_title_layout;
			ConstraintLayout searchTitleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.search_title_layout);
			if (searchTitleLayout == null) {
				break missingId;
			}

			id = R.id.search_type_switch;
			LinearLayout searchTypeSwitch = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.search_type_switch);
			if (searchTypeSwitch == null) {
				break missingId;
			}

			id = R.id.service_im;
			ImageView serviceIm = (ImageView) ViewBindings.findChildViewById(rootView, R.id.service_im);
			if (serviceIm == null) {
				break missingId;
			}

			id = R.id.tip_tv;
			TextView tipTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.tip_tv);
			if (tipTv == null) {
				break missingId;
			}

			id = R.id.title_layout;
			ConstraintLayout titleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.title_layout);
			if (titleLayout == null) {
				break missingId;
			}

			id = R.id.tv_search_button;
			TextView tvSearchButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_search_button);
			if (tvSearchButton == null) {
				break missingId;
			}

			id = R.id.tv_search_type_goods_code;
			TextView tvSearchTypeGoodsCode = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_search_type_goods_code);
			if (tvSearchTypeGoodsCode == null) {
				break missingId;
			}

			id = R.id.tv_search_type_imei;
			TextView tvSearchTypeImei = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_search_type_imei);
			if (tvSearchTypeImei == null) {
				break missingId;
			}

			id = R.id.tv_title;
			TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
			if (tvTitle == null) {
				break missingId;
			}

			// The arguments must follow the constructor's parameter order exactly. Many are of the
			// same type, such as the several TextView and ImageView parameters, so swapping two
			// would still compile but wire the wrong views.
			return new GoodsManagerBinding((ConstraintLayout) rootView, bContent, countTv,
				defaultView, etSearchKeyword, goodsRv, head, ivBack, ivScan, ivSearch,
				ivSearchIcon, ivSearchScan, loadingView, rootViewContainer, paramsView, refreshView,
				searchInputBox, searchInputLayout, searchIvBack, searchTitleLayout, searchTypeSwitch,
				serviceIm, tipTv, titleLayout, tvSearchButton, tvSearchTypeGoodsCode,
				tvSearchTypeImei, tvTitle);
		}
		// Turns the recorded id back into a readable name. For example, if tip_tv is absent, the
		// break at the tipTv check leaves id equal to R.id.tip_tv, and the message names that
		// entry. Views found before the failure are discarded.
		String missingId = rootView.getResources().getResourceName(id);
		// A missing view is reported as a NullPointerException, so callers must catch that type to
		// recover from a layout that lacks a required id.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	 @androidx.annotation.NonNull
	public static GoodsManagerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
		// Inflates with no parent and without attaching. The root's layout_ attributes then have
		// no parent to build LayoutParams from until the caller adds the view somewhere.
		return inflate(inflater, null, false);
	}

	 @androidx.annotation.NonNull
	public static GoodsManagerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
		// The layout is always inflated with attach set to false, even when attachToParent is
		// true. This way the inflater returns the layout's own root and not the parent, which is
		// the view bind needs. A non-null parent is still used to build the root's LayoutParams.
		View root = inflater.inflate(R.layout.ac_goods_manager, parent, false);
		// Attaching is done by hand after inflation. A call with attachToParent true and a null
		// parent fails at addView.
		if (attachToParent) {
			parent.addView(root);
		}
		// Binding happens after any attach, so a layout missing a required id throws here even
		// though root may already sit inside parent.
		return bind(root);
	}

	 @androidx.annotation.NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

}
