package app.event;

import ei.RefreshEvent;
import fi.Transition;

/**
 * Receives a RefreshEvent together with two Transition values.
 */
public interface TransitionListener {
    void onTransition(RefreshEvent event, Transition tr1, Transition tr2);
}
