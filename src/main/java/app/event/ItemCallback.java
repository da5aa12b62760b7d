package app.event;

import ei.RefreshEvent;

/**
 * Receives a RefreshEvent once its item is ready.
 */
public interface ItemCallback {
    void onItemReady(RefreshEvent event);
}
