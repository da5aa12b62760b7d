/*
 * Gives the device detail screen typed access to its views. inflate builds the
 * activity_device_detail tree, optionally adds it to a parent, and passes the root to bind. bind
 * tries each required id in a fixed chain of nested null checks and wraps each included layout in
 * its own binding as it reaches it. Before each lookup it stores the id in one shared local. The
 * chain either reaches the constructor, which only copies the found references into final fields,
 * or falls past every brace to a single throw that names the id where it stopped.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.MyCustomerServiceView;
import com.dh.auction.view.StarRatingView;
import app.binding.DeviceDetailBinding;
import app.binding.DeviceSpecDescBinding;
import app.binding.EmptyListBinding;
import app.binding.GoodsDetailGuaranteeBinding;
import app.binding.HomeProgressBinding;
import app.binding.IncludeDeviceDetailTwoBinding;
import app.binding.IncludeGoodsDetailNewQaBinding;
import app.binding.PriceHistoryBinding;
import app.binding.SaleTitleBinding;

/**
 * Typed references to the views of the activity_device_detail layout. An instance from bind has
 * every field non-null, because bind checks that each listed view exists before constructing it.
 * All fields are final and the class holds no other state. Included sub-layouts are exposed as
 * their own binding objects rather than as plain views; their root views are reached through those
 * bindings.
 */
public final class DeviceDetailBinding3 {

    /**
     * The inflated layout root; always the same object as contentLayout.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Filled from barrier_a, the first id bind tries, so a tree missing this view is rejected
     * before any other view is examined.
     */
    public final Barrier barrierA;

    /**
     * Filled from barrier_ep, looked up only after barrier_a has been found. A Barrier is a
     * ConstraintLayout helper whose position is worked out from the views it references.
     */
    public final Barrier barrierEp;

    /**
     * ConstraintLayout from ep_container, the last plain view checked before bind reaches its
     * first included layout, i_delivery.
     */
    public final ConstraintLayout epContainer;

    /**
     * SaleTitleBinding for the include with id i_delivery. bind wraps it as soon as it is found,
     * so the sub-binding has already checked its own required views by the time this field is set.
     */
    public final SaleTitleBinding delivery;

    /**
     * HomeProgressBinding for the include with id id_auction_detail_progress_layout. An id on an
     * include tag replaces the id of the included layout's root, so the search must match this id.
     */
    public final HomeProgressBinding progressLayout;

    /**
     * RecyclerView from id_auction_flow_path_recycler. bind only finds it; this class attaches no
     * adapter or layout manager, so whoever owns the binding must set both.
     */
    public final RecyclerView flowPathRecycler;

    /**
     * ImageView from id_auction_margin_tip_icon_image. Any ImageView subclass placed under that id
     * in the layout also passes the cast in bind.
     */
    public final ImageView marginTipIcon;

    /**
     * TextView from id_auction_margin_value_text. The lookup only casts to the declared type, so a
     * Button or other TextView subclass carrying this id would also be accepted.
     */
    public final TextView marginValueText;

    /**
     * ConstraintLayout from id_auction_margin_value_tip_layout. Like every plain view here, it is
     * searched for from the root's children down, so moving it deeper in the XML needs no change
     * to bind.
     */
    public final ConstraintLayout marginValueTipLayout;

    /**
     * TextView from id_auction_price_order_tip_text, checked just before the two back-text
     * lookups.
     */
    public final TextView priceOrderTipText;

    /**
     * TextView from id_device_detail_back_array. The field and the id are named differently, so
     * renaming the id in the layout means changing the R.id reference in bind, not this field. A
     * missing view is reported under the id name.
     */
    public final TextView backArrowText;

    /**
     * TextView from id_device_detail_back_text. It sits beside backArrowText in the constructor
     * with the same type, so swapping those two arguments would still compile and cross the two
     * fields.
     */
    public final TextView backText;

