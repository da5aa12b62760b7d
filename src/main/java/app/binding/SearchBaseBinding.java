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
     * The outermost layout; bind() also exposes it as root_container.
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Declared as a plain View, so any view class under this id is accepted without a cast
     * failure.
     */
    @NonNull
    public final View btn_back;
    @NonNull
    public final ImageView btn_clear_input;
    @NonNull
    public final TextView btn_commons_problem;
    @NonNull
    public final TextView btn_platform_rules;
    @NonNull
    public final TextView btn_search;
    @NonNull
    public final TextView divider;
    @NonNull
    public final View empty_bg;
    /**
     * A ConstraintLayout helper, looked up by id like any other view. It must be present for
     * bind() to succeed.
     */
    @NonNull
    public final Group empty_result_group;
    @NonNull
    public final HotWordEditText et_keyword;
    @NonNull
    public final ImageView iv_empty_result;
    @NonNull
    public final ImageView iv_search_tag;
    /**
     * Not found by id lookup: it is rootView itself, so both fields always hold the same object.
     */
    @NonNull
    public final ConstraintLayout root_container;
    @NonNull
    public final FrameLayout page_container;
    @NonNull
    public final RecyclerView rv_history_hot;
    @NonNull
    public final RecyclerView rv_related_words;
    @NonNull
    public final TextView tv_empty_result;

    /**
     * Stores the views as given, with no checks. bind() is the path that ensures each argument was
     * found in the layout.
     */
    public SearchBaseBinding(@NonNull ConstraintLayout rootView, @NonNull View btn_back,
            @NonNull ImageView btn_clear_input, @NonNull TextView btn_commons_problem,
            @NonNull TextView btn_platform_rules, @NonNull TextView btn_search,
            @NonNull TextView divider, @NonNull View empty_bg, @NonNull Group empty_result_group,
            @NonNull HotWordEditText et_keyword, @NonNull ImageView iv_empty_result,
            @NonNull ImageView iv_search_tag, @NonNull ConstraintLayout root_container,
            @NonNull FrameLayout page_container, @NonNull RecyclerView rv_history_hot,
            @NonNull RecyclerView rv_related_words, @NonNull TextView tv_empty_result) {
        this.rootView = rootView;
        this.btn_back = btn_back;
        this.btn_clear_input = btn_clear_input;
        this.btn_commons_problem = btn_commons_problem;
        this.btn_platform_rules = btn_platform_rules;
        this.btn_search = btn_search;
        this.divider = divider;
        this.empty_bg = empty_bg;
        this.empty_result_group = empty_result_group;
        this.et_keyword = et_keyword;
        this.iv_empty_result = iv_empty_result;
        this.iv_search_tag = iv_search_tag;
        this.root_container = root_container;
        this.page_container = page_container;
        this.rv_history_hot = rv_history_hot;
        this.rv_related_words = rv_related_words;
        this.tv_empty_result = tv_empty_result;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the layout_* attributes on the layout's root have no parent to
        // be resolved against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, so bind() receives this layout's root rather than the
        // parent. When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_search_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, or the casts below throw ClassCastException. A view of
     * the wrong class under a known id also fails with ClassCastException at its assignment.
     */
    @NonNull
    public static SearchBaseBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one leaves the block and is reported below.
        int id;
        missingId: {
            // id is set before each lookup so that the failure message names the view that was
            // missing. A lookup added without updating id would report the previous name.
            id = R.id.btn_back;
            View btn_back = ViewBindings.findChildViewById(rootView, id);
            if (btn_back == null) {
                break missingId;
            }

            id = R.id.btn_clear_input;
            ImageView btn_clear_input = ViewBindings.findChildViewById(rootView, id);
            if (btn_clear_input == null) {
                break missingId;
            }

            id = R.id.btn_commons_problem;
            TextView btn_commons_problem = ViewBindings.findChildViewById(rootView, id);
            if (btn_commons_problem == null) {
                break missingId;
            }

            id = R.id.btn_platform_rules;
            TextView btn_platform_rules = ViewBindings.findChildViewById(rootView, id);
            if (btn_platform_rules == null) {
                break missingId;
            }

            id = R.id.btn_search;
            TextView btn_search = ViewBindings.findChildViewById(rootView, id);
            if (btn_search == null) {
                break missingId;
            }

            id = R.id.divider;
            TextView divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.empty_bg;
            View empty_bg = ViewBindings.findChildViewById(rootView, id);
            if (empty_bg == null) {
                break missingId;
            }

            id = R.id.empty_result_group;
            Group empty_result_group = ViewBindings.findChildViewById(rootView, id);
            if (empty_result_group == null) {
                break missingId;
            }

            id = R.id.et_keyword;
            HotWordEditText et_keyword = ViewBindings.findChildViewById(rootView, id);
            if (et_keyword == null) {
                break missingId;
            }

            id = R.id.iv_empty_result;
            ImageView iv_empty_result = ViewBindings.findChildViewById(rootView, id);
            if (iv_empty_result == null) {
                break missingId;
            }

            id = R.id.iv_search_tag;
            ImageView iv_search_tag = ViewBindings.findChildViewById(rootView, id);
            if (iv_search_tag == null) {
                break missingId;
            }

            // Taken from rootView directly because the lookups search only below the root, never
            // the root itself.
            ConstraintLayout root_container = (ConstraintLayout) rootView;

            id = R.id.page_container;
            FrameLayout page_container = ViewBindings.findChildViewById(rootView, id);
            if (page_container == null) {
                break missingId;
            }

            id = R.id.rv_history_hot;
            RecyclerView rv_history_hot = ViewBindings.findChildViewById(rootView, id);
            if (rv_history_hot == null) {
                break missingId;
            }

            id = R.id.rv_related_words;
            RecyclerView rv_related_words = ViewBindings.findChildViewById(rootView, id);
            if (rv_related_words == null) {
                break missingId;
            }

            id = R.id.tv_empty_result;
            TextView tv_empty_result = ViewBindings.findChildViewById(rootView, id);
            if (tv_empty_result == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as root_container.
            return new SearchBaseBinding((ConstraintLayout) rootView, btn_back, btn_clear_input,
                    btn_commons_problem, btn_platform_rules, btn_search, divider, empty_bg,
                    empty_result_group, et_keyword, iv_empty_result, iv_search_tag, root_container,
                    page_container, rv_history_hot, rv_related_words, tv_empty_result);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null, so callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
