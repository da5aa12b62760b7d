/*
 * Binds activity_union_sale_goods_detail into one object holding final, typed references to the
 * root and 47 child views, among them text views, groups, barriers, a swipe refresh container and
 * a video list. inflate builds the view tree and always ends in bind. bind resolves every id in
 * one fixed order, writing each id into a shared local before its lookup. If a lookup fails, the
 * id in that local becomes a resource name in the thrown message. Otherwise the constructor copies
 * every reference into its field, and getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.UnionSaleDetailPicView;

/**
 * Instances are immutable holders: every field is final and set once, and nothing here reads or
 * writes view state. Filling in prices, tags or videos is left to the code that holds these
 * references.
 */
public final class UnionSaleGoodsDetailBinding {
    /**
     * bgInfo, bottomBg, btnBack, deviceInfoBg, divider, horizontalShadow, idBackGuideLine and both
     * idLowPriceDetailInfoLine fields are plain Views. bind stores these lookups without a cast,
     * so any view class under those ids is accepted.
     */
    public final View bgInfo;
    public final View bottomBg;
    public final View btnBack;
    /**
     * btnDelete, btnModifyPrice and btnRemoveOrToBeListed are cast to TextView in bind, so the
     * layout must use TextView or a subclass there. A different class under the same id ends bind
     * with ClassCastException instead of the missing-view message.
     */
    public final TextView btnDelete;
    public final TextView btnModifyPrice;
    public final TextView btnRemoveOrToBeListed;
    /**
     * cloudVideoLayout and container are found by findChildViewById, which searches only the
     * root's descendants, so neither can be the root itself. rootView is the only field taken
     * directly from bind's argument.
     */
    public final ConstraintLayout cloudVideoLayout;
    public final ConstraintLayout container;
    public final TextView ctTv;
    public final View deviceInfoBg;
    public final View divider;
    /**
     * The three Group fields are ConstraintLayout helpers, found like ordinary children and stored
     * without being read or changed here.
     */
    public final Group groupDealPrice;
    public final Group groupRejectReason;
    public final View horizontalShadow;
    /**
     * idAdjGoodsDetailNoCopyImage and idAdjImeiDetailCopyImage are cast to TextView in bind, so
     * the layout must declare a TextView or subclass under each of these ids.
     */
    public final TextView idAdjGoodsDetailNoCopyImage;
    public final TextView idAdjImeiDetailCopyImage;
    public final View idBackGuideLine;
    /**
     * idDeviceInfoBottomBarrier and nameBarrier are ConstraintLayout Barrier helpers. Like the
     * groups, they must sit below the root, since the lookup skips the root.
     */
    public final Barrier idDeviceInfoBottomBarrier;
    public final View idLowPriceDetailInfoLineOne;
    public final View idLowPriceDetailInfoLineTwo;
    public final TextView idNewLevel;
    public final Group idToCPriceGroup;
    public final ImageView loadingBg;
    public final Barrier nameBarrier;
    /**
     * picView must be an instance of UnionSaleDetailPicView, because bind casts the found view to
     * that class.
     */
    public final UnionSaleDetailPicView picView;
    /**
     * refreshLayout is cast to the androidx SwipeRefreshLayout, so another refresh class under
     * refresh_layout would make bind throw ClassCastException.
     */
    public final SwipeRefreshLayout refreshLayout;
    /**
     * rootView is the view handed to bind, cast to ConstraintLayout only at the final constructor
     * call.
     */
    public final ConstraintLayout rootView;
    public final TextView tvAdjustTag;
    public final TextView tvArgumentTag;
    public final TextView tvAuctionPrice;
    public final TextView tvAuctionPriceLabel;
    public final TextView tvDealPrice;
    public final TextView tvDealPriceLabel;
    public final TextView tvDeviceCode;
    public final TextView tvFixedPrice;
    public final TextView tvFixedPriceLabel;
    public final TextView tvImei;
    public final TextView tvLevelTag;
    public final TextView tvLockTag;
    public final TextView tvName;
    public final TextView tvRejectReason;
    public final TextView tvSku;
    public final TextView tvTitle;
    public final TextView tvToCPrice;
    public final TextView tvToCPriceLabel;
    /**
     * videoArrow, videoRecycler and videoTitle are the last three ids bind checks. A failure on
     * any of them is reported only after all 44 earlier lookups succeeded.
     */
    public final ImageView videoArrow;
    public final RecyclerView videoRecycler;
    public final TextView videoTitle;