    /**
     * ConstraintLayout from id_device_detail_button_layout. This class only finds it; it never
     * sizes or fills it.
     */
    public final ConstraintLayout buttonLayout;

    /**
     * ConstraintLayout from id_device_detail_head_layout. The order of lookups in bind, not the
     * order of the fields, decides which of several missing views the exception names.
     */
    public final ConstraintLayout headLayout;

    /**
     * NestedScrollView from id_device_detail_layout_scroll. defaultScrollLayout is a second
     * required NestedScrollView, so bind succeeds only if the layout holds both.
     */
    public final NestedScrollView scrollLayout;

    /**
     * TextView from id_device_detail_level_desc_text, the last lookup before bind casts the root
     * to fill contentLayout.
     */
    public final TextView levelDescText;

    /**
     * Same object as rootLayout, taken from the root by cast in bind rather than found by id.
     */
    public final ConstraintLayout contentLayout;

    /**
     * ConstraintLayout from id_device_detail_main_layout_for_scroll. The cast just before it uses
     * no id, so the chain resumes here by assigning this id before searching.
     */
    public final ConstraintLayout mainLayoutForScroll;

    /**
     * Button from id_device_detail_next_button, the only Button-typed field. nextOneButton and
     * preOneButton, despite their names, are TextView fields and accept any TextView.
     */
    public final Button nextButton;

    /**
     * ImageView from id_device_detail_next_one_arrow_image, checked between nextButton and
     * nextOneButton.
     */
    public final ImageView nextOneArrowImage;

    /**
     * TextView from id_device_detail_next_one_button. A Button under this id would also pass,
     * since Button extends TextView.
     */
    public final TextView nextOneButton;

    /**
     * ImageView from id_device_detail_pre_one_arrow_image. The pre-one pair is checked after the
     * next-one pair, so if both pairs were missing, id_device_detail_next_one_arrow_image is the
     * id reported.
     */
    public final ImageView preOneArrowImage;

    /**
     * TextView from id_device_detail_pre_one_button, under the same TextView rule as
     * nextOneButton.
     */
    public final TextView preOneButton;

    /**
     * NestedScrollView from id_goods_detail_default_scroll_layout, the second scroll container
     * that bind requires.
     */
    public final NestedScrollView defaultScrollLayout;

    /**
     * ImageView from id_goods_detail_loading_image. bind sets no drawable or animation on it.
     */
    public final ImageView loadingImage;

    /**
     * Binding of type DeviceDetailBinding, a class separate from this one, for the include with id
     * id_include_device_detail_one.
     */
    public final DeviceDetailBinding deviceDetailOne;

    /**
     * DeviceSpecDescBinding for id_include_device_detail_spec, bound only after the include before
     * it has bound without throwing.
     */
    public final DeviceSpecDescBinding deviceDetailSpec;

    /**
     * IncludeDeviceDetailTwoBinding for the include with id id_include_device_detail_two.
     */
    public final IncludeDeviceDetailTwoBinding deviceDetailTwo;

    /**
     * GoodsDetailGuaranteeBinding for the include with id id_include_guarantee_qa_layout.
     */
    public final GoodsDetailGuaranteeBinding guaranteeQa;

    /**
     * IncludeGoodsDetailNewQaBinding for id_include_new_qa_layout, the last include in that run.
     */
    public final IncludeGoodsDetailNewQaBinding newQa;

    /**
     * ConstraintLayout from id_qa_report_total_layout, the first plain view after the run of
     * includes. Like every lookup, it is searched from the root, not from a parent layout.
     */
    public final ConstraintLayout qaReportTotalLayout;

    /**
     * Typed only as View, so any view class with id_scroll_bottom_view is accepted. For this field
     * only a missing view, never a class mismatch, can stop bind.
     */
    public final View scrollBottomView;

    /**
     * ImageView from id_top_image.
     */
    public final ImageView topImage;

