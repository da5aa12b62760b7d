/*
 * Span that draws its text in the color given at construction with no underline. On click it only
 * reports the clicked view to the analytics auto-track helper and takes no other action.
 */
package app.util2;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ColoredClickableSpan extends ClickableSpan {

    private int colorInt;

    public ColoredClickableSpan(int colorInt){
        this.colorInt = colorInt;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(colorInt);
        ds.setUnderlineText(false);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View widget) {
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }

}
