/*
 * Holds the public DCIM directory and deletes files by path.
 */
package app.util;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    /**
     * Resolved once, when the class is loaded.
     */
    public static final File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

    public static String filePath = "";
    public static String folderName = "JCamera";


    /**
     * 删除文件
     */
    public static boolean deleteFile( String  filePath) {
        File video=new File(filePath);
        boolean result = false;
        if(video.exists()){
            // Returns false when the file does not exist or the delete fails.
            result = video.delete();
        }
        return result;
    }
}
