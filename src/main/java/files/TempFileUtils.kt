// Used by RoxSaverJPEG.
package files

import java.io.File
import ly.img.android.ApplicationContextProvider

/** Temporary files of the editor's exports. */
object TempFileUtils {
    /**
     * A new empty file in the app's cache folder (the system temp folder without a context); it
     * is deleted when the process ends unless the caller deletes it first.
     */
    @JvmStatic
    fun createTempFile(): File {
        val folder = ApplicationContextProvider.getContext()?.cacheDir
        return File.createTempFile("imgly_", ".tmp", folder).also { it.deleteOnExit() }
    }
}
