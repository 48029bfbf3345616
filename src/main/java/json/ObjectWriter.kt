package json

/** This package's name for [com.squareup.moshi.JsonWriter], the class that the build uses. */
typealias ObjectWriter = com.squareup.moshi.JsonWriter
