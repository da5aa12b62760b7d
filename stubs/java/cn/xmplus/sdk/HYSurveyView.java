// Plain stand-in for the XMPlus survey SDK's HYSurveyView (cn.xmplus.sdk, not served by any
// registry here; the surveys are a hosted service that is not rebuilt): no survey can be fetched,
// so building a survey view always ends in the error callback, on the main thread, as it does when
// the service cannot be reached.
package cn.xmplus.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import org.json.JSONObject;

public class HYSurveyView extends FrameLayout {

    /** Receives a survey event: the view, the error, or the submitted, closed, cancelled or size data. */
    public interface Callback {
        void accept(Object result);
    }

    private Callback onSubmit;
    private Callback onClose;
    private Callback onCancel;
    private Callback onSize;

    HYSurveyView(Context context) {
        super(context);
    }

    public static void makeViewAsyncBySendId(Context context, String sendId, JSONObject parameters, JSONObject options,
                                             Callback onView, Callback onError) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (onError != null) {
                onError.accept("survey service not available: " + sendId);
            }
        });
    }

    public void setOnSubmit(Callback onSubmit) {
        this.onSubmit = onSubmit;
    }

    public void setOnClose(Callback onClose) {
        this.onClose = onClose;
    }

    public void setOnCancel(Callback onCancel) {
        this.onCancel = onCancel;
    }

    public void setOnSize(Callback onSize) {
        this.onSize = onSize;
    }
}
