// Stands for the photo editor SDK's piece of the same name, used by IMGLYFileWriter.
package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.IMGLYJsonDate

/** Who wrote the file and when. */
class PESDKFileMeta {
    /** The platform the file was written on; written by its [value]. */
    enum class Platform(val value: String) {
        ANDROID("android"),
        IOS("ios"),
        HTML5("html5")
    }

    var platform: Platform? = null
    var version: String? = null
    var createdAt: IMGLYJsonDate? = null
}
