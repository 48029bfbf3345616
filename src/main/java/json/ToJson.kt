package json

/** This package's name for [com.squareup.moshi.ToJson], the class that the build uses. */
typealias ToJson = com.squareup.moshi.ToJson