    /**
     * Copies each argument into the field of the same name, with no null or type checks. bind
     * calls it only after every lookup returned non-null, but the constructor itself accepts
     * nulls. The parameter order differs from the field order, with rootView first, so positional
     * calls must follow this list.
     */
    public UnionSaleGoodsDetailBinding(ConstraintLayout rootView, View bgInfo, View bottomBg, View btnBack, TextView btnDelete, TextView btnModifyPrice, TextView btnRemoveOrToBeListed, ConstraintLayout cloudVideoLayout, ConstraintLayout container, TextView ctTv, View deviceInfoBg, View divider, Group groupDealPrice, Group groupRejectReason, View horizontalShadow, TextView idAdjGoodsDetailNoCopyImage, TextView idAdjImeiDetailCopyImage, View idBackGuideLine, Barrier idDeviceInfoBottomBarrier, View idLowPriceDetailInfoLineOne, View idLowPriceDetailInfoLineTwo, TextView idNewLevel, Group idToCPriceGroup, ImageView loadingBg, Barrier nameBarrier, UnionSaleDetailPicView picView, SwipeRefreshLayout refreshLayout, TextView tvAdjustTag, TextView tvArgumentTag, TextView tvAuctionPrice, TextView tvAuctionPriceLabel, TextView tvDealPrice, TextView tvDealPriceLabel, TextView tvDeviceCode, TextView tvFixedPrice, TextView tvFixedPriceLabel, TextView tvImei, TextView tvLevelTag, TextView tvLockTag, TextView tvName, TextView tvRejectReason, TextView tvSku, TextView tvTitle, TextView tvToCPrice, TextView tvToCPriceLabel, ImageView videoArrow, RecyclerView videoRecycler, TextView videoTitle) {
        this.rootView = rootView;
        this.bgInfo = bgInfo;
        this.bottomBg = bottomBg;
        this.btnBack = btnBack;
        this.btnDelete = btnDelete;
        this.btnModifyPrice = btnModifyPrice;
        this.btnRemoveOrToBeListed = btnRemoveOrToBeListed;
        this.cloudVideoLayout = cloudVideoLayout;
        this.container = container;
        this.ctTv = ctTv;
        this.deviceInfoBg = deviceInfoBg;
        this.divider = divider;
        this.groupDealPrice = groupDealPrice;
        this.groupRejectReason = groupRejectReason;
        this.horizontalShadow = horizontalShadow;
        this.idAdjGoodsDetailNoCopyImage = idAdjGoodsDetailNoCopyImage;
        this.idAdjImeiDetailCopyImage = idAdjImeiDetailCopyImage;
        this.idBackGuideLine = idBackGuideLine;
        this.idDeviceInfoBottomBarrier = idDeviceInfoBottomBarrier;
        this.idLowPriceDetailInfoLineOne = idLowPriceDetailInfoLineOne;
        this.idLowPriceDetailInfoLineTwo = idLowPriceDetailInfoLineTwo;
        this.idNewLevel = idNewLevel;
        this.idToCPriceGroup = idToCPriceGroup;
        this.loadingBg = loadingBg;
        this.nameBarrier = nameBarrier;
        this.picView = picView;
        this.refreshLayout = refreshLayout;
        this.tvAdjustTag = tvAdjustTag;
        this.tvArgumentTag = tvArgumentTag;
        this.tvAuctionPrice = tvAuctionPrice;
        this.tvAuctionPriceLabel = tvAuctionPriceLabel;
        this.tvDealPrice = tvDealPrice;
        this.tvDealPriceLabel = tvDealPriceLabel;
        this.tvDeviceCode = tvDeviceCode;
        this.tvFixedPrice = tvFixedPrice;
        this.tvFixedPriceLabel = tvFixedPriceLabel;
        this.tvImei = tvImei;
        this.tvLevelTag = tvLevelTag;
        this.tvLockTag = tvLockTag;
        this.tvName = tvName;
        this.tvRejectReason = tvRejectReason;
        this.tvSku = tvSku;
        this.tvTitle = tvTitle;
        this.tvToCPrice = tvToCPrice;
        this.tvToCPriceLabel = tvToCPriceLabel;
        this.videoArrow = videoArrow;
        this.videoRecycler = videoRecycler;
        this.videoTitle = videoTitle;
    }

