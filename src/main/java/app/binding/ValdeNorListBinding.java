/*
 * Collects the children of R.layout.activity_mine_discuss_list_layout into typed final fields.
 * These cover a title bar, a search row with an EditText, a tab layout, a ViewPager2, and a group
 * of pop-prefixed views, all in the same tree. inflate creates that tree and hands its root to
 * bind, which searches twenty-four child IDs in a fixed order. The first missing ID ends the
 * search with a NullPointerException naming it, so bind returns a binding only when every field
 * can be filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dh.auction.R;
import com.dh.auction.view.AuctionOrderTabLayout;

public final class ValdeNorListBinding {
    /**
     * root and rootLayout both receive rootView itself cast to ConstraintLayout, so they are one
     * object.
     */
    public final ConstraintLayout root;

    public final ImageView idAuctionDiscussBackImage;

    public final ConstraintLayout rootLayout;

    public final ConstraintLayout idAuctionDiscussTitleLayout;

    public final TextView idAuctionDiscussTitleText;

    public final AuctionOrderTabLayout idAuctionDiscussTypeLayout;

    public final ImageView idDiscussListListSearchImage;

    public final ImageView idDiscussListScanImage;

    /**
     * The only EditText in the binding. bind casts the view with this ID to EditText, so the
     * layout must declare an EditText or a subclass there.
     */
    public final EditText idDiscussListSearchListEdit;

    public final ImageView idDiscussListSearchNoDeleteIcon;

    public final TextView idDiscussNoSearchText;

    public final TextView idDiscussParamsRecordText;

    /**
     * The pop-prefixed views are found by the same search below rootView as every other field, so
     * they must all be present in this layout for bind to succeed.
     */
    public final TextView popConfirmBt;

    public final ImageView popImOne;

    public final ImageView popImThree;

    public final ImageView popImTwo;

    public final ConstraintLayout popInnerLt;

    /**
     * Kept as a plain View, so no cast applies to it.
     */
    public final View popLine;

    public final ConstraintLayout popMainLayout;

    public final TextView popTitleTv;

    public final TextView popTtOne;

    public final TextView popTtThree;

    public final TextView popTtTwo;

    public final ImageView ruleIm;

    public final ImageView serviceIm;

    public final ViewPager2 viewpager;

    /**
     * Only assigns its twenty-six references, in the same order as the fields. Many neighbouring
     * parameters share a type, such as popImOne, popImThree and popImTwo, so a swapped argument
     * still compiles and binds the wrong view.
     */
    public ValdeNorListBinding(ConstraintLayout root, ImageView idAuctionDiscussBackImage,
            ConstraintLayout rootLayout, ConstraintLayout idAuctionDiscussTitleLayout,
            TextView idAuctionDiscussTitleText, AuctionOrderTabLayout idAuctionDiscussTypeLayout,
            ImageView idDiscussListListSearchImage, ImageView idDiscussListScanImage,
            EditText idDiscussListSearchListEdit, ImageView idDiscussListSearchNoDeleteIcon,
            TextView idDiscussNoSearchText, TextView idDiscussParamsRecordText,
            TextView popConfirmBt, ImageView popImOne, ImageView popImThree, ImageView popImTwo,
            ConstraintLayout popInnerLt, View popLine, ConstraintLayout popMainLayout,
            TextView popTitleTv, TextView popTtOne, TextView popTtThree, TextView popTtTwo,
            ImageView ruleIm, ImageView serviceIm, ViewPager2 viewpager) {
        this.root = root;
        this.idAuctionDiscussBackImage = idAuctionDiscussBackImage;
        this.rootLayout = rootLayout;
        this.idAuctionDiscussTitleLayout = idAuctionDiscussTitleLayout;
        this.idAuctionDiscussTitleText = idAuctionDiscussTitleText;
        this.idAuctionDiscussTypeLayout = idAuctionDiscussTypeLayout;
        this.idDiscussListListSearchImage = idDiscussListListSearchImage;
        this.idDiscussListScanImage = idDiscussListScanImage;
        this.idDiscussListSearchListEdit = idDiscussListSearchListEdit;
        this.idDiscussListSearchNoDeleteIcon = idDiscussListSearchNoDeleteIcon;
        this.idDiscussNoSearchText = idDiscussNoSearchText;
        this.idDiscussParamsRecordText = idDiscussParamsRecordText;
        this.popConfirmBt = popConfirmBt;
        this.popImOne = popImOne;
        this.popImThree = popImThree;
        this.popImTwo = popImTwo;
        this.popInnerLt = popInnerLt;
        this.popLine = popLine;
        this.popMainLayout = popMainLayout;
        this.popTitleTv = popTitleTv;
        this.popTtOne = popTtOne;
        this.popTtThree = popTtThree;
        this.popTtTwo = popTtTwo;
        this.ruleIm = ruleIm;
        this.serviceIm = serviceIm;
        this.viewpager = viewpager;
    }

    /**
     * Returns root, which is the same view that was passed to bind.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Delegates with a null parent and no attach, so the root gets no layout parameters from a
     * container.
     */
    public static ValdeNorListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches. When attachToParent is true, the root is added by addView
     * afterward, which needs parent to be non-null.
     */
    public static ValdeNorListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_mine_discuss_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after that add, so a missing child throws with the root already in the parent.
        return bind(root);
    }

    /**
     * Each step writes the child's ID into id before searching, so a null result breaks out with
     * id naming that child. For example, if pop_line is missing, the fifteen lookups before it
     * succeeded and the message names pop_line.
     */
    public static ValdeNorListBinding bind(View rootView) {
        int id;
        // Leaving this block early means a required child view was not found.
        missingId: {
            id = R.id.id_auction_discuss_back_image;
            ImageView idAuctionDiscussBackImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idAuctionDiscussBackImage == null) {
                break missingId;
            }

            // Cast before any further search. A rootView that is not a ConstraintLayout throws
            // ClassCastException after only the back image has been found.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.id_auction_discuss_title_layout;
            ConstraintLayout idAuctionDiscussTitleLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idAuctionDiscussTitleLayout == null) {
                break missingId;
            }

            id = R.id.id_auction_discuss_title_text;
            TextView idAuctionDiscussTitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idAuctionDiscussTitleText == null) {
                break missingId;
            }

            id = R.id.id_auction_discuss_type_layout;
            AuctionOrderTabLayout idAuctionDiscussTypeLayout = (AuctionOrderTabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idAuctionDiscussTypeLayout == null) {
                break missingId;
            }

            id = R.id.id_discuss_list_list_search_image;
            ImageView idDiscussListListSearchImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idDiscussListListSearchImage == null) {
                break missingId;
            }

            id = R.id.id_discuss_list_scan_image;
            ImageView idDiscussListScanImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idDiscussListScanImage == null) {
                break missingId;
            }

            id = R.id.id_discuss_list_search_list_edit;
            EditText idDiscussListSearchListEdit = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idDiscussListSearchListEdit == null) {
                break missingId;
            }

            id = R.id.id_discuss_list_search_no_delete_icon;
            ImageView idDiscussListSearchNoDeleteIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idDiscussListSearchNoDeleteIcon == null) {
                break missingId;
            }

            id = R.id.id_discuss_no_search_text;
            TextView idDiscussNoSearchText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idDiscussNoSearchText == null) {
                break missingId;
            }

            id = R.id.id_discuss_params_record_text;
            TextView idDiscussParamsRecordText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idDiscussParamsRecordText == null) {
                break missingId;
            }

            id = R.id.pop_confirm_bt;
            TextView popConfirmBt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (popConfirmBt == null) {
                break missingId;
            }

            // The images and texts are searched in the order one, three, two. If both pop_im_three
            // and pop_im_two are missing, the error names pop_im_three.
            id = R.id.pop_im_one;
            ImageView popImOne = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (popImOne == null) {
                break missingId;
            }

            id = R.id.pop_im_three;
            ImageView popImThree = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (popImThree == null) {
                break missingId;
            }

            id = R.id.pop_im_two;
            ImageView popImTwo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (popImTwo == null) {
                break missingId;
            }

            id = R.id.pop_inner_lt;
            ConstraintLayout popInnerLt = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (popInnerLt == null) {
                break missingId;
            }

            id = R.id.pop_line;
            View popLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (popLine == null) {
                break missingId;
            }

            id = R.id.pop_main_layout;
            ConstraintLayout popMainLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (popMainLayout == null) {
                break missingId;
            }

            id = R.id.pop_title_tv;
            TextView popTitleTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (popTitleTv == null) {
                break missingId;
            }

            id = R.id.pop_tt_one;
            TextView popTtOne = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (popTtOne == null) {
                break missingId;
            }

            id = R.id.pop_tt_three;
            TextView popTtThree = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (popTtThree == null) {
                break missingId;
            }

            id = R.id.pop_tt_two;
            TextView popTtTwo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (popTtTwo == null) {
                break missingId;
            }

            id = R.id.rule_im;
            ImageView ruleIm = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ruleIm == null) {
                break missingId;
            }

            id = R.id.service_im;
            ImageView serviceIm = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (serviceIm == null) {
                break missingId;
            }

            // Last lookup. A missing viewpager is reported only after all twenty-three earlier
            // children were found.
            id = R.id.viewpager;
            ViewPager2 viewpager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // rootView is cast again for root, so root and rootLayout hold the same object.
            return new ValdeNorListBinding((ConstraintLayout) rootView, idAuctionDiscussBackImage,
                    rootLayout, idAuctionDiscussTitleLayout, idAuctionDiscussTitleText,
                    idAuctionDiscussTypeLayout, idDiscussListListSearchImage,
                    idDiscussListScanImage, idDiscussListSearchListEdit,
                    idDiscussListSearchNoDeleteIcon, idDiscussNoSearchText,
                    idDiscussParamsRecordText, popConfirmBt, popImOne, popImThree, popImTwo,
                    popInnerLt, popLine, popMainLayout, popTitleTv, popTtOne, popTtThree,
                    popTtTwo, ruleIm, serviceIm, viewpager);
        }
        // getResourceName turns the saved int into a full name of the form package:id/entry for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
