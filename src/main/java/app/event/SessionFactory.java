package app.event;

import android.content.Context;
import ei.RefreshEvent;
import ei.Session;

/**
 * Builds a Session from a RefreshEvent using the supplied Android Context.
 */
public interface SessionFactory {
    Session create(Context ctx, RefreshEvent event);
}
