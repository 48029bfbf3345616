package app.cache.key

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.request.Options

internal class UriKeyFactory() :
    CacheKeyFactory<Uri> {

    override fun buildKey(
        value: Uri,
        context: Options
    ): String {
        // Only android.resource URIs vary with configuration; any other URI keys by its plain
        // string.
        if (value.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) {
            return value.toString()
        }

        // Resource keys carry the night mode bits, so each UI mode gets its own entry.
        val nightMode = context.context.resources.configuration
            .run { uiMode and Configuration.UI_MODE_NIGHT_MASK }

        // Example: a night-mode resource yields "<uri>-32", a day-mode one "<uri>-16".
        return "$value-$nightMode"
    }
}
