package app.image.util

import android.content.ContentResolver
import android.net.Uri

/**
 * Uri checks shared by the image mappers.
 */
object UriUtils {
    /** First path segment of the file uris that point into the app's assets. */
    private const val ASSET_FILE_PATH_ROOT = "android_asset"

    /**
     * True for a file uri into the app's assets (file:///android_asset/...): it names no real file,
     * so a file mapper must leave it to the asset loader.
     */
    fun isSpecialUri(uri: Uri): Boolean =
        uri.scheme == ContentResolver.SCHEME_FILE && uri.pathSegments.firstOrNull() == ASSET_FILE_PATH_ROOT
}
