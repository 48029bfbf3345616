/*
 * Maps an incoming link to an in-app path and supplies its app link path.
 */
package app.scheme.link

import android.net.Uri

interface DeepLinkResolver {
    fun resolvePath(uri: Uri): String?
    fun getAppLinkPath(): String
}
