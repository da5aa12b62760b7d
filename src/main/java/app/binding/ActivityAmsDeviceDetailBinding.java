/*
 * Holds typed references to the views of the activity_ams_device_detail layout so callers reach
 * them without looking each one up. Callers get an instance either from inflate, which builds the
 * layout and then binds it, or from bind, given a root view that is already built. bind finds
 * every child by id in a fixed order and wraps each included sub-layout in its own binding type.
 * It throws a NullPointerException naming the first id it cannot find. Once built, the object
 * cannot change: every field is final, and getRoot returns the root ConstraintLayout that was
 * bound.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.FlowViewGroup;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

/**
 * The static bind method is the only place in this class that calls the constructor, so every
 * field is either a looked-up child or the root itself.
 */
public final class ActivityAmsDeviceDetailBinding {

    /**
     * Bound to id_ams_detail_back_array. The field name ends in Arrow but the id ends in array, so
     * search for the id when tracing this view in the layout file.
     */
    public final ImageView amsDetailBackArrow;

    /**
     * Bound to id_ams_detail_back_text.
     */
    public final TextView amsDetailBackText;

    /**
     * Bound to id_ams_detail_head_layout.
     */
    public final ConstraintLayout amsDetailHeadLayout;

    /**
     * Bound to id_ams_detail_level_desc_text.
     */
    public final TextView amsDetailLevelDescText;

    /**
     * Bound to id_ams_detail_scroll. bind casts it to NestedScrollView, so the layout must declare
     * that type or a subclass.
     */
    public final NestedScrollView amsDetailScroll;

    /**
     * Bound to id_ams_detail_sku_layout.
     */
    public final ConstraintLayout amsDetailSkuLayout;

    /**
     * Bound to id_ams_device_info_recycler. Only the view is found here; setting an adapter and a
     * layout manager is left to the caller.
     */
    public final RecyclerView amsDeviceInfoRecycler;

    /**
     * Bound to id_ams_device_product_text.
     */
    public final TextView amsDeviceProductText;

    /**
     * Bound to id_ams_goods_detail_loading_image.
     */
    public final ImageView amsGoodsDetailLoadingImage;

    /**
     * Bound to bag_copy_tv. This is the first id bind checks, so a root missing every child fails
     * with this id in the message.
     */
    public final TextView bagCopyText;

    /**
     * Bound to bag_tv.
     */
    public final TextView bagText;

    /**
     * Bound to barrier_a. A Barrier is a ConstraintLayout helper, but bind still requires it like
     * any other view and fails if it is absent.
     */
    public final Barrier barrierA;

    /**
     * Bound to bottom_layout.
     */
    public final ConstraintLayout bottomLayout;

    /**
     * Bound to confirm_button. The view is typed as a TextView, not a Button, so callers must
     * attach their own click listener to it.
     */
    public final TextView confirmButton;

    /**
     * Bound to copy_image. Despite the id, bind casts it to a TextView, not an ImageView.
     */
    public final TextView copyImageText;

    /**
     * Bound to id_detail_add_sku_content_text.
     */
    public final TextView detailAddSkuContentText;

    /**
     * Bound to device_level_text.
     */
    public final TextView deviceLevelText;

    /**
     * Wraps the view found at id_include_device_qa_layout, which is passed straight to
     * IncludeDeviceDetailTwoBinding.bind. Reach that sub-layout's children through this object.
     */
    public final IncludeDeviceDetailTwoBinding deviceQaLayout;

    /**
     * Wraps the view found at include_without_ams_detail_default_layout, passed to
     * EmptyListBinding.bind.
     */
    public final EmptyListBinding defaultLayout;

    /**
     * Bound to id_goods_and_imei_layout.
     */
    public final ConstraintLayout goodsAndImeiLayout;

    /**
     * Bound to goods_text.
     */
    public final TextView goodsText;

    /**
     * Bound to id_goods_detail_total_layout.
     */
    public final ConstraintLayout goodsDetailTotalLayout;

