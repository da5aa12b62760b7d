package mode.handler;

import codes.ItemCodes;
import codes.ModeCodes;

/**
 * All codes are fixed constants. applyPrimary is a no-op here only if ItemCodes.PRIMARY is 0.
 */
public final class DefaultModeHandler extends ModeHandler {

    @Override
    public int getBaseCode() {
        return ModeCodes.BASE;
    }

    @Override
    public int getPrimaryCode() {
        return ItemCodes.PRIMARY;
    }

    @Override
    public int getSecondaryCode() {
        return ItemCodes.SECONDARY;
    }

    @Override
    public int getTertiaryCode() {
        return ItemCodes.TERTIARY;
    }
}
