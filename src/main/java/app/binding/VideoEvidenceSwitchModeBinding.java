/*
 * Gives typed access to the views of the activity_video_evidence_switch_mode layout. Either
 * inflate overload inflates that layout and passes its root to bind; callers can also hand bind a
 * root they inflated themselves. bind fetches 51 descendants by resource id in a fixed order,
 * casts the root to ConstraintLayout, and passes 53 arguments to the constructor, which only
 * stores them in public final fields. The lookups are nested so each runs only after the previous
 * one found its view. The first null result skips the rest and makes bind throw, so an instance is
 * only created with every field set.
 */
package app.binding;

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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.RecordTypeSelector;
import com.google.android.material.appbar.AppBarLayout;

/**
 * View binding for {@code R.layout.activity_video_evidence_switch_mode}.
 */
public final class VideoEvidenceSwitchModeBinding {
    /**
     * The inflated root, cast to ConstraintLayout. getRoot returns it, and when bind builds the
     * binding, modeSelectorLayout refers to this same object.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * From R.id.app_bar, lookup 1 of 51, so an absent app bar is reported before anything else is
     * checked.
     */
    @NonNull
    public final AppBarLayout appBar;
    /**
     * From R.id.back_cover_view, lookup 2. Typed as plain View, so any view class with that id
     * satisfies the lookup.
     */
    @NonNull
    public final View backCoverView;
    /**
     * From R.id.back_im, lookup 3, reached only once the app bar and the back cover view exist.
     */
    @NonNull
    public final ImageView backIm;
    /**
     * From R.id.bottom_padding, lookup 4. A plain View, so no subclass check applies.
     */
    @NonNull
    public final View bottomPadding;
    /**
     * From R.id.bottom_padding2, an id separate from bottom_padding, looked up right after it as
     * lookup 5.
     */
    @NonNull
    public final View bottomPadding2;
    /**
     * From R.id.btn_back, lookup 6. A view with that id that is not an ImageView makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final ImageView btnBack;
    /**
     * From R.id.btn_control_end, lookup 7, checked before the TextView at btn_take_video.
     */
    @NonNull
    public final ImageView btnControlEnd;
    /**
     * From R.id.btn_take_video, lookup 8. Typed as TextView, unlike the ImageView fields declared
     * around it.
     */
    @NonNull
    public final TextView btnTakeVideo;
    /**
     * From R.id.btn_video_end, lookup 9. ivVideoEnd and tvVideoEnd come from different ids.
     */
    @NonNull
    public final ImageView btnVideoEnd;
    /**
     * From R.id.c_layout, lookup 10. The field name does not follow the id, so searching the code
     * for c_layout leads here.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    /**
     * From R.id.co_tips_bg, lookup 11, held as a plain View.
     */
    @NonNull
    public final View coTipsBg;
    /**
     * From R.id.cooperate_connect_status_bg, lookup 12. Typed ConstraintLayout, so the view with
     * that id must be one, or bind throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout cooperateConnectStatusBg;
    /**
     * From R.id.cooperate_mode_bg, lookup 13. A plain View, unlike cooperateConnectStatusBg above.
     */
    @NonNull
    public final View cooperateModeBg;
    /**
     * From R.id.feed_back_bt, lookup 14, held as an ImageView.
     */
    @NonNull
    public final ImageView feedBackBt;
    /**
     * From R.id.gray_bg, lookup 15, held as a plain View.
     */
    @NonNull
    public final View grayBg;
    /**
     * From R.id.group_cooperate_mode, lookup 16. A ConstraintLayout Group, whose visibility
     * changes are applied to the views it references.
     */
    @NonNull
    public final Group groupCooperateMode;
    /**
     * From R.id.group_single_mode, lookup 17. A second Group, separate from groupCooperateMode.
     */
    @NonNull
    public final Group groupSingleMode;
    /**
     * From R.id.guide_arrow, lookup 18, held as an ImageView.
     */
    @NonNull
    public final ImageView guideArrow;
    /**
     * From R.id.guide_group, lookup 19, the third Group in this binding.
     */
    @NonNull
    public final Group guideGroup;
    /**
     * From R.id.guide_tv, lookup 20, held as a TextView.
     */
    @NonNull
    public final TextView guideTv;
    /**
     * From R.id.im_connect_label, lookup 21, held as an ImageView.
     */
    @NonNull
    public final ImageView imConnectLabel;
    /**
     * From R.id.iv_control_end, lookup 22. Its id is distinct from btn_control_end and
     * tv_control_end.
     */
    @NonNull
    public final ImageView ivControlEnd;
    /**
     * From R.id.iv_video_end, lookup 23, the last one done before the root is cast.
     */
    @NonNull
    public final ImageView ivVideoEnd;
    /**
     * Never looked up by id. bind passes the cast root in this slot, so it is the same object as
     * rootLayout.
     */
    @NonNull
    public final ConstraintLayout modeSelectorLayout;
    /**
     * From R.id.mode_selector, lookup 24. The view at that id must be a RecordTypeSelector or a
     * subclass of it.
     */
    @NonNull
    public final RecordTypeSelector modeSelector;
    /**
     * From R.id.now_im, lookup 25, the second one after the root cast.
     */
    @NonNull
    public final ImageView nowIm;
    /**
     * From R.id.progress_view, lookup 26, held as a ProgressBar.
     */
    @NonNull
    public final ProgressBar progressView;
    /**
     * From R.id.record_arrow, lookup 27.
     */
    @NonNull
    public final ImageView recordArrow;
    /**
     * From R.id.record_content, lookup 28, held as a TextView.
     */
    @NonNull
    public final TextView recordContent;
    /**
     * From R.id.record_title, lookup 29, held as a TextView.
     */
    @NonNull
    public final TextView recordTitle;
    /**
     * From R.id.recorded_lt, lookup 30, held as a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout recordedLt;
    /**
     * From R.id.s_lt, lookup 31, held as a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout sLt;
    /**
     * From R.id.service_im, lookup 32, held as an ImageView.
     */
    @NonNull
    public final ImageView serviceIm;
    /**
     * From R.id.single_mode_bg, lookup 33, held as a plain View.
     */
    @NonNull
    public final View singleModeBg;
    /**
     * From R.id.tag_connect_status, lookup 34, held as a plain View.
     */
    @NonNull
    public final View tagConnectStatus;
    /**
     * From R.id.theme_tv, lookup 35, held as a TextView.
     */
    @NonNull
    public final TextView themeTv;
    /**
     * From R.id.title_lt, lookup 36, held as a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout titleLt;
    /**
     * From R.id.top_container, lookup 37, the last ConstraintLayout fetched by id.
     */
    @NonNull
    public final ConstraintLayout topContainer;
    /**
     * From R.id.tv_co_mode_label, lookup 38, the first of the 14 tv_ ids.
     */
    @NonNull
    public final TextView tvCoModeLabel;
    /**
     * From R.id.tv_co_mode_tips1, lookup 39.
     */
    @NonNull
    public final TextView tvCoModeTips1;
    /**
     * From R.id.tv_co_mode_tips2, lookup 40.
     */
    @NonNull
    public final TextView tvCoModeTips2;
    /**
     * From R.id.tv_co_mode_tips_label, lookup 41, placed after tips2 in the chain.
     */
    @NonNull
    public final TextView tvCoModeTipsLabel;
    /**
     * From R.id.tv_connect_status, lookup 42.
     */
    @NonNull
    public final TextView tvConnectStatus;
    /**
     * From R.id.tv_control_end, lookup 43.
     */
    @NonNull
    public final TextView tvControlEnd;
    /**
     * From R.id.tv_control_end2, lookup 44.
     */
    @NonNull
    public final TextView tvControlEnd2;
    /**
     * From R.id.tv_control_end_desc, lookup 45.
     */
    @NonNull
    public final TextView tvControlEndDesc;
    /**
     * From R.id.tv_single_mode_tips, lookup 46.
     */
    @NonNull
    public final TextView tvSingleModeTips;
    /**
     * From R.id.tv_single_mode_tips_label, lookup 47.
     */
    @NonNull
    public final TextView tvSingleModeTipsLabel;
    /**
     * From R.id.tv_title, lookup 48.
     */
    @NonNull
    public final TextView tvTitle;
    /**
     * From R.id.tv_video_end, lookup 49.
     */
    @NonNull
    public final TextView tvVideoEnd;
    /**
     * From R.id.tv_video_end2, lookup 50.
     */
    @NonNull
    public final TextView tvVideoEnd2;
    /**
     * From R.id.tv_video_end_desc, lookup 51 and the last. It is checked only after every other
     * looked-up field has been found.
     */
    @NonNull
    public final TextView tvVideoEndDesc;