    /**
     * Wraps the view found at id_include_guarantee_qa_layout, passed to
     * GoodsDetailGuaranteeBinding.bind.
     */
    public final GoodsDetailGuaranteeBinding guaranteeQaLayout;

    /**
     * Bound to id_imei_copy_image. Like copyImageText, it is cast to a TextView.
     */
    public final TextView imeiCopyImageText;

    /**
     * Bound to id_imei_text.
     */
    public final TextView imeiText;

    /**
     * The very view given to bind, cast to ConstraintLayout rather than looked up by id. getRoot
     * returns it, and rootContainer refers to the same object.
     */
    public final ConstraintLayout rootView;

    /**
     * Bound to line_bag.
     */
    public final TextView lineBagText;

    /**
     * Bound to line_code.
     */
    public final TextView lineCodeText;

    /**
     * Bound to line_imei.
     */
    public final TextView lineImeiText;

    /**
     * Wraps the view found at id_include_new_main_layout, passed to
     * IncludeGoodsDetailNewQaBinding.bind.
     */
    public final IncludeGoodsDetailNewQaBinding newMainLayout;

    /**
     * Bound to id_new_level.
     */
    public final TextView newLevelText;

    /**
     * Bound to pic_tip.
     */
    public final TextView picTipText;

    /**
     * Bound to price_content.
     */
    public final TextView priceContentText;

    /**
     * Bound to price_group. In a ConstraintLayout, changing a Group's visibility also changes the
     * visibility of every view it references, so this one field can show or hide several price
     * views together.
     */
    public final Group priceGroup;

    /**
     * Bound to price_icon.
     */
    public final TextView priceIconText;

    /**
     * Bound to price_title.
     */
    public final TextView priceTitleText;

    /**
     * Wraps the view found at id_include_progress_detail_progress_layout, passed to
     * VersionCheckProgressBinding.bind.
     */
    public final VersionCheckProgressBinding progressDetailLayout;

    /**
     * Not looked up by id: bind passes the same root object here as for rootView, so changing
     * either field affects the same view.
     */
    public final ConstraintLayout rootContainer;

    /**
     * Bound to sale_input_layout.
     */
    public final ConstraintLayout saleInputLayout;

    /**
     * Bound to sale_tip.
     */
    public final TextView saleTipText;

    /**
     * Bound to tag_tv. bind casts it to FlowViewGroup, not TextView, so the layout must declare
     * that type at this id.
     */
    public final FlowViewGroup tagFlowViewGroup;

    /**
     * Bound to video_button. Like confirmButton, it is a TextView.
     */
    public final TextView videoButton;

    /**
     * Bound to video_layout.
     */
    public final ConstraintLayout videoLayout;

    /**
     * Bound to video_recycler. As with amsDeviceInfoRecycler, no adapter is set here.
     */
    public final RecyclerView videoRecycler;

    /**
     * Bound to video_title. This is the last id bind checks before building the object.
     */
    public final TextView videoTitleText;