    /**
     * RecyclerView from image_video_rv. From here on many ids lack the id_ prefix, and each R.id
     * constant is used exactly as named in the layout.
     */
    public final RecyclerView imageVideoRecycler;

    /**
     * PriceHistoryBinding for the include with id include_device_detail_three. The field name
     * follows the include id, while the type is the binding class whose bind is called on it.
     */
    public final PriceHistoryBinding deviceDetailThree;

    /**
     * EmptyListBinding for include_without_goods_detail_default_layout, the last included layout
     * that bind wraps.
     */
    public final EmptyListBinding withoutGoodsDetailDefault;

    /**
     * Plain View from the id line. Like scrollBottomView, it cannot fail a cast.
     */
    public final View line;

    /**
     * MyCustomerServiceView from my_customer_service_view, an app view class imported above.
     */
    public final MyCustomerServiceView customerServiceView;

    /**
     * TextView from pic_tip.
     */
    public final TextView picTip;

    /**
     * ConstraintLayout from rating_layout, checked just before ratingView.
     */
    public final ConstraintLayout ratingLayout;

    /**
     * StarRatingView from rating_view, the view used in the worked example at the end of bind.
     */
    public final StarRatingView ratingView;

    /**
     * RecyclerView from select_tab. Like flowPathRecycler, this class sets no adapter on it.
     */
    public final RecyclerView selectTabRecycler;

    /**
     * ImageView from service_im.
     */
    public final ImageView serviceImage;

    /**
     * TextView from sku_tip.
     */
    public final TextView skuTip;

    @NonNull
    public final View titleSpaceView;

    /**
     * TextView from auction_name_text.
     */
    @NonNull
    public final TextView auctionNameText;

    /**
     * TextView from qa_report_total_text. It is looked up on its own from the root, not through
     * qaReportTotalLayout.
     */
    @NonNull
    public final TextView qaReportTotalText;

    /**
     * TextView from notice_text, the final id bind tries. A tree lacking only this view passes
     * every earlier lookup before the exception names notice_text.
     */
    @NonNull
    public final TextView noticeText;

