package app.image.mapper

import android.content.ContentResolver
import android.net.Uri
import app.image.options.Options
import app.image.util.UriUtils
import java.io.File

class UriToFileMapper : Mapper<Uri, File> {

    override fun map(data: Uri, options: Options): File? {
        // Inputs rejected here yield null rather than a File.
        if (!isApplicable(data)) return null
        // Without a scheme the whole Uri string is taken as the file path.
        return if (data.scheme != ContentResolver.SCHEME_FILE) File(data.toString()) else data.path?.let { File(it) }
    }

    private fun isApplicable(data: Uri): Boolean {
        if (UriUtils.isSpecialUri(data)) return false

        val scheme = data.scheme
        if (scheme == null || scheme == ContentResolver.SCHEME_FILE) {
            // Requires a leading slash and a non-null result from the segment lookup; a missing
            // path counts as empty and fails.
            return (data.path ?: "").startsWith('/') &&
                    data.pathSegments.firstOrNull() != null
        }

        // Any scheme other than none or file is rejected.
        return false
    }
}
