package app.event;

import android.content.Context;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * Builds a RefreshHeader from a RefreshLayout using the supplied Android Context.
 */
public interface SessionFactory {
    RefreshHeader create(Context ctx, RefreshLayout event);
}
