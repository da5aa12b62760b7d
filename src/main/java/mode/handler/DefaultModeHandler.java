package mode.handler;

import com.dh.auction.R;

/**
 * All codes are fixed constants: the load-more layout of the adapter library and its end, fail and
 * loading views. applyPrimary is a no-op here only if the end view's id is 0.
 */
public final class DefaultModeHandler extends ModeHandler {

    @Override
    public int getBaseCode() {
        return R.layout.brvah_quick_view_load_more;
    }

    @Override
    public int getPrimaryCode() {
        return R.id.load_more_load_end_view;
    }

    @Override
    public int getSecondaryCode() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getTertiaryCode() {
        return R.id.load_more_loading_view;
    }
}
