package app.event;

import android.content.Context;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Binds a RefreshLayout using the given Context; no result is returned.
 */
public interface ViewBinder {
    void bind(Context ctx, RefreshLayout event);
}
