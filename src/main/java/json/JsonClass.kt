package json

/** This package's name for [com.squareup.moshi.JsonClass], the class that the build uses. */
typealias JsonClass = com.squareup.moshi.JsonClass
