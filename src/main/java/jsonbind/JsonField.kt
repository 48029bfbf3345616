package jsonbind

/** This package's name for [com.squareup.moshi.Json], the class that the build uses. */
typealias JsonField = com.squareup.moshi.Json
