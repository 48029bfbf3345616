package moshiinternal

/** This package's name for [com.squareup.moshi.internal.Util], the class that the build uses. */
typealias Util = com.squareup.moshi.internal.Util
