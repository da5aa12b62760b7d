/*
 * Holds typed references to the views of the fg_home layout, so callers read fields instead of
 * repeating id lookups. inflate builds the view tree from R.layout.fg_home, optionally adds it to
 * a parent, and hands the root to bind. bind looks up each required id under that root in a fixed
 * order, casts each hit to its field type, wraps four included subtrees in their own binding
 * objects, and passes everything to the constructor. The first id not found stops the search and
 * is reported by resource name in a NullPointerException, so an instance produced by bind has no
 * null fields. getRoot returns the root ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.HotWordEditText;
import com.dh.auction.view.MySmartRefreshLayout;
import com.dh.auction.view.ParamsViewHome;
import com.dh.auction.view.banner.MyBanner;
import com.google.android.material.appbar.AppBarLayout;

/**
 * All state is final and set once in the constructor, so an instance is a fixed snapshot of one
 * inflated tree. Calling bind again on the same root yields a new object that refers to the same
 * views.
 */
public final class HomeFragmentBinding {
    /**
     * ConstraintLayout found under R.id.adjust_price_tip_layout. It is the first id bind checks,
     * so a layout that lacks it fails before any other lookup runs.
     */
    public final ConstraintLayout adjustPriceTipLayout;

    /**
     * AppBarLayout found under R.id.app_bar. It is checked second and is only looked up once the
     * tip layout was found.
     */
    public final AppBarLayout appBar;

    /**
     * ImageView found under R.id.area_arrow. bind casts the result, so an element of another class
     * under this id throws ClassCastException rather than the missing-view error.
     */
    public final ImageView areaArrow;

    /**
     * Found under R.id.area_container and cast to LinearLayout, unlike most containers here. The
     * layout must declare that class or a subclass for the cast in bind to succeed.
     */
    public final LinearLayout areaContainer;

    /**
     * ImageView stored from R.id.area_im. The field name and the id differ, so look for area_im,
     * not areaImage, when changing the layout.
     */
    public final ImageView areaImage;

    /**
     * Kept as a plain View because bind does not cast the lookup for R.id.area_line. Any view
     * class under that id is therefore accepted, as long as it exists.
     */
    public final View areaLine;

    /**
     * TextView found under R.id.area_tv and required like every other child.
     */
    public final TextView areaTv;

    /**
     * Found under R.id.browse_layout and cast to TextView in bind. The element under that id has
     * to be a TextView or subclass even though the field is named as a layout.
     */
    public final TextView browseLayout;

    /**
     * Plain View found under R.id.btn_close_tip. No cast is applied, so only its presence is
     * checked.
     */
    public final View btnCloseTip;

    /**
     * TextView found under R.id.btn_goto. It is looked up only after btn_close_tip was found.
     */
    public final TextView btnGoto;

    /**
     * CoordinatorLayout stored from R.id.coo_lt. The id and the field name differ.
     */
    public final CoordinatorLayout coordinatorLayout;

    /**
     * Found under R.id.et_keyword and cast to HotWordEditText. The layout has to instantiate that
     * class or a subclass there.
     */
    public final HotWordEditText etKeyword;

    /**
     * TextView found under R.id.float_close_tv.
     */
    public final TextView floatCloseTv;

    /**
     * ImageView found under R.id.float_img.
     */
    public final ImageView floatImg;

    /**
     * ConstraintLayout found under R.id.float_layout. It is the third of three consecutive float_
     * lookups.
     */
    public final ConstraintLayout floatLayout;

    /**
     * ImageView stored from R.id.go_to_top_im. The id ends in im while the field ends in Img.
     */
    public final ImageView goToTopImg;

    /**
     * ConstraintLayout found under R.id.goods_container.
     */
    public final ConstraintLayout goodsContainer;

    /**
     * RecyclerView found under R.id.goods_rv. bind only stores it and sets no adapter or layout
     * manager.
     */
    public final RecyclerView goodsRv;

    /**
     * MyBanner found under R.id.home_banner. signBanner is the other MyBanner field and comes from
     * its own id, so the two are separate views.
     */
    public final MyBanner homeBanner;

    /**
     * ConstraintLayout found under R.id.home_top_layout. It is the last lookup before the included
     * subtrees are bound.
     */
    public final ConstraintLayout homeTopLayout;

