package kh

/** This package's name for [com.squareup.moshi.Json], the class that the build uses. */
typealias f_2 = com.squareup.moshi.Json
