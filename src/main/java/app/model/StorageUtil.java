package app.model;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps short-lived copies of files, such as the image copies the message upload
 * makes before sending them.
 */
public final class StorageUtil {

    private StorageUtil() {
    }

    /** The "temp" folder in the app's cache directory, created when it is missing. */
    public static File getTempDirectory(Context context) {
        final File directory = new File(context.getCacheDir(), "temp");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }
}