    public VideoEvidenceSwitchModeBinding(@NonNull ConstraintLayout rootLayout,
                                          @NonNull AppBarLayout appBar,
                                          @NonNull View backCoverView,
                                          @NonNull ImageView backIm,
                                          @NonNull View bottomPadding,
                                          @NonNull View bottomPadding2,
                                          @NonNull ImageView btnBack,
                                          @NonNull ImageView btnControlEnd,
                                          @NonNull TextView btnTakeVideo,
                                          @NonNull ImageView btnVideoEnd,
                                          @NonNull CoordinatorLayout coordinatorLayout,
                                          @NonNull View coTipsBg,
                                          @NonNull ConstraintLayout cooperateConnectStatusBg,
                                          @NonNull View cooperateModeBg,
                                          @NonNull ImageView feedBackBt,
                                          @NonNull View grayBg,
                                          @NonNull Group groupCooperateMode,
                                          @NonNull Group groupSingleMode,
                                          @NonNull ImageView guideArrow,
                                          @NonNull Group guideGroup,
                                          @NonNull TextView guideTv,
                                          @NonNull ImageView imConnectLabel,
                                          @NonNull ImageView ivControlEnd,
                                          @NonNull ImageView ivVideoEnd,
                                          @NonNull ConstraintLayout modeSelectorLayout,
                                          @NonNull RecordTypeSelector modeSelector,
                                          @NonNull ImageView nowIm,
                                          @NonNull ProgressBar progressView,
                                          @NonNull ImageView recordArrow,
                                          @NonNull TextView recordContent,
                                          @NonNull TextView recordTitle,
                                          @NonNull ConstraintLayout recordedLt,
                                          @NonNull ConstraintLayout sLt,
                                          @NonNull ImageView serviceIm,
                                          @NonNull View singleModeBg,
                                          @NonNull View tagConnectStatus,
                                          @NonNull TextView themeTv,
                                          @NonNull ConstraintLayout titleLt,
                                          @NonNull ConstraintLayout topContainer,
                                          @NonNull TextView tvCoModeLabel,
                                          @NonNull TextView tvCoModeTips1,
                                          @NonNull TextView tvCoModeTips2,
                                          @NonNull TextView tvCoModeTipsLabel,
                                          @NonNull TextView tvConnectStatus,
                                          @NonNull TextView tvControlEnd,
                                          @NonNull TextView tvControlEnd2,
                                          @NonNull TextView tvControlEndDesc,
                                          @NonNull TextView tvSingleModeTips,
                                          @NonNull TextView tvSingleModeTipsLabel,
                                          @NonNull TextView tvTitle,
                                          @NonNull TextView tvVideoEnd,
                                          @NonNull TextView tvVideoEnd2,
                                          @NonNull TextView tvVideoEndDesc) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.backCoverView = backCoverView;
        this.backIm = backIm;
        this.bottomPadding = bottomPadding;
        this.bottomPadding2 = bottomPadding2;
        this.btnBack = btnBack;
        this.btnControlEnd = btnControlEnd;
        this.btnTakeVideo = btnTakeVideo;
        this.btnVideoEnd = btnVideoEnd;
        this.coordinatorLayout = coordinatorLayout;
        this.coTipsBg = coTipsBg;
        this.cooperateConnectStatusBg = cooperateConnectStatusBg;
        this.cooperateModeBg = cooperateModeBg;
        this.feedBackBt = feedBackBt;
        this.grayBg = grayBg;
        this.groupCooperateMode = groupCooperateMode;
        this.groupSingleMode = groupSingleMode;
        this.guideArrow = guideArrow;
        this.guideGroup = guideGroup;
        this.guideTv = guideTv;
        this.imConnectLabel = imConnectLabel;
        this.ivControlEnd = ivControlEnd;
        this.ivVideoEnd = ivVideoEnd;
        this.modeSelectorLayout = modeSelectorLayout;
        this.modeSelector = modeSelector;
        this.nowIm = nowIm;
        this.progressView = progressView;
        this.recordArrow = recordArrow;
        this.recordContent = recordContent;
        this.recordTitle = recordTitle;
        this.recordedLt = recordedLt;
        this.sLt = sLt;
        this.serviceIm = serviceIm;
        this.singleModeBg = singleModeBg;
        this.tagConnectStatus = tagConnectStatus;
        this.themeTv = themeTv;
        this.titleLt = titleLt;
        this.topContainer = topContainer;
        this.tvCoModeLabel = tvCoModeLabel;
        this.tvCoModeTips1 = tvCoModeTips1;
        this.tvCoModeTips2 = tvCoModeTips2;
        this.tvCoModeTipsLabel = tvCoModeTipsLabel;
        this.tvConnectStatus = tvConnectStatus;
        this.tvControlEnd = tvControlEnd;
        this.tvControlEnd2 = tvControlEnd2;
        this.tvControlEndDesc = tvControlEndDesc;
        this.tvSingleModeTips = tvSingleModeTips;
        this.tvSingleModeTipsLabel = tvSingleModeTipsLabel;
        this.tvTitle = tvTitle;
        this.tvVideoEnd = tvVideoEnd;
        this.tvVideoEnd2 = tvVideoEnd2;
        this.tvVideoEndDesc = tvVideoEndDesc;
    }

    /**
     * Returns the cast root without any further lookup. After inflate, it is the very view the
     * inflater produced, because inflation never attaches and so gets the layout's own root back.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VideoEvidenceSwitchModeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no container to build LayoutParams from, so layout
        // attributes on the layout's root element are not applied at this stage.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With true and a null parent,
     * parent.addView throws NullPointerException.
     */
    @NonNull
    public static VideoEvidenceSwitchModeBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Always inflates with attachToRoot false but still passes parent, so the inflater can
        // build LayoutParams for the root from parent's type. Attaching is done separately below,
        // and the returned view is the layout's own root rather than parent.
        View root = inflater.inflate(R.layout.activity_video_evidence_switch_mode, parent, false);
        if (attachToParent) {
            // Attachment happens before bind, so if bind then throws, the root is already a child
            // of parent.
            parent.addView(root);
        }
        // Every route through this method ends in bind, so inflated roots and caller-supplied
        // roots go through the same lookup chain and failure rules.
        return bind(root);
    }

    /**
     * Builds the binding from an already inflated tree. 51 nested lookups run in alphabetical
     * order of their id names, each only after the previous view was found, and the root is cast
     * to ConstraintLayout between the 23rd and the 24th. A null at any depth skips all deeper
     * blocks and falls through to the throw at the end. So only one failing id is reported per
     * call, even when several are absent. bind only reads views and never changes their
     * visibility, text or progress.
     */
    @NonNull
    public static VideoEvidenceSwitchModeBinding bind(@NonNull View rootView) {
        // id starts at the first lookup and is overwritten before each later one, which is how the
        // final message knows which id failed. If rootView has no descendant with app_bar,
        // including when it has no children to search, nothing else is checked and the message
        // names app_bar.
        int id = R.id.app_bar;
        // The result type is inferred from the variable. A view found with this id but of another
        // class therefore throws ClassCastException here instead of counting as absent, and the
        // same holds for every later lookup.
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = R.id.back_cover_view;
            View backCoverView = ViewBindings.findChildViewById(rootView, id);
            if (backCoverView != null) {
                // Trace: if app_bar and back_cover_view are found but back_im is not, id equals
                // R.id.back_im when control reaches the throw, and the message names back_im.
                id = R.id.back_im;
                ImageView backIm = ViewBindings.findChildViewById(rootView, id);
                if (backIm != null) {
                    id = R.id.bottom_padding;
                    View bottomPadding = ViewBindings.findChildViewById(rootView, id);
                    if (bottomPadding != null) {
                        // bottom_padding and bottom_padding2 are separate ids and both are
                        // required. A layout with only bottom_padding2 fails on bottom_padding;
                        // one with only bottom_padding fails here.
                        id = R.id.bottom_padding2;
                        View bottomPadding2 = ViewBindings.findChildViewById(rootView, id);
                        if (bottomPadding2 != null) {
                            // btn_back is requested as an ImageView, and ImageButton extends
                            // ImageView, so either class passes this lookup.
                            id = R.id.btn_back;
                            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
                            if (btnBack != null) {
                                id = R.id.btn_control_end;
                                ImageView btnControlEnd = ViewBindings.findChildViewById(rootView, id);
                                if (btnControlEnd != null) {
                                    // btn_take_video is requested as a TextView, so this lookup
                                    // accepts any TextView subclass, such as a Button, under that
                                    // id.
                                    id = R.id.btn_take_video;
                                    TextView btnTakeVideo = ViewBindings.findChildViewById(rootView, id);
                                    if (btnTakeVideo != null) {
                                        id = R.id.btn_video_end;
                                        ImageView btnVideoEnd = ViewBindings.findChildViewById(rootView, id);
                                        if (btnVideoEnd != null) {
                                            // c_layout is read into coordinatorLayout. Searches go
                                            // by id only, so local and field names have no effect
                                            // on which view is found.
                                            id = R.id.c_layout;
                                            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (coordinatorLayout != null) {
                                                id = R.id.co_tips_bg;
                                                View coTipsBg = ViewBindings.findChildViewById(rootView, id);
                                                if (coTipsBg != null) {
                                                    id = R.id.cooperate_connect_status_bg;
                                                    ConstraintLayout cooperateConnectStatusBg = ViewBindings.findChildViewById(rootView, id);
                                                    if (cooperateConnectStatusBg != null) {
                                                        // cooperate_mode_bg comes 13th, after
                                                        // cooperate_connect_status_bg, because c sorts
                                                        // before m in the id names.
                                                        id = R.id.cooperate_mode_bg;
                                                        View cooperateModeBg = ViewBindings.findChildViewById(rootView, id);
                                                        if (cooperateModeBg != null) {
                                                            id = R.id.feed_back_bt;
                                                            ImageView feedBackBt = ViewBindings.findChildViewById(rootView, id);
                                                            if (feedBackBt != null) {
                                                                id = R.id.gray_bg;
                                                                View grayBg = ViewBindings.findChildViewById(rootView, id);
                                                                if (grayBg != null) {
                                                                    // A Group is itself a View in the tree, so it is
                                                                    // found by id like any other child, and a null Group
                                                                    // ends the chain exactly as a null widget would.
                                                                    id = R.id.group_cooperate_mode;
                                                                    Group groupCooperateMode = ViewBindings.findChildViewById(rootView, id);
                                                                    if (groupCooperateMode != null) {
                                                                        id = R.id.group_single_mode;
                                                                        Group groupSingleMode = ViewBindings.findChildViewById(rootView, id);
                                                                        if (groupSingleMode != null) {
                                                                            id = R.id.guide_arrow;
                                                                            ImageView guideArrow = ViewBindings.findChildViewById(rootView, id);
                                                                            if (guideArrow != null) {
                                                                                id = R.id.guide_group;
                                                                                Group guideGroup = ViewBindings.findChildViewById(rootView, id);
                                                                                if (guideGroup != null) {
                                                                                    // guide_tv follows guide_group in name order, so a
                                                                                    // layout lacking both has guide_group reported and
                                                                                    // never reaches guide_tv.
                                                                                    id = R.id.guide_tv;
                                                                                    TextView guideTv = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (guideTv != null) {
                                                                                        id = R.id.im_connect_label;
                                                                                        ImageView imConnectLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (imConnectLabel != null) {
                                                                                            // Reaching this 22nd lookup means 21 views were
                                                                                            // already found. A failure here still discards all
                                                                                            // of them, because nothing is stored until the
                                                                                            // constructor runs.
                                                                                            id = R.id.iv_control_end;
                                                                                            ImageView ivControlEnd = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (ivControlEnd != null) {
                                                                                                id = R.id.iv_video_end;
                                                                                                ImageView ivVideoEnd = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (ivVideoEnd != null) {
                                                                                                    // The root is cast after 23 lookups and before the
                                                                                                    // 24th. With a root that is not a ConstraintLayout,
                                                                                                    // bind reports the first absent id among the first
                                                                                                    // 23 if there is one, and otherwise throws
                                                                                                    // ClassCastException here before mode_selector is
                                                                                                    // checked.
                                                                                                    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                                                                                    // mode_selector must resolve to a RecordTypeSelector
                                                                                                    // or a subclass. It is the only lookup of that type
                                                                                                    // in the chain, and the first one that runs with the
                                                                                                    // root already known to be a ConstraintLayout.
                                                                                                    id = R.id.mode_selector;
                                                                                                    RecordTypeSelector modeSelector = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (modeSelector != null) {
                                                                                                        id = R.id.now_im;
                                                                                                        ImageView nowIm = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (nowIm != null) {
                                                                                                            // progress_view is requested as a ProgressBar and
                                                                                                            // only fetched. Its progress and visibility are left
                                                                                                            // as the layout defines them.
                                                                                                            id = R.id.progress_view;
                                                                                                            ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (progressView != null) {
                                                                                                                id = R.id.record_arrow;
                                                                                                                ImageView recordArrow = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (recordArrow != null) {
                                                                                                                    id = R.id.record_content;
                                                                                                                    TextView recordContent = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (recordContent != null) {
                                                                                                                        id = R.id.record_title;
                                                                                                                        TextView recordTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (recordTitle != null) {
                                                                                                                            // recorded_lt is checked after record_title because,
                                                                                                                            // in the id names, the underscore in record_title
                                                                                                                            // sorts before the letter e, which keeps the
                                                                                                                            // alphabetical order.
                                                                                                                            id = R.id.recorded_lt;
                                                                                                                            ConstraintLayout recordedLt = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (recordedLt != null) {
                                                                                                                                // s_lt is the third ConstraintLayout lookup, after
                                                                                                                                // cooperate_connect_status_bg and recorded_lt.
                                                                                                                                // title_lt and top_container follow.
                                                                                                                                id = R.id.s_lt;
                                                                                                                                ConstraintLayout sLt = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (sLt != null) {
                                                                                                                                    // service_im is searched only under rootView, so
                                                                                                                                    // BaseTitleBarBinding using an id of the same name
                                                                                                                                    // under its own root does not interfere with this
                                                                                                                                    // lookup.
                                                                                                                                    id = R.id.service_im;
                                                                                                                                    ImageView serviceIm = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (serviceIm != null) {
                                                                                                                                        id = R.id.single_mode_bg;
                                                                                                                                        View singleModeBg = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (singleModeBg != null) {
                                                                                                                                            id = R.id.tag_connect_status;
                                                                                                                                            View tagConnectStatus = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (tagConnectStatus != null) {
                                                                                                                                                id = R.id.theme_tv;
                                                                                                                                                TextView themeTv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (themeTv != null) {
                                                                                                                                                    id = R.id.title_lt;
                                                                                                                                                    ConstraintLayout titleLt = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (titleLt != null) {
                                                                                                                                                        // top_container is lookup 37. From here on, the
                                                                                                                                                        // chain covers the 14 tv_ ids, all requested as
                                                                                                                                                        // TextView.
                                                                                                                                                        id = R.id.top_container;
                                                                                                                                                        ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (topContainer != null) {
                                                                                                                                                            // Trace: with every earlier view present and
                                                                                                                                                            // tv_co_mode_label absent, 37 lookups have
                                                                                                                                                            // succeeded, 14 remain unchecked, and the exception
                                                                                                                                                            // names tv_co_mode_label.
                                                                                                                                                            id = R.id.tv_co_mode_label;
                                                                                                                                                            TextView tvCoModeLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (tvCoModeLabel != null) {
                                                                                                                                                                id = R.id.tv_co_mode_tips1;
                                                                                                                                                                TextView tvCoModeTips1 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (tvCoModeTips1 != null) {
                                                                                                                                                                    // tv_co_mode_tips1 and tv_co_mode_tips2 are
                                                                                                                                                                    // independent ids checked in numeric order, so a
                                                                                                                                                                    // layout lacking only tips2 gets past tips1 and
                                                                                                                                                                    // fails here.
                                                                                                                                                                    id = R.id.tv_co_mode_tips2;
                                                                                                                                                                    TextView tvCoModeTips2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (tvCoModeTips2 != null) {
                                                                                                                                                                        // tv_co_mode_tips_label comes after tv_co_mode_tips2
                                                                                                                                                                        // because, in the id names, the digit 2 sorts before
                                                                                                                                                                        // the underscore.
                                                                                                                                                                        id = R.id.tv_co_mode_tips_label;
                                                                                                                                                                        TextView tvCoModeTipsLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (tvCoModeTipsLabel != null) {
                                                                                                                                                                            id = R.id.tv_connect_status;
                                                                                                                                                                            TextView tvConnectStatus = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (tvConnectStatus != null) {
                                                                                                                                                                                id = R.id.tv_control_end;
                                                                                                                                                                                TextView tvControlEnd = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (tvControlEnd != null) {
                                                                                                                                                                                    // tv_control_end2 precedes tv_control_end_desc for
                                                                                                                                                                                    // the same reason: the digit 2 sorts before the
                                                                                                                                                                                    // underscore.
                                                                                                                                                                                    id = R.id.tv_control_end2;
                                                                                                                                                                                    TextView tvControlEnd2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (tvControlEnd2 != null) {
                                                                                                                                                                                        id = R.id.tv_control_end_desc;
                                                                                                                                                                                        TextView tvControlEndDesc = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (tvControlEndDesc != null) {
                                                                                                                                                                                            id = R.id.tv_single_mode_tips;
                                                                                                                                                                                            TextView tvSingleModeTips = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (tvSingleModeTips != null) {
                                                                                                                                                                                                id = R.id.tv_single_mode_tips_label;
                                                                                                                                                                                                TextView tvSingleModeTipsLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                if (tvSingleModeTipsLabel != null) {
                                                                                                                                                                                                    // tv_title is the 48th lookup; only the three
                                                                                                                                                                                                    // tv_video_end ids remain after it.
                                                                                                                                                                                                    id = R.id.tv_title;
                                                                                                                                                                                                    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (tvTitle != null) {
                                                                                                                                                                                                        // tv_video_end, tv_video_end2 and tv_video_end_desc
                                                                                                                                                                                                        // close the chain in the same
                                                                                                                                                                                                        // digit-before-underscore order used for the
                                                                                                                                                                                                        // control_end ids.
                                                                                                                                                                                                        id = R.id.tv_video_end;
                                                                                                                                                                                                        TextView tvVideoEnd = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                        if (tvVideoEnd != null) {
                                                                                                                                                                                                            id = R.id.tv_video_end2;
                                                                                                                                                                                                            TextView tvVideoEnd2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                            if (tvVideoEnd2 != null) {
                                                                                                                                                                                                                // Last lookup. Passing this check is the only path
                                                                                                                                                                                                                // to the constructor, and it means all 51 ids were
                                                                                                                                                                                                                // found under rootView.
                                                                                                                                                                                                                id = R.id.tv_video_end_desc;
                                                                                                                                                                                                                TextView tvVideoEndDesc = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                if (tvVideoEndDesc != null) {
                                                                                                                                                                                                                    // Arguments mirror the constructor's parameter
                                                                                                                                                                                                                    // order. rootLayout appears twice, first as the root
                                                                                                                                                                                                                    // and again in the modeSelectorLayout slot after
                                                                                                                                                                                                                    // ivVideoEnd, so both fields hold the cast root.
                                                                                                                                                                                                                    return new VideoEvidenceSwitchModeBinding(rootLayout,
                                                                                                                                                                                                                            appBar,
                                                                                                                                                                                                                            backCoverView,
                                                                                                                                                                                                                            backIm,
                                                                                                                                                                                                                            bottomPadding,
                                                                                                                                                                                                                            bottomPadding2,
                                                                                                                                                                                                                            btnBack,
                                                                                                                                                                                                                            btnControlEnd,
                                                                                                                                                                                                                            btnTakeVideo,
                                                                                                                                                                                                                            btnVideoEnd,
                                                                                                                                                                                                                            coordinatorLayout,
                                                                                                                                                                                                                            coTipsBg,
                                                                                                                                                                                                                            cooperateConnectStatusBg,
                                                                                                                                                                                                                            cooperateModeBg,
                                                                                                                                                                                                                            feedBackBt,
                                                                                                                                                                                                                            grayBg,
                                                                                                                                                                                                                            groupCooperateMode,
                                                                                                                                                                                                                            groupSingleMode,
                                                                                                                                                                                                                            guideArrow,
                                                                                                                                                                                                                            guideGroup,
                                                                                                                                                                                                                            guideTv,
                                                                                                                                                                                                                            imConnectLabel,
                                                                                                                                                                                                                            ivControlEnd,
                                                                                                                                                                                                                            ivVideoEnd,
                                                                                                                                                                                                                            rootLayout,
                                                                                                                                                                                                                            modeSelector,
                                                                                                                                                                                                                            nowIm,
                                                                                                                                                                                                                            progressView,
                                                                                                                                                                                                                            recordArrow,
                                                                                                                                                                                                                            recordContent,
                                                                                                                                                                                                                            recordTitle,
                                                                                                                                                                                                                            recordedLt,
                                                                                                                                                                                                                            sLt,
                                                                                                                                                                                                                            serviceIm,
                                                                                                                                                                                                                            singleModeBg,
                                                                                                                                                                                                                            tagConnectStatus,
                                                                                                                                                                                                                            themeTv,
                                                                                                                                                                                                                            titleLt,
                                                                                                                                                                                                                            topContainer,
                                                                                                                                                                                                                            tvCoModeLabel,
                                                                                                                                                                                                                            tvCoModeTips1,
                                                                                                                                                                                                                            tvCoModeTips2,
                                                                                                                                                                                                                            tvCoModeTipsLabel,
                                                                                                                                                                                                                            tvConnectStatus,
                                                                                                                                                                                                                            tvControlEnd,
                                                                                                                                                                                                                            tvControlEnd2,
                                                                                                                                                                                                                            tvControlEndDesc,
                                                                                                                                                                                                                            tvSingleModeTips,
                                                                                                                                                                                                                            tvSingleModeTipsLabel,
                                                                                                                                                                                                                            tvTitle,
                                                                                                                                                                                                                            tvVideoEnd,
                                                                                                                                                                                                                            tvVideoEnd2,
                                                                                                                                                                                                                            tvVideoEndDesc);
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
        // Reached only when some lookup returned null. id still holds that lookup's id because no
        // later assignment ran, and getResourceName turns it into the full package:type/entry
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a partial binding, and the
        // message carries the resolved name of the first id that failed.
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