    /**
     * The parameters are in a different order from the field declarations, and bind passes its
     * arguments by position. Many neighbouring parameters share a type (TextView,
     * ConstraintLayout), so swapping two of them still compiles but binds the wrong view to a
     * field. Keep this list and the call in bind in step.
     */
    public ActivityAmsDeviceDetailBinding(ConstraintLayout rootView, TextView bagCopyText, TextView bagText, Barrier barrierA, ConstraintLayout bottomLayout, TextView confirmButton, TextView copyImageText, TextView deviceLevelText, TextView goodsText, ImageView amsDetailBackArrow, TextView amsDetailBackText, ConstraintLayout amsDetailHeadLayout, TextView amsDetailLevelDescText, NestedScrollView amsDetailScroll, ConstraintLayout amsDetailSkuLayout, RecyclerView amsDeviceInfoRecycler, TextView amsDeviceProductText, ImageView amsGoodsDetailLoadingImage, TextView detailAddSkuContentText, ConstraintLayout goodsAndImeiLayout, ConstraintLayout rootContainer, ConstraintLayout goodsDetailTotalLayout, TextView imeiCopyImageText, TextView imeiText, IncludeDeviceDetailTwoBinding deviceQaLayout, GoodsDetailGuaranteeBinding guaranteeQaLayout, IncludeGoodsDetailNewQaBinding newMainLayout, VersionCheckProgressBinding progressDetailLayout, TextView newLevelText, EmptyListBinding defaultLayout, TextView lineBagText, TextView lineCodeText, TextView lineImeiText, TextView picTipText, TextView priceContentText, Group priceGroup, TextView priceIconText, TextView priceTitleText, ConstraintLayout saleInputLayout, TextView saleTipText, FlowViewGroup tagFlowViewGroup, TextView videoButton, ConstraintLayout videoLayout, RecyclerView videoRecycler, TextView videoTitleText) {
        this.rootView = rootView;
        this.bagCopyText = bagCopyText;
        this.bagText = bagText;
        this.barrierA = barrierA;
        this.bottomLayout = bottomLayout;
        this.confirmButton = confirmButton;
        this.copyImageText = copyImageText;
        this.deviceLevelText = deviceLevelText;
        this.goodsText = goodsText;
        this.amsDetailBackArrow = amsDetailBackArrow;
        this.amsDetailBackText = amsDetailBackText;
        this.amsDetailHeadLayout = amsDetailHeadLayout;
        this.amsDetailLevelDescText = amsDetailLevelDescText;
        this.amsDetailScroll = amsDetailScroll;
        this.amsDetailSkuLayout = amsDetailSkuLayout;
        this.amsDeviceInfoRecycler = amsDeviceInfoRecycler;
        this.amsDeviceProductText = amsDeviceProductText;
        this.amsGoodsDetailLoadingImage = amsGoodsDetailLoadingImage;
        this.detailAddSkuContentText = detailAddSkuContentText;
        this.goodsAndImeiLayout = goodsAndImeiLayout;
        // Receives the same root object as rootView, because bind passes its root ConstraintLayout
        // in both positions.
        this.rootContainer = rootContainer;
        this.goodsDetailTotalLayout = goodsDetailTotalLayout;
        this.imeiCopyImageText = imeiCopyImageText;
        this.imeiText = imeiText;
        this.deviceQaLayout = deviceQaLayout;
        this.guaranteeQaLayout = guaranteeQaLayout;
        this.newMainLayout = newMainLayout;
        this.progressDetailLayout = progressDetailLayout;
        this.newLevelText = newLevelText;
        this.defaultLayout = defaultLayout;
        this.lineBagText = lineBagText;
        this.lineCodeText = lineCodeText;
        this.lineImeiText = lineImeiText;
        this.picTipText = picTipText;
        this.priceContentText = priceContentText;
        this.priceGroup = priceGroup;
        this.priceIconText = priceIconText;
        this.priceTitleText = priceTitleText;
        this.saleInputLayout = saleInputLayout;
        this.saleTipText = saleTipText;
        this.tagFlowViewGroup = tagFlowViewGroup;
        this.videoButton = videoButton;
        this.videoLayout = videoLayout;
        this.videoRecycler = videoRecycler;
        this.videoTitleText = videoTitleText;
    }

