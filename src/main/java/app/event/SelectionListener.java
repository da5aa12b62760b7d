package app.event;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Receives the RefreshLayout involved in a selection.
 */
public interface SelectionListener {
    void onSelect(RefreshLayout event);
}
