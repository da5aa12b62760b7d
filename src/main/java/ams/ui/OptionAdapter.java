/*
 * Lists OptionData entries as rows that pair a small fixed icon with the entry's name, building
 * each row's views in code instead of inflating a layout. The entries are copied once in the
 * constructor. Binding sets only the title text, because the icon, colours, padding and
 * constraints are fixed when the holder is created. In each row, a ConstraintLayout pins a 16dp
 * icon to the left edge, centred vertically, and stretches the text from the icon's right edge to
 * the parent's right edge.
 */
package ams.ui;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.OptionData;

import java.util.ArrayList;

import app.util2.DimenUtils;

public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionViewHolder> {

    public final ArrayList<OptionData> options = new ArrayList<>();

    /**
     * A null list leaves the adapter empty.
     */
    public OptionAdapter(ArrayList<OptionData> options) {
        if (options != null) {
            this.options.addAll(options);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        OptionData data = options.get(position);
        holder.title.setText(data.getName());
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A bare ConstraintLayout is created here; OptionViewHolder fills it with the icon and the
        // title.
        return new OptionViewHolder(new ConstraintLayout(parent.getContext()));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public static final class OptionViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout layout;
        public ImageView icon;
        public TextView title;

        public OptionViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = (ConstraintLayout) itemView;
            // RecyclerView.LayoutParams are needed because the row is the RecyclerView's direct
            // child: full width, with the height taken from the content.
            layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ));

            icon = new ImageView(itemView.getContext());
            ConstraintLayout.LayoutParams
                iconConstraints =
                new ConstraintLayout.LayoutParams((int) DimenUtils.dpToPx(16.f), (int) DimenUtils.dpToPx(
                    16.f));
            // Constraining both top and bottom to the parent centres the icon vertically.
            iconConstraints.leftToLeft = ConstraintSet.PARENT_ID;
            iconConstraints.topToTop = ConstraintSet.PARENT_ID;
            iconConstraints.bottomToBottom = ConstraintSet.PARENT_ID;
            icon.setScaleType(ImageView.ScaleType.FIT_START);
            // The icon needs a view id because the title's leftToRight constraint refers to it
            // through getId().
            icon.setId(0x29c);
            icon.setLayoutParams(iconConstraints);
            icon.setImageResource(R.mipmap.icon_tip_orange);
            layout.addView(icon);

            title = new TextView(itemView.getContext());
            title.setTextColor(
                ContextCompat.getColor(itemView.getContext(), R.color.orange_FF4C00));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.f);
            // Padding values are in dp and converted to pixels: 3 on the left, 3.9 on the top and
            // bottom, and 15 on the right.
            title.setPadding((int) DimenUtils.dpToPx(3.f),
                (int) DimenUtils.dpToPx(3.9f),
                (int) DimenUtils.dpToPx(15.f),
                (int) DimenUtils.dpToPx(3.9f));
            // Text fills the space right of the icon
            ConstraintLayout.LayoutParams
                textConstraints =
                new ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            textConstraints.leftToRight = icon.getId();
            textConstraints.topToTop = ConstraintSet.PARENT_ID;
            textConstraints.bottomToBottom = ConstraintSet.PARENT_ID;
            // The right constraint together with the zero width bounds the text, so long names
            // wrap instead of running past the parent.
            textConstraints.rightToRight = ConstraintSet.PARENT_ID;
            title.setLayoutParams(textConstraints);
            layout.addView(title);
        }
    }
}
