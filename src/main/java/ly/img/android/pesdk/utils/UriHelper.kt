package ly.img.android.pesdk.utils

import android.net.Uri
import ly.img.android.ApplicationContextProvider
import java.io.File
import java.io.IOException

/**
 * Address helpers for the editor's assets: "file:///android_asset/..." addresses name files in the
 * app's assets folder, "file" addresses name local files, anything else is read through the
 * content resolver.
 */
object UriHelper {
    private const val ASSET_PREFIX = "/android_asset/"

    @JvmStatic
    fun isAssetResource(uri: Uri): Boolean =
        uri.scheme == "file" && uri.path?.startsWith(ASSET_PREFIX) == true

    /** The path inside the assets folder, e.g. "fonts/a.ttf" for "file:///android_asset/fonts/a.ttf". */
    @JvmStatic
    fun getAssetResourcePath(uri: Uri): String = uri.path.orEmpty().removePrefix(ASSET_PREFIX)

    @JvmStatic
    fun isFileResource(uri: Uri): Boolean = uri.scheme == null || uri.scheme == "file"

    /** See [Uri.waitForAccessPermission]; null stays null. */
    @JvmStatic
    fun waitForAccessPermission(uri: Uri?): Uri? = uri?.waitForAccessPermission()

    /** See [Uri.saveReadPermission]; while a keep recorder is registered, the address is recorded in it. */
    @JvmStatic
    fun savePermission(uri: Uri?): Uri? = uri.saveReadPermission().also { saved -> if (saved != null) permissionKeepRecorder?.add(saved.toString()) }

    /** Set by a settings list while it is parcelled: collects the addresses whose permission is kept. */
    @Volatile
    private var permissionKeepRecorder: MutableSet<String>? = null

    /** Registers [recorder] (null unregisters) to collect the addresses that [savePermission] keeps. */
    @JvmStatic
    fun internal_registerUriPermissionKeepRecorder(recorder: MutableSet<String>?) {
        permissionKeepRecorder = recorder
    }

    /** Gives back the persisted read permissions of [uris] (recorded when a settings list was parcelled). */
    @JvmStatic
    fun internal_releasePermissionsUris(uris: Set<String>) {
        val resolver = ApplicationContextProvider.getAppContext().contentResolver
        for (uri in uris) {
            try {
                resolver.releasePersistableUriPermission(Uri.parse(uri), android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } catch (e: SecurityException) {
                // No persisted permission is held for this address any more.
            }
        }
    }

    /** See [Uri.restoreWithReadPermission]. */
    @JvmStatic
    fun restoreWithPermission(uri: Uri?): Uri? = uri.restoreWithReadPermission()

    /** See [createUriFromBase64String]. */
    @JvmStatic
    fun createFromBase64String(base64: String): Uri = createUriFromBase64String(base64)

    /**
     * Copies the content behind uri into a new file in the app's cache folder and returns it.
     */
    @JvmStatic
    fun copyAsFile(uri: Uri): File {
        val context = ApplicationContextProvider.getAppContext()
        val suffix = uri.lastPathSegment?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() }?.let { ".$it" }
        val target = File.createTempFile("imgly_", suffix, context.cacheDir)
        val input = if (isAssetResource(uri)) {
            context.assets.open(getAssetResourcePath(uri))
        } else {
            context.contentResolver.openInputStream(uri) ?: throw IOException("Cannot open $uri")
        }
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        return target
    }
}
