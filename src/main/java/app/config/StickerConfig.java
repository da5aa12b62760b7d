package app.config;

import java.io.Serializable;

/**
 * What a screen started for a result (scanner, OCR, sticker editor, camera preview, address
 * picker) gets from its caller under the extra "key_sticker_config": the image to edit and its
 * title, the defect being marked, the preview progress, the address to preselect.
 * InspectionRecord adds the scanner's mode, flag and text.
 */
public class StickerConfig implements Serializable {
    /** Image shown and edited by the camera preview (StickerForCameraActivity). */
    public String path;
    /** Image loaded by the sticker editor (StickerNewActivity) unless skipSourceLoad. */
    public String sourcePath;
    public boolean skipSourceLoad;
    public String title;
    public String defectName;
    /** 1: the preview image is a network picture. */
    public int type;
    /** Share of the pictures taken, 0..100. */
    public int progress;
    public int addressId;
}
