/*
 * Adds a count, an enabled flag and text to StickerConfig; only count and text have getters.
 */
package app.sticker;

import app.config.StickerConfig;

public class InspectionRecord extends StickerConfig {
    public int count = 0;
    public boolean enabled = true;
    public String text = "";

    public String getText() {
        return text;
    }

    public int getCount() {
        return count;
    }
}
