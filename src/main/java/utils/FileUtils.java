package utils;

import android.content.Context;

import java.io.File;

/** Deletes the named files in the app's files directory. */
public final class FileUtils {
    private FileUtils() {
    }

    public static void deleteFiles(Context context, String[] names) {
        for (String name : names) {
            // A missing file only makes delete return false, and that result is ignored. A null
            // array throws.
            new File(context.getFilesDir(), name).delete();
        }
    }
}
