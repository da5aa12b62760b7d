/*
 * Holds typed references to the views of the search base layout and builds them from an inflated
 * tree. inflate() inflates without attaching, adds the root to a parent only when asked, and
 * passes the root to bind(). bind() finds each required child by id in a fixed order and reuses
 * the root itself as rootContainer. A lookup that returns null ends bind() with a
 * NullPointerException that names the first missing id. The constructor only stores its arguments,
 * so every field is final and assigned once.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.HotWordEditText;

/**
 * View binding for the {@code R.layout.activity_search_base} layout.
 */
public final class SearchBaseBinding {
    /**
     * The outermost layout; bind() also exposes it as rootContainer.
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Declared as plain View, so the view with id btn_back may be any view class without the typed
     * lookup failing.
     */
    @NonNull
    public final View btnBack;
    @NonNull
    public final ImageView btnClearInput;
    @NonNull
    public final TextView btnCommonsProblem;
    @NonNull
    public final TextView btnPlatformRules;
    @NonNull
    public final TextView btnSearch;
    @NonNull
    public final TextView divider;
    @NonNull
    public final View emptyBg;
    /**
     * Found by id and stored like any other child; bind() does nothing further with it.
     */
    @NonNull
    public final Group emptyResultGroup;
    /**
     * The view with id et_keyword must be a HotWordEditText, or the typed lookup in bind() throws
     * ClassCastException.
     */
    @NonNull
    public final HotWordEditText etKeyword;
    @NonNull
    public final ImageView ivEmptyResult;
    @NonNull
    public final ImageView ivSearchTag;
    /**
     * Refers to the same view as rootView, assigned from the cast root in bind() and not found by
     * id.
     */
    @NonNull
    public final ConstraintLayout rootContainer;
    @NonNull
    public final FrameLayout pageContainer;
    @NonNull
    public final RecyclerView rvHistoryHot;
    @NonNull
    public final RecyclerView rvRelatedWords;
    @NonNull
    public final TextView tvEmptyResult;

    /**
     * Only stores its arguments. Nothing here checks that they come from one tree; bind() is where
     * each one is verified to exist.
     */
    public SearchBaseBinding(@NonNull ConstraintLayout rootView, @NonNull View btnBack,
            @NonNull ImageView btnClearInput, @NonNull TextView btnCommonsProblem,
            @NonNull TextView btnPlatformRules, @NonNull TextView btnSearch,
            @NonNull TextView divider, @NonNull View emptyBg, @NonNull Group emptyResultGroup,
            @NonNull HotWordEditText etKeyword, @NonNull ImageView ivEmptyResult,
            @NonNull ImageView ivSearchTag, @NonNull ConstraintLayout rootContainer,
            @NonNull FrameLayout pageContainer, @NonNull RecyclerView rvHistoryHot,
            @NonNull RecyclerView rvRelatedWords, @NonNull TextView tvEmptyResult) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnClearInput = btnClearInput;
        this.btnCommonsProblem = btnCommonsProblem;
        this.btnPlatformRules = btnPlatformRules;
        this.btnSearch = btnSearch;
        this.divider = divider;
        this.emptyBg = emptyBg;
        this.emptyResultGroup = emptyResultGroup;
        this.etKeyword = etKeyword;
        this.ivEmptyResult = ivEmptyResult;
        this.ivSearchTag = ivSearchTag;
        this.rootContainer = rootContainer;
        this.pageContainer = pageContainer;
        this.rvHistoryHot = rvHistoryHot;
        this.rvRelatedWords = rvRelatedWords;
        this.tvEmptyResult = tvEmptyResult;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because the root is added with parent.addView
     * after inflation.
     */
    @NonNull
    public static SearchBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout's own root; parent only
        // supplies its layout params.
        View root = inflater.inflate(R.layout.activity_search_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an existing tree whose root is this layout's root. The root must be a
     * ConstraintLayout, because it is cast twice: once for rootContainer and once at the return.
     */
    @NonNull
    public static SearchBaseBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one leaves the block and is reported below.
        int id;
        // Each null lookup breaks out here with id left on the failing view, so the code after the
        // block can name it.
        missingId: {
            // If btn_back is absent, the block exits at once, no later lookup runs, and the
            // message names btn_back.
            id = R.id.btn_back;
            View btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_clear_input;
            ImageView btnClearInput = ViewBindings.findChildViewById(rootView, id);
            if (btnClearInput == null) {
                break missingId;
            }

            id = R.id.btn_commons_problem;
            TextView btnCommonsProblem = ViewBindings.findChildViewById(rootView, id);
            if (btnCommonsProblem == null) {
                break missingId;
            }

            id = R.id.btn_platform_rules;
            TextView btnPlatformRules = ViewBindings.findChildViewById(rootView, id);
            if (btnPlatformRules == null) {
                break missingId;
            }

            id = R.id.btn_search;
            TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }

            id = R.id.divider;
            TextView divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.empty_bg;
            View emptyBg = ViewBindings.findChildViewById(rootView, id);
            if (emptyBg == null) {
                break missingId;
            }

            // Group is looked up like the other children; a view of another class under this id
            // throws ClassCastException.
            id = R.id.empty_result_group;
            Group emptyResultGroup = ViewBindings.findChildViewById(rootView, id);
            if (emptyResultGroup == null) {
                break missingId;
            }

            id = R.id.et_keyword;
            HotWordEditText etKeyword = ViewBindings.findChildViewById(rootView, id);
            if (etKeyword == null) {
                break missingId;
            }

            id = R.id.iv_empty_result;
            ImageView ivEmptyResult = ViewBindings.findChildViewById(rootView, id);
            if (ivEmptyResult == null) {
                break missingId;
            }

            id = R.id.iv_search_tag;
            ImageView ivSearchTag = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchTag == null) {
                break missingId;
            }

            // No lookup happens here, so this step can never break out of the block. A root of
            // another class throws ClassCastException here, after eleven lookups have already
            // succeeded.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;

            id = R.id.page_container;
            FrameLayout pageContainer = ViewBindings.findChildViewById(rootView, id);
            if (pageContainer == null) {
                break missingId;
            }

            id = R.id.rv_history_hot;
            RecyclerView rvHistoryHot = ViewBindings.findChildViewById(rootView, id);
            if (rvHistoryHot == null) {
                break missingId;
            }

            id = R.id.rv_related_words;
            RecyclerView rvRelatedWords = ViewBindings.findChildViewById(rootView, id);
            if (rvRelatedWords == null) {
                break missingId;
            }

            id = R.id.tv_empty_result;
            TextView tvEmptyResult = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyResult == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as rootContainer.
            return new SearchBaseBinding((ConstraintLayout) rootView, btnBack, btnClearInput,
                    btnCommonsProblem, btnPlatformRules, btnSearch, divider, emptyBg,
                    emptyResultGroup, etKeyword, ivEmptyResult, ivSearchTag, rootContainer,
                    pageContainer, rvHistoryHot, rvRelatedWords, tvEmptyResult);
        }
        // getResourceName maps the saved int id back to its package:type/entry name. Because the
        // lookups run in order, the id reported is the first missing one, not every missing one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