    /**
     * Holds the EmptyListBinding built by EmptyListBinding.bind over the view under
     * R.id.i_area_default, not the raw view itself. Reach that view's children through this
     * object.
     */
    public final EmptyListBinding iAreaDefault;

    /**
     * A second EmptyListBinding, built over the view under R.id.i_default. It shares a class with
     * iAreaDefault but is a separate object bound to a different subtree.
     */
    public final EmptyListBinding iDefault;

    /**
     * HomePageJoinBinding built over the view under R.id.i_join_layout.
     */
    public final HomePageJoinBinding iJoinLayout;

    /**
     * HomeProgressBinding built over the view under R.id.i_loading. It is the last of the four
     * wrapped subtrees.
     */
    public final HomeProgressBinding iLoading;

    /**
     * ImageView found under R.id.id_home_customer_service.
     */
    public final ImageView idHomeCustomerService;

    /**
     * ImageView found under R.id.id_home_scan_image.
     */
    public final ImageView idHomeScanImage;

    /**
     * ConstraintLayout found under R.id.id_search_layout.
     */
    public final ConstraintLayout idSearchLayout;

    /**
     * ImageView found under R.id.iv_logo.
     */
    public final ImageView ivLogo;

    /**
     * ImageView found under R.id.loading_skeleton. It is the last child looked up before bind
     * casts the root itself.
     */
    public final ImageView loadingSkeleton;

    /**
     * Not looked up by id: bind stores the root view here. As a result, it references the same
     * object as rootLayout and as getRoot().
     */
    public final ConstraintLayout rootLayoutAlias;

    /**
     * TextView found under R.id.marquee_arrow. It is the first lookup after the root cast.
     */
    public final TextView marqueeArrow;

    /**
     * TextView found under R.id.marquee_icon.
     */
    public final TextView marqueeIcon;

    /**
     * ConstraintLayout found under R.id.marquee_layout.
     */
    public final ConstraintLayout marqueeLayout;

    /**
     * TextView found under R.id.marquee_tv.
     */
    public final TextView marqueeTv;

    /**
     * ImageView stored from R.id.more_im.
     */
    public final ImageView moreImg;

    /**
     * ConstraintLayout stored from R.id.more_lt.
     */
    public final ConstraintLayout moreLayout;

    /**
     * Plain View found under R.id.more_shape, with no cast applied.
     */
    public final View moreShape;

    /**
     * Found under R.id.params_selector and cast to ParamsViewHome, so the layout must use that
     * class there.
     */
    public final ParamsViewHome paramsSelector;

    /**
     * ConstraintLayout found under R.id.price_title_lt.
     */
    public final ConstraintLayout priceTitleLt;

    /**
     * Found under R.id.refresh_view and cast to MySmartRefreshLayout.
     */
    public final MySmartRefreshLayout refreshView;

    /**
     * ConstraintLayout found under R.id.scan_lt.
     */
    public final ConstraintLayout scanLt;

    /**
     * TextView found under R.id.scan_tv.
     */
    public final TextView scanTv;

    /**
     * Found under R.id.search_bt and cast to TextView.
     */
    public final TextView searchBt;

    /**
     * ConstraintLayout found under R.id.service_lt.
     */
    public final ConstraintLayout serviceLt;

    /**
     * TextView found under R.id.service_tv.
     */
    public final TextView serviceTv;

    /**
     * The second MyBanner, found under R.id.sign_banner. It is independent of homeBanner.
     */
    public final MyBanner signBanner;

    /**
     * ConstraintLayout found under R.id.space_one. The cast means a plain Space or other
     * non-ConstraintLayout element here fails in bind.
     */
    public final ConstraintLayout spaceOne;

    /**
     * ConstraintLayout found under R.id.space_two, under the same cast rule as spaceOne.
     */
    public final ConstraintLayout spaceTwo;

    /**
     * ConstraintLayout found under R.id.top_container.
     */
    public final ConstraintLayout topContainer;

    /**
     * Plain View found under R.id.top_pop_view, with no cast applied.
     */
    public final View topPopView;

    /**
     * ConstraintLayout found under R.id.top_search_lt.
     */
    public final ConstraintLayout topSearchLt;

    /**
     * TextView found under R.id.tv_number.
     */
    public final TextView tvNumber;

    /**
     * TextView found under R.id.tv_number_prefix.
     */
    public final TextView tvNumberPrefix;

