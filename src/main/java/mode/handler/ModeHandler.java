/*
 * Holds a load-state mode and shows at most one of three views in a view holder to match it, using
 * view codes supplied by subclasses. In applyMode, modes 2, 3 and 4 make the tertiary, secondary
 * or primary view visible and hide the other two. Mode 1 hides all three, and any other value
 * changes nothing. A primary code of 0 means there is no primary view: applyPrimary skips it and
 * isReady reports true whatever flag holds.
 */
package mode.handler;

import app.base.BaseTabViewHolder;

public abstract class ModeHandler {
    /**
     * Starts at 1, the all-hidden state. setMode only stores the value, so the views change on the
     * next applyMode call.
     */
    public int mode = 1;

    public boolean flag = false;

    public void applyMode(BaseTabViewHolder baseTabViewHolder) {
        switch (mode) {
            case 1:
                applyTertiary(baseTabViewHolder, false);
                applySecondary(baseTabViewHolder, false);
                applyPrimary(baseTabViewHolder, false);
                break;
            case 2:
                applyTertiary(baseTabViewHolder, true);
                applySecondary(baseTabViewHolder, false);
                applyPrimary(baseTabViewHolder, false);
                break;
            case 3:
                applyTertiary(baseTabViewHolder, false);
                applySecondary(baseTabViewHolder, true);
                applyPrimary(baseTabViewHolder, false);
                break;
            case 4:
                applyTertiary(baseTabViewHolder, false);
                applySecondary(baseTabViewHolder, false);
                applyPrimary(baseTabViewHolder, true);
                break;
        }
    }

    public final boolean isReady() {
        return getPrimaryCode() == 0 ? true : this.flag;
    }

    public final void applyPrimary(BaseTabViewHolder baseTabViewHolder, boolean visible) {
        final int code = getPrimaryCode();
        // a code of 0 means there is no primary item
        if (code == 0) {
            return;
        }
        baseTabViewHolder.setItemState(code, visible);
    }

    public abstract int getBaseCode();

    public abstract int getPrimaryCode();

    public abstract int getSecondaryCode();

    public int getMode() {
        return mode;
    }

    public abstract int getTertiaryCode();

    public final void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setMode(final int update) {
        mode = update;
    }

    public final void applySecondary(BaseTabViewHolder baseTabViewHolder, boolean visible) {
        final int code = getSecondaryCode();
        baseTabViewHolder.setItemState(code, visible);
    }

    public final void applyTertiary(BaseTabViewHolder baseTabViewHolder, boolean visible) {
        final int code = getTertiaryCode();
        baseTabViewHolder.setItemState(code, visible);
    }
}
