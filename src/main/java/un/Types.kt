package un

/** This package's name for [com.squareup.moshi.Types], the class that the build uses. */
typealias Types = com.squareup.moshi.Types