    /**
     * TextView found under R.id.tv_number_suffix.
     */
    public final TextView tvNumberSuffix;

    /**
     * RecyclerView found under R.id.type_one_rv.
     */
    public final RecyclerView typeOneRv;

    /**
     * RecyclerView found under R.id.type_two_rv. It is the final lookup, so its absence is
     * reported only when every other id was found.
     */
    public final RecyclerView typeTwoRv;

    /**
     * The root returned by getRoot. bind fills it with rootView cast to ConstraintLayout, the same
     * object it stores in rootLayoutAlias.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Stores every argument unchanged, with no null or type checks. A direct caller can therefore
     * create an instance holding nulls that bind would have rejected. Many parameters share the
     * ConstraintLayout or TextView type, so swapping two arguments still compiles. The call in
     * bind must keep this exact positional order, including rootLayout first and rootLayoutAlias
     * between loadingSkeleton and marqueeArrow.
     */
    public HomeFragmentBinding(ConstraintLayout rootLayout,
            ConstraintLayout adjustPriceTipLayout, AppBarLayout appBar, ImageView areaArrow,
            LinearLayout areaContainer, ImageView areaImage, View areaLine, TextView areaTv,
            TextView browseLayout, View btnCloseTip, TextView btnGoto,
            CoordinatorLayout coordinatorLayout, HotWordEditText etKeyword, TextView floatCloseTv,
            ImageView floatImg, ConstraintLayout floatLayout, ImageView goToTopImg,
            ConstraintLayout goodsContainer, RecyclerView goodsRv, MyBanner homeBanner,
            ConstraintLayout homeTopLayout, EmptyListBinding iAreaDefault,
            EmptyListBinding iDefault, HomePageJoinBinding iJoinLayout, HomeProgressBinding iLoading,
            ImageView idHomeCustomerService, ImageView idHomeScanImage,
            ConstraintLayout idSearchLayout, ImageView ivLogo, ImageView loadingSkeleton,
            ConstraintLayout rootLayoutAlias, TextView marqueeArrow, TextView marqueeIcon,
            ConstraintLayout marqueeLayout, TextView marqueeTv, ImageView moreImg,
            ConstraintLayout moreLayout, View moreShape, ParamsViewHome paramsSelector,
            ConstraintLayout priceTitleLt, MySmartRefreshLayout refreshView,
            ConstraintLayout scanLt, TextView scanTv, TextView searchBt, ConstraintLayout serviceLt,
            TextView serviceTv, MyBanner signBanner, ConstraintLayout spaceOne,
            ConstraintLayout spaceTwo, ConstraintLayout topContainer, View topPopView,
            ConstraintLayout topSearchLt, TextView tvNumber, TextView tvNumberPrefix,
            TextView tvNumberSuffix, RecyclerView typeOneRv, RecyclerView typeTwoRv) {
        // When called from bind this receives the same object as rootLayoutAlias, assigned further
        // down.
        this.rootLayout = rootLayout;
        this.adjustPriceTipLayout = adjustPriceTipLayout;
        this.appBar = appBar;
        this.areaArrow = areaArrow;
        this.areaContainer = areaContainer;
        this.areaImage = areaImage;
        this.areaLine = areaLine;
        this.areaTv = areaTv;
        this.browseLayout = browseLayout;
        this.btnCloseTip = btnCloseTip;
        this.btnGoto = btnGoto;
        this.coordinatorLayout = coordinatorLayout;
        this.etKeyword = etKeyword;
        this.floatCloseTv = floatCloseTv;
        this.floatImg = floatImg;
        this.floatLayout = floatLayout;
        this.goToTopImg = goToTopImg;
        this.goodsContainer = goodsContainer;
        this.goodsRv = goodsRv;
        this.homeBanner = homeBanner;
        this.homeTopLayout = homeTopLayout;
        this.iAreaDefault = iAreaDefault;
        this.iDefault = iDefault;
        this.iJoinLayout = iJoinLayout;
        this.iLoading = iLoading;
        this.idHomeCustomerService = idHomeCustomerService;
        this.idHomeScanImage = idHomeScanImage;
        this.idSearchLayout = idSearchLayout;
        this.ivLogo = ivLogo;
        this.loadingSkeleton = loadingSkeleton;
        this.rootLayoutAlias = rootLayoutAlias;
        this.marqueeArrow = marqueeArrow;
        this.marqueeIcon = marqueeIcon;
        this.marqueeLayout = marqueeLayout;
        this.marqueeTv = marqueeTv;
        this.moreImg = moreImg;
        this.moreLayout = moreLayout;
        this.moreShape = moreShape;
        this.paramsSelector = paramsSelector;
        this.priceTitleLt = priceTitleLt;
        this.refreshView = refreshView;
        this.scanLt = scanLt;
        this.scanTv = scanTv;
        this.searchBt = searchBt;
        this.serviceLt = serviceLt;
        this.serviceTv = serviceTv;
        this.signBanner = signBanner;
        this.spaceOne = spaceOne;
        this.spaceTwo = spaceTwo;
        this.topContainer = topContainer;
        this.topPopView = topPopView;
        this.topSearchLt = topSearchLt;
        this.tvNumber = tvNumber;
        this.tvNumberPrefix = tvNumberPrefix;
        this.tvNumberSuffix = tvNumberSuffix;
        this.typeOneRv = typeOneRv;
        this.typeTwoRv = typeTwoRv;
    }

