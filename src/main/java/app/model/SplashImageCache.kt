/*
 * Downloads a splash image once into a splash folder under filesDir and serves it from there
 * afterwards. cacheSplashImage and getCachedSplashFile both get the file name from
 * fileNameFromUrl, so the reader finds what the downloader saved. A file counts as cached only if
 * it exists and is non-empty. Download results arrive later through the onSuccess and onError
 * callbacks, not as return values.
 */
package app.model

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import app.logging2.AppLog
import callback.Callback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

object SplashImageCache {
    /**
     * 스플래시 이미지를 다운로드하여 앱 내부 저장소에 저장
     */
    fun cacheSplashImage(
        context: Context,
        imageUrl: String,
        onSuccess: Callback<File, Unit>,
        onError: Callback<Exception, Unit>
    ) {
        // An empty URL returns without calling either callback.
        if (imageUrl.isEmpty()) {
            return
        }

        // URL에서 최소한의 파일명 추출
        val cachedFileName = fileNameFromUrl(imageUrl)

        // 앱 내부 저장소의 스플래시 디렉토리
        val splashCacheDir = File(context.filesDir, "splash").apply {
            if (!exists()) {
                mkdirs()
            }
        }

        // Only the last path segment is used as the key, so URLs ending in /a/x.png and /b/x.png
        // share one cached file.
        val cachedFile = File(splashCacheDir, cachedFileName)

        // 이미 캐시된 파일이 있으면 바로 사용
        if (cachedFile.exists() && cachedFile.length() > 0) {
            AppLog.logInfo("Splash already cached: ${cachedFile.absolutePath}")
            // On this path onSuccess runs before cacheSplashImage returns. After a download it
            // runs later, from the Glide target.
            onSuccess.invoke(cachedFile)
            return
        }

        // Glide로 다운로드
        Glide.with(context.applicationContext)
            .asFile()
            .load(imageUrl)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
            .into(object : CustomTarget<File>() {
                // The file Glide returns is copied into the splash folder, overwriting any
                // existing file. A failed copy goes to onError instead of onSuccess.
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    val resourceFile = resource as File
                    try {
                        resourceFile.copyTo(cachedFile, overwrite = true)
                        AppLog.logInfo("Splash saved: ${cachedFile.absolutePath} (${cachedFile.length()} bytes)")
                        onSuccess.invoke(cachedFile)
                    } catch (e: Exception) {
                        AppLog.logErrorTagged("Failed to save splash file", e)
                        onError.invoke(e)
                    }
                }

                // There is nothing to release, because the image is consumed as a copied file and
                // never displayed.
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                // The failure carries no cause, so onError receives a new Exception that names the
                // URL.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    val e = Exception("Download failed: $imageUrl")
                    AppLog.logErrorTagged("Splash download failed", e)
                    onError.invoke(e)
                }
            })
    }

    /**
     * URL에서 최소한의 파일명 추출
     */
    fun fileNameFromUrl(imageUrl: String): String =
        try {
            // A path ending /img/splash.png gives splash.png, and /img/splash gives splash.jpg.
            // Any dot counts as an extension, so a segment like v1.2 is kept as is.
            val uri = Uri.parse(imageUrl)
            val lastSegment = uri.lastPathSegment

            if (lastSegment.isNullOrEmpty()) {
                throw IllegalArgumentException("URL does not contain a valid filename: $imageUrl")
            }

            // 확장자 확인
            when {
                lastSegment.contains('.') -> lastSegment
                else -> "$lastSegment.jpg"
            }
        } catch (e: Exception) {
            // The error is logged and rethrown, so cacheSplashImage and getCachedSplashFile throw
            // too, instead of calling onError or returning null.
            AppLog.logErrorTagged("Failed to extract filename from URL: $imageUrl", e)
            throw e
        }

    /**
     * 캐시된 스플래시 파일 가져오기
     */
    fun getCachedSplashFile(context: Context, imageUrl: String): File? {
        if (imageUrl.isEmpty()) return null

        val cachedFileName = fileNameFromUrl(imageUrl)
        // Even this read-only lookup creates the splash folder when it is missing.
        val splashCacheDir = File(context.filesDir, "splash").apply {
            if (!exists()) {
                mkdirs()
            }
        }

        val cachedFile = File(splashCacheDir, cachedFileName)

        return when {
            cachedFile.exists() && cachedFile.length() > 0 -> cachedFile
            else -> null
        }
    }
}
