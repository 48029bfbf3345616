package report

/**
 * Build id of one native library for one CPU architecture.
 */
data class NativeLibraryBuildId(val arch: String, val libraryName: String, val buildId: String)