    /**
     * Returns the same root instance on every call. When inflate ran with attachToParent false,
     * this root has no parent yet and the caller must add it.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes no parent and no attach, so the root is inflated without layout params from a parent.
     */
    public static UnionSaleGoodsDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since addView is called on it
     * otherwise.
     */
    public static UnionSaleGoodsDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, so it returns the layout's own root rather than
        // parent, which is what bind needs. Passing parent still lets the inflater build layout
        // params for that root.
        View root = inflater.inflate(R.layout.activity_union_sale_goods_detail, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so if a child view is absent, bind throws after the
            // root has already been added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The nesting runs each lookup only when every earlier one succeeded, and i always names the
     * id being tried. The short-circuit && chains inside some conditions hold only uncast View
     * lookups, which need no separate cast step.
     */
    public static UnionSaleGoodsDetailBinding bind(View rootView) {
        // bg_info is tried first; if it is absent, i still holds it and nothing else is looked up.
        int i = R.id.bg_info;
        View bgInfo = ViewBindings.findChildViewById(rootView, i);
        View bottomBg;
        View btnBack;
        // Each (i = …) assignment inside the condition runs only when the operand before it was
        // true, so i ends on the id whose lookup failed. Example: bg_info found, bottom_bg found,
        // btn_back null: i goes bg_info, bottom_bg, btn_back, and the error names btn_back.
        // bottomBg and btnBack are read only inside the if body, where the compiler knows they
        // were assigned.
        if (bgInfo != null && (bottomBg = ViewBindings.findChildViewById(rootView, (i = R.id.bottom_bg))) != null && (btnBack = ViewBindings.findChildViewById(rootView, (i = R.id.btn_back))) != null) {
            i = R.id.btn_delete;
            TextView btnDelete = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (btnDelete != null) {
                i = R.id.btn_modify_price;
                TextView btnModifyPrice = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (btnModifyPrice != null) {
                    i = R.id.btn_remove_or_to_be_listed;
                    TextView btnRemoveOrToBeListed = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (btnRemoveOrToBeListed != null) {
                        i = R.id.cloud_video_layout;
                        ConstraintLayout cloudVideoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                        if (cloudVideoLayout != null) {
                            i = R.id.container;
                            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                            if (container != null) {
                                i = R.id.ct_tv;
                                TextView ctTv = (TextView) ViewBindings.findChildViewById(rootView, i);
                                View deviceInfoBg;
                                View divider;
                                // Same pattern: if ct_tv is null, device_info_bg and divider are
                                // never searched and i stays on ct_tv. If device_info_bg is null,
                                // i stays on it and divider is skipped.
                                if (ctTv != null && (deviceInfoBg = ViewBindings.findChildViewById(rootView, (i = R.id.device_info_bg))) != null && (divider = ViewBindings.findChildViewById(rootView, (i = R.id.divider))) != null) {
                                    i = R.id.group_deal_price;
                                    Group groupDealPrice = (Group) ViewBindings.findChildViewById(rootView, i);
                                    if (groupDealPrice != null) {
                                        i = R.id.group_reject_reason;
                                        Group groupRejectReason = (Group) ViewBindings.findChildViewById(rootView, i);
                                        View horizontalShadow;
                                        // horizontal_shadow is searched, and written into i, only
                                        // when group_reject_reason was found.
                                        if (groupRejectReason != null && (horizontalShadow = ViewBindings.findChildViewById(rootView, (i = R.id.horizontal_shadow))) != null) {
                                            i = R.id.id_adj_goods_detail_no_copy_image;
                                            TextView idAdjGoodsDetailNoCopyImage = (TextView) ViewBindings.findChildViewById(rootView, i);
                                            if (idAdjGoodsDetailNoCopyImage != null) {
                                                i = R.id.id_adj_imei_detail_copy_image;
                                                TextView idAdjImeiDetailCopyImage = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                View idBackGuideLine;
                                                // id_back_guide_line is tried only after
                                                // id_adj_imei_detail_copy_image was found, so i
                                                // stays on whichever of the two is absent.
                                                if (idAdjImeiDetailCopyImage != null && (idBackGuideLine = ViewBindings.findChildViewById(rootView, (i = R.id.id_back_guide_line))) != null) {
                                                    i = R.id.id_device_info_bottom_barrier;
                                                    Barrier idDeviceInfoBottomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, i);
                                                    View idLowPriceDetailInfoLineOne;
                                                    View idLowPriceDetailInfoLineTwo;
                                                    // A three-step chain: the barrier, then line one,
                                                    // then line two. Example: barrier and line one
                                                    // present, line two absent leaves i at
                                                    // id_low_price_detail_info_line_two for the message.
                                                    if (idDeviceInfoBottomBarrier != null && (idLowPriceDetailInfoLineOne = ViewBindings.findChildViewById(rootView, (i = R.id.id_low_price_detail_info_line_one))) != null && (idLowPriceDetailInfoLineTwo = ViewBindings.findChildViewById(rootView, (i = R.id.id_low_price_detail_info_line_two))) != null) {
                                                        i = R.id.id_new_level;
                                                        TextView idNewLevel = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                        if (idNewLevel != null) {
                                                            i = R.id.id_to_c_price_group;
                                                            // id_to_c_price_group is the third Group looked up.
                                                            // It is stored as found, and the binding never
                                                            // changes the visibility of the views it references.
                                                            Group idToCPriceGroup = (Group) ViewBindings.findChildViewById(rootView, i);
                                                            if (idToCPriceGroup != null) {
                                                                i = R.id.loading_bg;
                                                                ImageView loadingBg = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                if (loadingBg != null) {
                                                                    i = R.id.name_barrier;
                                                                    Barrier nameBarrier = (Barrier) ViewBindings.findChildViewById(rootView, i);
                                                                    if (nameBarrier != null) {
                                                                        // picView is found and cast here, and the binding
                                                                        // only stores it without configuring the custom
                                                                        // view.
                                                                        i = R.id.pic_view;
                                                                        UnionSaleDetailPicView picView = (UnionSaleDetailPicView) ViewBindings.findChildViewById(rootView, i);
                                                                        if (picView != null) {
                                                                            i = R.id.refresh_layout;
                                                                            // The refresh container is cast here. The other
                                                                            // lookups still search the whole tree under
                                                                            // rootView, so views placed inside it are found the
                                                                            // same way as views beside it.
                                                                            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, i);
                                                                            if (refreshLayout != null) {
                                                                                // From tv_adjust_tag on, every remaining lookup is
                                                                                // cast to TextView except video_arrow and
                                                                                // video_recycler. Each follows the same assign,
                                                                                // find, null-check step.
                                                                                i = R.id.tv_adjust_tag;
                                                                                TextView tvAdjustTag = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                if (tvAdjustTag != null) {
                                                                                    i = R.id.tv_argument_tag;
                                                                                    TextView tvArgumentTag = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                    if (tvArgumentTag != null) {
                                                                                        i = R.id.tv_auction_price;
                                                                                        TextView tvAuctionPrice = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                        if (tvAuctionPrice != null) {
                                                                                            i = R.id.tv_auction_price_label;
                                                                                            TextView tvAuctionPriceLabel = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                            if (tvAuctionPriceLabel != null) {
                                                                                                // tv_deal_price and its label are resolved
                                                                                                // separately from group_deal_price, found earlier;
                                                                                                // the binding keeps all three and links none of
                                                                                                // them.
                                                                                                i = R.id.tv_deal_price;
                                                                                                TextView tvDealPrice = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                if (tvDealPrice != null) {
                                                                                                    i = R.id.tv_deal_price_label;
                                                                                                    TextView tvDealPriceLabel = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                    if (tvDealPriceLabel != null) {
                                                                                                        i = R.id.tv_device_code;
                                                                                                        TextView tvDeviceCode = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                        if (tvDeviceCode != null) {
                                                                                                            i = R.id.tv_fixed_price;
                                                                                                            TextView tvFixedPrice = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                            if (tvFixedPrice != null) {
                                                                                                                i = R.id.tv_fixed_price_label;
                                                                                                                TextView tvFixedPriceLabel = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                if (tvFixedPriceLabel != null) {
                                                                                                                    i = R.id.tv_imei;
                                                                                                                    TextView tvImei = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                    if (tvImei != null) {
                                                                                                                        i = R.id.tv_level_tag;
                                                                                                                        TextView tvLevelTag = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (tvLevelTag != null) {
                                                                                                                            i = R.id.tv_lock_tag;
                                                                                                                            TextView tvLockTag = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                            if (tvLockTag != null) {
                                                                                                                                i = R.id.tv_name;
                                                                                                                                TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                if (tvName != null) {
                                                                                                                                    i = R.id.tv_reject_reason;
                                                                                                                                    TextView tvRejectReason = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                    if (tvRejectReason != null) {
                                                                                                                                        i = R.id.tv_sku;
                                                                                                                                        TextView tvSku = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                        if (tvSku != null) {
                                                                                                                                            i = R.id.tv_title;
                                                                                                                                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                            if (tvTitle != null) {
                                                                                                                                                i = R.id.tv_to_c_price;
                                                                                                                                                TextView tvToCPrice = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                if (tvToCPrice != null) {
                                                                                                                                                    i = R.id.tv_to_c_price_label;
                                                                                                                                                    TextView tvToCPriceLabel = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                    if (tvToCPriceLabel != null) {
                                                                                                                                                        i = R.id.video_arrow;
                                                                                                                                                        ImageView videoArrow = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                        if (videoArrow != null) {
                                                                                                                                                            i = R.id.video_recycler;
                                                                                                                                                            // videoRecycler is cast to RecyclerView; the binding
                                                                                                                                                            // attaches no adapter or layout manager.
                                                                                                                                                            RecyclerView videoRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                            if (videoRecycler != null) {
                                                                                                                                                                i = R.id.video_title;
                                                                                                                                                                TextView videoTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                if (videoTitle != null) {
                                                                                                                                                                    // Reached only when all 47 lookups returned
                                                                                                                                                                    // non-null. rootView is cast to ConstraintLayout
                                                                                                                                                                    // here, after the lookups, so a non-ConstraintLayout
                                                                                                                                                                    // root fails with ClassCastException only once every
                                                                                                                                                                    // child has been found. The arguments follow the
                                                                                                                                                                    // constructor's parameter order exactly.
                                                                                                                                                                    return new UnionSaleGoodsDetailBinding((ConstraintLayout) rootView, bgInfo, bottomBg, btnBack, btnDelete, btnModifyPrice, btnRemoveOrToBeListed, cloudVideoLayout, container, ctTv, deviceInfoBg, divider, groupDealPrice, groupRejectReason, horizontalShadow, idAdjGoodsDetailNoCopyImage, idAdjImeiDetailCopyImage, idBackGuideLine, idDeviceInfoBottomBarrier, idLowPriceDetailInfoLineOne, idLowPriceDetailInfoLineTwo, idNewLevel, idToCPriceGroup, loadingBg, nameBarrier, picView, refreshLayout, tvAdjustTag, tvArgumentTag, tvAuctionPrice, tvAuctionPriceLabel, tvDealPrice, tvDealPriceLabel, tvDeviceCode, tvFixedPrice, tvFixedPriceLabel, tvImei, tvLevelTag, tvLockTag, tvName, tvRejectReason, tvSku, tvTitle, tvToCPrice, tvToCPriceLabel, videoArrow, videoRecycler, videoTitle);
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
        // Reached only when a required child view is missing; i holds its id.
        String missingId = rootView.getResources().getResourceName(i);
        // Example: a layout without video_title gets through 46 lookups and throws with a message
        // ending in :id/video_title. The message carries the resource name, so it shows the id
        // rather than the field name videoTitle.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
