package app.event;

import ei.RefreshEvent;

/**
 * Receives the RefreshEvent involved in a selection.
 */
public interface SelectionListener {
    void onSelect(RefreshEvent event);
}
