package app.adapter;

import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.dh.auction.R;
import com.dh.auction.bean.NewsCenterBannerBean;
import com.dh.auction.view.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

import app.binding.PushActivityBinding;
import app.holder.BottomLoadViewHolder;
import app.util2.DateUtil;
import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;

/**
 * Rows are the banners plus, optionally, one trailing footer. View type 0 is the footer, 1 is an
 * image card, 2 is a text news row.
 */
public class NewsCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<NewsCenterBannerBean.BannerBean> banners = new ArrayList<>();
    private ItemClickListener listener;
    private boolean showFooter = false;
    /**
     * Holds the content width measured on the first news row and reuses it for all later rows. 0
     * means not measured yet.
     */
    private int contentWidth = 0;

    /**
     * Replaces the whole list. A null or empty argument leaves the list empty.
     */
    public void setBanners(List<NewsCenterBannerBean.BannerBean> banners) {
        this.banners.clear();
        if (null != banners && banners.size() > 0) {
            this.banners.addAll(banners);
        }

        notifyDataSetChanged();
    }

    /**
     * A null or empty page is ignored. Otherwise the items are appended and everything is redrawn.
     */
    public void appendBanners(List<NewsCenterBannerBean.BannerBean> banners) {
        if (null == banners || banners.size() == 0) return;
        this.banners.addAll(banners);
        notifyDataSetChanged();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer hides its loading spinner and is fixed at 39dp tall.
        if (viewType == 0) {
            View bottomView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_bottom, parent, false);
            BottomLoadViewHolder bottomLoadViewHolder = new BottomLoadViewHolder(bottomView);
            bottomLoadViewHolder.progressBar.setAnimating(false);
            ViewGroup.LayoutParams layoutParams = bottomLoadViewHolder.bottomLayout.getLayoutParams();
            layoutParams.height = (int) DimenUtils.dpToPx(39);
            return bottomLoadViewHolder;
        } else if (viewType == 1) {
            PushActivityBinding binding = PushActivityBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new BannerViewHolder(binding);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_news, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer position has no banner and needs no binding.
        if (position >= banners.size()) {
            return;
        }
        NewsCenterBannerBean.BannerBean bannerBean = banners.get(position);
        if (holder instanceof NewsViewHolder) {
            bindNews(bannerBean, (NewsViewHolder) holder, position);
        } else if (holder instanceof BannerViewHolder) {
            bindBanner(bannerBean, (BannerViewHolder) holder, position);
        }
    }

    private void bindBanner(NewsCenterBannerBean.BannerBean bannerBean, BannerViewHolder holder, int position) {

        Glide.with(holder.binding.activityImage).clear(holder.imageTarget);
        holder.imageTarget = Glide.with(holder.binding.activityImage)
                .load(bannerBean.pictureUrl)
                .into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> adapter) {
                        holder.binding.activityImage.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
        holder.binding.dateText.setText(formatTime(bannerBean.sendTime));
        // Expand state lives on the bean, so a recycled holder shows each item's own state.
        holder.updateExpandState(bannerBean);


        // 是否未读
        if (bannerBean.status == 1) {
            holder.binding.redPoint.setVisibility(View.VISIBLE);
        } else {
            holder.binding.redPoint.setVisibility(View.GONE);
        }
        // The detail button needs a forwardUrl or a richTextId, or else a forwardPage whose
        // forwardPageType is 1 or 2. Returning early skips setting the click listener, but the
        // hidden button is not tappable anyway.
        if (TextUtil.isBlankOrNullString(bannerBean.forwardUrl) && TextUtil.isBlankOrNullString(bannerBean.richTextId)) {
            if (TextUtil.isBlankOrNullString(bannerBean.forwardPage)) {
                holder.binding.detailButton.setVisibility(View.GONE);
                return;
            }
            if (bannerBean.forwardPageType != 1 && bannerBean.forwardPageType != 2) {
                holder.binding.detailButton.setVisibility(View.GONE);
                return;
            }
        }
        holder.binding.detailButton.setVisibility(View.VISIBLE);
        holder.binding.detailButton.setOnClickListener(view -> {
            onItemClick(position, bannerBean, 1);
        });
    }

    private void bindNews(NewsCenterBannerBean.BannerBean bannerBean, NewsViewHolder holder, int position) {
        holder.titleText.setText(bannerBean.firstTitle);

        // On the first bind the width is read after layout. Later binds reuse the cached width so
        // the text can be laid out right away.
        if (contentWidth == 0) {
            holder.contentText.post(() -> bindContentText(holder, bannerBean));
        } else {
            // The HTML is reduced to plain text and its newlines are removed before the expandable
            // text is measured.
            holder.contentText.setContentText(Html.fromHtml(bannerBean.content).toString().replaceAll("\n", ""), contentWidth);
        }

        holder.timeText.setText(formatTime(bannerBean.sendTime));
        holder.mainLayout.setOnClickListener((v) -> {
            onDetailClick(position, bannerBean, v);
        });
        // The 13dp left padding makes room for the unread dot beside the title.
        if (bannerBean.status == 1) {
            holder.unreadPoint.setVisibility(View.VISIBLE);
            holder.titleText.setPadding((int) DimenUtils.dpToPx(13), 0, 0, 0);
        } else {
            holder.unreadPoint.setVisibility(View.INVISIBLE);
            holder.titleText.setPadding(0, 0, 0, 0);
        }
        // Same target rule as the banner card. With no target, the arrow opens the item (type 0).
        // With a target, both the button and the arrow send type 1.
        if (TextUtil.isBlankOrNullString(bannerBean.forwardUrl) && TextUtil.isBlankOrNullString(bannerBean.richTextId)) {
            if (TextUtil.isBlankOrNullString(bannerBean.forwardPage) || (bannerBean.forwardPageType != 1 && bannerBean.forwardPageType != 2)) {
                holder.detailButtonText.setVisibility(View.GONE);
                holder.nextImage.setOnClickListener((v) -> {
                    onFallbackClick(position, bannerBean, v);
                });
            } else {
                LogUtil.debug("NewsSystemListAdapter", "dataBean.forwardUrl = " + bannerBean.forwardUrl + " - forwardPageType = " + bannerBean.forwardPageType);
                holder.detailButtonText.setVisibility(View.VISIBLE);
                holder.detailButtonText.setOnClickListener((v) -> {
                    onDetailButtonClick(position, bannerBean, v);
                });
                holder.nextImage.setOnClickListener((v) -> {
                    onDetailButtonClick(position, bannerBean, v);
                });
            }
        } else {
            LogUtil.debug("NewsSystemListAdapter", "dataBean.forwardUrl = " + bannerBean.forwardUrl + " - forwardPageType = " + bannerBean.forwardPageType);
            holder.detailButtonText.setVisibility(View.VISIBLE);
            holder.detailButtonText.setOnClickListener((v) -> {
                onDetailButtonClick(position, bannerBean, v);
            });
            holder.nextImage.setOnClickListener((v) -> {
                onDetailButtonClick(position, bannerBean, v);
            });
        }

        holder.contentText.setOnClickListener((v) -> {
            onContentClick(holder, position, bannerBean, v);
        });
    }

    /**
     * If the content view marks the tap as already handled, the flag is reset and no item click is
     * sent.
     */
    private void onContentClick(NewsViewHolder holder, int position, NewsCenterBannerBean.BannerBean data, View v) {
        if (holder.contentText.isClickHandled()) {
            holder.contentText.setClickHandled(false);
            return;
        }

        onDetailClick(position, data, v);
    }

    private void onFallbackClick(int position, NewsCenterBannerBean.BannerBean data, View v) {
        onDetailClick(position, data, v);
    }

    private void onDetailButtonClick(int position, NewsCenterBannerBean.BannerBean data, View v) {
        onItemClick(position, data, 1);
    }

    private void onDetailClick(int position, NewsCenterBannerBean.BannerBean data, View v) {
        onItemClick(position, data, 0);
    }

    private void bindContentText(NewsViewHolder holder, NewsCenterBannerBean.BannerBean dataBean) {
        contentWidth = holder.contentText.getWidth();
        holder.contentText.setContentText(Html.fromHtml(dataBean.content).toString().replaceAll("\n", ""), contentWidth);
    }

    /**
     * 0 means no send time and yields an empty string. Times in the current year drop the year
     * from the pattern.
     */
    private String formatTime(long sendTime) {
        if (sendTime == 0) {
            return "";
        }
        if (DateUtil.isSameYear(sendTime)) {
            return DateUtil.formatTime(sendTime, "MM-dd HH:mm");
        } else {
            return DateUtil.formatTime(sendTime, "yyyy-MM-dd HH:mm");
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= banners.size()) {
            return 0;
        }

        // Types 1 and 4 are shown as image cards. Every other type is a text row.
        int curType = banners.get(position).type;
        if (curType == 1 || curType == 4) {
            return 1;
        }

        return 2;
    }

    @Override
    public int getItemCount() {
        // The footer is added only when requested and there are more than 2 items. With 3 items
        // there are 4 rows and the footer is at position 3.
        return showFooter && banners.size() > 2 ? banners.size() + 1 : banners.size();
    }


    private void onItemClick(int position, NewsCenterBannerBean.BannerBean data, int type) {
        if (null == listener) return;
        listener.onItemClick(position, data, type);
    }

    /**
     * Counts banners only, without the footer row.
     */
    public int getCount() {
        return banners.size();
    }

    public interface ItemClickListener {
        void onItemClick(int position, NewsCenterBannerBean.BannerBean data, int type);
    }


    /**
     * An inner, non-static class so the mask tap can reach banners and listener.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public PushActivityBinding binding;
        public com.bumptech.glide.request.target.CustomTarget<Drawable> imageTarget;

        public BannerViewHolder(PushActivityBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.activityImage.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DimenUtils.dpToPx(8));
                }
            });
            // 需要设置才能使setOutlineProvider()裁剪生效
            binding.activityImage.setClipToOutline(true);
            binding.detailButton.setDrawableSize((int) DimenUtils.dpToPx(12));
            binding.detailButton.setUnSelectDrawable(ContextCompat.getDrawable(binding.getRoot().getContext(), R.mipmap.arrow_right_gray_logistics));
            binding.bottomMask.setOnClickListener((v) -> {
                // The position is negative while the holder is not bound to a valid adapter
                // position, so the tap is dropped.
                int curPos = getAbsoluteAdapterPosition();
                if (curPos < 0) {
                    return;
                }
                NewsCenterBannerBean.BannerBean data = banners.get(curPos);
                // The listener is called before the toggle, so it sees the previous isExpand
                // value. The layout then updates in place without rebinding.
                listener.onItemClick(curPos, data, 2);
                data.isExpand = !data.isExpand;
                updateExpandState(data);
            });
        }

        /**
         * 更新展开收 布局
         */
        private void updateExpandState(NewsCenterBannerBean.BannerBean data) {
            ConstraintLayout.LayoutParams activityImageLayoutParams = (ConstraintLayout.LayoutParams) binding.activityImage.getLayoutParams();
            if (data.isExpand) {
                // The height follows the width: a 345dp-wide image is 482dp tall when expanded and
                // 147dp tall when collapsed.
                activityImageLayoutParams.dimensionRatio = "H,345:482";
                binding.activityImage.setLayoutParams(activityImageLayoutParams);

                binding.transparentMask.setVisibility(View.GONE);

                // When expanded, the bottom mask sits below the image. When collapsed, it overlays
                // the image's bottom edge.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.bottomMask.getLayoutParams();
                layoutParams.topToBottom = R.id.iv_activity;
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;

                binding.arrowImage.setRotation(180);
            } else {
                activityImageLayoutParams.dimensionRatio = "H,345:147";
                binding.activityImage.setLayoutParams(activityImageLayoutParams);

                binding.transparentMask.setVisibility(View.VISIBLE);

                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.bottomMask.getLayoutParams();
                layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.bottomToBottom = R.id.iv_activity;

                binding.arrowImage.setRotation(0);
            }
        }
    }

    private class NewsViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout mainLayout;
        TextView titleText;
        ExpandableTextView contentText;

        TextView timeText;
        View unreadPoint;
        TextView detailButtonText;
        ImageView nextImage;


        public NewsViewHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.id_new_system_list_main_layout);
            titleText = itemView.findViewById(R.id.id_item_news_title_text);
            contentText = itemView.findViewById(R.id.id_item_news_content_text);
            // Both hints are turned off, so the content shows no expand or collapse link of its
            // own.
            contentText.setShowToExpandHint(false);
            contentText.setShowToShrinkHint(false);
            timeText = itemView.findViewById(R.id.id_item_news_time_text);
            unreadPoint = itemView.findViewById(R.id.id_system_news_unread_point);
            detailButtonText = itemView.findViewById(R.id.id_to_web_detail_button_text);
            nextImage = itemView.findViewById(R.id.id_news_center_banner_next_image);

            unreadPoint.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(itemView.getContext(), R.color.red_FF3232), 50));
            contentText.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(itemView.getContext(), R.color.gray_F5F6F8), 4));
        }
    }

}
