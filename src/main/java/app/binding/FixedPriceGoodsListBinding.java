/*
 * Holds typed references to the views of the activity_fixed_price_goods_list layout, so callers
 * reach each view through a field instead of repeated lookups. An instance comes from inflate,
 * which inflates that layout and hands the root to bind, or from calling bind directly on a root
 * inflated elsewhere. bind looks up each required child ID in a fixed order and wraps the two
 * included subtrees in EmptyListBinding objects as soon as it finds them. It calls the constructor
 * only after every lookup has succeeded. The first ID that cannot be found is reported by its
 * resource name in a NullPointerException. Every field is final and set once by the constructor,
 * and the layout root must be a FrameLayout because bind casts it to that type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.CircleWithOvalIndicator;
import com.dh.auction.view.MySmartRefreshLayout;
import com.dh.auction.view.ParamsViewLanding;
import com.dh.auction.view.banner.MyBanner;
import com.google.android.material.appbar.AppBarLayout;

import org.libpag.PAGView;

public final class FixedPriceGoodsListBinding {
    /**
     * The inflated layout root, cast to FrameLayout in bind. When the binding comes from bind, the
     * rootLayout field refers to this same object, so either field can be used to reach the root.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * Resolved from R.id.app_bar_layout, the first ID bind checks. A root whose subtree lacks this
     * child makes bind throw with app_bar_layout in the message before any other ID is tried.
     */
    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * One of several ImageView fields (btnBack, btnEntrance1, btnEntrance2, btnSearch, btnToTop,
     * imRule and others). Because they share a type, the compiler cannot catch two of them being
     * passed to the constructor in swapped order.
     */
    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnEntrance1;

    @NonNull
    public final ImageView btnEntrance2;

    @NonNull
    public final ImageView btnSearch;

    @NonNull
    public final ImageView btnToTop;

    /**
     * Typed as the androidx CoordinatorLayout. The generic lookup in bind casts to the declared
     * type, so a view of another class at R.id.coordinator_layout throws ClassCastException rather
     * than the missing-view exception.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * A nested EmptyListBinding built over the child found at R.id.empty_layout, not the raw view.
     * The views inside that include are reached through this object's own fields.
     */
    @NonNull
    public final EmptyListBinding emptyLayout;

    /**
     * Declared as TextView, so any TextView subclass placed at R.id.et_keyword, an EditText
     * included, satisfies the cast in bind.
     */
    @NonNull
    public final TextView etKeyword;

    /**
     * A ConstraintLayout Group. Changing its visibility applies to every view the group references
     * in the layout XML, so those views switch together.
     */
    @NonNull
    public final Group gpBtSearch;

    @NonNull
    public final Group groupEntrance1;

    @NonNull
    public final Group groupEntrance2;

    /**
     * Like the other three Group fields, this one is required. The layout must declare
     * R.id.group_recommend_goods even when the views it covers stay hidden, or bind throws.
     */
    @NonNull
    public final Group groupRecommendGoods;

    @NonNull
    public final ImageView imRule;

    /**
     * Must be a CircleWithOvalIndicator or a subclass at R.id.indicator_top. bind only locates it
     * and performs no configuration on it.
     */
    @NonNull
    public final CircleWithOvalIndicator indicatorTop;

    @NonNull
    public final MyBanner ivBanner;

    @NonNull
    public final ImageView ivSearchTag;

    @NonNull
    public final ImageView ivTopBg;

    /**
     * Found by ID among the root's descendants. Unlike rootLayout, it is therefore always a
     * different view from the root itself.
     */
    @NonNull
    public final FrameLayout listContainer;

    /**
     * Not looked up. bind assigns the cast root here, so rootLayout and rootView hold the same
     * FrameLayout.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ImageView moreIm;

    @NonNull
    public final ConstraintLayout moreLt;

    @NonNull
    public final View moreShape;

    /**
     * A second EmptyListBinding built over the subtree at R.id.network_error_layout. It is a
     * separate object from emptyLayout even though both come from the same class.
     */
    @NonNull
    public final EmptyListBinding networkErrorLayout;

    @NonNull
    public final ParamsViewLanding paramsView;

    /**
     * quickRv and quickRvTop are distinct RecyclerViews resolved from their own IDs. No adapter or
     * layout manager is set here, and a RecyclerView shows no items until the caller attaches
     * both.
     */
    @NonNull
    public final RecyclerView quickRv;

    @NonNull
    public final RecyclerView quickRvTop;

    @NonNull
    public final View recommendGoodsBg;

    @NonNull
    public final TextView recommendTv1;

    @NonNull
    public final TextView recommendTv2;

    @NonNull
    public final MySmartRefreshLayout refreshLayout;

    /**
     * Like every RecyclerView field here, it is only located by bind. Adapters, layout managers
     * and scroll listeners are left entirely to the caller.
     */
    @NonNull
    public final RecyclerView rvGoodsList;

    @NonNull
    public final RecyclerView rvRecommendGoods;

    /**
     * A PAGView from the libpag library at R.id.service_im. bind only finds it and starts or loads
     * nothing on it.
     */
    @NonNull
    public final PAGView serviceIm;

    @NonNull
    public final ConstraintLayout serviceLt;

    /**
     * One of four ConstraintLayout fields besides the root (moreLt, serviceLt, spaceTwo, titleBar,
     * topBgContainer). Each is resolved by its own ID, so the layout must give each a distinct ID.
     */
    @NonNull
    public final ConstraintLayout spaceTwo;

    @NonNull
    public final ConstraintLayout titleBar;

    @NonNull
    public final ConstraintLayout topBgContainer;

    @NonNull
    public final View topPopView;

    /**
     * The TextView fields tvAnnouncement through tvEntranceTitle2 are resolved one after another
     * near the end of bind. A missing one is reported only once every earlier ID has been found.
     */
    @NonNull
    public final TextView tvAnnouncement;

    @NonNull
    public final TextView tvEntranceDesc1;

    @NonNull
    public final TextView tvEntranceDesc2;

    @NonNull
    public final TextView tvEntranceTitle1;

    @NonNull
    public final TextView tvEntranceTitle2;

    @NonNull
    public final View typeLine;

    @NonNull
    public final RecyclerView typeOneRv;

    /**
     * The last field in both constructor order and lookup order. R.id.type_two_rv is the final ID
     * bind checks before building the binding.
     */
    @NonNull
    public final RecyclerView typeTwoRv;

    public FixedPriceGoodsListBinding(
            @NonNull FrameLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull ImageView btnBack,
            @NonNull ImageView btnEntrance1,
            @NonNull ImageView btnEntrance2,
            @NonNull ImageView btnSearch,
            @NonNull ImageView btnToTop,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull EmptyListBinding emptyLayout,
            @NonNull TextView etKeyword,
            @NonNull Group gpBtSearch,
            @NonNull Group groupEntrance1,
            @NonNull Group groupEntrance2,
            @NonNull Group groupRecommendGoods,
            @NonNull ImageView imRule,
            @NonNull CircleWithOvalIndicator indicatorTop,
            @NonNull MyBanner ivBanner,
            @NonNull ImageView ivSearchTag,
            @NonNull ImageView ivTopBg,
            @NonNull FrameLayout listContainer,
            @NonNull FrameLayout rootLayout,
            @NonNull ImageView moreIm,
            @NonNull ConstraintLayout moreLt,
            @NonNull View moreShape,
            @NonNull EmptyListBinding networkErrorLayout,
            @NonNull ParamsViewLanding paramsView,
            @NonNull RecyclerView quickRv,
            @NonNull RecyclerView quickRvTop,
            @NonNull View recommendGoodsBg,
            @NonNull TextView recommendTv1,
            @NonNull TextView recommendTv2,
            @NonNull MySmartRefreshLayout refreshLayout,
            @NonNull RecyclerView rvGoodsList,
            @NonNull RecyclerView rvRecommendGoods,
            @NonNull PAGView serviceIm,
            @NonNull ConstraintLayout serviceLt,
            @NonNull ConstraintLayout spaceTwo,
            @NonNull ConstraintLayout titleBar,
            @NonNull ConstraintLayout topBgContainer,
            @NonNull View topPopView,
            @NonNull TextView tvAnnouncement,
            @NonNull TextView tvEntranceDesc1,
            @NonNull TextView tvEntranceDesc2,
            @NonNull TextView tvEntranceTitle1,
            @NonNull TextView tvEntranceTitle2,
            @NonNull View typeLine,
            @NonNull RecyclerView typeOneRv,
            @NonNull RecyclerView typeTwoRv) {
        // The assignments mirror the parameter list one to one. Adding a view means adding a
        // field, a parameter here and an argument at the matching position in the constructor call
        // inside bind.
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.btnBack = btnBack;
        this.btnEntrance1 = btnEntrance1;
        this.btnEntrance2 = btnEntrance2;
        this.btnSearch = btnSearch;
        this.btnToTop = btnToTop;
        this.coordinatorLayout = coordinatorLayout;
        this.emptyLayout = emptyLayout;
        this.etKeyword = etKeyword;
        this.gpBtSearch = gpBtSearch;
        this.groupEntrance1 = groupEntrance1;
        this.groupEntrance2 = groupEntrance2;
        this.groupRecommendGoods = groupRecommendGoods;
        this.imRule = imRule;
        this.indicatorTop = indicatorTop;
        this.ivBanner = ivBanner;
        this.ivSearchTag = ivSearchTag;
        this.ivTopBg = ivTopBg;
        this.listContainer = listContainer;
        this.rootLayout = rootLayout;
        this.moreIm = moreIm;
        this.moreLt = moreLt;
        this.moreShape = moreShape;
        this.networkErrorLayout = networkErrorLayout;
        this.paramsView = paramsView;
        this.quickRv = quickRv;
        this.quickRvTop = quickRvTop;
        this.recommendGoodsBg = recommendGoodsBg;
        this.recommendTv1 = recommendTv1;
        this.recommendTv2 = recommendTv2;
        this.refreshLayout = refreshLayout;
        this.rvGoodsList = rvGoodsList;
        this.rvRecommendGoods = rvRecommendGoods;
        this.serviceIm = serviceIm;
        this.serviceLt = serviceLt;
        this.spaceTwo = spaceTwo;
        this.titleBar = titleBar;
        this.topBgContainer = topBgContainer;
        this.topPopView = topPopView;
        this.tvAnnouncement = tvAnnouncement;
        this.tvEntranceDesc1 = tvEntranceDesc1;
        this.tvEntranceDesc2 = tvEntranceDesc2;
        this.tvEntranceTitle1 = tvEntranceTitle1;
        this.tvEntranceTitle2 = tvEntranceTitle2;
        this.typeLine = typeLine;
        this.typeOneRv = typeOneRv;
        this.typeTwoRv = typeTwoRv;
    }

    /**
     * Returns the root stored by the constructor, typed as FrameLayout. When inflate was told not
     * to attach, the caller must add this view to a parent or window itself.
     */
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Delegates to the three-argument inflate with a null parent and no attaching. With no parent,
     * the inflater cannot generate layout params from the root element's layout attributes.
     */
    @NonNull
    public static FixedPriceGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Used when the root needs layout params from a known parent. Passing attachToParent true also
     * adds the root to that parent before binding.
     */
    @NonNull
    public static FixedPriceGoodsListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attaching is requested. That way
        // inflate returns the layout's own root rather than parent, and bind is given the right
        // view. The parent, when present, only supplies the layout params.
        View root = inflater.inflate(R.layout.activity_fixed_price_goods_list, parent, false);
        // Attaching needs a non-null parent. If attachToParent is true while parent is null, the
        // addView call throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional addView. If a required view is missing, the exception is
        // thrown after the root has already been added to the parent.
        return bind(root);
    }

    /**
     * Works on any view whose descendants hold all the required IDs, such as a root inflated by
     * other code. Each lookup searches below the root and never matches the root itself, which is
     * why the root is cast rather than found by ID.
     */
    @NonNull
    public static FixedPriceGoodsListBinding bind(@NonNull View rootView) {
        // Overwritten before every lookup. When control falls out of the labelled block, id still
        // names the lookup that returned null.
        int id;
        // Each nested if continues only when its view was found, and the innermost level returns.
        // So the code after the block's closing brace is reached only when some lookup returned
        // null.
        missingId:
        {
            // Worked order: if both app_bar_layout and btn_back are missing, control leaves the
            // block with id still equal to R.id.app_bar_layout. Only the first missing ID in this
            // sequence is ever reported.
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout != null) {
                id = R.id.btn_back;
                ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
                if (btnBack != null) {
                    id = R.id.btn_entrance_1;
                    ImageView btnEntrance1 = ViewBindings.findChildViewById(rootView, id);
                    if (btnEntrance1 != null) {
                        id = R.id.btn_entrance_2;
                        ImageView btnEntrance2 = ViewBindings.findChildViewById(rootView, id);
                        if (btnEntrance2 != null) {
                            id = R.id.btn_search;
                            ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
                            if (btnSearch != null) {
                                id = R.id.btn_to_top;
                                ImageView btnToTop = ViewBindings.findChildViewById(rootView, id);
                                if (btnToTop != null) {
                                    id = R.id.coordinator_layout;
                                    CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (coordinatorLayout != null) {
                                        id = R.id.empty_layout;
                                        // Kept as a plain View because EmptyListBinding.bind takes
                                        // the include's root. The stored field holds the resulting
                                        // EmptyListBinding, not this reference.
                                        View emptyLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (emptyLayout != null) {
                                            // The include is bound as soon as it is found. Any
                                            // failure inside EmptyListBinding.bind surfaces from
                                            // that call, before the later IDs here are checked.
                                            EmptyListBinding binding_emptyLayout = EmptyListBinding.bind(emptyLayout);
                                            id = R.id.et_keyword;
                                            TextView etKeyword = ViewBindings.findChildViewById(rootView, id);
                                            // From here on, the check includes the emptyLayout
                                            // binding's own requirements. A layout can therefore
                                            // fail either on an ID of this class or on one inside
                                            // the included subtree.
                                            if (etKeyword != null) {
                                                id = R.id.gp_bt_search;
                                                Group gpBtSearch = ViewBindings.findChildViewById(rootView, id);
                                                if (gpBtSearch != null) {
                                                    id = R.id.group_entrance_1;
                                                    Group groupEntrance1 = ViewBindings.findChildViewById(rootView, id);
                                                    if (groupEntrance1 != null) {
                                                        id = R.id.group_entrance_2;
                                                        Group groupEntrance2 = ViewBindings.findChildViewById(rootView, id);
                                                        if (groupEntrance2 != null) {
                                                            id = R.id.group_recommend_goods;
                                                            Group groupRecommendGoods = ViewBindings.findChildViewById(rootView, id);
                                                            if (groupRecommendGoods != null) {
                                                                id = R.id.im_rule;
                                                                ImageView imRule = ViewBindings.findChildViewById(rootView, id);
                                                                if (imRule != null) {
                                                                    id = R.id.indicator_top;
                                                                    CircleWithOvalIndicator indicatorTop = ViewBindings.findChildViewById(rootView, id);
                                                                    if (indicatorTop != null) {
                                                                        id = R.id.iv_banner;
                                                                        MyBanner ivBanner = ViewBindings.findChildViewById(rootView, id);
                                                                        if (ivBanner != null) {
                                                                            id = R.id.iv_search_tag;
                                                                            ImageView ivSearchTag = ViewBindings.findChildViewById(rootView, id);
                                                                            if (ivSearchTag != null) {
                                                                                id = R.id.iv_top_bg;
                                                                                ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
                                                                                if (ivTopBg != null) {
                                                                                    id = R.id.list_container;
                                                                                    FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (listContainer != null) {
                                                                                        // Cast placed between lookups without changing id. A
                                                                                        // root that is not a FrameLayout throws
                                                                                        // ClassCastException here, but only after the
                                                                                        // nineteen lookups before this line have succeeded.
                                                                                        FrameLayout rootLayout = (FrameLayout) rootView;
                                                                                        id = R.id.more_im;
                                                                                        ImageView moreIm = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (moreIm != null) {
                                                                                            id = R.id.more_lt;
                                                                                            ConstraintLayout moreLt = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (moreLt != null) {
                                                                                                id = R.id.more_shape;
                                                                                                View moreShape = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (moreShape != null) {
                                                                                                    id = R.id.network_error_layout;
                                                                                                    View networkErrorLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (networkErrorLayout != null) {
                                                                                                        // Second use of EmptyListBinding.bind, run on the
                                                                                                        // subtree at network_error_layout. Its result is
                                                                                                        // independent of binding_emptyLayout, and a failure
                                                                                                        // inside it stops bind before params_view is
                                                                                                        // checked.
                                                                                                        EmptyListBinding binding_networkErrorLayout = EmptyListBinding.bind(networkErrorLayout);
                                                                                                        id = R.id.params_view;
                                                                                                        ParamsViewLanding paramsView = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (paramsView != null) {
                                                                                                            id = R.id.quick_rv;
                                                                                                            RecyclerView quickRv = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (quickRv != null) {
                                                                                                                id = R.id.quick_rv_top;
                                                                                                                // quick_rv and quick_rv_top are checked back to
                                                                                                                // back. If both are absent, only quick_rv appears in
                                                                                                                // the exception message.
                                                                                                                RecyclerView quickRvTop = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (quickRvTop != null) {
                                                                                                                    id = R.id.recommend_goods_bg;
                                                                                                                    View recommendGoodsBg = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (recommendGoodsBg != null) {
                                                                                                                        id = R.id.recommend_tv_1;
                                                                                                                        TextView recommendTv1 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (recommendTv1 != null) {
                                                                                                                            id = R.id.recommend_tv_2;
                                                                                                                            TextView recommendTv2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (recommendTv2 != null) {
                                                                                                                                id = R.id.refresh_layout;
                                                                                                                                MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (refreshLayout != null) {
                                                                                                                                    id = R.id.rv_goods_list;
                                                                                                                                    RecyclerView rvGoodsList = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (rvGoodsList != null) {
                                                                                                                                        id = R.id.rv_recommend_goods;
                                                                                                                                        RecyclerView rvRecommendGoods = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (rvRecommendGoods != null) {
                                                                                                                                            id = R.id.service_im;
                                                                                                                                            // The lookup casts to PAGView, so the layout must
                                                                                                                                            // use that class or a subclass at R.id.service_im,
                                                                                                                                            // in addition to the ID being present.
                                                                                                                                            PAGView serviceIm = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (serviceIm != null) {
                                                                                                                                                id = R.id.service_lt;
                                                                                                                                                ConstraintLayout serviceLt = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (serviceLt != null) {
                                                                                                                                                    id = R.id.space_two;
                                                                                                                                                    ConstraintLayout spaceTwo = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (spaceTwo != null) {
                                                                                                                                                        id = R.id.title_bar;
                                                                                                                                                        ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (titleBar != null) {
                                                                                                                                                            id = R.id.top_bg_container;
                                                                                                                                                            ConstraintLayout topBgContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (topBgContainer != null) {
                                                                                                                                                                id = R.id.top_pop_view;
                                                                                                                                                                View topPopView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (topPopView != null) {
                                                                                                                                                                    // Worked example: a layout missing only
                                                                                                                                                                    // tv_announcement passes the thirty-five lookups
                                                                                                                                                                    // before it, then falls through every enclosing
                                                                                                                                                                    // block to the throw with id equal to
                                                                                                                                                                    // R.id.tv_announcement.
                                                                                                                                                                    id = R.id.tv_announcement;
                                                                                                                                                                    TextView tvAnnouncement = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (tvAnnouncement != null) {
                                                                                                                                                                        id = R.id.tv_entrance_desc_1;
                                                                                                                                                                        TextView tvEntranceDesc1 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (tvEntranceDesc1 != null) {
                                                                                                                                                                            id = R.id.tv_entrance_desc_2;
                                                                                                                                                                            TextView tvEntranceDesc2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (tvEntranceDesc2 != null) {
                                                                                                                                                                                id = R.id.tv_entrance_title_1;
                                                                                                                                                                                TextView tvEntranceTitle1 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (tvEntranceTitle1 != null) {
                                                                                                                                                                                    id = R.id.tv_entrance_title_2;
                                                                                                                                                                                    TextView tvEntranceTitle2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (tvEntranceTitle2 != null) {
                                                                                                                                                                                        id = R.id.type_line;
                                                                                                                                                                                        View typeLine = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (typeLine != null) {
                                                                                                                                                                                            id = R.id.type_one_rv;
                                                                                                                                                                                            RecyclerView typeOneRv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (typeOneRv != null) {
                                                                                                                                                                                                id = R.id.type_two_rv;
                                                                                                                                                                                                RecyclerView typeTwoRv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                // The final lookup. Reaching this point means every
                                                                                                                                                                                                // earlier ID resolved and both includes were bound,
                                                                                                                                                                                                // so a null here is reported as type_two_rv.
                                                                                                                                                                                                if (typeTwoRv != null) {
                                                                                                                                                                                                    // Arguments must follow the constructor's parameter
                                                                                                                                                                                                    // order exactly. Many share a type, such as
                                                                                                                                                                                                    // ImageView or TextView, so a swap compiles but
                                                                                                                                                                                                    // binds the wrong view to a field. The second
                                                                                                                                                                                                    // FrameLayout cast cannot fail once the cast for
                                                                                                                                                                                                    // rootLayout has passed.
                                                                                                                                                                                                    return new FixedPriceGoodsListBinding((FrameLayout) rootView, appBarLayout, btnBack, btnEntrance1, btnEntrance2, btnSearch, btnToTop, coordinatorLayout, binding_emptyLayout, etKeyword, gpBtSearch, groupEntrance1, groupEntrance2, groupRecommendGoods, imRule, indicatorTop, ivBanner, ivSearchTag, ivTopBg, listContainer, rootLayout, moreIm, moreLt, moreShape, binding_networkErrorLayout, paramsView, quickRv, quickRvTop, recommendGoodsBg, recommendTv1, recommendTv2, refreshLayout, rvGoodsList, rvRecommendGoods, serviceIm, serviceLt, spaceTwo, titleBar, topBgContainer, topPopView, tvAnnouncement, tvEntranceDesc1, tvEntranceDesc2, tvEntranceTitle1, tvEntranceTitle2, typeLine, typeOneRv, typeTwoRv);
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
        // Turns the failing integer ID into its resource name in package:type/entry form. For
        // example, a missing list_container yields a name ending in id/list_container, which is
        // then appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException, not a custom type. Callers that
        // want to handle an incomplete layout must catch that class, and nothing after the first
        // missing ID is checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
