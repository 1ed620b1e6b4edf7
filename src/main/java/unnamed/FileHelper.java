/*
 * Builds paths to folders under PhotoVideoMaker on external storage, creating the folder on every
 * call. It also empties a folder, truncates a file and takes a file name's extension.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileHelper {

    public static String getTempFolder() {
        return folder(".temp");
    }

    public static String getFramesFolder() {
        return folder(".frames");
    }

    public static String getOutputFolder() {
        return folder("MyCreation");
    }

    public static String getBorderFolder() {
        return folder(".border");
    }

    private static String folder(String name) {
        File folder = new File(Environment.getExternalStorageDirectory(), "PhotoVideoMaker/" + name);
        // mkdirs' result is ignored, so the path is returned even when the folder could not be
        // created.
        folder.mkdirs();
        return folder.getPath();
    }

    public static void prepareFolder(String path) {
        File folder = new File(path);
        folder.mkdirs();
        // listFiles returns null when the path is not a readable directory; in that case there is
        // nothing to delete.
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Only direct children are deleted; a non-empty subfolder stays, because File.delete
            // fails on it.
            file.delete();
        }
    }

    public static void resetFile(String path) {
        try {
            // Opening a FileOutputStream without append creates the file or cuts it to zero
            // length.
            new FileOutputStream(path).close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getExtension(String name) {
        // "clip.mp4" gives "mp4"; a name with no dot gives the whole name, because -1 + 1 is 0.
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
