package app.event;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * Receives a RefreshLayout together with two RefreshState values.
 */
public interface TransitionListener {
    void onTransition(RefreshLayout event, RefreshState tr1, RefreshState tr2);
}
