/*
 * Turns an integer resource id into an android.resource Uri under the app's own package name, or
 * null when the id names no resource there.
 */
package app.image.mapper

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import coil.map.Mapper
import coil.request.Options

class ResourceIdToUriMapper : Mapper<Int, Uri> {

    override fun map(data: Int, options: Options): Uri? {
        return if (isApplicable(data, options.context)) {
            Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${options.context.packageName}/$data")
        } else {
            null
        }
    }

    private fun isApplicable(data: Int, context: Context): Boolean {
        return try {
            // getResourceEntryName throws NotFoundException for an unknown id, and the catch maps
            // that to false.
            context.resources.getResourceEntryName(data) != null
        } catch (e: Resources.NotFoundException) {
            // The id is not among this package's resources.
            false
        }
    }
}
