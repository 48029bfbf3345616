package ly.img.android.serializer._3.type

import ly.img.android.pesdk.backend.model.config.SemVersion

/**
 * Serializes into a SemVersion.
 */
@WriteAsString
class IMGLYJsonSemVersion(
        major: Int = 0,
        minor: Int = 0,
        patch: Int = 0
) : SemVersion(major, minor, patch) {
    /**
     * Parsing starts from 0.0.0, and set then fills in the fields from the string.
     */
    companion object {
        /**
         * parse a SemVersion string into [IMGLYJsonSemVersion]
         *
         * @param rawData SemVersion json string
         */
        @JvmStatic
        fun parse(rawData: String) = IMGLYJsonSemVersion().apply { this.set(rawData) }
    }
}
