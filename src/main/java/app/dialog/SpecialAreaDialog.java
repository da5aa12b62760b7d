/*
 * Centered, full-width dialog that shows one image loaded with Glide from imageUrl. Tapping the
 * image opens jumpUrl, and tapping close dismisses the dialog. imageUrl is read only when onCreate
 * calls loadImage, so it must be set before the dialog is first shown. jumpUrl is read at tap
 * time.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dh.auction.R;

import app.util2.JumpUtils;
import app.util2.TextUtil;

/**
 * 首页特殊专场
 * */
public class SpecialAreaDialog extends Dialog {

    public Context context;
    public ImageView imageView;
    public TextView closeView;

    public String imageUrl;
    public String jumpUrl;

    public SpecialAreaDialog(Context context) {
        super(context, R.style.dialogTransparent);
        this.context = context;
    }

    public final void loadImage() {
        // When TextUtil.isNullString reports the URL as missing, nothing is loaded and the image
        // view keeps whatever the layout gives it. Otherwise the placeholder shows until Glide
        // finishes loading.
        if (!TextUtil.isNullString(imageUrl)) {
            Glide.with(context)
                    .load(imageUrl)
                    .placeholder(R.mipmap.icon_view_pager_holder)
                    .into(imageView);
        }
    }

    public final void bindClicks() {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a jump URL the tap does nothing and the dialog stays open. Otherwise the
                // dialog dismisses before navigating.
                if (TextUtil.isNullString(jumpUrl)) {
                    return;
                }

                dismiss();
                JumpUtils.jumpToUrl(jumpUrl, "示例商城", true, context);
            }
        });
    }

    public final void initViews() {
        imageView = findViewById(R.id.image);
        closeView = findViewById(R.id.close);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_window_home_special_area_no_enter_layout);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        initViews();
        loadImage();
        bindClicks();
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