    public DeviceDetailBinding3(@NonNull ConstraintLayout rootLayout, @NonNull Barrier barrierA,
                      @NonNull Barrier barrierEp, @NonNull ConstraintLayout epContainer,
                      @NonNull SaleTitleBinding delivery, @NonNull HomeProgressBinding progressLayout,
                      @NonNull RecyclerView flowPathRecycler, @NonNull ImageView marginTipIcon,
                      @NonNull TextView marginValueText, @NonNull ConstraintLayout marginValueTipLayout,
                      @NonNull TextView priceOrderTipText, @NonNull TextView backArrowText,
                      @NonNull TextView backText, @NonNull ConstraintLayout buttonLayout,
                      @NonNull ConstraintLayout headLayout, @NonNull NestedScrollView scrollLayout,
                      @NonNull TextView levelDescText, @NonNull ConstraintLayout contentLayout,
                      @NonNull ConstraintLayout mainLayoutForScroll, @NonNull Button nextButton,
                      @NonNull ImageView nextOneArrowImage, @NonNull TextView nextOneButton,
                      @NonNull ImageView preOneArrowImage, @NonNull TextView preOneButton,
                      @NonNull NestedScrollView defaultScrollLayout, @NonNull ImageView loadingImage,
                      @NonNull DeviceDetailBinding deviceDetailOne,
                      @NonNull DeviceSpecDescBinding deviceDetailSpec,
                      @NonNull IncludeDeviceDetailTwoBinding deviceDetailTwo,
                      @NonNull GoodsDetailGuaranteeBinding guaranteeQa,
                      @NonNull IncludeGoodsDetailNewQaBinding newQa,
                      @NonNull ConstraintLayout qaReportTotalLayout, @NonNull View scrollBottomView,
                      @NonNull ImageView topImage, @NonNull RecyclerView imageVideoRecycler,
                      @NonNull PriceHistoryBinding deviceDetailThree,
                      @NonNull EmptyListBinding withoutGoodsDetailDefault, @NonNull View line,
                      @NonNull MyCustomerServiceView customerServiceView,
                      @NonNull TextView picTip, @NonNull ConstraintLayout ratingLayout,
                      @NonNull StarRatingView ratingView,
                      @NonNull RecyclerView selectTabRecycler,
                      @NonNull ImageView serviceImage,
                      @NonNull TextView skuTip, @NonNull View titleSpaceView,
                      @NonNull TextView auctionNameText, @NonNull TextView qaReportTotalText,
                      @NonNull TextView noticeText) {
        // Each reference is stored as given. The constructor touches no view, so building the
        // object has no effect on the hierarchy.
        this.rootLayout = rootLayout;
        this.barrierA = barrierA;
        this.barrierEp = barrierEp;
        this.epContainer = epContainer;
        this.delivery = delivery;
        this.progressLayout = progressLayout;
        this.flowPathRecycler = flowPathRecycler;
        this.marginTipIcon = marginTipIcon;
        this.marginValueText = marginValueText;
        this.marginValueTipLayout = marginValueTipLayout;
        this.priceOrderTipText = priceOrderTipText;
        this.backArrowText = backArrowText;
        this.backText = backText;
        this.buttonLayout = buttonLayout;
        this.headLayout = headLayout;
        this.scrollLayout = scrollLayout;
        this.levelDescText = levelDescText;
        this.contentLayout = contentLayout;
        this.mainLayoutForScroll = mainLayoutForScroll;
        this.nextButton = nextButton;
        this.nextOneArrowImage = nextOneArrowImage;
        this.nextOneButton = nextOneButton;
        this.preOneArrowImage = preOneArrowImage;
        this.preOneButton = preOneButton;
        this.defaultScrollLayout = defaultScrollLayout;
        this.loadingImage = loadingImage;
        this.deviceDetailOne = deviceDetailOne;
        this.deviceDetailSpec = deviceDetailSpec;
        this.deviceDetailTwo = deviceDetailTwo;
        this.guaranteeQa = guaranteeQa;
        this.newQa = newQa;
        this.qaReportTotalLayout = qaReportTotalLayout;
        this.scrollBottomView = scrollBottomView;
        this.topImage = topImage;
        this.imageVideoRecycler = imageVideoRecycler;
        this.deviceDetailThree = deviceDetailThree;
        this.withoutGoodsDetailDefault = withoutGoodsDetailDefault;
        this.line = line;
        this.customerServiceView = customerServiceView;
        this.picTip = picTip;
        this.ratingLayout = ratingLayout;
        this.ratingView = ratingView;
        this.selectTabRecycler = selectTabRecycler;
        this.serviceImage = serviceImage;
        this.skuTip = skuTip;
        this.titleSpaceView = titleSpaceView;
        this.auctionNameText = auctionNameText;
        this.qaReportTotalText = qaReportTotalText;
        this.noticeText = noticeText;
    }

