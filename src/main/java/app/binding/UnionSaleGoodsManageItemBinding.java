/*
 * Gives typed access to every required view of the item_union_sale_goods_manage layout. inflate
 * builds the layout, optionally attaches it and calls bind. bind finds each child by id in a fixed
 * order and casts it to its declared type. It then passes the results, together with the cast
 * root, to the constructor. A missing child makes bind throw with that child's resource name, so a
 * caller gets either all references or none; after construction the fields never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.dh.auction.R;
import com.dh.auction.view.ImageExpandableTextView;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

/**
 * bind is what makes the field annotations hold, since it returns only after every lookup has
 * found its view.
 */
public final class UnionSaleGoodsManageItemBinding {

    /**
     * Root view
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Held as a plain View and left uncast in bind, so any view class under bg_info fits; divider,
     * guideView and both low price info lines are handled the same way.
     */
    @NonNull
    public final View bgInfo;

    /**
     * android.widget.Space takes up room in the layout but draws nothing.
     */
    @NonNull
    public final Space bottomPadding;

    @NonNull
    public final TextView btnAdjustPrice;

    /**
     * This and nameBarrier are ConstraintLayout helpers whose position follows the edge of the
     * views they reference; they draw nothing themselves.
     */
    @NonNull
    public final Barrier btnBarrier;

    @NonNull
    public final TextView btnDelete;

    @NonNull
    public final TextView btnRemoveOrToBeListed;

    @NonNull
    public final ImageView btnSelect;

    @NonNull
    public final TextView ctTv;

    @NonNull
    public final View divider;

    /**
     * A Group sets visibility for all the views it references at once; this field,
     * groupRejectReason and groupToCPrice are found and cast like ordinary children.
     */
    @NonNull
    public final Group groupDealPrice;

    @NonNull
    public final Group groupRejectReason;

    @NonNull
    public final View guideView;

    @NonNull
    public final Group groupToCPrice;

    @NonNull
    public final View lowPriceInfoLineOne;

    @NonNull
    public final View lowPriceInfoLineTwo;

    /**
     * Held as TextView because bind casts the view under id_manager_goods_no_copy_image to
     * TextView; imeiCopyImage is handled the same way.
     */
    @NonNull
    public final TextView goodsNoCopyImage;

    @NonNull
    public final TextView imeiCopyImage;

    @NonNull
    public final TextView newLevel;

    @NonNull
    public final Barrier nameBarrier;

    @NonNull
    public final TextView adjustTag;

    @NonNull
    public final TextView argumentTag;

    @NonNull
    public final TextView auctionPrice;

    @NonNull
    public final TextView auctionPriceLabel;

    @NonNull
    public final TextView dealPrice;

    @NonNull
    public final TextView dealPriceLabel;

    @NonNull
    public final TextView deviceCode;

    @NonNull
    public final TextView fixedPrice;

    @NonNull
    public final TextView fixedPriceLabel;

    @NonNull
    public final TextView imei;

    @NonNull
    public final TextView levelTag;

    @NonNull
    public final TextView lockTag;

    @NonNull
    public final TextView name;

    /**
     * The only field of the custom ImageExpandableTextView type; bind casts to exactly that class,
     * so the layout must declare it under tv_reject_reason.
     */
    @NonNull
    public final ImageExpandableTextView rejectReason;

    @NonNull
    public final TextView sku;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView toCPrice;

    @NonNull
    public final TextView toCPriceLabel;


