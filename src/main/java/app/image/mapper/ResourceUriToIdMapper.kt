/*
 * Rewrites android.resource Uris of the form authority/type/name into authority/numericId by
 * looking the name up in the authority package's resources; any other Uri maps to null.
 */
package app.image.mapper

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import coil.map.Mapper
import coil.request.Options

/** Converts a [Uri] that names a resource by type and name to a [Uri] with its numeric resource id. */
class ResourceUriToIdMapper : Mapper<Uri, Uri> {

    override fun map(data: Uri, options: Options): Uri? {
        // isApplicable guarantees a non-blank authority and exactly two path segments before the
        // lookup reads pathSegments[0] and pathSegments[1].
        return if (isApplicable(data)) resolveResourceId(data, options.context) else null
    }

    @SuppressLint("DiscouragedApi")
    private fun resolveResourceId(data: Uri, context: Context): Uri {
        // isApplicable has already rejected a null authority, so the empty fallback is not reached
        // on this path.
        val authority = data.authority ?: ""

        // Path segments are <type>/<name>
        val resourceId = context.packageManager
            .getResourcesForApplication(authority)
            .getIdentifier(data.pathSegments[1], data.pathSegments[0], authority)

        // getIdentifier returns 0 when no resource matches, so an unknown type or name throws
        // IllegalStateException instead of yielding a Uri.
        check(resourceId != 0) { "Invalid android.resource URI: $data" }

        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$authority/$resourceId")
    }

    private fun isApplicable(data: Uri): Boolean {
        if (data.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) return false
        val authority = data.authority
        return authority != null &&
                !authority.isBlank() &&
                data.pathSegments.size == 2
    }
}
