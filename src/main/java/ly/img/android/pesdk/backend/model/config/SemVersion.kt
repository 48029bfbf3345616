package ly.img.android.pesdk.backend.model.config

import java.text.ParseException

/**
 * The Semantic Version helper
 */
open class SemVersion(
    /**
     * All intern data is int so the [set] function is simplest way to update the full version info
     *
     */
    var major: Int = 0,
    var minor: Int = 0,
    var patch: Int = 0
) : Comparable<SemVersion> {

    /**
     * Test if the given semantic version are the same version as the internal saved one
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SemVersion

        if (major != other.major) return false
        if (minor != other.minor) return false
        return patch == other.patch
    }

    override fun hashCode(): Int {
        // Fields are mutable, so changing a version held in a hash set or map key breaks lookup.
        var result = major
        result = 31 * result + minor
        result = 31 * result + patch
        return result
    }

    /**
     * Set the internal values of the version component
     *
     * @param version The full semantic version string e.g. 1.2.3
     */
    @Throws(ParseException::class)
    fun set(version: String) {
        // On failure the previous major, minor and patch values stay unchanged.
        REGEX.find(version)?.let {
            val (major, minor, patch) = it.destructured
            // An empty minor or patch group gives 0; a group too large for Int also falls back to
            // 0 instead of throwing.
            this.major = major.toIntOrNull() ?: 0
            this.minor = minor.toIntOrNull() ?: 0
            this.patch = patch.toIntOrNull() ?: 0
        } ?: throw ParseException("Version string \"$version\" is not in SemVersion Format", 0)
    }

    override fun toString(): String {
        return "$major.$minor.$patch"
    }

    /**
     * Compare this SemVersion with given semantic version and returns the result.
     *
     * @param other The SemVersion to compare with
     * @return -1 for smaller, 0 for equals and 1 for higher
     */
    override operator fun compareTo(other: SemVersion): Int {
        // Components are compared in order major, minor, patch, and the first difference decides,
        // so 1.10.0 is greater than 1.9.9.
        when {
            major < other.major -> return -1
            major > other.major -> return 1
        }
        when {
            minor < other.minor -> return -1
            minor > other.minor -> return 1
        }
        when {
            patch < other.patch -> return -1
            patch > other.patch -> return 1
        }
        return 0
    }

    companion object {

        /**
         * Minor and patch are optional and the pattern is unanchored, so "v2" parses as 2.0.0 and
         * "1.2.3-beta" as 1.2.3.
         */
        private val REGEX = """([0-9]+)[.]?([0-9]*)[.]?([0-9]*)""".toRegex()

        /**
         * Parse a given semantic version and returns a SemVersion object
         *
         * @param version The full semantic version string e.g. 1.2.3
         * @return The SemVersion object
         */
        @JvmStatic
        @Throws(ParseException::class)
        fun parse(version: String): SemVersion {
            return SemVersion().apply { set(version) }
        }
    }
}
