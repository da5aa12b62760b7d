package app.event;

import android.content.Context;
import ei.Panel;
import ei.RefreshEvent;

/**
 * Builds a Panel from a RefreshEvent using the supplied Android Context.
 */
public interface PanelFactory {
    Panel create(Context ctx, RefreshEvent event);
}
