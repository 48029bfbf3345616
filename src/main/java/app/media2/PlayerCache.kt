/*
 * Holds one shared media3 SimpleCache for video in the app's cache directory. It is created on the
 * first getCache call and dropped by release. Both methods are synchronized, so creation and
 * release never interleave.
 */
package app.media2

import android.content.Context
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.NoOpCacheEvictor
import java.io.File

@OptIn(UnstableApi::class)
object PlayerCache {
    @Volatile var cache: SimpleCache? = null

    @Synchronized
    fun getCache(context: Context): SimpleCache {
        val existing = cache
        if (existing != null) return existing

        val cacheFolder = File(context.cacheDir, "video_cache")
        // NoOpCacheEvictor never evicts entries, so the folder is not trimmed by size.
        val newCache = SimpleCache(
            cacheFolder,
            NoOpCacheEvictor(),
            StandaloneDatabaseProvider(context.applicationContext)
        )
        cache = newCache
        return newCache
    }

    @Synchronized
    fun release() {
        cache?.release()
        // Clearing the field lets a later getCache call build a fresh instance.
        cache = null
    }
}