    /**
     * Builds a binding from a root view whose tree already contains every required id. Each lookup
     * is followed by a null check, and only when all of them pass does the nested chain reach the
     * constructor call. Any failure drops out to the single throw at the end.
     */
    public static ActivityAmsDeviceDetailBinding bind(View view) {
        // i2 is reassigned just before each lookup. When a check fails, control falls through to
        // the throw still holding the id that failed. For example, if bag_copy_tv is found but
        // bag_tv is not, i2 equals R.id.bag_tv at the throw, so the message names bag_tv.
        int i2 = R.id.bag_copy_tv;
        // findChildViewById searches the root's descendants and returns null when the id is
        // absent. A view that exists under the id but has another type fails the cast with a
        // ClassCastException instead of the NullPointerException below.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i2);
        if (textView != null) {
            i2 = R.id.bag_tv;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i2);
            if (textView2 != null) {
                i2 = R.id.barrier_a;
                // Helper views such as Barrier and Group take part in the same chain, so removing
                // one from the layout breaks bind just as removing a visible view would.
                Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, i2);
                if (barrier != null) {
                    i2 = R.id.bottom_layout;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i2);
                    if (constraintLayout != null) {
                        i2 = R.id.confirm_button;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i2);
                        if (textView3 != null) {
                            i2 = R.id.copy_image;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i2);
                            if (textView4 != null) {
                                i2 = R.id.device_level_text;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i2);
                                if (textView5 != null) {
                                    i2 = R.id.goods_text;
                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i2);
                                    if (textView6 != null) {
                                        i2 = R.id.id_ams_detail_back_array;
                                        // The lookup order follows the argument list of the return
                                        // statement, not the field order. Failures are therefore
                                        // reported in this order: for instance, a missing back
                                        // arrow is named before any missing head layout.
                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i2);
                                        if (imageView != null) {
                                            i2 = R.id.id_ams_detail_back_text;
                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, i2);
                                            if (textView7 != null) {
                                                i2 = R.id.id_ams_detail_head_layout;
                                                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i2);
                                                if (constraintLayout2 != null) {
                                                    i2 = R.id.id_ams_detail_level_desc_text;
                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(view, i2);
                                                    if (textView8 != null) {
                                                        i2 = R.id.id_ams_detail_scroll;
                                                        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, i2);
                                                        if (nestedScrollView != null) {
                                                            i2 = R.id.id_ams_detail_sku_layout;
                                                            ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, i2);
                                                            if (constraintLayout3 != null) {
                                                                i2 = R.id.id_ams_device_info_recycler;
                                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i2);
                                                                if (recyclerView != null) {
                                                                    i2 = R.id.id_ams_device_product_text;
                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(view, i2);
                                                                    if (textView9 != null) {
                                                                        i2 = R.id.id_ams_goods_detail_loading_image;
                                                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i2);
                                                                        if (imageView2 != null) {
                                                                            i2 = R.id.id_detail_add_sku_content_text;
                                                                            TextView textView10 = (TextView) ViewBindings.findChildViewById(view, i2);
                                                                            if (textView10 != null) {
                                                                                i2 = R.id.id_goods_and_imei_layout;
                                                                                ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(view, i2);
                                                                                if (constraintLayout4 != null) {
                                                                                    // The root is not looked up; the incoming view
                                                                                    // itself is cast. This cast only runs after
                                                                                    // id_goods_and_imei_layout has been found. A root
                                                                                    // that is not a ConstraintLayout fails here with a
                                                                                    // ClassCastException.
                                                                                    ConstraintLayout constraintLayout5 = (ConstraintLayout) view;
                                                                                    i2 = R.id.id_goods_detail_total_layout;
                                                                                    ConstraintLayout constraintLayout6 = (ConstraintLayout) ViewBindings.findChildViewById(view, i2);
                                                                                    if (constraintLayout6 != null) {
                                                                                        i2 = R.id.id_imei_copy_image;
                                                                                        TextView textView11 = (TextView) ViewBindings.findChildViewById(view, i2);
                                                                                        if (textView11 != null) {
                                                                                            i2 = R.id.id_imei_text;
                                                                                            TextView textView12 = (TextView) ViewBindings.findChildViewById(view, i2);
                                                                                            if (textView12 != null) {
                                                                                                i2 = R.id.id_include_device_qa_layout;
                                                                                                // An include is fetched as a plain View and handed
                                                                                                // at once to the included layout's own binding. Any
                                                                                                // exception from that call leaves this method before
                                                                                                // the later ids are checked.
                                                                                                View viewFindViewById = ViewBindings.findChildViewById(view, i2);
                                                                                                if (viewFindViewById != null) {
                                                                                                    // The wrapper for the include is built at this
                                                                                                    // point, so its children are resolved before lookups
                                                                                                    // resume with the guarantee include.
                                                                                                    IncludeDeviceDetailTwoBinding includeDeviceDetailTwoBindingBind = IncludeDeviceDetailTwoBinding.bind(viewFindViewById);
                                                                                                    i2 = R.id.id_include_guarantee_qa_layout;
                                                                                                    View viewFindViewById2 = ViewBindings.findChildViewById(view, i2);
                                                                                                    if (viewFindViewById2 != null) {
                                                                                                        GoodsDetailGuaranteeBinding goodsDetailGuaranteeBindingBind = GoodsDetailGuaranteeBinding.bind(viewFindViewById2);
                                                                                                        i2 = R.id.id_include_new_main_layout;
                                                                                                        View viewFindViewById3 = ViewBindings.findChildViewById(view, i2);
                                                                                                        if (viewFindViewById3 != null) {
                                                                                                            IncludeGoodsDetailNewQaBinding includeGoodsDetailNewQaBindingBind = IncludeGoodsDetailNewQaBinding.bind(viewFindViewById3);
                                                                                                            i2 = R.id.id_include_progress_detail_progress_layout;
                                                                                                            View viewFindViewById4 = ViewBindings.findChildViewById(view, i2);
                                                                                                            if (viewFindViewById4 != null) {
                                                                                                                VersionCheckProgressBinding versionCheckProgressBindingBind = VersionCheckProgressBinding.bind(viewFindViewById4);
                                                                                                                i2 = R.id.id_new_level;
                                                                                                                TextView textView13 = (TextView) ViewBindings.findChildViewById(view, i2);
                                                                                                                if (textView13 != null) {
                                                                                                                    i2 = R.id.include_without_ams_detail_default_layout;
                                                                                                                    // The empty-list include is checked in the same way.
                                                                                                                    // Even a layout that never shows the empty state
                                                                                                                    // must still contain this include for bind to
                                                                                                                    // succeed.
                                                                                                                    View viewFindViewById5 = ViewBindings.findChildViewById(view, i2);
                                                                                                                    if (viewFindViewById5 != null) {
                                                                                                                        EmptyListBinding emptyListBindingBind = EmptyListBinding.bind(viewFindViewById5);
                                                                                                                        i2 = R.id.line_bag;
                                                                                                                        TextView textView14 = (TextView) ViewBindings.findChildViewById(view, i2);
                                                                                                                        if (textView14 != null) {
                                                                                                                            i2 = R.id.line_code;
                                                                                                                            TextView textView15 = (TextView) ViewBindings.findChildViewById(view, i2);
                                                                                                                            if (textView15 != null) {
                                                                                                                                i2 = R.id.line_imei;
                                                                                                                                TextView textView16 = (TextView) ViewBindings.findChildViewById(view, i2);
                                                                                                                                if (textView16 != null) {
                                                                                                                                    i2 = R.id.pic_tip;
                                                                                                                                    TextView textView17 = (TextView) ViewBindings.findChildViewById(view, i2);
                                                                                                                                    if (textView17 != null) {
                                                                                                                                        i2 = R.id.price_content;
                                                                                                                                        TextView textView18 = (TextView) ViewBindings.findChildViewById(view, i2);
                                                                                                                                        if (textView18 != null) {
                                                                                                                                            i2 = R.id.price_group;
                                                                                                                                            // The Group is cast like any other child, so a plain
                                                                                                                                            // View placed at price_group would throw a
                                                                                                                                            // ClassCastException.
                                                                                                                                            Group group = (Group) ViewBindings.findChildViewById(view, i2);
                                                                                                                                            if (group != null) {
                                                                                                                                                i2 = R.id.price_icon;
                                                                                                                                                TextView textView19 = (TextView) ViewBindings.findChildViewById(view, i2);
                                                                                                                                                if (textView19 != null) {
                                                                                                                                                    i2 = R.id.price_title;
                                                                                                                                                    TextView textView20 = (TextView) ViewBindings.findChildViewById(view, i2);
                                                                                                                                                    if (textView20 != null) {
                                                                                                                                                        i2 = R.id.sale_input_layout;
                                                                                                                                                        ConstraintLayout constraintLayout7 = (ConstraintLayout) ViewBindings.findChildViewById(view, i2);
                                                                                                                                                        if (constraintLayout7 != null) {
                                                                                                                                                            i2 = R.id.sale_tip;
                                                                                                                                                            TextView textView21 = (TextView) ViewBindings.findChildViewById(view, i2);
                                                                                                                                                            if (textView21 != null) {
                                                                                                                                                                i2 = R.id.tag_tv;
                                                                                                                                                                // tag_tv is cast to FlowViewGroup. If the layout
                                                                                                                                                                // placed a TextView under this id, the cast would
                                                                                                                                                                // fail even though the id suggests a text view.
                                                                                                                                                                FlowViewGroup flowViewGroup = (FlowViewGroup) ViewBindings.findChildViewById(view, i2);
                                                                                                                                                                if (flowViewGroup != null) {
                                                                                                                                                                    i2 = R.id.video_button;
                                                                                                                                                                    TextView textView22 = (TextView) ViewBindings.findChildViewById(view, i2);
                                                                                                                                                                    if (textView22 != null) {
                                                                                                                                                                        i2 = R.id.video_layout;
                                                                                                                                                                        ConstraintLayout constraintLayout8 = (ConstraintLayout) ViewBindings.findChildViewById(view, i2);
                                                                                                                                                                        if (constraintLayout8 != null) {
                                                                                                                                                                            i2 = R.id.video_recycler;
                                                                                                                                                                            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i2);
                                                                                                                                                                            if (recyclerView2 != null) {
                                                                                                                                                                                i2 = R.id.video_title;
                                                                                                                                                                                TextView textView23 = (TextView) ViewBindings.findChildViewById(view, i2);
                                                                                                                                                                                if (textView23 != null) {
                                                                                                                                                                                    // constraintLayout5, the root, is passed twice:
                                                                                                                                                                                    // first for rootView and again in the rootContainer
                                                                                                                                                                                    // position. The other arguments must line up
                                                                                                                                                                                    // one-to-one with the constructor's parameter order.
                                                                                                                                                                                    return new ActivityAmsDeviceDetailBinding(constraintLayout5, textView, textView2, barrier, constraintLayout, textView3, textView4, textView5, textView6, imageView, textView7, constraintLayout2, textView8, nestedScrollView, constraintLayout3, recyclerView, textView9, imageView2, textView10, constraintLayout4, constraintLayout5, constraintLayout6, textView11, textView12, includeDeviceDetailTwoBindingBind, goodsDetailGuaranteeBindingBind, includeGoodsDetailNewQaBindingBind, versionCheckProgressBindingBind, textView13, emptyListBindingBind, textView14, textView15, textView16, textView17, textView18, group, textView19, textView20, constraintLayout7, textView21, flowViewGroup, textView22, constraintLayout8, recyclerView2, textView23);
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
        // Reached only when some lookup returned null; i2 holds that id. getResourceName turns it
        // into its full resource name so the message identifies the missing view by its layout
        // name rather than a raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    /**
     * Inflates with no parent and no attaching. With no parent, LayoutInflater does not build
     * LayoutParams from the root's layout_ attributes; they are applied only once the caller adds
     * the root to a container.
     */
    public static ActivityAmsDeviceDetailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the same object as rootView and rootContainer, which is what an activity would pass
     * to setContentView.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Always calls LayoutInflater with attachToRoot false. The parent is used only to create the
     * root's LayoutParams, and attaching is done by hand afterwards. When z is true, viewGroup
     * must be non-null, because addView is called on it.
     */
    public static ActivityAmsDeviceDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(R.layout.activity_ams_device_detail, viewGroup, false);
        // Attaching by hand instead of passing z to inflate keeps viewInflate pointing at the
        // layout's own root. With attachToRoot true, inflate would return the parent, and bind
        // would then cast and search the wrong view.
        if (z) {
            viewGroup.addView(viewInflate);
        }
        // bind runs after the optional addView. So if a required id is missing, the root has
        // already been added to viewGroup when the NullPointerException leaves this method.
        return bind(viewInflate);
    }
}