    /**
     * Returns the layout root, which is also held as contentLayout.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        // Returns the same object as getRoot; the two accessors are interchangeable.
        return rootLayout;
    }

    @NonNull
    public static DeviceDetailBinding3 inflate(@NonNull LayoutInflater inflater) {
        // With no parent there is no container to build layout parameters from, so the root's own
        // layout_width and layout_height attributes are not applied. The caller must supply
        // parameters when it adds the view somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the device detail layout and binds it. When attachToParent is false, the returned
     * root is not placed in any container, and the caller is responsible for adding it.
     */
    @NonNull
    public static DeviceDetailBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToRoot false, so inflate returns the layout's
        // own root rather than the parent. The parent is still passed so that layout parameters
        // for the root are generated from it. Attaching is then done by hand below. When
        // attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.activity_device_detail, parent, false);
        // addView without a params argument reuses the params that inflate already set on root
        // from parent, so the root keeps the size its XML asked for.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so when attachToParent is true and bind throws, the root has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Binds an already inflated view whose root is a ConstraintLayout and which contains every id
     * below somewhere in its tree. Lookups run in a fixed order that does not depend on where each
     * view sits in the hierarchy. Calling this on an unrelated view fails at the first id it
     * lacks.
     */
    @NonNull
    public static DeviceDetailBinding3 bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // If rootView is not a ViewGroup, findChildViewById returns null for every id, so such a
        // root fails at this first lookup and the message names barrier_a.
        id = R.id.barrier_a;
        // findChildViewById returns the found view through an unchecked cast to the declared type.
        // A view that carries this id but is of another class therefore fails with
        // ClassCastException at this assignment, not with the NullPointerException at the end. The
        // same holds for every typed lookup below.
        Barrier barrierA = ViewBindings.findChildViewById(rootView, id);
        // Every null check guards all later lookups and has no else branch. A null here falls
        // through every closing brace straight to the throw after the chain.
        if (barrierA != null) {
            id = R.id.barrier_ep;
            Barrier barrierEp = ViewBindings.findChildViewById(rootView, id);
            if (barrierEp != null) {
                // ep_container is cast to ConstraintLayout, so the layout must declare that class
                // or a subclass of it here.
                id = R.id.ep_container;
                ConstraintLayout epContainer = ViewBindings.findChildViewById(rootView, id);
                if (epContainer != null) {
                    id = R.id.i_delivery;
                    // Included layouts are found as plain views first, because the binding for the
                    // included file needs the view and not a typed child.
                    View delivery = ViewBindings.findChildViewById(rootView, id);
                    if (delivery != null) {
                        // An included layout is found by the id on its include tag and then
                        // wrapped in its own binding. Any failure raised while binding that
                        // sub-layout surfaces here, before any later view in this chain is looked
                        // up.
                        SaleTitleBinding deliveryBinding = SaleTitleBinding.bind(delivery);
                        // Same include pattern as i_delivery: the include root is found by the id
                        // on its include tag and bound at once, before the recycler below is
                        // searched.
                        id = R.id.id_auction_detail_progress_layout;
                        View progressLayout = ViewBindings.findChildViewById(rootView, id);
                        if (progressLayout != null) {
                            // If HomeProgressBinding.bind throws, its exception leaves this method
                            // directly. id still holds the progress include id, but it is never
                            // read.
                            HomeProgressBinding progressLayoutBinding = HomeProgressBinding.bind(progressLayout);
                            id = R.id.id_auction_flow_path_recycler;
                            RecyclerView flowPathRecycler = ViewBindings.findChildViewById(rootView, id);
                            if (flowPathRecycler != null) {
                                // The three margin lookups run icon, value text, then tip layout.
                                // If the whole margin group were missing, the message would name
                                // id_auction_margin_tip_icon_image.
                                id = R.id.id_auction_margin_tip_icon_image;
                                ImageView marginTipIcon = ViewBindings.findChildViewById(rootView, id);
                                if (marginTipIcon != null) {
                                    id = R.id.id_auction_margin_value_text;
                                    TextView marginValueText = ViewBindings.findChildViewById(rootView, id);
                                    if (marginValueText != null) {
                                        id = R.id.id_auction_margin_value_tip_layout;
                                        ConstraintLayout marginValueTipLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (marginValueTipLayout != null) {
                                            id = R.id.id_auction_price_order_tip_text;
                                            TextView priceOrderTipText = ViewBindings.findChildViewById(rootView, id);
                                            if (priceOrderTipText != null) {
                                                // A missing view here produces a message ending in
                                                // id/id_device_detail_back_array, the resource name,
                                                // not the field name backArrowText.
                                                id = R.id.id_device_detail_back_array;
                                                TextView backArrowText = ViewBindings.findChildViewById(rootView, id);
                                                if (backArrowText != null) {
                                                    id = R.id.id_device_detail_back_text;
                                                    TextView backText = ViewBindings.findChildViewById(rootView, id);
                                                    if (backText != null) {
                                                        // buttonLayout is searched before headLayout, so a
                                                        // tree missing both reports
                                                        // id_device_detail_button_layout.
                                                        id = R.id.id_device_detail_button_layout;
                                                        ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
                                                        if (buttonLayout != null) {
                                                            id = R.id.id_device_detail_head_layout;
                                                            ConstraintLayout headLayout = ViewBindings.findChildViewById(rootView, id);
                                                            if (headLayout != null) {
                                                                id = R.id.id_device_detail_layout_scroll;
                                                                NestedScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
                                                                if (scrollLayout != null) {
                                                                    id = R.id.id_device_detail_level_desc_text;
                                                                    TextView levelDescText = ViewBindings.findChildViewById(rootView, id);
                                                                    if (levelDescText != null) {
                                                                        // The content layout is the root view itself, so it
                                                                        // is taken by cast instead of by lookup.
                                                                        // findChildViewById searches only the children of
                                                                        // rootView and never returns the root, so a lookup
                                                                        // would always fail. As a result contentLayout and
                                                                        // rootLayout always refer to the same object. If the
                                                                        // layout root is not a ConstraintLayout, this cast
                                                                        // throws ClassCastException instead of the
                                                                        // missing-view exception at the end.
                                                                        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                                                                        // The cast for contentLayout assigns no id, so the
                                                                        // chain starts again here by setting id before the
                                                                        // search, which keeps the message accurate.
                                                                        id = R.id.id_device_detail_main_layout_for_scroll;
                                                                        ConstraintLayout mainLayoutForScroll = ViewBindings.findChildViewById(rootView, id);
                                                                        if (mainLayoutForScroll != null) {
                                                                            id = R.id.id_device_detail_next_button;
                                                                            Button nextButton = ViewBindings.findChildViewById(rootView, id);
                                                                            if (nextButton != null) {
                                                                                // The arrow images and their text buttons alternate,
                                                                                // next pair first and then pre pair. Only the first
                                                                                // gap in this run is ever reported.
                                                                                id = R.id.id_device_detail_next_one_arrow_image;
                                                                                ImageView nextOneArrowImage = ViewBindings.findChildViewById(rootView, id);
                                                                                if (nextOneArrowImage != null) {
                                                                                    id = R.id.id_device_detail_next_one_button;
                                                                                    TextView nextOneButton = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (nextOneButton != null) {
                                                                                        id = R.id.id_device_detail_pre_one_arrow_image;
                                                                                        ImageView preOneArrowImage = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (preOneArrowImage != null) {
                                                                                            id = R.id.id_device_detail_pre_one_button;
                                                                                            TextView preOneButton = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (preOneButton != null) {
                                                                                                id = R.id.id_goods_detail_default_scroll_layout;
                                                                                                // Second NestedScrollView of the chain. If
                                                                                                // scrollLayout was present but this one is missing,
                                                                                                // the message names
                                                                                                // id_goods_detail_default_scroll_layout.
                                                                                                NestedScrollView defaultScrollLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (defaultScrollLayout != null) {
                                                                                                    // loadingImage is the last plain view before the run
                                                                                                    // of includes, which starts with
                                                                                                    // id_include_device_detail_one.
                                                                                                    id = R.id.id_goods_detail_loading_image;
                                                                                                    ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (loadingImage != null) {
                                                                                                        // Five include steps follow back to back, and the
                                                                                                        // order of these steps is the order in which
                                                                                                        // failures inside the sub-layouts can surface.
                                                                                                        id = R.id.id_include_device_detail_one;
                                                                                                        View deviceDetailOneView = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (deviceDetailOneView != null) {
                                                                                                            // The included view, not rootView, is passed to the
                                                                                                            // sub-binding, so that binding treats the included
                                                                                                            // layout's root as its own root.
                                                                                                            DeviceDetailBinding deviceDetailOne = DeviceDetailBinding.bind(deviceDetailOneView);
                                                                                                            id = R.id.id_include_device_detail_spec;
                                                                                                            View deviceDetailSpecView = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (deviceDetailSpecView != null) {
                                                                                                                DeviceSpecDescBinding deviceDetailSpec = DeviceSpecDescBinding.bind(deviceDetailSpecView);
                                                                                                                id = R.id.id_include_device_detail_two;
                                                                                                                View deviceDetailTwoView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (deviceDetailTwoView != null) {
                                                                                                                    IncludeDeviceDetailTwoBinding deviceDetailTwo = IncludeDeviceDetailTwoBinding.bind(deviceDetailTwoView);
                                                                                                                    id = R.id.id_include_guarantee_qa_layout;
                                                                                                                    View guaranteeQaView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (guaranteeQaView != null) {
                                                                                                                        GoodsDetailGuaranteeBinding guaranteeQa = GoodsDetailGuaranteeBinding.bind(guaranteeQaView);
                                                                                                                        id = R.id.id_include_new_qa_layout;
                                                                                                                        View newQaView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (newQaView != null) {
                                                                                                                            IncludeGoodsDetailNewQaBinding newQa = IncludeGoodsDetailNewQaBinding.bind(newQaView);
                                                                                                                            // The chain returns to plain typed lookups after the
                                                                                                                            // five includes.
                                                                                                                            id = R.id.id_qa_report_total_layout;
                                                                                                                            ConstraintLayout qaReportTotalLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (qaReportTotalLayout != null) {
                                                                                                                                id = R.id.id_scroll_bottom_view;
                                                                                                                                View scrollBottomView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (scrollBottomView != null) {
                                                                                                                                    id = R.id.id_top_image;
                                                                                                                                    ImageView topImage = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (topImage != null) {
                                                                                                                                        id = R.id.image_video_rv;
                                                                                                                                        RecyclerView imageVideoRecycler = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (imageVideoRecycler != null) {
                                                                                                                                            // include_device_detail_three is found well after
                                                                                                                                            // the other device detail includes. A tree missing
                                                                                                                                            // both it and id_include_device_detail_one reports
                                                                                                                                            // id_include_device_detail_one.
                                                                                                                                            id = R.id.include_device_detail_three;
                                                                                                                                            View deviceDetailThreeView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (deviceDetailThreeView != null) {
                                                                                                                                                PriceHistoryBinding deviceDetailThree = PriceHistoryBinding.bind(deviceDetailThreeView);
                                                                                                                                                id = R.id.include_without_goods_detail_default_layout;
                                                                                                                                                View withoutGoodsDetailDefaultView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (withoutGoodsDetailDefaultView != null) {
                                                                                                                                                    // Last sub-binding of the chain; every later step is
                                                                                                                                                    // a plain typed lookup.
                                                                                                                                                    EmptyListBinding withoutGoodsDetailDefault = EmptyListBinding.bind(withoutGoodsDetailDefaultView);
                                                                                                                                                    id = R.id.line;
                                                                                                                                                    View line = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (line != null) {
                                                                                                                                                        id = R.id.my_customer_service_view;
                                                                                                                                                        // A cast to an app view class works like a cast to a
                                                                                                                                                        // platform class, so the layout must declare
                                                                                                                                                        // MyCustomerServiceView or a subclass under this id.
                                                                                                                                                        MyCustomerServiceView customerServiceView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (customerServiceView != null) {
                                                                                                                                                            id = R.id.pic_tip;
                                                                                                                                                            TextView picTip = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (picTip != null) {
                                                                                                                                                                // rating_layout and rating_view are separate lookups
                                                                                                                                                                // from the root, so bind succeeds even if the rating
                                                                                                                                                                // view does not sit inside rating_layout.
                                                                                                                                                                id = R.id.rating_layout;
                                                                                                                                                                ConstraintLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (ratingLayout != null) {
                                                                                                                                                                    id = R.id.rating_view;
                                                                                                                                                                    StarRatingView ratingView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (ratingView != null) {
                                                                                                                                                                        id = R.id.select_tab;
                                                                                                                                                                        RecyclerView selectTabRecycler = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (selectTabRecycler != null) {
                                                                                                                                                                            id = R.id.service_im;
                                                                                                                                                                            ImageView serviceImage = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (serviceImage != null) {
                                                                                                                                                                                id = R.id.sku_tip;
                                                                                                                                                                                TextView skuTip = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (skuTip != null) {
                                                                                                                                                                                    // The root is cast again for rootLayout. This is the
                                                                                                                                                                                    // same object already held as contentLayout, so the
                                                                                                                                                                                    // two fields can never differ.
                                                                                                                                                                                    id = R.id.title_space_view;
                                                                                                                                                                                    View titleSpaceView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (titleSpaceView != null) {
                                                                                                                                                                                        id = R.id.auction_name_text;
                                                                                                                                                                                        TextView auctionNameText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (auctionNameText != null) {
                                                                                                                                                                                            id = R.id.qa_report_total_text;
                                                                                                                                                                                            TextView qaReportTotalText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (qaReportTotalText != null) {
                                                                                                                                                                                                id = R.id.notice_text;
                                                                                                                                                                                                TextView noticeText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                // The object is built only when notice_text is
                                                                                                                                                                                                // found, so no partly filled instance can leave
                                                                                                                                                                                                // bind.
                                                                                                                                                                                                if (noticeText != null) {
                                                                                                                                                                                                    // Arguments must follow the constructor's parameter
                                                                                                                                                                                                    // order exactly. With so many neighbouring TextView,
                                                                                                                                                                                                    // ImageView and ConstraintLayout parameters, a
                                                                                                                                                                                                    // misordered pair compiles and binds a field to the
                                                                                                                                                                                                    // wrong view.
                                                                                                                                                                                                    return new DeviceDetailBinding3((ConstraintLayout) rootView, barrierA, barrierEp,
                                                                                                                                                                                            epContainer, deliveryBinding, progressLayoutBinding, flowPathRecycler,
                                                                                                                                                                                            marginTipIcon, marginValueText, marginValueTipLayout,
                                                                                                                                                                                            priceOrderTipText, backArrowText, backText, buttonLayout,
                                                                                                                                                                                            headLayout, scrollLayout, levelDescText, contentLayout,
                                                                                                                                                                                            mainLayoutForScroll, nextButton, nextOneArrowImage,
                                                                                                                                                                                            nextOneButton, preOneArrowImage, preOneButton,
                                                                                                                                                                                            defaultScrollLayout, loadingImage, deviceDetailOne,
                                                                                                                                                                                            deviceDetailSpec, deviceDetailTwo, guaranteeQa, newQa,
                                                                                                                                                                                            qaReportTotalLayout, scrollBottomView, topImage,
                                                                                                                                                                                            imageVideoRecycler, deviceDetailThree,
                                                                                                                                                                                            withoutGoodsDetailDefault, line, customerServiceView,
                                                                                                                                                                                           picTip, ratingLayout, ratingView,
                                                                                                                                                                                           selectTabRecycler,  serviceImage, skuTip, titleSpaceView,
                                                                                                                                                                                            auctionNameText, qaReportTotalText, noticeText);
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
        // id always holds the last identifier tried, because every step assigns it before its
        // lookup and the chain stops at the first null. Suppose rating_view is absent and every
        // earlier view is present: id still equals R.id.rating_view here, so the message names it,
        // and select_tab, service_im and sku_tip are never checked. Any new required view must
        // follow the same assign-then-look-up order, or the message will name the wrong view.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported by throwing, never by returning null. Callers of bind and
        // inflate therefore get either an instance with every field set or an exception. The name
        // comes from getResourceName in package:type/entry form, so a missing sku_tip gives a
        // message ending in id/sku_tip.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
