package model;

import android.net.Uri;

import java.io.File;

/**
 * The edited picture a sticker editor saved: its uri and its file.
 */
public class StickerResult {
    public Uri uri;
    public File file;
}
