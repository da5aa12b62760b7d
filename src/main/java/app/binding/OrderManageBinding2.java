/*
 * Wraps the activity_order_manage layout in an object with one final field per required view.
 * These are three clickable areas typed only as View, three ImageViews, a service image, a title,
 * a MagicIndicator and a ViewPager2. inflate produces the tree and calls bind, which resolves the
 * ten children by id in a fixed order and throws a NullPointerException naming the first absent
 * id. Nothing here connects the indicator to the pager or gives the pager an adapter.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dh.auction.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class OrderManageBinding2 {

    public final ConstraintLayout root;

    /**
     * Held as plain View with no cast in bind, so any view class carrying this id is accepted.
     */
    public final View btnBack;

    public final View btnScan;

    public final View btnSearch;

    public final MagicIndicator indicator;

    public final ImageView ivBack;

    public final ImageView ivScan;

    public final ImageView ivSearch;

    public final ImageView serviceIm;

    public final TextView tvTitle;

    /**
     * Looked up under the resource id viewpager; the field name differs from the resource name.
     */
    public final ViewPager2 viewPager;

    public OrderManageBinding2(ConstraintLayout root, View btnBack, View btnScan, View btnSearch,
                               MagicIndicator indicator, ImageView ivBack, ImageView ivScan, ImageView ivSearch,
                               ImageView serviceIm, TextView tvTitle, ViewPager2 viewPager) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnScan = btnScan;
        this.btnSearch = btnSearch;
        this.indicator = indicator;
        this.ivBack = ivBack;
        this.ivScan = ivScan;
        this.ivSearch = ivSearch;
        this.serviceIm = serviceIm;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passes a null parent and no attaching; the returned root must be added to a hierarchy by the
     * caller.
     */
    public static OrderManageBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 将布局文件绑定到View
     */
    public static OrderManageBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates detached; attachToParent true with a null parent throws at addView.
        View view = inflater.inflate(R.layout.activity_order_manage, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static OrderManageBinding2 bind(View rootView) {
        int id;
        // The labeled block has one normal exit, the return at its end; every failed lookup breaks
        // out of it to the throw below.
        missingId:
        {
            id = R.id.btn_back;
            // No cast is applied to the three btn_ views, so unlike the typed lookups they cannot
            // fail with ClassCastException.
            View btnBack = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_scan;
            View btnScan = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnScan == null) {
                break missingId;
            }

            id = R.id.btn_search;
            View btnSearch = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }

            id = R.id.indicator;
            // If this id belongs to another view class, the cast throws ClassCastException before
            // the null check is reached.
            MagicIndicator indicator = (MagicIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_scan;
            ImageView ivScan = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivScan == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.service_im;
            ImageView serviceIm = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (serviceIm == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager2 viewPager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // rootView is cast only here, so a root that is not a ConstraintLayout throws
            // ClassCastException even after all ten children were found.
            return new OrderManageBinding2((ConstraintLayout) rootView, btnBack, btnScan, btnSearch, indicator, ivBack,
                    ivScan, ivSearch, serviceIm, tvTitle, viewPager);
        }
        // Given the order above, a layout lacking both service_im and viewpager reports only
        // service_im, because that lookup fails first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
