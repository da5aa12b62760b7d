/*
 * Full-screen popup showing a title, a models text and a levels text through a view binding
 * created in initView. Tapping the dark background or the close button dismisses it. Every click
 * is reported to the analytics helper.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.TextUtil;

import app.binding.TagDetailPopupBinding;

public class InfoPopup extends BaseFullScreenPopWindow implements View.OnClickListener {

    public TagDetailPopupBinding binding;

    public InfoPopup(Context context) {
        super(context);
        setFocusable(true);
    }

    @Override
    public View initView() {
        binding = TagDetailPopupBinding.inflate(LayoutInflater.from(mContext), null, false);
        binding.darkBg.setOnClickListener(this);
        binding.btnClose.setOnClickListener(this);
        return binding.getRoot();
    }

    /**
     * Needs binding, so call it only after initView has run. A blank or null levels value hides
     * the level hint with INVISIBLE, which keeps its space in the layout.
     */
    public void setContent(String models, String levels, String title) {
        binding.tvModels.setText(models);
        binding.tvLevels.setText(levels);
        binding.tvTitle.setText(title);
        if(TextUtil.isBlankOrNullString(levels)){
            binding.tvLevelHint.setVisibility(View.INVISIBLE);
        }else{
            binding.tvLevelHint.setVisibility(View.VISIBLE);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dark_bg || v.getId() == R.id.btn_close) {
            popDismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
