/*
 * Shows a list of DescBean entries in a RecyclerView, one QualityDescItemBinding row each, with a
 * name badge, content text and an optional example image. setItems replaces the backing list and
 * redraws every row. onBindViewHolder hands each bean to DescViewHolder.bind, which fills the
 * badge through bindNameTag and loads the image with Glide. Each holder builds its orange gradient
 * badge background only when first needed, then reuses it for every later bind of that holder.
 */
package app.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.QualityDescItemBinding;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.util2.DrawableUtils;
import app.util2.TextUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dh.auction.R;
import com.dh.auction.bean.DescBean;
import com.dh.auction.ui.order.DimensionUtils;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.Regex;

public final class ExampleDescAdapter extends RecyclerView.Adapter<ExampleDescAdapter.DescViewHolder> {

    public static final Companion companion = new Companion(null);
    public static final Regex leadingNumberPattern = new Regex("^(\\d+)(.+)$");

    /**
     * Backing list owned by the adapter. setItems copies the element references in rather than
     * keeping the caller's list, so later changes to that list are not seen until setItems is
     * called again.
     */
    public final ArrayList<DescBean> items = new ArrayList<>();

    @Override
    public DescViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup safeParent = parent;
        // attachToParent is false because RecyclerView attaches the row itself. The parent is
        // still passed so the row root's layout params are resolved against it.
        QualityDescItemBinding inflate = QualityDescItemBinding.inflate(LayoutInflater.from(parent.getContext()), safeParent, false);
        return new DescViewHolder(inflate);
    }

    public final void setItems(ArrayList<DescBean> arrayList) {
        // A null argument just leaves the list empty. Either way the whole list is redrawn, since
        // no finer change notification is sent.
        items.clear();
        if (arrayList != null) {
            items.addAll(arrayList);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(DescViewHolder holder, int i) {
        Object obj = items.get(i);
        holder.bind((DescBean) obj);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class DescViewHolder extends RecyclerView.ViewHolder {

        public final QualityDescItemBinding binding;

        public final Lazy<GradientDrawable> gradientDrawable;

        public DescViewHolder(QualityDescItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Set once per holder: a solid light grey rounded background for the content, which
            // binds never change.
            binding.content.setBackground(
                    DrawableUtils.roundedSolid(
                            Color.parseColor("#FFF7F7F7"),
                            8
                    )
            );

            // Built on the first getGradientDrawable call rather than here, with colours read from
            // the row's context to give a left-to-right orange gradient. That one drawable object
            // is then set on the level badge for every item this holder binds.
            gradientDrawable = LazyKt.lazy(new Function0<GradientDrawable>() {
                @Override
                public GradientDrawable invoke() {
                    return DrawableUtils.gradientCorners(
                            new int[]{
                                    ContextCompat.getColor(binding.getRoot().getContext(), R.color.orange_FF6D20),
                                    ContextCompat.getColor(binding.getRoot().getContext(), R.color.orange_FF8B37)
                            },
                            3,
                            GradientDrawable.Orientation.LEFT_RIGHT,
                            5
                    );
                }
            });
        }

        public final void bind(DescBean data) {
            QualityDescItemBinding itemBinding = binding;
            bindNameTag(data);
            // Badge first, then content. A null content becomes an empty string, so a recycled row
            // never keeps the previous item's text.
            itemBinding.content.setText(data.getContent() != null ? data.getContent() : "");
            String exampleUrl = data.getExampleUrl();
            // A blank or null URL hides the image. Otherwise the image is shown
            // and loaded with 8dp rounded corners.
            if (TextUtil.isBlankOrNullString(exampleUrl)) {
                itemBinding.example.setVisibility(View.GONE);
            } else {
                itemBinding.example.setVisibility(View.VISIBLE);

                Glide.with(itemBinding.example.getContext())
                        .load(exampleUrl)
                        .apply(
                                new RequestOptions().transform(
                                        new RoundedCorners(DimensionUtils.dpToPxInt(8))
                                )
                        )
                        .into(itemBinding.example);
            }
        }

        public final void bindNameTag(DescBean data) {
            String name = data.getName();
            QualityDescItemBinding itemBinding = binding;
            Integer type = data.getType();
            // Type 1 shows the fineness badge layout with the name in badgeNum and hides the level
            // badge. Type 2, any other value and null all take the level-badge path: the name on
            // the gradient background with text colour -1, which is opaque white in ARGB. Every
            // path sets both visibilities, so a recycled row never shows both badges.
            if (type == null || type.intValue() != 1) {
                if (type == null || type.intValue() != 2) {
                    itemBinding.finenessBadgeLayout.setVisibility(View.GONE);
                    itemBinding.levelBadge.setVisibility(View.VISIBLE);
                    itemBinding.levelBadge.setText(name);
                    itemBinding.levelBadge.setBackground(getGradientDrawable());
                    itemBinding.levelBadge.setTextColor(-1);
                    return;
                }
                itemBinding.finenessBadgeLayout.setVisibility(View.GONE);
                itemBinding.levelBadge.setVisibility(View.VISIBLE);
                itemBinding.levelBadge.setText(name);
                itemBinding.levelBadge.setBackground(getGradientDrawable());
                itemBinding.levelBadge.setTextColor(-1);
                return;
            }
            itemBinding.finenessBadgeLayout.setVisibility(View.VISIBLE);
            itemBinding.levelBadge.setVisibility(View.GONE);
            itemBinding.badgeNum.setText(name);
        }

        /**
         * Forces the lazy gradient on first call and returns the same instance afterwards.
         */
        public final GradientDrawable getGradientDrawable() {
            return gradientDrawable.getValue();
        }
    }

    public static final class Companion {

        private Companion() {
        }

        /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
