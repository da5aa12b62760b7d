package app.event;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Receives a RefreshLayout once its item is ready.
 */
public interface ItemCallback {
    void onItemReady(RefreshLayout event);
}
