package wj

import android.content.Context
import java.io.File

/** Size and clean-up of the app's cache directory. */
object CacheUtils {

    /** Total size in bytes of the files under [dir]; 0 for a missing directory. */
    @JvmStatic
    fun getDirectorySize(dir: File?): Long {
        if (dir == null || !dir.exists()) return 0L
        if (dir.isFile) return dir.length()
        return dir.listFiles()?.sumOf { getDirectorySize(it) } ?: 0L
    }

    /**
     * Deletes everything inside the cache directory of [context] (the directory itself stays), then
     * calls [onCleared] if given.
     */
    @JvmStatic
    fun clearCache(context: Context, onCleared: (() -> Unit)?) {
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        onCleared?.invoke()
    }
}
