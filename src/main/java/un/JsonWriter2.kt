package un

/** This package's name for [com.squareup.moshi.JsonWriter], the class that the build uses. */
typealias JsonWriter2 = com.squareup.moshi.JsonWriter
