package rf

/** This package's name for [com.squareup.moshi.Json], the class that the build uses. */
typealias Json = com.squareup.moshi.Json
