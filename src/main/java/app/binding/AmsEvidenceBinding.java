/*
 * Collects the child views of an inflated layout whose root is a ConstraintLayout into final
 * fields, so callers reach each view through a typed reference instead of repeated id lookups. The
 * static bind method looks up a fixed list of ids below the given root. Only when every lookup
 * succeeds does it pass the results to the constructor, which copies them into the fields
 * unchanged. The nested lookups share one local that holds the id being tried, so a single
 * trailing throw can report whichever one failed. The last five lookups check their own result and
 * throw on the spot.
 */
package app.binding;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class AmsEvidenceBinding {
    /**
     * Bound from R.id.add_evi_one_text. This is the first id bind looks up, so a layout lacking it
     * fails before any other lookup runs.
     */
    public final TextView addEvidenceOneText;

    /**
     * Bound from R.id.add_evi_three_text. bind checks it before the id for the two field, so the
     * lookup order is one, three, two.
     */
    public final TextView addEvidenceThreeText;

    /**
     * Bound from R.id.add_evi_two_text, the last of the three add_evi labels to be checked.
     */
    public final TextView addEvidenceTwoText;

    /**
     * Bound from R.id.b_one. A ConstraintLayout Barrier places itself against the views it
     * references and holds no content of its own.
     */
    public final Barrier barrierOne;

    /**
     * Bound from R.id.b_two, the second Barrier, which is looked up right after b_one.
     */
    public final Barrier barrierTwo;

    /**
     * Bound from R.id.content_one.
     */
    public final TextView contentOneText;

    /**
     * Bound from R.id.content_two.
     */
    public final TextView contentTwoText;

    /**
     * Bound from R.id.evi_group. Visibility set on a ConstraintLayout Group is applied to every
     * view it references, so changing it shows or hides those views together.
     */
    public final Group evidenceGroup;

    /**
     * Not looked up by id: bind casts the root view itself, so this is the same object as
     * rootLayout.
     */
    public final ConstraintLayout contentLayout;

    /**
     * Bound from R.id.id_ams_image_layout.
     */
    public final ConstraintLayout amsImageLayout;

    /**
     * Bound from R.id.id_ams_image_recycler. A RecyclerView draws no items until a caller gives it
     * an adapter and a layout manager.
     */
    public final RecyclerView amsImageRecycler;

    /**
     * Bound from R.id.id_ams_image_title.
     */
    public final TextView amsImageTitleText;

    /**
     * Bound from R.id.id_ams_info_guide_line and kept as a plain View. bind applies no cast to it,
     * so callers get only the View API from this field.
     */
    public final View amsInfoGuideLine;

    /**
     * Bound from R.id.id_ams_reason_layout.
     */
    public final ConstraintLayout amsReasonLayout;

    /**
     * Bound from R.id.id_ams_reason_recycler. Like the image and video recyclers, it needs an
     * adapter and a layout manager from the caller before it shows anything.
     */
    public final RecyclerView amsReasonRecycler;

    /**
     * Bound from R.id.id_ams_reason_sign_one.
     */
    public final TextView amsReasonSignOneText;

    /**
     * Bound from R.id.id_ams_reason_sign_two.
     */
    public final TextView amsReasonSignTwoText;

    /**
     * Bound from R.id.id_ams_reason_title.
     */
    public final TextView amsReasonTitleText;

    /**
     * Bound from R.id.id_ams_video_layout.
     */
    public final ConstraintLayout amsVideoLayout;

    /**
     * Bound from R.id.id_ams_video_recycler. Items appear only once an adapter and a layout
     * manager are set on it.
     */
    public final RecyclerView amsVideoRecycler;

    /**
     * Bound from R.id.id_ams_video_title.
     */
    public final TextView amsVideoTitleText;

    /**
     * Bound from R.id.id_image_upload_tip.
     */
    public final TextView imageUploadTipText;

    /**
     * Bound from R.id.id_info_title_text.
     */
    public final TextView infoTitleText;

    /**
     * Bound from R.id.id_video_upload_tip.
     */
    public final TextView videoUploadTipText;

    /**
     * Bound from R.id.make_content.
     */
    public final TextView makeContentText;

    /**
     * Bound from R.id.make_title.
     */
    public final TextView makeTitleText;

    /**
     * Bound from R.id.make_up_lt and typed as ConstraintLayout, so the view under that id must be
     * a ConstraintLayout or a subclass of it.
     */
    public final ConstraintLayout makeUpLayout;

    /**
     * Bound from R.id.new_reason_g, a second Group. Visibility set on it is passed to every view
     * it references.
     */
    public final Group newReasonGroup;

    /**
     * Bound from R.id.title_two.
     */
    public final TextView titleTwoText;

    /**
     * Bound from R.id.tv_tips_desc.
     */
    public final TextView tipsDescText;

    /**
     * Bound from R.id.tv_tips_title, the deepest of the nested lookups. Reaching it means every
     * earlier nested id was found.
     */
    public final TextView tipsTitleText;

    /**
     * The root passed to bind, cast to ConstraintLayout. bind hands the same cast root to this
     * field and to contentLayout.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Bound from R.id.diff_count_text by the first of the trailing lookups. Each of these throws
     * as soon as its own view is missing instead of falling through to the shared throw.
     */
    @NonNull
    public final TextView diffCountText;

    /**
     * Bound from R.id.diff_label_text. The lookup is made only after diff_count_text was found.
     */
    @NonNull
    public final TextView diffLabelText;

    /**
     * Bound from R.id.diff_layout.
     */
    @NonNull
    public final ConstraintLayout diffLayout;

    /**
     * Bound from R.id.media_hint_layout.
     */
    @NonNull
    public final ConstraintLayout mediaHintLayout;

    /**
     * Bound from R.id.second_divider and kept as a plain View. It is the last id bind checks.
     */
    @NonNull
    public final View secondDivider;

    public AmsEvidenceBinding(ConstraintLayout rootLayout,
                              TextView addEvidenceOneText,
                              TextView addEvidenceThreeText,
                              TextView addEvidenceTwoText,
                              Barrier barrierOne,
                              Barrier barrierTwo,
                              TextView contentOneText,
                              TextView contentTwoText,
                              Group evidenceGroup,
                              ConstraintLayout contentLayout,
                              ConstraintLayout amsImageLayout,
                              RecyclerView amsImageRecycler,
                              TextView amsImageTitleText,
                              View amsInfoGuideLine,
                              ConstraintLayout amsReasonLayout,
                              RecyclerView amsReasonRecycler,
                              TextView amsReasonSignOneText,
                              TextView amsReasonSignTwoText,
                              TextView amsReasonTitleText,
                              ConstraintLayout amsVideoLayout,
                              RecyclerView amsVideoRecycler,
                              TextView amsVideoTitleText,
                              TextView imageUploadTipText,
                              TextView infoTitleText,
                              TextView videoUploadTipText,
                              TextView makeContentText,
                              TextView makeTitleText,
                              ConstraintLayout makeUpLayout,
                              Group newReasonGroup,
                              TextView titleTwoText,
                              TextView tipsDescText,
                              TextView tipsTitleText, @NonNull TextView diffCountText, @NonNull TextView diffLabelText, @NonNull ConstraintLayout diffLayout, @NonNull ConstraintLayout mediaHintLayout, @NonNull View secondDivider) {
        this.rootLayout = rootLayout;
        this.addEvidenceOneText = addEvidenceOneText;
        this.addEvidenceThreeText = addEvidenceThreeText;
        this.addEvidenceTwoText = addEvidenceTwoText;
        this.barrierOne = barrierOne;
        this.barrierTwo = barrierTwo;
        this.contentOneText = contentOneText;
        this.contentTwoText = contentTwoText;
        this.evidenceGroup = evidenceGroup;
        this.contentLayout = contentLayout;
        this.amsImageLayout = amsImageLayout;
        this.amsImageRecycler = amsImageRecycler;
        this.amsImageTitleText = amsImageTitleText;
        this.amsInfoGuideLine = amsInfoGuideLine;
        this.amsReasonLayout = amsReasonLayout;
        this.amsReasonRecycler = amsReasonRecycler;
        this.amsReasonSignOneText = amsReasonSignOneText;
        this.amsReasonSignTwoText = amsReasonSignTwoText;
        this.amsReasonTitleText = amsReasonTitleText;
        this.amsVideoLayout = amsVideoLayout;
        this.amsVideoRecycler = amsVideoRecycler;
        this.amsVideoTitleText = amsVideoTitleText;
        this.imageUploadTipText = imageUploadTipText;
        this.infoTitleText = infoTitleText;
        this.videoUploadTipText = videoUploadTipText;
        this.makeContentText = makeContentText;
        this.makeTitleText = makeTitleText;
        this.makeUpLayout = makeUpLayout;
        this.newReasonGroup = newReasonGroup;
        this.titleTwoText = titleTwoText;
        this.tipsDescText = tipsDescText;
        this.tipsTitleText = tipsTitleText;
        this.diffCountText = diffCountText;
        this.diffLabelText = diffLabelText;
        this.diffLayout = diffLayout;
        this.mediaHintLayout = mediaHintLayout;
        this.secondDivider = secondDivider;
    }

    /**
     * Resolves every child view of an already inflated root and returns the binding, or throws
     * NullPointerException naming the first missing id. For example, if add_evi_one_text is found
     * but add_evi_three_text is not, id was last set to R.id.add_evi_three_text. Control then
     * skips every deeper block, and the trailing throw reports that id's name.
     */
    public static AmsEvidenceBinding bind(View view) {
        // id always holds the id currently being tried. When a lookup returns null and the nesting
        // unwinds, the code after it still knows which view was missing.
        int id = R.id.add_evi_one_text;
        // findChildViewById searches the root's descendants but not the root itself, and returns
        // null when nothing matches, which is what each nested if tests. A view found under the id
        // but of another type makes the cast throw ClassCastException instead of the missing-view
        // exception.
        TextView addEvidenceOneText = (TextView) ViewBindings.findChildViewById(view, R.id.add_evi_one_text);
        if (addEvidenceOneText != null) {
            // The nested lookups run in alphabetical order of id name, which is why the three
            // label is tried before the two label. Changing the order changes which id is reported
            // when several views are missing.
            id = R.id.add_evi_three_text;
            TextView addEvidenceThreeText = (TextView) ViewBindings.findChildViewById(view, R.id.add_evi_three_text);
            if (addEvidenceThreeText != null) {
                id = R.id.add_evi_two_text;
                TextView addEvidenceTwoText = (TextView) ViewBindings.findChildViewById(view, R.id.add_evi_two_text);
                if (addEvidenceTwoText != null) {
                    id = R.id.b_one;
                    Barrier barrierOne = (Barrier) ViewBindings.findChildViewById(view, R.id.b_one);
                    if (barrierOne != null) {
                        id = R.id.b_two;
                        Barrier barrierTwo = (Barrier) ViewBindings.findChildViewById(view, R.id.b_two);
                        if (barrierTwo != null) {
                            id = R.id.content_one;
                            TextView contentOneText = (TextView) ViewBindings.findChildViewById(view, R.id.content_one);
                            if (contentOneText != null) {
                                id = R.id.content_two;
                                TextView contentTwoText = (TextView) ViewBindings.findChildViewById(view, R.id.content_two);
                                if (contentTwoText != null) {
                                    id = R.id.evi_group;
                                    Group evidenceGroup = (Group) ViewBindings.findChildViewById(view, R.id.evi_group);
                                    if (evidenceGroup != null) {
                                        // The root is cast here rather than looked up. Because the
                                        // cast sits inside the chain, a root that is not a
                                        // ConstraintLayout passes the earlier lookups and then
                                        // fails with ClassCastException.
                                        ConstraintLayout contentLayout = (ConstraintLayout) view;
                                        id = R.id.id_ams_image_layout;
                                        ConstraintLayout amsImageLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.id_ams_image_layout);
                                        if (amsImageLayout != null) {
                                            id = R.id.id_ams_image_recycler;
                                            RecyclerView amsImageRecycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.id_ams_image_recycler);
                                            if (amsImageRecycler != null) {
                                                id = R.id.id_ams_image_title;
                                                TextView amsImageTitleText = (TextView) ViewBindings.findChildViewById(view, R.id.id_ams_image_title);
                                                if (amsImageTitleText != null) {
                                                    id = R.id.id_ams_info_guide_line;
                                                    // No cast here: the result is used as a View, so any
                                                    // view type under this id is accepted.
                                                    View amsInfoGuideLine = ViewBindings.findChildViewById(view, R.id.id_ams_info_guide_line);
                                                    if (amsInfoGuideLine != null) {
                                                        id = R.id.id_ams_reason_layout;
                                                        ConstraintLayout amsReasonLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.id_ams_reason_layout);
                                                        if (amsReasonLayout != null) {
                                                            id = R.id.id_ams_reason_recycler;
                                                            RecyclerView amsReasonRecycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.id_ams_reason_recycler);
                                                            if (amsReasonRecycler != null) {
                                                                id = R.id.id_ams_reason_sign_one;
                                                                TextView amsReasonSignOneText = (TextView) ViewBindings.findChildViewById(view, R.id.id_ams_reason_sign_one);
                                                                if (amsReasonSignOneText != null) {
                                                                    id = R.id.id_ams_reason_sign_two;
                                                                    TextView amsReasonSignTwoText = (TextView) ViewBindings.findChildViewById(view, R.id.id_ams_reason_sign_two);
                                                                    if (amsReasonSignTwoText != null) {
                                                                        id = R.id.id_ams_reason_title;
                                                                        TextView amsReasonTitleText = (TextView) ViewBindings.findChildViewById(view, R.id.id_ams_reason_title);
                                                                        if (amsReasonTitleText != null) {
                                                                            id = R.id.id_ams_video_layout;
                                                                            ConstraintLayout amsVideoLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.id_ams_video_layout);
                                                                            if (amsVideoLayout != null) {
                                                                                id = R.id.id_ams_video_recycler;
                                                                                RecyclerView amsVideoRecycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.id_ams_video_recycler);
                                                                                if (amsVideoRecycler != null) {
                                                                                    id = R.id.id_ams_video_title;
                                                                                    TextView amsVideoTitleText = (TextView) ViewBindings.findChildViewById(view, R.id.id_ams_video_title);
                                                                                    if (amsVideoTitleText != null) {
                                                                                        id = R.id.id_image_upload_tip;
                                                                                        TextView imageUploadTipText = (TextView) ViewBindings.findChildViewById(view, R.id.id_image_upload_tip);
                                                                                        if (imageUploadTipText != null) {
                                                                                            id = R.id.id_info_title_text;
                                                                                            TextView infoTitleText = (TextView) ViewBindings.findChildViewById(view, R.id.id_info_title_text);
                                                                                            if (infoTitleText != null) {
                                                                                                id = R.id.id_video_upload_tip;
                                                                                                TextView videoUploadTipText = (TextView) ViewBindings.findChildViewById(view, R.id.id_video_upload_tip);
                                                                                                if (videoUploadTipText != null) {
                                                                                                    id = R.id.make_content;
                                                                                                    TextView makeContentText = (TextView) ViewBindings.findChildViewById(view, R.id.make_content);
                                                                                                    if (makeContentText != null) {
                                                                                                        id = R.id.make_title;
                                                                                                        TextView makeTitleText = (TextView) ViewBindings.findChildViewById(view, R.id.make_title);
                                                                                                        if (makeTitleText != null) {
                                                                                                            id = R.id.make_up_lt;
                                                                                                            ConstraintLayout makeUpLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.make_up_lt);
                                                                                                            if (makeUpLayout != null) {
                                                                                                                id = R.id.new_reason_g;
                                                                                                                Group newReasonGroup = (Group) ViewBindings.findChildViewById(view, R.id.new_reason_g);
                                                                                                                if (newReasonGroup != null) {
                                                                                                                    id = R.id.title_two;
                                                                                                                    TextView titleTwoText = (TextView) ViewBindings.findChildViewById(view, R.id.title_two);
                                                                                                                    if (titleTwoText != null) {
                                                                                                                        id = R.id.tv_tips_desc;
                                                                                                                        TextView tipsDescText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_tips_desc);
                                                                                                                        if (tipsDescText != null) {
                                                                                                                            id = R.id.tv_tips_title;
                                                                                                                            TextView tipsTitleText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_tips_title);
                                                                                                                            if (tipsTitleText != null) {
                                                                                                                                // From here on, the generic form of
                                                                                                                                // findChildViewById is used, whose type is inferred
                                                                                                                                // from the variable, and each result is checked on
                                                                                                                                // its own. id is no longer updated, so these
                                                                                                                                // failures never reach the shared throw at the end
                                                                                                                                // of the method.
                                                                                                                                TextView diffCountText = ViewBindings.findChildViewById(view, R.id.diff_count_text);
                                                                                                                                if (diffCountText == null) {
                                                                                                                                    // getResourceName turns the numeric id into its
                                                                                                                                    // package:type/entry name for the message. It throws
                                                                                                                                    // Resources.NotFoundException instead if the id is
                                                                                                                                    // not in the view's resources.
                                                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.diff_count_text)));
                                                                                                                                }
                                                                                                                                // Same check-and-throw pattern as the previous
                                                                                                                                // lookup. It runs only after diff_count_text was
                                                                                                                                // found.
                                                                                                                                TextView diffLabelText = ViewBindings.findChildViewById(view, R.id.diff_label_text);
                                                                                                                                if (diffLabelText == null) {
                                                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.diff_label_text)));
                                                                                                                                }
                                                                                                                                ConstraintLayout diffLayout = ViewBindings.findChildViewById(view, R.id.diff_layout);
                                                                                                                                if (diffLayout == null) {
                                                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.diff_layout)));
                                                                                                                                }
                                                                                                                                ConstraintLayout mediaHintLayout = ViewBindings.findChildViewById(view, R.id.media_hint_layout);
                                                                                                                                if (mediaHintLayout == null) {
                                                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.media_hint_layout)));
                                                                                                                                }
                                                                                                                                // The last required view. Once it is found, every
                                                                                                                                // local passed to the constructor below is non-null.
                                                                                                                                View secondDivider = ViewBindings.findChildViewById(view, R.id.second_divider);
                                                                                                                                if (secondDivider == null) {
                                                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.second_divider)));
                                                                                                                                }
                                                                                                                                // The cast root is passed twice, once as rootLayout
                                                                                                                                // and once through the contentLayout local, so both
                                                                                                                                // fields refer to one object.
                                                                                                                                return new AmsEvidenceBinding((ConstraintLayout) view, addEvidenceOneText, addEvidenceThreeText,
                                                                                                                                        addEvidenceTwoText, barrierOne, barrierTwo, contentOneText, contentTwoText, evidenceGroup,
                                                                                                                                        contentLayout, amsImageLayout, amsImageRecycler, amsImageTitleText, amsInfoGuideLine,
                                                                                                                                        amsReasonLayout, amsReasonRecycler, amsReasonSignOneText, amsReasonSignTwoText, amsReasonTitleText,
                                                                                                                                        amsVideoLayout, amsVideoRecycler, amsVideoTitleText, imageUploadTipText, infoTitleText,
                                                                                                                                        videoUploadTipText, makeContentText, makeTitleText, makeUpLayout, newReasonGroup,
                                                                                                                                        titleTwoText, tipsDescText, tipsTitleText, diffCountText, diffLabelText, diffLayout, mediaHintLayout, secondDivider);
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
        // Reached only when one of the nested lookups returned null. id then holds exactly that
        // lookup's id, because each block sets id just before its lookup and deeper blocks never
        // run.
        String missingId = view.getResources().getResourceName(id);
        // The missing view is signalled with an unchecked NullPointerException, so callers are not
        // forced to handle it. A layout that lacks a required id ends the call here unless the
        // exception is caught around bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
