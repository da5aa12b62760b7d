/*
 * Turns a picture uri into a readable file path, trying three sources in order. A file or
 * scheme-less uri gives its own path. Otherwise the media store's data column is used when that
 * file can be read, and failing that the content is copied into the cache folder. The remaining
 * public methods wrap getPath or Uri.fromFile and pass null through. Cache copies are not removed
 * here.
 */
package files;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File paths of the pictures the camera, the sticker editor and the croppers hand back as uris:
 * a file uri's path, a media store entry's file, or else a copy of the content in the cache
 * folder. null when the uri cannot be read.
 */
public final class FileUtil {

    private FileUtil() {
    }

    public static String getPath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        // A scheme-less uri is taken as a bare path and returned without checking that the file
        // exists.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        String dataPath = queryDataColumn(context, uri);
        // The data column can be missing, null, or a path the app may not read. canRead turns the
        // last case into the copy fallback rather than a path that fails later.
        if (dataPath != null && new File(dataPath).canRead()) {
            return dataPath;
        }
        return copyToCache(context, uri);
    }

    public static String getPathFromUri(Context context, Uri uri) {
        return getPath(context, uri);
    }

    public static File uriToFile(Context context, Uri uri) {
        String path = getPath(context, uri);
        return path == null ? null : new File(path);
    }

    public static File getFileFromUri(Context context, Uri uri) {
        return uriToFile(context, uri);
    }

    public static Uri getUriFromFile(File file) {
        return file == null ? null : Uri.fromFile(file);
    }

    private static String queryDataColumn(Context context, Uri uri) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // Any exception from the provider, such as one that rejects the projection, is caught and
        // treated the same as finding no path.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String displayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0 && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fallback name has no extension, so the cache copy carries no file type in its name.
        return "file_" + System.currentTimeMillis();
    }

    private static String copyToCache(Context context, Uri uri) {
        // Prefixing the current milliseconds keeps copies of files with the same display name from
        // overwriting each other.
        File target = new File(context.getCacheDir(), System.currentTimeMillis() + "_" + displayName(context, uri));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read reports end of stream with -1.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return target.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
