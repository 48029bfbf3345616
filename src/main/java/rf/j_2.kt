package rf

/** This package's name for [com.squareup.moshi.JsonClass], the class that the build uses. */
typealias j_2 = com.squareup.moshi.JsonClass
