// Stand-in for XXPermissions' Permission (com.hjq.permissions, not served by any registry here):
// the permission names that the app passes to XXPermissions.
package com.hjq.permissions;

public final class Permission {

    public static final String CAMERA = "android.permission.CAMERA";
    /** Special permission (all-files access) from Android 11; below it, the storage pair stands for it. */
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    /** Runtime permission from Android 13; below it, READ_EXTERNAL_STORAGE stands for it. */
    public static final String READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES";
    /** Runtime permission from Android 13; below it, the app's notification switch stands for it. */
    public static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";

    private Permission() {
    }
}
