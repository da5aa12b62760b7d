package app.event;

import android.content.Context;
import ei.RefreshEvent;

/**
 * Binds a RefreshEvent using the given Context; no result is returned.
 */
public interface ViewBinder {
    void bind(Context ctx, RefreshEvent event);
}
