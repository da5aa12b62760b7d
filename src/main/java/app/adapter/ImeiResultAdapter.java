/*
 * Lists IMEI or SN strings, each with a copy button and an identify icon, and adds one footer row
 * once there are more than eight. The setters replace the shared state (imeis, identifySuccess,
 * bgColor) and redraw every row. getItemCount and getItemViewType decide where the footer goes,
 * and onBindViewHolder skips it. Each row's copy button puts its own string on the clipboard and
 * records the click.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.holder.BottomLoadViewHolder;

import app.util2.DrawableUtils;
import app.util2.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class ImeiResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Chooses the success or failure icon for every row at once.
     */
    public boolean identifySuccess;
    public List<String> imeis = new ArrayList<>();
    /**
     * A color resource id, not a color value. It is resolved at bind time and also compared with
     * R.color.white to pick the copy-button style.
     */
    public int bgColor = R.color.white;

    public void setBgColor(int colorId){
        this.bgColor = colorId;
        notifyDataSetChanged();
    }

    /**
     * Null or empty input clears the list.
     */
    public void setImeis(List<String> imeis) {
        this.imeis.clear();
        if(imeis != null && imeis.size() > 0){
            this.imeis.addAll(imeis);
        }
        notifyDataSetChanged();
    }

    public void setIdentifySuccess(boolean identifySuccess) {
        this.identifySuccess = identifySuccess;
        notifyDataSetChanged();
    }

    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 is the footer: a bottom-load row with its progress bar stopped and hidden, used
        // only as trailing space.
        if(viewType == 0){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_bottom, parent, false);
            BottomLoadViewHolder bottomLoadViewHolder = new BottomLoadViewHolder(view);
            bottomLoadViewHolder.progressBar.setAnimating(false);
            bottomLoadViewHolder.progressBar.setVisibility(View.INVISIBLE);
            return bottomLoadViewHolder;
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_imei_result, parent, false);
            return new ImeiResultHolder(view);
        }
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer position has no IMEI. Returning here keeps the cast below limited to real
        // rows.
        if(position >= imeis.size()){
            return;
        }
        ImeiResultHolder viewHolder = (ImeiResultHolder) holder;
        String imei = imeis.get(position);
        StringBuilder io = new StringBuilder();
        io.append("IMEI或SN: ").append(ImeiListAdapter.formatImei(imei));
        viewHolder.showText.setText(io);
        // A new listener is attached on each bind and captures this row's string, so a recycled
        // holder copies the current value.
        viewHolder.copyButton.setOnClickListener(v -> {
            TextUtil.copyToClipboard(imei, viewHolder.copyButton.getContext());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        if(identifySuccess){
            viewHolder.identifyImage.setImageResource(R.mipmap.identify_success_list_icon);
        }else {
            viewHolder.identifyImage.setImageResource(R.mipmap.identify_fail_list_icon);
        }
        // The inner layout is filled with bgColor, resolved through mainLayout's context, with the
        // value 8 passed to roundedSolid.
        viewHolder.innerLayout.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(viewHolder.mainLayout.getContext(), bgColor), 8));

        // Both branches set the copy button's background and text color, so changing bgColor fully
        // restyles rows that were already shown.
        if(bgColor == R.color.white){
            viewHolder.copyButton.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(viewHolder.copyButton.getContext(), R.color.gray_F0F0F0), 2));
            viewHolder.copyButton.setTextColor(ContextCompat.getColor(viewHolder.copyButton.getContext(), R.color.black_131415));
        }else{
            viewHolder.copyButton.setBackgroundColor(ContextCompat.getColor(viewHolder.copyButton.getContext(), R.color.transparent));
            viewHolder.copyButton.setTextColor(ContextCompat.getColor(viewHolder.copyButton.getContext(), R.color.text_color_gray_666666));
        }

    }

    public int getItemCount() {
        // The footer appears only above eight items: nine strings give ten rows, while eight give
        // eight.
        if(imeis.size()>8){
            return imeis.size()+1;
        }
        return imeis.size();
    }

    public int getItemViewType(int position) {
        // Any position past the last string is the footer.
        if(position>=imeis.size()){
            return 0;
        }
        return 1;
    }

    /**
     * Counts only the strings, not the footer row.
     */
    public int getImeiCount(){
        return imeis.size();
    }

    public static class ImeiResultHolder extends RecyclerView.ViewHolder {
        public TextView showText;
        public TextView copyButton;
        public ImageView identifyImage;
        public ConstraintLayout mainLayout,innerLayout;

        public ImeiResultHolder(@NonNull View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.id_imei_result_main_layout);
            innerLayout = itemView.findViewById(R.id.id_imei_result_inner_layout);
            showText = itemView.findViewById(R.id.id_imei_result_show_test);
            copyButton = itemView.findViewById(R.id.id_imei_result_copy_button);
            identifyImage = itemView.findViewById(R.id.id_imei_result_identify_image);
            copyButton.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(copyButton.getContext(), R.color.gray_F0F0F0), 2));
        }
    }
}
