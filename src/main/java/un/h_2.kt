package un

/** This package's name for [com.squareup.moshi.JsonClass], the class that the build uses. */
typealias h_2 = com.squareup.moshi.JsonClass
