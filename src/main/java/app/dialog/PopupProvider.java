/*
 * A Kotlin Function0 that creates a new SaveFavoritePop for the held view's context and wires the
 * popup's two-argument listener back to the view's callback.
 */
package app.dialog;

import androidx.annotation.NonNull;

import com.dh.auction.view.ParamsView;

import app.popup.SaveFavoritePop;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PopupProvider extends Lambda<SaveFavoritePop> implements Function0<SaveFavoritePop> {
    public final ParamsView view;

    @NonNull
    public SaveFavoritePop invoke() {
        var popup = new app.popup.SaveFavoritePop(this.view.getContext());
        var _view = this.view;
        var listener = new Function2<Integer, String, Unit>() {
            @NonNull
            public Unit invoke(Integer t, String k) {
                // Only event type 1 is forwarded, and it is re-sent to the view's callback as code
                // 6 with the same string. Other types and a null callback are ignored, and Unit is
                // returned in every case.
                if (t == 1) {
                    var cb = _view.getCallback();
                    if (cb != null) {
                        cb.invoke(6, k);
                    }
                }

                return Unit.INSTANCE;
            }


        };
        popup.setListener(listener);
        return popup;
    }

    public PopupProvider(ParamsView _view) {
        super(0);
        this.view = _view;
    }
}
