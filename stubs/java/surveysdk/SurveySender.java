// Plain stand-in for the XMPlus survey SDK's popup sender (surveysdk, not served by any registry here;
// the surveys are a hosted service that is not rebuilt), like cn.xmplus.sdk.HYSurveyView beside it:
// no survey can be fetched, so a send always ends in the error callback, on the main thread, as it
// does when the service cannot be reached.
package surveysdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import org.json.JSONObject;

import cn.xmplus.sdk.HYSurveyView;

public final class SurveySender {

    private SurveySender() {
    }

    public static void send(View anchor, String sendId, JSONObject parameters, JSONObject options,
                            HYSurveyView.Callback onCancel, HYSurveyView.Callback onSubmit,
                            HYSurveyView.Callback onError) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (onError != null) {
                onError.accept("survey service not available: " + sendId);
            }
        });
    }
}