    /**
     * Assigns arguments by position to fields of the same name, with no checks. Most parameters
     * are TextView, so two swapped TextView arguments compile and silently bind the wrong views.
     * Keep this list, the field order and the call in bind in step.
     */
    public UnionSaleGoodsManageItemBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull View bgInfo, @NonNull Space bottomPadding, @NonNull TextView btnAdjustPrice,
                                            @NonNull Barrier btnBarrier,
                                            @NonNull TextView btnDelete,
                                            @NonNull TextView btnRemoveOrToBeListed, @NonNull ImageView btnSelect, @NonNull TextView ctTv,
                                            @NonNull View divider, @NonNull Group groupDealPrice, @NonNull Group groupRejectReason,
                                            @NonNull View guideView, @NonNull Group groupToCPrice, @NonNull View lowPriceInfoLineOne,
                                            @NonNull View lowPriceInfoLineTwo, @NonNull TextView goodsNoCopyImage,
                                            @NonNull TextView imeiCopyImage, @NonNull TextView newLevel,
                                            @NonNull Barrier nameBarrier, TextView adjustTag,
                                            @NonNull TextView argumentTag,
                                            @NonNull TextView auctionPrice,
                                            @NonNull TextView auctionPriceLabel,
                                            @NonNull TextView dealPrice, @NonNull TextView dealPriceLabel,
                                            @NonNull TextView deviceCode,
                                            @NonNull TextView fixedPrice,
                                            @NonNull TextView fixedPriceLabel,
                                            @NonNull TextView imei,
                                            @NonNull TextView levelTag,
                                            @NonNull TextView lockTag,
                                            @NonNull TextView name,
                                            @NonNull ImageExpandableTextView rejectReason,
                                            @NonNull TextView sku,
                                            @NonNull TextView status,
                                            @NonNull TextView toCPrice,
                                            @NonNull TextView toCPriceLabel) {
        // The binding refers to the very views passed in; nothing is wrapped or checked here.
        this.rootView = rootView;
        this.bgInfo = bgInfo;
        this.bottomPadding = bottomPadding;
        this.btnAdjustPrice = btnAdjustPrice;
        this.btnBarrier = btnBarrier;
        this.btnDelete = btnDelete;
        this.btnRemoveOrToBeListed = btnRemoveOrToBeListed;
        this.btnSelect = btnSelect;
        this.ctTv = ctTv;
        this.divider = divider;
        this.groupDealPrice = groupDealPrice;
        this.groupRejectReason = groupRejectReason;
        this.guideView = guideView;
        this.groupToCPrice = groupToCPrice;
        this.lowPriceInfoLineOne = lowPriceInfoLineOne;
        this.lowPriceInfoLineTwo = lowPriceInfoLineTwo;
        this.goodsNoCopyImage = goodsNoCopyImage;
        this.imeiCopyImage = imeiCopyImage;
        this.newLevel = newLevel;
        this.nameBarrier = nameBarrier;

        this.adjustTag = adjustTag;
        this.argumentTag = argumentTag;
        this.auctionPrice = auctionPrice;
        this.auctionPriceLabel = auctionPriceLabel;
        this.dealPrice = dealPrice;
        this.dealPriceLabel = dealPriceLabel;
        this.deviceCode = deviceCode;
        this.fixedPrice = fixedPrice;
        this.fixedPriceLabel = fixedPriceLabel;
        this.imei = imei;
        this.levelTag = levelTag;
        this.lockTag = lockTag;
        this.name = name;
        this.rejectReason = rejectReason;
        this.sku = sku;
        this.status = status;
        this.toCPrice = toCPrice;
        this.toCPriceLabel = toCPriceLabel;

    }

    /**
     * Returns rootView, the view to attach or display for this item.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the item layout and binds it in one step. parent may be null only when
     * attachToParent is false, because addView is called on it otherwise.
     */
    @NonNull
    public static UnionSaleGoodsManageItemBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets LayoutInflater derive layout params from it, while
        // the view stays detached until the explicit addView below.
        View root = inflater.inflate(R.layout.item_union_sale_goods_manage, parent, false);
        // When true, the view is added after parent's existing children, keeping the layout params
        // set during inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so when a child is missing the exception is thrown
        // with the view already inside parent.
        return bind(root);
    }

    /**
     * Checks thirty-seven children in written order and stops at the first absent one. A present
     * view of the wrong class throws ClassCastException at its cast instead.
     */
    @NonNull
    public static UnionSaleGoodsManageItemBinding bind(@NonNull View rootView) {
        // Set before each lookup and read after the block, so the exception names the id that
        // failed.
        int id;
        // Every break jumps past the return to the code after the block; the block can finish
        // normally only through that return.
        missingId: {
            id = R.id.bg_info;
            // findChildViewById searches rootView's children and their descendants, never rootView
            // itself.
            View bgInfo = ViewBindings.findChildViewById(rootView, id);
            if (bgInfo == null) {
                break missingId;
            }

            id = R.id.bottom_padding;
            // Cast like any widget; a different view class under bottom_padding fails here with
            // ClassCastException.
            Space bottomPadding = (Space) ViewBindings.findChildViewById(rootView, id);
            if (bottomPadding == null) {
                break missingId;
            }

            id = R.id.btn_adjust_price;
            TextView btnAdjustPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnAdjustPrice == null) {
                break missingId;
            }

            id = R.id.btn_barrier;
            // A Barrier is a View subclass, so it is found by id like any other child.
            Barrier btnBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (btnBarrier == null) {
                break missingId;
            }

            id = R.id.btn_delete;
            TextView btnDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btn_remove_or_to_be_listed;
            TextView btnRemoveOrToBeListed = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnRemoveOrToBeListed == null) {
                break missingId;
            }

            id = R.id.btn_select;
            ImageView btnSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnSelect == null) {
                break missingId;
            }

            id = R.id.ct_tv;
            TextView ctTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ctTv == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.group_deal_price;
            // Groups are ConstraintLayout helpers as well, and go through the same search and
            // cast.
            Group groupDealPrice = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupDealPrice == null) {
                break missingId;
            }

            id = R.id.group_reject_reason;
            Group groupRejectReason = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupRejectReason == null) {
                break missingId;
            }

            id = R.id.guide_view;
            View guideView = ViewBindings.findChildViewById(rootView, id);
            if (guideView == null) {
                break missingId;
            }

            id = R.id.id_group_to_c_price;
            Group groupToCPrice = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupToCPrice == null) {
                break missingId;
            }

            id = R.id.id_low_price_info_line_one;
            View lowPriceInfoLineOne = ViewBindings.findChildViewById(rootView, id);
            if (lowPriceInfoLineOne == null) {
                break missingId;
            }

            id = R.id.id_low_price_info_line_two;
            View lowPriceInfoLineTwo = ViewBindings.findChildViewById(rootView, id);
            if (lowPriceInfoLineTwo == null) {
                break missingId;
            }

            id = R.id.id_manager_goods_no_copy_image;
            TextView goodsNoCopyImage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (goodsNoCopyImage == null) {
                break missingId;
            }

            id = R.id.id_manager_imei_copy_image;
            TextView imeiCopyImage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (imeiCopyImage == null) {
                break missingId;
            }

            id = R.id.id_new_level;
            TextView newLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (newLevel == null) {
                break missingId;
            }

            id = R.id.name_barrier;
            Barrier nameBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (nameBarrier == null) {
                break missingId;
            }

            id = R.id.tv_adjust_tag;
            TextView adjustTag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (adjustTag == null) {
                break missingId;
            }

            id = R.id.tv_argument_tag;
            TextView argumentTag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (argumentTag == null) {
                break missingId;
            }

            id = R.id.tv_auction_price;
            TextView auctionPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (auctionPrice == null) {
                break missingId;
            }

            id = R.id.tv_auction_price_label;
            TextView auctionPriceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (auctionPriceLabel == null) {
                break missingId;
            }

            id = R.id.tv_deal_price;
            TextView dealPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dealPrice == null) {
                break missingId;
            }

            id = R.id.tv_deal_price_label;
            TextView dealPriceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dealPriceLabel == null) {
                break missingId;
            }

            id = R.id.tv_device_code;
            TextView deviceCode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (deviceCode == null) {
                break missingId;
            }

            id = R.id.tv_fixed_price;
            TextView fixedPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fixedPrice == null) {
                break missingId;
            }

            id = R.id.tv_fixed_price_label;
            TextView fixedPriceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fixedPriceLabel == null) {
                break missingId;
            }

            id = R.id.tv_imei;
            TextView imei = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (imei == null) {
                break missingId;
            }

            id = R.id.tv_level_tag;
            TextView levelTag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (levelTag == null) {
                break missingId;
            }

            id = R.id.tv_lock_tag;
            TextView lockTag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lockTag == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.tv_reject_reason;
            // Cast to the custom type; a plain TextView under this id fails here with
            // ClassCastException.
            ImageExpandableTextView rejectReason = (ImageExpandableTextView) ViewBindings.findChildViewById(rootView, id);
            if (rejectReason == null) {
                break missingId;
            }

            id = R.id.tv_sku;
            TextView sku = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sku == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.tv_to_c_price;
            TextView toCPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (toCPrice == null) {
                break missingId;
            }

            id = R.id.tv_to_c_price_label;
            // Last lookup; once it passes, every required child has been found and only the root
            // cast remains.
            TextView toCPriceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (toCPriceLabel == null) {
                break missingId;
            }

            // The root is cast only here, after all children were found, so a root of another
            // class throws ClassCastException and never the missing-view exception. The arguments
            // follow the constructor's order one for one.
            return new UnionSaleGoodsManageItemBinding((ConstraintLayout) rootView, bgInfo,
                    bottomPadding, btnAdjustPrice, btnBarrier, btnDelete, btnRemoveOrToBeListed,
                    btnSelect, ctTv, divider, groupDealPrice, groupRejectReason, guideView,
                    groupToCPrice, lowPriceInfoLineOne, lowPriceInfoLineTwo, goodsNoCopyImage,
                    imeiCopyImage, newLevel, nameBarrier, adjustTag, argumentTag, auctionPrice, auctionPriceLabel, dealPrice, dealPriceLabel,
                    deviceCode, fixedPrice, fixedPriceLabel, imei, levelTag, lockTag, name, rejectReason, sku, status, toCPrice,
                    toCPriceLabel);
        }
        // For example, if tv_sku is absent, id is R.id.tv_sku here and getResourceName yields a
        // name ending in :id/tv_sku. An id unknown to the resources makes this call throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception carries the fixed prefix followed by that name, so logs show which
        // required view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
