package kh

/** This package's name for [com.squareup.moshi.JsonWriter], the class that the build uses. */
typealias JsonWriter = com.squareup.moshi.JsonWriter
