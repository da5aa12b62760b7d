// Small replacement for EasyPhotos' album Photo (com.huantansheng.easyphotos, not served by any
// registry here): the picked photo's data; the app reads uri and path, the rest it passes empty.
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

public class Photo {

    public Uri uri;
    public String path;

    public Photo(String name, Uri uri, String path, long time, int width, int height, int orientation,
                 long size, long duration, String type) {
        this.uri = uri;
        this.path = path;
    }
}
