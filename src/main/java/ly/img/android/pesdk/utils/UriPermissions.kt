// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.utils

import android.content.ContentResolver
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.os.SystemClock
import android.util.Base64
import java.io.File
import ly.img.android.ApplicationContextProvider

/** How long [waitForAccessPermission] waits for a content address to become readable. */
private const val ACCESS_WAIT_TIMEOUT_MS = 2000L
private const val ACCESS_WAIT_STEP_MS = 50L

/** True for addresses of files in the app's assets folder ("file:///android_asset/..."). */
fun isAssetResource(uri: Uri): Boolean = UriHelper.isAssetResource(uri)

/** True for addresses that are read over the network (http, https). */
fun Uri.hasExternalSchema(): Boolean = scheme.let { it == "http" || it == "https" }

/** Opens the asset file behind an "file:///android_asset/..." address, or null when it is none. */
fun Uri.getAssetResourceFileDescriptor(): AssetFileDescriptor? =
    if (UriHelper.isAssetResource(this)) {
        ApplicationContextProvider.getAppContext().assets.openFd(UriHelper.getAssetResourcePath(this))
    } else {
        null
    }

private fun Uri.isContentUri() = scheme == ContentResolver.SCHEME_CONTENT

private fun Uri.canRead(): Boolean = try {
    ApplicationContextProvider.getAppContext().contentResolver.openFileDescriptor(this, "r")?.close()
    true
} catch (e: SecurityException) {
    false
} catch (e: Exception) {
    // Missing files are not a permission problem; the reader reports them later.
    true
}

/**
 * Content addresses handed over by another app may become readable only shortly after they
 * arrive; this waits (a bounded time) until the address can be opened. Other addresses are
 * returned at once.
 */
fun Uri.waitForAccessPermission(): Uri {
    if (isContentUri()) {
        val end = SystemClock.uptimeMillis() + ACCESS_WAIT_TIMEOUT_MS
        while (!canRead() && SystemClock.uptimeMillis() < end) {
            SystemClock.sleep(ACCESS_WAIT_STEP_MS)
        }
    }
    return this
}

/**
 * Keeps the read permission of a content address beyond this process (taken as persistable
 * permission where the provider grants one), so the address stays readable when it is restored.
 */
fun Uri?.saveReadPermission(): Uri? {
    if (this != null && isContentUri()) {
        try {
            ApplicationContextProvider.getAppContext().contentResolver
                .takePersistableUriPermission(this, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } catch (e: SecurityException) {
            // The provider grants no persistable permission; the address is kept as it is.
        }
    }
    return this
}

/**
 * Restores an address saved with [saveReadPermission]: a content address whose persisted
 * permission was taken is readable again; without one it is returned unchanged.
 */
fun Uri?.restoreWithReadPermission(): Uri? {
    if (this != null && isContentUri()) {
        val resolver = ApplicationContextProvider.getAppContext().contentResolver
        val persisted = resolver.persistedUriPermissions.any { it.uri == this && it.isReadPermission }
        if (!persisted) {
            return this.waitForAccessPermission()
        }
    }
    return this
}

/**
 * Writes base64 encoded file data (optionally as "data:<mime>;base64,<data>") into a file in the
 * app's cache folder and returns the file's address.
 */
fun createUriFromBase64String(base64: String): Uri {
    val data = base64.substringAfter("base64,", base64)
    val bytes = Base64.decode(data, Base64.DEFAULT)
    val context = ApplicationContextProvider.getAppContext()
    val file = File.createTempFile("imgly_base64_", null, context.cacheDir)
    file.writeBytes(bytes)
    return Uri.fromFile(file)
}

/** The query parameter [name] as number, or null when it is missing or no number. */
fun Uri.paramInt(name: String): Int? = getQueryParameter(name)?.toIntOrNull()