    /**
     * Inflates with no parent and no attachment. With a null root, LayoutInflater builds no
     * LayoutParams from the fg_home root element's layout_ attributes; they only apply once a
     * parent assigns params on addView.
     */
    public static HomeFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false. With true and a null parent, the
     * addView call below throws NullPointerException.
     */
    public static HomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here. Passing parent still lets the inflater build
        // LayoutParams for the root element. Passing true would make inflate return parent instead
        // of the new root, and bind needs that root.
        View root = inflater.inflate(R.layout.fg_home, parent, false);
        if (attachToParent) {
            // The view is added manually after inflation, so it joins parent at the end of its
            // child list with the LayoutParams created above.
            parent.addView(root);
        }
        // bind runs after any addView. If a required id is missing, the root is already attached
        // to parent when the exception propagates.
        return bind(root);
    }

    /**
     * Requires rootView to be a ConstraintLayout containing every id listed below among its
     * descendants. ViewBindings.findChildViewById searches the children of rootView and their
     * subtrees, not rootView itself, and returns null for a non-ViewGroup root. No caching: each
     * call builds a new binding.
     */
    public static HomeFragmentBinding bind(View rootView) {
        // Holds the resource id currently being looked up, and is read after the labeled block to
        // name the view that was not found.
        int id;
        // Labeled block: the only way to leave it normally with a result is the return of a
        // finished binding, and every failed check ends at break missingId.
        missingId: {
            // id is set before each lookup, so when a check fails it still holds exactly the id
            // that returned null.
            id = R.id.adjust_price_tip_layout;
            // Each result of androidx.viewbinding.ViewBindings.findChildViewById is cast to the field's declared type. Casting null is legal
            // in Java, so the null check after the cast is what detects an absent view.
            ConstraintLayout adjustPriceTipLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.adjust_price_tip_layout);
            // Each null check nests the next lookup inside it. A null at any depth skips all later
            // lookups, so only the first missing id in this order is ever reported.
            if (adjustPriceTipLayout != null) {
                id = R.id.app_bar;
                AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.app_bar);
                if (appBar != null) {
                    id = R.id.area_arrow;
                    ImageView areaArrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.area_arrow);
                    if (areaArrow != null) {
                        id = R.id.area_container;
                        LinearLayout areaContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.area_container);
                        if (areaContainer != null) {
                            id = R.id.area_im;
                            ImageView areaImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.area_im);
                            if (areaImage != null) {
                                id = R.id.area_line;
                                // The null check is the only validation here, since the result is
                                // kept as View.
                                View areaLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.area_line);
                                if (areaLine != null) {
                                    id = R.id.area_tv;
                                    TextView areaTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.area_tv);
                                    if (areaTv != null) {
                                        id = R.id.browse_layout;
                                        TextView browseLayout = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.browse_layout);
                                        if (browseLayout != null) {
                                            id = R.id.btn_close_tip;
                                            View btnCloseTip = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btn_close_tip);
                                            if (btnCloseTip != null) {
                                                id = R.id.btn_goto;
                                                TextView btnGoto = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btn_goto);
                                                if (btnGoto != null) {
                                                    id = R.id.coo_lt;
                                                    // Worked order example: if both coo_lt and
                                                    // et_keyword were absent, id equals R.id.coo_lt when
                                                    // this check fails, and et_keyword is never
                                                    // searched.
                                                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.coo_lt);
                                                    if (coordinatorLayout != null) {
                                                        id = R.id.et_keyword;
                                                        HotWordEditText etKeyword = (HotWordEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.et_keyword);
                                                        if (etKeyword != null) {
                                                            id = R.id.float_close_tv;
                                                            TextView floatCloseTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.float_close_tv);
                                                            if (floatCloseTv != null) {
                                                                id = R.id.float_img;
                                                                ImageView floatImg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.float_img);
                                                                if (floatImg != null) {
                                                                    id = R.id.float_layout;
                                                                    ConstraintLayout floatLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.float_layout);
                                                                    if (floatLayout != null) {
                                                                        id = R.id.go_to_top_im;
                                                                        ImageView goToTopImg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.go_to_top_im);
                                                                        if (goToTopImg != null) {
                                                                            id = R.id.goods_container;
                                                                            ConstraintLayout goodsContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.goods_container);
                                                                            if (goodsContainer != null) {
                                                                                id = R.id.goods_rv;
                                                                                RecyclerView goodsRv = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.goods_rv);
                                                                                if (goodsRv != null) {
                                                                                    id = R.id.home_banner;
                                                                                    MyBanner homeBanner = (MyBanner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.home_banner);
                                                                                    if (homeBanner != null) {
                                                                                        id = R.id.home_top_layout;
                                                                                        ConstraintLayout homeTopLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.home_top_layout);
                                                                                        if (homeTopLayout != null) {
                                                                                            id = R.id.i_area_default;
                                                                                            // Included subtrees are fetched as plain View and
                                                                                            // null-checked first, so each wrapper binding's bind
                                                                                            // is only handed a non-null root.
                                                                                            View iAreaDefault = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.i_area_default);
                                                                                            if (iAreaDefault != null) {
                                                                                                // The wrapper is built immediately, before the next
                                                                                                // id is checked, and it replaces the raw view in the
                                                                                                // constructor call. The local iAreaDefault view
                                                                                                // itself is not stored.
                                                                                                EmptyListBinding binding_iAreaDefault = EmptyListBinding.bind(iAreaDefault);
                                                                                                id = R.id.i_default;
                                                                                                View iDefault = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.i_default);
                                                                                                if (iDefault != null) {
                                                                                                    // Same wrapper class as for i_area_default, applied
                                                                                                    // to a different found view, giving two independent
                                                                                                    // EmptyListBinding objects.
                                                                                                    EmptyListBinding binding_iDefault = EmptyListBinding.bind(iDefault);
                                                                                                    id = R.id.i_join_layout;
                                                                                                    View iJoinLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.i_join_layout);
                                                                                                    if (iJoinLayout != null) {
                                                                                                        // HomePageJoinBinding is bound here, after both
                                                                                                        // EmptyListBinding wrappers were created.
                                                                                                        HomePageJoinBinding binding_iJoinLayout = HomePageJoinBinding.bind(iJoinLayout);
                                                                                                        id = R.id.i_loading;
                                                                                                        View iLoading = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.i_loading);
                                                                                                        if (iLoading != null) {
                                                                                                            // The last wrapper binding; direct child lookups
                                                                                                            // resume after it.
                                                                                                            HomeProgressBinding binding_iLoading = HomeProgressBinding.bind(iLoading);
                                                                                                            id = R.id.id_home_customer_service;
                                                                                                            ImageView idHomeCustomerService = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.id_home_customer_service);
                                                                                                            if (idHomeCustomerService != null) {
                                                                                                                id = R.id.id_home_scan_image;
                                                                                                                ImageView idHomeScanImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.id_home_scan_image);
                                                                                                                if (idHomeScanImage != null) {
                                                                                                                    id = R.id.id_search_layout;
                                                                                                                    ConstraintLayout idSearchLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.id_search_layout);
                                                                                                                    if (idSearchLayout != null) {
                                                                                                                        id = R.id.iv_logo;
                                                                                                                        ImageView ivLogo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iv_logo);
                                                                                                                        if (ivLogo != null) {
                                                                                                                            id = R.id.loading_skeleton;
                                                                                                                            ImageView loadingSkeleton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.loading_skeleton);
                                                                                                                            if (loadingSkeleton != null) {
                                                                                                                                // The root is cast between the loading_skeleton and
                                                                                                                                // marquee_arrow lookups without updating id. A root
                                                                                                                                // that is not a ConstraintLayout throws
                                                                                                                                // ClassCastException here, and only after every
                                                                                                                                // earlier child was found.
                                                                                                                                ConstraintLayout rootLayoutAlias = (ConstraintLayout) rootView;
                                                                                                                                id = R.id.marquee_arrow;
                                                                                                                                TextView marqueeArrow = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.marquee_arrow);
                                                                                                                                if (marqueeArrow != null) {
                                                                                                                                    id = R.id.marquee_icon;
                                                                                                                                    TextView marqueeIcon = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.marquee_icon);
                                                                                                                                    if (marqueeIcon != null) {
                                                                                                                                        id = R.id.marquee_layout;
                                                                                                                                        ConstraintLayout marqueeLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.marquee_layout);
                                                                                                                                        if (marqueeLayout != null) {
                                                                                                                                            id = R.id.marquee_tv;
                                                                                                                                            TextView marqueeTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.marquee_tv);
                                                                                                                                            if (marqueeTv != null) {
                                                                                                                                                id = R.id.more_im;
                                                                                                                                                ImageView moreImg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.more_im);
                                                                                                                                                if (moreImg != null) {
                                                                                                                                                    id = R.id.more_lt;
                                                                                                                                                    ConstraintLayout moreLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.more_lt);
                                                                                                                                                    if (moreLayout != null) {
                                                                                                                                                        id = R.id.more_shape;
                                                                                                                                                        View moreShape = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.more_shape);
                                                                                                                                                        if (moreShape != null) {
                                                                                                                                                            id = R.id.params_selector;
                                                                                                                                                            ParamsViewHome paramsSelector = (ParamsViewHome) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.params_selector);
                                                                                                                                                            if (paramsSelector != null) {
                                                                                                                                                                id = R.id.price_title_lt;
                                                                                                                                                                ConstraintLayout priceTitleLt = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.price_title_lt);
                                                                                                                                                                if (priceTitleLt != null) {
                                                                                                                                                                    id = R.id.refresh_view;
                                                                                                                                                                    // Cast to MySmartRefreshLayout, so a different
                                                                                                                                                                    // refresh class under this id fails with
                                                                                                                                                                    // ClassCastException instead of the missing-view
                                                                                                                                                                    // message.
                                                                                                                                                                    MySmartRefreshLayout refreshView = (MySmartRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.refresh_view);
                                                                                                                                                                    if (refreshView != null) {
                                                                                                                                                                        id = R.id.scan_lt;
                                                                                                                                                                        ConstraintLayout scanLt = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.scan_lt);
                                                                                                                                                                        if (scanLt != null) {
                                                                                                                                                                            id = R.id.scan_tv;
                                                                                                                                                                            TextView scanTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.scan_tv);
                                                                                                                                                                            if (scanTv != null) {
                                                                                                                                                                                id = R.id.search_bt;
                                                                                                                                                                                TextView searchBt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.search_bt);
                                                                                                                                                                                if (searchBt != null) {
                                                                                                                                                                                    id = R.id.service_lt;
                                                                                                                                                                                    ConstraintLayout serviceLt = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.service_lt);
                                                                                                                                                                                    if (serviceLt != null) {
                                                                                                                                                                                        id = R.id.service_tv;
                                                                                                                                                                                        TextView serviceTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.service_tv);
                                                                                                                                                                                        if (serviceTv != null) {
                                                                                                                                                                                            id = R.id.sign_banner;
                                                                                                                                                                                            MyBanner signBanner = (MyBanner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.sign_banner);
                                                                                                                                                                                            if (signBanner != null) {
                                                                                                                                                                                                id = R.id.space_one;
                                                                                                                                                                                                ConstraintLayout spaceOne = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.space_one);
                                                                                                                                                                                                if (spaceOne != null) {
                                                                                                                                                                                                    id = R.id.space_two;
                                                                                                                                                                                                    ConstraintLayout spaceTwo = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.space_two);
                                                                                                                                                                                                    if (spaceTwo != null) {
                                                                                                                                                                                                        id = R.id.top_container;
                                                                                                                                                                                                        ConstraintLayout topContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.top_container);
                                                                                                                                                                                                        if (topContainer != null) {
                                                                                                                                                                                                            id = R.id.top_pop_view;
                                                                                                                                                                                                            View topPopView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.top_pop_view);
                                                                                                                                                                                                            if (topPopView != null) {
                                                                                                                                                                                                                id = R.id.top_search_lt;
                                                                                                                                                                                                                ConstraintLayout topSearchLt = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.top_search_lt);
                                                                                                                                                                                                                if (topSearchLt != null) {
                                                                                                                                                                                                                    id = R.id.tv_number;
                                                                                                                                                                                                                    TextView tvNumber = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_number);
                                                                                                                                                                                                                    if (tvNumber != null) {
                                                                                                                                                                                                                        id = R.id.tv_number_prefix;
                                                                                                                                                                                                                        TextView tvNumberPrefix = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_number_prefix);
                                                                                                                                                                                                                        if (tvNumberPrefix != null) {
                                                                                                                                                                                                                            id = R.id.tv_number_suffix;
                                                                                                                                                                                                                            TextView tvNumberSuffix = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_number_suffix);
                                                                                                                                                                                                                            if (tvNumberSuffix != null) {
                                                                                                                                                                                                                                id = R.id.type_one_rv;
                                                                                                                                                                                                                                RecyclerView typeOneRv = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.type_one_rv);
                                                                                                                                                                                                                                if (typeOneRv != null) {
                                                                                                                                                                                                                                    id = R.id.type_two_rv;
                                                                                                                                                                                                                                    // Last lookup. Reaching it means every earlier id
                                                                                                                                                                                                                                    // resolved, so a failure here names type_two_rv and
                                                                                                                                                                                                                                    // nothing else.
                                                                                                                                                                                                                                    RecyclerView typeTwoRv = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.type_two_rv);
                                                                                                                                                                                                                                    if (typeTwoRv != null) {
                                                                                                                                                                                                                                        // Reached only when every lookup succeeded.
                                                                                                                                                                                                                                        // rootLayoutAlias is passed twice, first as the root
                                                                                                                                                                                                                                        // parameter and again in its own slot, so both
                                                                                                                                                                                                                                        // fields end up with the same object.
                                                                                                                                                                                                                                        return new HomeFragmentBinding(rootLayoutAlias, adjustPriceTipLayout,
                                                                                                                                                                                                                                                appBar, areaArrow, areaContainer, areaImage, areaLine,
                                                                                                                                                                                                                                                areaTv, browseLayout, btnCloseTip, btnGoto,
                                                                                                                                                                                                                                                coordinatorLayout, etKeyword, floatCloseTv, floatImg,
                                                                                                                                                                                                                                                floatLayout, goToTopImg, goodsContainer, goodsRv,
                                                                                                                                                                                                                                                homeBanner, homeTopLayout, binding_iAreaDefault,
                                                                                                                                                                                                                                                binding_iDefault, binding_iJoinLayout, binding_iLoading,
                                                                                                                                                                                                                                                idHomeCustomerService, idHomeScanImage, idSearchLayout,
                                                                                                                                                                                                                                                ivLogo, loadingSkeleton, rootLayoutAlias,
                                                                                                                                                                                                                                                marqueeArrow, marqueeIcon, marqueeLayout,
                                                                                                                                                                                                                                                marqueeTv, moreImg, moreLayout,
                                                                                                                                                                                                                                                moreShape, paramsSelector, priceTitleLt,
                                                                                                                                                                                                                                                refreshView, scanLt, scanTv,
                                                                                                                                                                                                                                                searchBt, serviceLt, serviceTv,
                                                                                                                                                                                                                                                signBanner, spaceOne, spaceTwo,
                                                                                                                                                                                                                                                topContainer, topPopView, topSearchLt,
                                                                                                                                                                                                                                                tvNumber, tvNumberPrefix, tvNumberSuffix,
                                                                                                                                                                                                                                                typeOneRv, typeTwoRv);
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
            // Runs only after a failed null check, because success returns inside the block. Code
            // after the label therefore always reports a missing view.
            break missingId;
        }
        // getResourceName turns the numeric id into its package:type/entry form. For example, if
        // area_tv is absent, id was last set to R.id.area_tv and the message shows that entry name
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is a NullPointerException, not a ClassCastException or a Resources
        // exception, so callers catching one type must match it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same ConstraintLayout that bind received, or that inflate created, not a copy.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
