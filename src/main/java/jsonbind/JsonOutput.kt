package jsonbind

/** This package's name for [com.squareup.moshi.JsonWriter], the class that the build uses. */
typealias JsonOutput = com.squareup.moshi.JsonWriter
