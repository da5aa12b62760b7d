/*
 * Holds the views of the footer row shown at the bottom of a RecyclerView list while more items
 * load.
 */
package app.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.AnnularProgressBar;

public class BottomLoadViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout bottomLayout;//最底部加载布局
    public TextView contentText;//加载中、已加载完毕文案布局
    public AnnularProgressBar progressBar;//加载底部进度条
    public ImageView reboundImage;//加载底部图片

    /**
     * Looks up all four views once per holder. Each field is null if the inflated layout has no
     * view with the matching id.
     */
    public BottomLoadViewHolder(View itemView) {
        super(itemView);
        bottomLayout = itemView.findViewById(R.id.id_list_bottom_main_layout);
        contentText = itemView.findViewById(R.id.id_list_bottom_content);
        progressBar = itemView.findViewById(R.id.id_rebound_load_progress);
        reboundImage = itemView.findViewById(R.id.id_rebound_image);
    }
}
