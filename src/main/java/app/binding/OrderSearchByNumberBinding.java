/*
 * Gives typed access to the views of fragment_order_search_by_number. inflate builds the tree and
 * passes the root to bind, which resolves eleven child ids in a fixed order. bind either returns a
 * fully populated binding or throws on the first absent id. The included loading layout is found
 * as a view and wrapped by HomeProgressBinding.bind during the same call. Every field is final and
 * set once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.MySmartRefreshLayout;

/**
 * Holds the views of layout fragment_order_search_by_number. Field names do not always follow the
 * id: etKeyword comes from et_keyword and recyclerView from recyclerview, so errors name the
 * id, not the field.
 */
public final class OrderSearchByNumberBinding {
    /**
     * btnBack stays a plain View because bind never casts it, so any view class under btn_back
     * satisfies it. The other lookups are cast, so a wrong class in the layout makes bind throw
     * ClassCastException.
     */
    public final View btnBack;
    public final ImageView btnClearInput;
    public final Group emptyGroup;
    public final ImageView ivBack;
    public final ImageView ivEmpty;
    public final ImageView ivSearch;
    public final EditText etKeyword;
    /**
     * loadingLayout holds a nested binding, not a view: bind finds the loading_layout view and
     * wraps it with HomeProgressBinding.bind.
     */
    public final HomeProgressBinding loadingLayout;
    public final MySmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootView;
    public final TextView tvEmpty;

    /**
     * Stores each argument as given, with no checks; only bind's own null checks keep these fields
     * non-null.
     */
    public OrderSearchByNumberBinding(ConstraintLayout rootView, View btnBack, ImageView btnClearInput, EditText etKeyword, Group emptyGroup, ImageView ivBack, ImageView ivEmpty, ImageView ivSearch, HomeProgressBinding loadingLayout, RecyclerView recyclerView, MySmartRefreshLayout refreshLayout, TextView tvEmpty) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnClearInput = btnClearInput;
        this.etKeyword = etKeyword;
        this.emptyGroup = emptyGroup;
        this.ivBack = ivBack;
        this.ivEmpty = ivEmpty;
        this.ivSearch = ivSearch;
        this.loadingLayout = loadingLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvEmpty = tvEmpty;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes no parent and no attach, so the root gets no layout params from a parent until it is
     * added somewhere.
     */
    public static OrderSearchByNumberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OrderSearchByNumberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; parent only supplies layout params here, and
        // the attach is done by addView below.
        View root = inflater.inflate(R.layout.fragment_order_search_by_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each id is written into i just before its lookup, so when a lookup returns null the shared
     * error path already holds the id that failed. Any lookups after that one are skipped.
     */
    public static OrderSearchByNumberBinding bind(View rootView) {
        int i = R.id.btn_back;
        View btnBack = ViewBindings.findChildViewById(rootView, i);
        if (btnBack != null) {
            i = R.id.btn_clear_input;
            ImageView btnClearInput = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (btnClearInput != null) {
                i = R.id.et_keyword;
                EditText etKeyword = (EditText) ViewBindings.findChildViewById(rootView, i);
                if (etKeyword != null) {
                    i = R.id.group_empty;
                    Group emptyGroup = (Group) ViewBindings.findChildViewById(rootView, i);
                    if (emptyGroup != null) {
                        i = R.id.iv_back;
                        ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, i);
                        if (ivBack != null) {
                            i = R.id.iv_empty;
                            ImageView ivEmpty = (ImageView) ViewBindings.findChildViewById(rootView, i);
                            if (ivEmpty != null) {
                                i = R.id.iv_search;
                                ImageView ivSearch = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                if (ivSearch != null) {
                                    i = R.id.loading_layout;
                                    View loadingLayout = ViewBindings.findChildViewById(rootView, i);
                                    if (loadingLayout != null) {
                                        // Whatever HomeProgressBinding.bind throws propagates
                                        // uncaught, before recyclerview and the later ids are
                                        // checked.
                                        HomeProgressBinding loadingLayoutBind = HomeProgressBinding.bind(loadingLayout);
                                        i = R.id.recyclerview;
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                                        if (recyclerView != null) {
                                            i = R.id.refresh_layout;
                                            MySmartRefreshLayout refreshLayout = (MySmartRefreshLayout) ViewBindings.findChildViewById(rootView, i);
                                            if (refreshLayout != null) {
                                                i = R.id.tv_empty;
                                                TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                if (tvEmpty != null) {
                                                    // rootView is cast only here, after all the lookups,
                                                    // so a root that is not a ConstraintLayout fails
                                                    // with ClassCastException only once every child has
                                                    // been found.
                                                    return new OrderSearchByNumberBinding((ConstraintLayout) rootView, btnBack, btnClearInput, etKeyword, emptyGroup, ivBack, ivEmpty, ivSearch, loadingLayoutBind, recyclerView, refreshLayout, tvEmpty);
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
        // Reached only when a required child view is missing; i holds its id.
        String missingId = rootView.getResources().getResourceName(i);
        // Example: a layout lacking et_keyword passes btn_back and btn_clear_input, then throws
        // with a message ending :id/et_keyword.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
