/*
 * Holds the views of one home special-area item for a RecyclerView, looking each up once by id in
 * the constructor so binding code can use the public fields directly.
 */
package home.special;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.TimerTickerViewStyleHomeSpecialArea;

import org.libpag.PAGView;

public class SpecialAreaViewHolder2 extends RecyclerView.ViewHolder {


    public TextView topTitleText;
    public TextView secondTitleText;
    public ImageView image;
    public PAGView lottieView;
    public ConstraintLayout layout;


    public TimerTickerViewStyleHomeSpecialArea timer;

    public SpecialAreaViewHolder2(@NonNull View itemView) {
        super(itemView);

        topTitleText = itemView.findViewById(R.id.id_top_title_text);
        secondTitleText = itemView.findViewById(R.id.id_second_title_text);
        image = itemView.findViewById(R.id.image);
        lottieView = itemView.findViewById(R.id.lottie_view);
        layout = itemView.findViewById(R.id.id_home_special_area_layout);
        timer = itemView.findViewById(R.id.timer);
        // The countdown is styled once here, with text size 10 and bold type, so every item bound
        // to this holder shares that look; the PAG view's repeat count is also set to 0 here.
        timer.setTextSize2(10);
        timer.setTextStyle(Typeface.defaultFromStyle(Typeface.BOLD));
        lottieView.setRepeatCount(0);
    }


}
