/*
 * Loads a Lottie composition for a URL as a Callable. When a cache key is given, fetch first tries
 * a cached file. Without a key, or when that yields nothing, it downloads over HTTP. All instances
 * share one fetcher held in NetworkSetup and created on first use. Its content state supplies
 * cached files, and it parses the downloaded content. Network failures come back inside the
 * LottieResult instead of being thrown.
 */
package fetch

import android.content.Context
import android.util.Pair
import cache.LottieGlobalCache
import com.airbnb.lottie.network.FileExtension
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Callable
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import kotlin.jvm.internal.Equality
import logging.LottieLog
import network.LottieCacheHolder
import network.LottieCacheKey

/**
 * Loads a composition for [url], first from the file cache (when a [cacheKey] is given),
 * then from the network, and stores a successful result in the memory cache.
 */
class LottieFetchCallable(
    @JvmField val context: Context,
    @JvmField val url: String,
    @JvmField val cacheKey: String?
) : Callable<LottieResult<LottieComposition>> {
    override fun call(): LottieResult<LottieComposition> {
        val result = fetch(context, url, cacheKey)
        val composition = result.value
        // Without a key nothing goes into the memory cache, and a failed result is returned
        // unchanged.
        if (cacheKey != null && composition != null) {
            LottieGlobalCache.instance.memoryCache.put(cacheKey, composition)
        }
        return result
    }

    private fun fetch(context: Context, url: String, cacheKey: String?): LottieResult<LottieComposition> {
        // Lazily creates the shared fetcher with double-checked locking.
        val fetcher = NetworkSetup.networkFetcher ?: synchronized(LottieCacheHolder::class.java) {
            NetworkSetup.networkFetcher ?: LottieCacheHolder(NetworkSetup.networkCache(context), Equality()).also {
                NetworkSetup.networkFetcher = it
            }
        }
        // Stays null unless a cached file parses. A cache parse error is dropped, so a broken
        // cached file just leads to a network fetch.
        var composition: LottieComposition? = null
        if (cacheKey != null) {
            val contentState = fetcher.contentState
            var cached: Pair<FileExtension, InputStream>? = null
            try {
                val file = contentState.getCachedFile(url)
                if (file != null) {
                    val stream = FileInputStream(file)
                    // The format is judged by the file name alone: "anim.zip" is read as ZIP,
                    // "anim.json.gz" as GZIP, and any other name as JSON.
                    val extension = when {
                        file.absolutePath.endsWith(".zip") -> FileExtension.ZIP
                        file.absolutePath.endsWith(".gz") -> FileExtension.GZIP
                        else -> FileExtension.JSON
                    }
                    LottieLog.debug()
                    cached = Pair(extension, stream)
                }
            } catch (e: FileNotFoundException) {
                // No usable cached file; fall through to the network.
            }
            if (cached != null) {
                val stream = cached.second
                val cacheResult: LottieResult<LottieComposition> = when (cached.first) {
                    FileExtension.ZIP -> CompositionFactory.fromZipStream(context, ZipInputStream(stream), cacheKey)
                    // An IOException from the GZIP stream or its parsing closes the file stream
                    // and becomes a failed result, which is then discarded like a cache miss.
                    FileExtension.GZIP -> try {
                        CompositionFactory.fromJsonStream(GZIPInputStream(stream), cacheKey)
                    } catch (e: IOException) {
                        try {
                            stream.close()
                        } catch (ignored: IOException) {
                        }
                        LottieResult<LottieComposition>(e)
                    }
                    else -> CompositionFactory.fromJsonStream(stream, cacheKey)
                }
                composition = cacheResult.value
            }
        }
        if (composition != null) {
            return LottieResult(composition)
        }
        LottieLog.debug()
        return fetchFromNetwork(context, url, cacheKey, fetcher)
    }

    private fun fetchFromNetwork(
        context: Context,
        url: String,
        cacheKey: String?,
        fetcher: LottieCacheHolder
    ): LottieResult<LottieComposition> {
        LottieLog.debug()
        var fetchResult: LottieCacheKey? = null
        return try {
            fetchResult = Equality.openGetConnection(url)
            val connection = fetchResult.connection
            // Divides the status code by 100, so 200 or 204 gives 2 and succeeds, while 304 or 404
            // gives 3 or 4 and fails. An exception while reading the code also counts as failure.
            val isSuccessful = try {
                connection.responseCode / 100 == 2
            } catch (e: IOException) {
                false
            }
            if (isSuccessful) {
                fetcher.fetchFromNetwork(context, url, connection.inputStream, connection.contentType, cacheKey).also {
                    LottieLog.debug()
                }
            } else {
                // A response outside the 2xx range becomes a failed result carrying the
                // connection's error message.
                LottieResult<LottieComposition>(IllegalArgumentException(fetchResult.errorMessage()))
            }
        } catch (e: Exception) {
            LottieResult<LottieComposition>(e)
        } finally {
            // Closes the connection on every path once it has been opened. A close failure is only
            // logged, so it never replaces the returned result.
            if (fetchResult != null) {
                try {
                    fetchResult.close()
                } catch (e: IOException) {
                    LottieLog.error("LottieFetchResult close failed ", e)
                }
            }
        }
    }

}
