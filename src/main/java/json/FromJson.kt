package json

/** This package's name for [com.squareup.moshi.FromJson], the class that the build uses. */
typealias FromJson = com.squareup.moshi.FromJson
