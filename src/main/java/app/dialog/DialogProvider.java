/*
 * A Kotlin Function0 whose invoke builds a new PriceSortPopWindow from the held view's context on
 * every call, so callers can create the popup lazily.
 */
package app.dialog;

import androidx.annotation.NonNull;

import com.dh.auction.view.ParamsView;

import app.popup.PriceSortPopWindow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DialogProvider extends Lambda<PriceSortPopWindow> implements Function0<PriceSortPopWindow> {

    public final ParamsView view;

    @NonNull
    @Override
    public PriceSortPopWindow invoke() {
        return new PriceSortPopWindow(view.getContext());
    }

    public DialogProvider(ParamsView _view) {
        super(0);
        this.view = _view;
    }
}
