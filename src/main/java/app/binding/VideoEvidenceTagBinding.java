/*
 * Binds the activity_video_evidence_tag screen to thirteen child views plus its ConstraintLayout
 * root. These include back, add-tag, bind-more and stop-recording controls, a scan image,
 * countdown and recording indicators, a goods RecyclerView, a status-bar placeholder and title and
 * description texts. Both inflate overloads build the tree and pass the root to bind. bind
 * searches for each child id in a fixed order and constructs the binding only when all thirteen
 * are present. The first missing id ends the search and is reported by resource name in a
 * NullPointerException.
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
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class VideoEvidenceTagBinding {

    public final ConstraintLayout rootView;

    /**
     * Plain View, as are btnBindMore, countDownBg, recordingFlag and statusBarPlaceholder; their
     * lookups have no cast, so any view type carrying these ids is accepted.
     */
    public final View btnAddTag;

    public final ImageView btnBack;

    public final View btnBindMore;

    public final TextView btnStopRecording;

    public final View countDownBg;

    public final ImageView ivScan;

    public final View recordingFlag;

    /**
     * Only the reference is held; no adapter or layout manager is set here.
     */
    public final RecyclerView rvGoodsList;

    /**
     * Plain View, looked up like any other required child, so the layout must contain an element
     * with this id.
     */
    public final View statusBarPlaceholder;

    public final TextView tvAddTag;

    public final TextView tvCountDown;

    public final TextView tvDesc;

    public final TextView tvTitle;

    public VideoEvidenceTagBinding(ConstraintLayout rootView, View btnAddTag, ImageView btnBack, View btnBindMore,
            TextView btnStopRecording, View countDownBg, ImageView ivScan, View recordingFlag,
            RecyclerView rvGoodsList, View statusBarPlaceholder, TextView tvAddTag, TextView tvCountDown,
            TextView tvDesc, TextView tvTitle) {
        this.rootView = rootView;
        this.btnAddTag = btnAddTag;
        this.btnBack = btnBack;
        this.btnBindMore = btnBindMore;
        this.btnStopRecording = btnStopRecording;
        this.countDownBg = countDownBg;
        this.ivScan = ivScan;
        this.recordingFlag = recordingFlag;
        this.rvGoodsList = rvGoodsList;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.tvAddTag = tvAddTag;
        this.tvCountDown = tvCountDown;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root gets no layout params from a container at inflation time.
     */
    public static VideoEvidenceTagBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VideoEvidenceTagBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach; parent is used for layout params, and addView
        // runs only when attachToParent is true, which with a null parent throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_video_evidence_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run in the same order as the constructor parameters, and each sets id first, so
     * the failure path below always reports the lookup that returned null.
     */
    public static VideoEvidenceTagBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btn_add_tag;
            View btnAddTag = ViewBindings.findChildViewById(rootView, id);
            if (btnAddTag == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_bind_more;
            View btnBindMore = ViewBindings.findChildViewById(rootView, id);
            if (btnBindMore == null) {
                break missingId;
            }

            id = R.id.btn_stop_recording;
            TextView btnStopRecording = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnStopRecording == null) {
                break missingId;
            }

            id = R.id.count_down_bg;
            View countDownBg = ViewBindings.findChildViewById(rootView, id);
            if (countDownBg == null) {
                break missingId;
            }

            id = R.id.iv_scan;
            ImageView ivScan = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivScan == null) {
                break missingId;
            }

            id = R.id.recording_flag;
            View recordingFlag = ViewBindings.findChildViewById(rootView, id);
            if (recordingFlag == null) {
                break missingId;
            }

            id = R.id.rv_goods_list;
            RecyclerView rvGoodsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvGoodsList == null) {
                break missingId;
            }

            id = R.id.status_bar_placeholder;
            View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (statusBarPlaceholder == null) {
                break missingId;
            }

            id = R.id.tv_add_tag;
            TextView tvAddTag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAddTag == null) {
                break missingId;
            }

            id = R.id.tv_count_down;
            TextView tvCountDown = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCountDown == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only here, after all thirteen lookups, so a root that is not a
            // ConstraintLayout throws ClassCastException only when every child was found.
            return new VideoEvidenceTagBinding((ConstraintLayout) rootView, btnAddTag, btnBack, btnBindMore,
                    btnStopRecording, countDownBg, ivScan, recordingFlag, rvGoodsList, statusBarPlaceholder, tvAddTag,
                    tvCountDown, tvDesc, tvTitle);
        }
        // Example: if every view up to tv_add_tag exists but tv_count_down does not, id equals
        // R.id.tv_count_down and the message ends with its package:id/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
