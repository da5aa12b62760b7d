/*
 * Shows one of two agreement texts, picked by an int extra, under a title with a back arrow. After
 * layout it stretches the scroll area from the title's bottom edge down to the display's bottom
 * edge.
 */
package com.dh.auction.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.databinding.ActivityProtocolBinding;
import app.util2.LogUtil;

public class ProtocolActivity extends AppCompatActivity {
    private static final String TAG = "ProtocolActivity";
    public static final String KEY_PROTOCOL_TYPE = "protocol_type";

    private ActivityProtocolBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProtocolBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
        getIntentData();
        initHeight();
    }

    private void init() {
        binding.idProtocolBackArrowImage.setOnClickListener(v -> onBackPressed());
    }

    private void getIntentData() {
        // The default of 0 means a missing extra shows the first text. The value 1 shows the
        // second. Any other value leaves the title and content as the layout sets them.
        int type = getIntent().getIntExtra(KEY_PROTOCOL_TYPE, 0);
        LogUtil.debug(TAG, "type = " + type);

        if (type == 0) {
            binding.idProtocolTitleText.setText("用户隐私协议");
            binding.idProtocolContentText.setText(getResources().getString(R.string.string_94));
        } else if (type == 1) {
            binding.idProtocolTitleText.setText("平台服务协议");
            binding.idProtocolContentText.setText(getResources().getString(R.string.string_95));
        }
    }

    private void initHeight() {
        // Posted so that it runs after layout, when the title's getBottom holds its real position
        // instead of 0.
        binding.idProtocolScroll.post(() -> {
            int bottom = getWindowManager().getDefaultDisplay().getHeight();
            int top = binding.idProtocolTitleText.getBottom();
            // For example, a display height of 2340 and a title bottom of 200 give a scroll height
            // of 2140 pixels.
            int height = bottom - top;
            LogUtil.debug(TAG, "bottom = " + bottom);
            LogUtil.debug(TAG, "getBottom = " + binding.idProtocolTitleText.getBottom());
            LogUtil.debug(TAG, "height = " + height);
            // The cast requires the scroll view's parent to be a ConstraintLayout. Setting the
            // params back triggers a new layout pass.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.idProtocolScroll.getLayoutParams();
            layoutParams.height = height;
            binding.idProtocolScroll.setLayoutParams(layoutParams);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
