package app.event;

import android.content.Context;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Builds a RefreshFooter from a RefreshLayout using the supplied Android Context.
 */
public interface PanelFactory {
    RefreshFooter create(Context ctx, RefreshLayout event);
}
