package app.image.mapper

import android.net.Uri
import app.image.options.Options

/** Converts a [String] to a [Uri]. */
class StringToUriMapper : Mapper<String, Uri> {
    override fun map(data: String, options: Options): Uri {
        // Parsing does not validate; any string yields a Uri.
        return Uri.parse(data)
    }
}
